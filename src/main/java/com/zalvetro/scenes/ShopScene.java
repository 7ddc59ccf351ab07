/*
 * The help scene with background 111 and a ShopLayer painted over it; touches go to the shop
 * first, then to the back button.
 */
package com.zalvetro.scenes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.zalvetro.object.ui.ShopLayer;

/** 商城: the help page's back button, its own background and the ShopLayer */
public class ShopScene extends HelpScene {
	private ShopLayer shop;

	public ShopScene() {
		bg = 111;
	}

	@Override
	public void loadingData() {
		super.loadingData();
		shop = new ShopLayer();
	}

	@Override
	public void paint(Canvas g, Paint p) {
		super.paint(g, p);
		shop.paint(g, p);
	}

	@Override
	public void keyAction(TouchEvent te) {
		// Shop first, so a buy click posts its message before a back click can leave the scene.
		shop.keyAction(te);
		super.keyAction(te);
	}
}
