/*
 * Shows a full-screen background picture, bg, with a back button at (20, 20); a click returns to
 * the view number in GameControl.lastShowView. ShopScene reuses this scene with a different
 * background.
 */
package com.zalvetro.scenes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.IScene;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.zwdzxgs.GameMainActivity;

/** 帮助: a page with a back button */
public class HelpScene implements IScene {
	private JJButton back;
	/** 背景 */
	int bg = 112;

	@Override
	public void loadingData() {
		back = new JJButton(Pic.imageSrcs(110), Pic.imageSrcs(1110));
		back.setPosition(20, 20);
	}

	@Override
	public void disingData() {
	}

	@Override
	public void paint(Canvas g, Paint p) {
		g.drawBitmap(Pic.imageSrcs(bg), 0, 0, p);
		back.paint(g, p);
	}

	@Override
	public void keyAction(TouchEvent te) {
		// Only a full click, DOWN and UP both on the button, goes back.
		if (back.keyAction(te) == 3) {
			GameMainActivity.activity.changeView(GameControl.lastShowView);
		}
	}
}
