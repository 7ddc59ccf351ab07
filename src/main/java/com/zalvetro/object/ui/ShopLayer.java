/*
 * A shop panel for three play modes: one card per mode with its name, plus a buy button only while
 * DB says the mode isn't bought. A click posts handler message 0, 1 or 2 carrying this layer;
 * buyGame marks the mode bought and saves.
 */
package com.zalvetro.object.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.gameFrame.T;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.db.DB;
import com.zalvetro.zwdzxgs.GameMainActivity;

//模式购买
public class ShopLayer {
	private static final String[] NAMES = { "普通", "困难", "噩梦" };
	private JJButton[] itemButtons = new JJButton[3];

	public ShopLayer() {
		for (int i = 0; i < itemButtons.length; i++) {
			itemButtons[i] = new JJButton(Pic.imageSrcs(113), Pic.imageSrcs(1113));
			// Cards sit 200 apart, so the buttons are at x 150, 350 and 550, all at y 300.
			itemButtons[i].setPosition(150 + 200 * i, 300);
		}
	}

	/** A bought mode shows 已购买 and no buy button. */
	public void paint(Canvas g, Paint p) {
		for (int i = 0; i < itemButtons.length; i++) {
			g.drawBitmap(Pic.imageSrcs(114), 110 + 200 * i, 100, p);
			T.FG.drawString(g, p, NAMES[i], 180 + 200 * i, 160, Color.WHITE);
			if (DB.db.getModes()[i] == 1) {
				T.FG.drawString(g, p, "已购买", 170 + 200 * i, 330, Color.GREEN);
			} else {
				itemButtons[i].paint(g, p);
			}
		}
	}

	/** Buy button i posts message i (0 普通, 1 困难, 2 噩梦) with this layer. */
	public void keyAction(TouchEvent te) {
		for (int i = 0; i < itemButtons.length; i++) {
			// The bought check comes first, so a bought mode's hidden button never sees a touch
			// and can't click.
			if (DB.db.getModes()[i] == 0 && itemButtons[i].keyAction(te) == 3) {
				GameMainActivity.mHandler.obtainMessage(i, this).sendToTarget();
			}
		}
	}

	/** 购买模式 */
	public void buyGame(int mode) {
		DB.db.getModes()[mode] = 1;
		// Saved at once so that a purchase survives a restart.
		DB.db.saveDB();
	}
}
