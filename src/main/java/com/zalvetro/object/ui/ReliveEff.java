/*
 * A two-button pop-up shown when the carrot's lives run out. After show, each paint moves status
 * from 0 to 1 to 2; unShow moves 2 to 3, and the next paint turns that into 4, the state GameScene
 * waits for before dropping the pop-up. Button 0 closes it, button 1 posts handler message 11
 * carrying this layer, and buyMoney restores money and lives and then closes it.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.GameMainActivity;

//复活许愿池
public class ReliveEff {
	public int status = 4; //0进入，1进入,2正在显示,3离开，4停止
	private JJButton[] itemButtons = new JJButton[2];
	private Bitmap bitmap;

	public ReliveEff() {
		itemButtons[0] = new JJButton(Pic.imageSrcs(800), Pic.imageSrcs(800));
		itemButtons[0].setPosition(600, 75);
		itemButtons[1] = new JJButton(Pic.imageSrcs(802), Pic.imageSrcs(802));
		itemButtons[1].setPosition(325, 310);
		bitmap = Pic.imageSrcs(124);
	}

	public void show() {
		// show acts only from stopped and unShow only from shown, so repeated calls change
		// nothing.
		if (status == 4) {
			status = 0;
		}
	}

	public void unShow() {
		if (status == 2) {
			status = 3;
		}
	}

	public void paint(Canvas g, Paint p) {
		switch (status) {
		case 0:
		case 1:
			// No break here: states 0 and 1 each advance one step and still draw in the same
			// frame, so the pop-up is fully shown from its third paint.
			status++;
		case 2:
			g.drawBitmap(bitmap, 165, 90, p);
			itemButtons[0].paint(g, p);
			itemButtons[1].paint(g, p);
			break;
		// State 3 draws nothing and stops, so closing takes exactly one frame.
		case 3:
			status = 4;
			break;
		}
	}

	/** Button 0 closes (the level fails), button 1 posts message 11 with this layer. */
	public void keyAction(TouchEvent te) {
		// Touches are taken from state 1, one frame before the pop-up is fully shown, and ignored
		// once it is leaving.
		if (status == 1 || status == 2) {
			if (itemButtons[0].keyAction(te) == 3) {
				unShow();
			}
			if (itemButtons[1].keyAction(te) == 3) {
				GameMainActivity.mHandler.obtainMessage(11, this).sendToTarget();
			}
		}
	}

	/** 购买复活: the bought money, the carrot's lives back to full, then closes. */
	public void buyMoney() {
		GameMapLayer.mLayer.buyMoney();
		// Lives go back to 10, the map's starting value, whatever they were before.
		GameMapLayer.mLayer.life = 10;
		MuAuPlayer.muaup.aupStart(MUAU.a22);
		unShow();
	}
}
