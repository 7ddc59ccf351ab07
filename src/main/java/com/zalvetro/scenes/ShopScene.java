package com.zalvetro.scenes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.IScene;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.object.ui.ShopLayer;
import com.zalvetro.zwdzxgs.GameMainActivity;

/** 商城 */
public class ShopScene implements IScene {
	private ShopLayer shop;
	private JJButton back;

	@Override
	public void loadingData() {
		shop = new ShopLayer();
		back = new JJButton(Pic.imageSrcs(110), Pic.imageSrcs(1110));
		back.setPosition(20, 20);
	}

	@Override
	public void disingData() {
	}

	@Override
	public void paint(Canvas g, Paint p) {
		g.drawBitmap(Pic.imageSrcs(111), 0, 0, p);
		shop.paint(g, p);
		back.paint(g, p);
	}

	@Override
	public void keyAction(TouchEvent te) {
		shop.keyAction(te);
		if (back.keyAction(te) == 3) {
			GameMainActivity.activity.changeView(GameControl.lastShowView);
		}
	}
}
