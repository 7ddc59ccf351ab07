/*
 * Drives a level of the game under Robolectric. Each test starts a level with Game.play, taps
 * screen points, steps a set number of frames, then checks the static state left on GameScene,
 * GameMapLayer.mLayer and DB.db. Purchases go through the GameInterface stub, which reads its
 * answer when billing starts, so the tests tap an offer unpaid first and call answerPaid(true)
 * before the tap that should succeed. Because level, failNum and mLayer are static, tests keep or
 * re-read references to tell an old map from a new one.
 */
package com.zalvetro.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.cmgame.billing.api.GameInterface;

import com.zalvetro.db.DB;
import com.zalvetro.object.ui.GameMapLayer;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void towersEarnMoneyAndAClearedLevelGoesOn() throws Exception {
		GameScene scene = Game.play();
		Game.closeNotice();
		GameMapLayer map = GameMapLayer.mLayer;
		// Three taps at the same height, 150 pixels apart, must leave money at exactly 0 before
		// any frame runs.
		Game.tap(175, 205);
		Game.tap(325, 205);
		Game.tap(475, 205);
		assertEquals(0, map.money);
		// One frame at a time until the level number changes, capped at 1000 frames, so a level
		// that never ends fails the assert below instead of hanging.
		for (int i = 0; i < 1000 && GameScene.level == 1; i++) {
			Game.frames(1);
		}
		assertEquals(2, GameScene.level);
		// Life and money are read from the layer kept in map, which assertNotSame below shows is
		// no longer the current one.
		assertEquals(10, map.life);
		assertEquals(100, map.money);
		assertNotSame(map, GameMapLayer.mLayer);
		assertEquals(1, scene.notice.status);
	}

	@Test
	public void noticeAtLevelStartPagesAndSellsItsTier() throws Exception {
		GameScene scene = Game.play();
		// The first tap, unpaid, only pages the notice to 1; the same point tapped after
		// answerPaid(true) is expected to page to 2, set gmode to 1 and add one of prop index 2.
		Game.tap(400, 355);
		assertEquals(1, scene.notice.PNum);
		GameInterface.answerPaid(true);
		Game.tap(400, 355);
		assertEquals(2, scene.notice.PNum);
		assertEquals(1, DB.db.getGmode());
		assertEquals(1, DB.db.getPropCounts()[2]);
		Game.tap(400, 355);
		Game.frames(1);
		assertEquals(4, scene.notice.status);
	}

	@Test
	public void reliveBuysMoneyAndLivesBack() throws Exception {
		GameScene scene = Game.play();
		Game.closeNotice();
		// Setting life to 0 directly and stepping one frame reaches the relive offer without
		// playing the level out.
		GameMapLayer.mLayer.life = 0;
		Game.frames(1);
		Game.tap(400, 335);
		// The unpaid tap must change nothing; only the paid tap at the same point restores life to
		// 10 and money to 1200.
		assertEquals(0, GameMapLayer.mLayer.life);
		GameInterface.answerPaid(true);
		Game.tap(400, 335);
		assertEquals(10, GameMapLayer.mLayer.life);
		assertEquals(1200, GameMapLayer.mLayer.money);
		Game.frames(2);
		// Two frames later both relive and gift must be null, so a paid relive does not lead on to
		// the gift.
		assertNull(scene.relive);
		assertNull(scene.gift);
	}

	@Test
	public void failureGiftThenTheLevelRestarts() throws Exception {
		GameScene scene = Game.play();
		Game.closeNotice();
		GameMapLayer map = GameMapLayer.mLayer;
		map.life = 0;
		Game.frames(1);
		// A tap away from the relive pay point; two frames later failNum must be 1 and a gift must
		// still be open, its status below 4.
		Game.tap(620, 95);
		Game.frames(2);
		assertEquals(1, GameScene.failNum);
		assertTrue(scene.gift.status < 4);
		GameInterface.answerPaid(true);
		Game.tap(400, 335);
		// gmode is set by the paid tap itself, before any frame; the restart with a new map layer
		// comes only after two frames.
		assertEquals(1, DB.db.getGmode());
		Game.frames(2);
		assertNotSame(map, GameMapLayer.mLayer);
		assertNull(scene.gift);
		// A tier already bought shows no gift: the level restarts at once.
		GameScene.level = 2;
		// failNum is reset so the second failure is again expected to count to exactly 1.
		GameScene.failNum = 0;
		Game.closeNotice();
		// Re-read after closeNotice, because the restart above replaced GameMapLayer.mLayer.
		map = GameMapLayer.mLayer;
		map.life = 0;
		Game.frames(1);
		Game.tap(620, 95);
		// Three frames with no tap on any offer: a new layer and a null gift show the level
		// restarted straight away.
		Game.frames(3);
		assertEquals(1, GameScene.failNum);
		assertNotSame(map, GameMapLayer.mLayer);
		assertNull(scene.gift);
	}

	@Test
	public void propButtonsAndMoneyOpenTheirOffersWhileTheMapStandsStill() throws Exception {
		Game.play();
		Game.closeNotice();
		GameMapLayer map = GameMapLayer.mLayer;
		Game.tap(175, 205);
		// Opening this offer sets ppl.sType to 2, and money must stay at 100 across the 100 frames
		// it stays open.
		Game.tap(585, 30);
		assertEquals(2, GameScene.ppl.sType);
		Game.frames(100);
		assertEquals(100, map.money);
		GameInterface.answerPaid(true);
		// The paid tap adds one of prop index 1; another 100 frames then raise money from 100 to
		// 110.
		Game.tap(450, 290);
		assertEquals(1, DB.db.getPropCounts()[1]);
		Game.frames(100);
		assertEquals(110, map.money);
		// The answer stays paid, so this second offer, confirmed at the same point, adds 1000: 110
		// becomes 1110.
		Game.tap(280, 25);
		Game.tap(450, 290);
		assertEquals(1110, map.money);
		// This point opens the offer with sType 1; the next two taps are expected to end in
		// GameMenuScene, with prop index 0 still at 0.
		Game.tap(475, 30);
		assertEquals(1, GameScene.ppl.sType);
		Game.tap(620, 130);
		Game.tap(760, 445);
		assertSame(GameMenuScene.class, Game.until(GameMenuScene.class).getClass());
		assertTrue(DB.db.getPropCounts()[0] == 0);
	}
}
