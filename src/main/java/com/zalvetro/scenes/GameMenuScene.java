/*
 * The main menu: five buttons, one sound toggle, and a customer-service pop-up that takes every
 * touch while it is up. Buttons 0 to 2 ask the activity for views 1 to 3, button 3 shows the
 * pop-up, button 4 opens the web page, and the toggle switches music and effects together. Buttons
 * 5 and 6 share one position, and only the one matching IS_SoundMU is drawn or touched.
 */
package com.zalvetro.scenes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.IScene;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.PS;
import com.zalvetro.object.ui.TousuLayer;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.GameMainActivity;

/** 主菜单 */
public class GameMenuScene implements IScene {
	/** 开始, 商城, 帮助, 客服, 更多游戏, 声音开, 声音关 */
	private static final int[][] POS = { { 320, 150 }, { 320, 215 }, { 320, 280 }, { 20, 410 }, { 620, 410 },
			{ 730, 20 }, { 730, 20 } };
	private JJButton[] buttons = new JJButton[7];
	TousuLayer tousu;

	@Override
	public void loadingData() {
		for (int i = 0; i < buttons.length; i++) {
			// Button i uses pictures 103 + i for up and 1103 + i for down.
			buttons[i] = new JJButton(Pic.imageSrcs(103 + i), Pic.imageSrcs(1103 + i));
			buttons[i].setPosition(POS[i][0], POS[i][1]);
		}
		tousu = new TousuLayer();
	}

	@Override
	public void disingData() {
	}

	/** The sound button shown: 5 while the sound is on, 6 while it is off. */
	private int soundButton() {
		return PS.IS_SoundMU ? 5 : 6;
	}

	@Override
	public void paint(Canvas g, Paint p) {
		g.drawBitmap(Pic.imageSrcs(102), 0, 0, p);
		for (int i = 0; i < 5; i++) {
			buttons[i].paint(g, p);
		}
		buttons[soundButton()].paint(g, p);
		tousu.paint(g, p);
	}

	@Override
	public void keyAction(TouchEvent te) {
		// While tousu isn't at status 4, it alone gets the touch, so a tap can't reach the menu
		// behind it.
		if (tousu.status != 4) {
			tousu.keyAction(te);
			return;
		}
		for (int i = 0; i < 6; i++) {
			// Loop index 5 stands for whichever sound button is showing; the hidden one never sees
			// touches, so it can't stay pressed.
			switch (buttons[i == 5 ? soundButton() : i].keyAction(te)) {
			case 3:
				switch (i) {
				case 0:
				case 1:
				case 2:
					GameMainActivity.activity.changeView(i + 1);
					break;
				case 3:
					tousu.show();
					break;
				case 4:
					GameMainActivity.activity.openWeb();
					break;
				case 5:
					// Music and effects are switched together.
					PS.IS_SoundMU = PS.IS_SoundAU = !PS.IS_SoundMU;
					// Turning sound on reloads the audio and restarts the current menu music;
					// turning it off releases the music data.
					if (PS.IS_SoundMU) {
						MuAuPlayer.muaup.loadAudioData();
						MuAuPlayer.muaup.mupStart(MuAuPlayer.muaup.curMenu);
					} else {
						MuAuPlayer.muaup.disMusicData();
					}
					break;
				}
				break;
			}
		}
	}
}
