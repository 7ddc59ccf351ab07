/*
 * Drives play. Each paint runs one frame of the map unless a pop-up is up, then draws the map,
 * buttons, status text and pop-ups in a fixed order, later ones on top. Losing all lives opens the
 * relive pop-up; if it closes with lives still at 0, a failure is counted and the gift pop-up
 * opens, and closing that restarts the level. Clearing the map moves on to the next level. Touches
 * go to the topmost pop-up, or else to the buttons and the map. level and failNum are statics, so
 * they carry over between visits to this scene.
 */
package com.zalvetro.scenes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.gameFrame.T;
import com.gameFrame.controller.IScene;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.db.DB;
import com.zalvetro.object.ui.GameMapLayer;
import com.zalvetro.object.ui.GiftPackageLayer;
import com.zalvetro.object.ui.NoticeLayer;
import com.zalvetro.object.ui.PropPackageLayer;
import com.zalvetro.object.ui.ReliveEff;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.GameMainActivity;

/** 游戏游玩 */
public class GameScene implements IScene {
	/** 道具购买 (type 1 or 2) */
	public static PropPackageLayer ppl;
	/** 关卡 and 失败次数, kept in memory */
	static int level = 1, failNum = 0;
	/** 道具1, 道具2, 金钱, 菜单 */
	private static final int[][] POS = { { 450, 5 }, { 560, 5 }, { 260, 5 }, { 730, 420 } };
	private JJButton[] buttons = new JJButton[4];
	NoticeLayer notice;
	ReliveEff relive;
	GiftPackageLayer gift;

	@Override
	public void loadingData() {
		for (int i = 0; i < buttons.length; i++) {
			// Button i uses pictures 120 + i and 1120 + i.
			buttons[i] = new JJButton(Pic.imageSrcs(120 + i), Pic.imageSrcs(1120 + i));
			buttons[i].setPosition(POS[i][0], POS[i][1]);
		}
		startLevel();
	}

	/** 开始一关: a new map and the level's notice */
	private void startLevel() {
		GameMapLayer.mLayer = new GameMapLayer(level);
		// Clears both end-of-level pop-ups so that a restart never leaves one up.
		relive = null;
		gift = null;
		notice = new NoticeLayer(level);
		notice.show();
		MuAuPlayer.muaup.aupStart(MUAU.a14);
	}

	/** 失败: the failure gift, then the level again */
	private void fail() {
		failNum++;
		MuAuPlayer.muaup.aupStart(MUAU.a4);
		// level == 1 marks the first level; failNum counts failures since launch, across all
		// levels.
		gift = new GiftPackageLayer(level == 1, failNum);
		gift.show();
	}

	/** A pop-up is up: it takes the touches and the map stands still. */
	private boolean popUp() {
		// A layer with a status counts as up at any status but 4; relive and gift count while they
		// are non-null, and paint clears them once they stop.
		return notice.status != 4 || ppl != null && ppl.status != 4 || GameMapLayer.mLayer.ppl.status != 4
				|| relive != null || gift != null;
	}

	@Override
	public void disingData() {
	}

	@Override
	public void paint(Canvas g, Paint p) {
		// Handled before the frame runs: a relive closed without buying leaves life at 0 and
		// fails, while after buyMoney life is 10 and play goes on.
		if (relive != null && relive.status == 4) {
			relive = null;
			if (GameMapLayer.mLayer.life <= 0) {
				fail();
			}
		}
		// startLevel sets gift back to null, so this restart happens only once.
		if (gift != null && gift.status == 4) {
			startLevel();
		}
		GameMapLayer map = GameMapLayer.mLayer;
		// Example: on level 1, once the tenth enemy is gone with lives left, cleared turns true,
		// the win sound plays, and level 2 starts with 15 enemies.
		if (!popUp()) {
			map.run();
			// Life is checked before cleared, so if the last enemy takes the final life, the level
			// is lost, not won.
			if (map.life <= 0) {
				relive = new ReliveEff();
				relive.show();
			} else if (map.cleared()) {
				MuAuPlayer.muaup.aupStart(MUAU.a20);
				level++;
				startLevel();
			}
		}
		map.paint(g, p);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].paint(g, p);
		}
		T.FG.drawString(g, p, "第" + level + "关", 20, 38, Color.WHITE);
		T.FG.drawString(g, p, "♥" + map.life, 150, 38, Color.RED);
		T.FG.drawString(g, p, "" + map.money, 305, 38, Color.YELLOW);
		for (int i = 0; i < 3; i++) {
			T.FG.drawString(g, p, "x" + DB.db.getPropCounts()[i], 505 + 110 * i, 38, Color.WHITE);
		}
		notice.paint(g, p);
		if (ppl != null) {
			ppl.paint(g, p);
		}
		map.ppl.paint(g, p);
		if (relive != null) {
			relive.paint(g, p);
		}
		if (gift != null) {
			gift.paint(g, p);
		}
	}

	@Override
	public void keyAction(TouchEvent te) {
		GameMapLayer map = GameMapLayer.mLayer;
		// Priority runs gift, relive, notice, prop shop, money shop, then the play area; only one
		// of them gets each touch.
		if (gift != null) {
			gift.keyAction(te);
		} else if (relive != null) {
			relive.keyAction(te);
		} else if (notice.status != 4) {
			notice.keyAction(te);
		} else if (ppl != null && ppl.status != 4) {
			ppl.keyAction(te);
		} else if (map.ppl.status != 4) {
			map.ppl.keyAction(te);
		} else {
			for (int i = 0; i < buttons.length; i++) {
				switch (buttons[i].keyAction(te)) {
				case 3:
					switch (i) {
					case 0:
					case 1:
						// Buttons 0 and 1 open prop shop type 1 or 2 in the static ppl, which
						// keeps the layer after the scene is left.
						ppl = new PropPackageLayer(i + 1);
						ppl.show();
						break;
					case 2:
						map.ppl.show();
						break;
					case 3:
						GameMainActivity.activity.changeView(0);
						break;
					}
					break;
				}
			}
			// The map also gets every touch that reached the buttons.
			map.keyAction(te);
		}
	}
}
