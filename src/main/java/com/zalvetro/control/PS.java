/*
 * Static switches for music and sound effects, both off until initDebug turns both on; the menu's
 * sound button flips them together.
 */
package com.zalvetro.control;

/** 游戏开关 */
public class PS {
	/** 背景音乐 */
	public static boolean IS_SoundMU = false;
	/** 音效 */
	public static boolean IS_SoundAU = false;

	/** The switches each run starts with: music and effects on. */
	public static void initDebug() {
		IS_SoundMU = true;
		IS_SoundAU = true;
	}
}
