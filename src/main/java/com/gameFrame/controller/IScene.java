/*
 * The contract every scene keeps with the director and CanvasView: load and release its data,
 * paint each frame, take scaled touches; show makes it current.
 */
package com.gameFrame.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

/** 场景 */
public interface IScene {
	/** 加载场景数据 */
	void loadingData();

	/** 释放场景数据 */
	void disingData();

	void paint(Canvas g, Paint p);

	void keyAction(TouchEvent te);

	/** 让导演显示此场景 */
	default void show() {
		GameDirector.shareDirector().scene = this;
	}
}
