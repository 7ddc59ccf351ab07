/*
 * A placeholder scene drawn while the activity's worker builds the next scene. Each paint draws
 * the loading picture and, once isLoading turns false, calls showView to switch; the static
 * showIndex holds which scene to load.
 */
package com.zalvetro.scenes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.IScene;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.pic.Pic;
import com.zalvetro.zwdzxgs.GameMainActivity;

/** 加载画面: shown until the worker has built the next scene */
public class LoadingScene implements IScene {
	/** 要加载的场景 */
	public static int showIndex = 0;

	/** Loads its picture on the worker thread that GameMainActivity.initData builds it on. */
	public LoadingScene() {
		// Decoding here fills Pic's cache, so the first paint on the draw thread doesn't have to
		// load the picture.
		Pic.imageSrcs(101);
	}

	@Override
	public void loadingData() {
	}

	@Override
	public void disingData() {
	}

	@Override
	public void paint(Canvas g, Paint p) {
		g.drawBitmap(Pic.imageSrcs(101), 0, 0, p);
		// Checked on every frame, so the switch comes at most one frame after loading ends.
		if (!GameMainActivity.activity.isLoading) {
			GameMainActivity.activity.showView();
		}
	}

	@Override
	public void keyAction(TouchEvent te) {
	}
}
