/*
 * Runs one level of the tower game frame by frame. run spawns enemies on a timer, moves them along
 * the path, takes a life for each one that reaches the carrot, and lets built towers shoot every
 * 20 frames. keyAction builds towers on taps, paint draws the state, and cleared tells the scene
 * the level is won. The static mLayer is the map that the scene and its pop-ups act on.
 */
package com.zalvetro.object.ui;

import java.util.ArrayList;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.pic.Pic;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;

//游戏地图: enemies walk one straight path to the carrot, towers stand on four slots
public class GameMapLayer {
	/** 当前地图 */
	public static GameMapLayer mLayer;
	/** 金钱购买 */
	public PropPackageLayer ppl = new PropPackageLayer(3);
	public int money = 200;
	/** 萝卜的生命 */
	public int life = 10;
	private int level;
	private int sent = 0;
	private int frame = 0;
	/** 敌人 {x, 血量} */
	ArrayList<int[]> enemies = new ArrayList<int[]>();
	/** 炮塔位, 1 = 已建 */
	int[] towers = new int[4];
	static final int PATH_Y = 260, SLOT_Y = 180, CARROT_X = 740;

	public GameMapLayer(int level) {
		this.level = level;
	}

	static int slotX(int i) {
		return 150 + 150 * i;
	}

	/** One frame of play. */
	public void run() {
		frame++;
		// Level n sends 5 + 5n enemies, one every 40 frames, each with 1 + n hit points; level 1
		// sends 10, the last on frame 400.
		if (sent < 5 + 5 * level && frame % 40 == 0) {
			enemies.add(new int[] { 0, 1 + level });
			sent++;
			MuAuPlayer.muaup.aupStart(MUAU.a15);
		}
		// Walks backwards so that removing an enemy doesn't skip the next one.
		for (int i = enemies.size() - 1; i >= 0; i--) {
			int[] e = enemies.get(i);
			// Two units a frame: from x 0 an enemy reaches CARROT_X 740 after 370 moves.
			e[0] += 2;
			if (e[0] >= CARROT_X) {
				enemies.remove(i);
				life--;
				MuAuPlayer.muaup.aupStart(MUAU.a5);
			}
		}
		// Towers fire only on every 20th frame, one hit per tower.
		if (frame % 20 != 0) {
			return;
		}
		for (int i = 0; i < towers.length; i++) {
			if (towers[i] == 0) {
				continue;
			}
			// 攻击范围内最近的敌人
			int[] near = null;
			double best = 150;
			for (int[] e : enemies) {
				// Distance from the tower's centre, slotX(i) + 25, to the enemy; the y term is
				// always 260 - 180 - 25 = 55. For slot 0 (centre 175), an enemy at x 158 is about
				// 57.6 away and one at 318 is about 153, outside the 150 range.
				double d = Math.hypot(e[0] - slotX(i) - 25, PATH_Y - SLOT_Y - 25);
				// The <= lets a later enemy at an equal distance win a tie.
				if (d <= best) {
					best = d;
					near = e;
				}
			}
			// A hit that takes hit points to 0 or below removes the enemy and pays 10.
			if (near != null && --near[1] <= 0) {
				enemies.remove(near);
				money += 10;
				MuAuPlayer.muaup.aupStart(MUAU.a3);
			}
		}
	}

	/** All of the level's enemies came and none is left. */
	public boolean cleared() {
		// Compares with ==, which relies on the spawn check never letting sent pass the level's
		// total.
		return sent == 5 + 5 * level && enemies.isEmpty();
	}

	public void keyAction(TouchEvent te) {
		if (te.kind != TouchEvent.UP) {
			return;
		}
		for (int i = 0; i < towers.length; i++) {
			// Only an UP builds: an empty slot, money of at least 100, and a tap inside the 50 by
			// 50 box at (slotX(i), SLOT_Y).
			if (towers[i] == 0 && money >= 100 && te.x >= slotX(i) && te.x < slotX(i) + 50 && te.y >= SLOT_Y
					&& te.y < SLOT_Y + 50) {
				towers[i] = 1;
				money -= 100;
				MuAuPlayer.muaup.aupStart(MUAU.a2);
			}
		}
	}

	/** 购买金钱 */
	public void buyMoney() {
		money += 1000;
	}

	public void paint(Canvas g, Paint p) {
		g.drawBitmap(Pic.imageSrcs(115), 0, 0, p);
		g.drawBitmap(Pic.imageSrcs(125), 0, PATH_Y - 20, p);
		for (int i = 0; i < towers.length; i++) {
			// towers[i] is 0 or 1, so an empty slot draws picture 116 and a built one 117.
			g.drawBitmap(Pic.imageSrcs(116 + towers[i]), slotX(i), SLOT_Y, p);
		}
		for (int[] e : enemies) {
			g.drawBitmap(Pic.imageSrcs(118), e[0] - 15, PATH_Y - 15, p);
		}
		g.drawBitmap(Pic.imageSrcs(119), CARROT_X, PATH_Y - 25, p);
	}
}
