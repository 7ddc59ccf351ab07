package com.zalvetro.sound;

import com.mfplay.pbak.R;

/** 声音资源定义 */
public class MUAU {
	/** 音效状态: 已释放, 已加载 */
	public static final int DIS = 0, LOAD = 1;
	/** 背景音乐 */
	public static final int[] menus = { R.raw.music };
	/** 音效 */
	public static final int a0 = 0, a1 = 1, a2 = 2, a3 = 3, a4 = 4, a5 = 5, a6 = 6, a7 = 7, a8 = 8, a9 = 9, a10 = 10,
			a11 = 11, a12 = 12, a13 = 13, a14 = 14, a15 = 15, a16 = 16, a17 = 17, a18 = 18, a19 = 19, a20 = 20,
			a21 = 21, a22 = 22;
}
