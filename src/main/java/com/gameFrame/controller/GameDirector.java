/*
 * One shared instance from shareDirector holds the current scene, the font size and the run flag,
 * while the static _WIDTH and _HEIGHT size the logical canvas that CanvasView scales to the view.
 */
package com.gameFrame.controller;

/** 场景导演: the logical canvas and the scene being shown */
public class GameDirector {
	/** 逻辑画布大小 */
	public static int _WIDTH, _HEIGHT;
	private static GameDirector director = new GameDirector();
	public int fontSize;
	/** CanvasView draws frames while this is on */
	public boolean isAlive = false;
	/** 正在显示的场景 */
	public volatile IScene scene;

	public static GameDirector shareDirector() {
		return director;
	}
}
