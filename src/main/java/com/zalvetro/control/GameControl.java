package com.zalvetro.control;

/** 场景切换记录 */
public class GameControl {
	/** 正在显示的场景 */
	public static int showView = 0;
	/** 上一个场景 */
	public static int lastShowView = 0;
}
