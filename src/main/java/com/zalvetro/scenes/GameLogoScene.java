/*
 * The first scene: on loading it reads the save data and starts background music 0. After 50
 * painted frames, about two seconds at CanvasView's 40 ms, it asks the activity for view 0.
 */
package com.zalvetro.scenes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.IScene;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.pic.Pic;
import com.zalvetro.db.DB;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.GameMainActivity;

/** 启动画面: about two seconds, then the menu */
public class GameLogoScene implements IScene {
	private int frame = 0;

	@Override
	public void loadingData() {
		DB.load();
		// curMenu must be valid before the first onResume.
		MuAuPlayer.muaup.mupStart(0);
	}

	@Override
	public void disingData() {
	}

	@Override
	public void paint(Canvas g, Paint p) {
		g.drawBitmap(Pic.imageSrcs(100), 0, 0, p);
		// Pre-increment compared with == asks for the change only once, on the 50th frame, even if
		// paint runs again before the scene switches.
		if (++frame == 50) {
			GameMainActivity.activity.changeView(0);
		}
	}

	@Override
	public void keyAction(TouchEvent te) {
	}
}
