/*
 * Unit checks of a fresh level-1 GameMapLayer after each launch: tower building and its cost,
 * targeting and payout, enemy arrival and level clear, and the gift layer's tier rules through DB.
 */
package com.zalvetro.object.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.gameFrame.controller.TouchEvent;
import com.zalvetro.db.DB;
import com.zalvetro.scenes.Game;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
	private GameMapLayer map;

	@Before
	public void start() {
		Game.launch();
		map = new GameMapLayer(1);
	}

	private void run(int frames) {
		for (int i = 0; i < frames; i++) {
			map.run();
		}
	}

	private void tap(int x, int y) {
		map.keyAction(new TouchEvent(TouchEvent.DOWN, x, y));
		map.keyAction(new TouchEvent(TouchEvent.UP, x, y));
	}

	@Test
	public void aTowerCostsHundredOnAnEmptySlotOnly() {
		// A DOWN alone builds nothing; only UP does.
		map.keyAction(new TouchEvent(TouchEvent.DOWN, 175, 205));
		assertEquals(200, map.money);
		tap(175, 205);
		tap(175, 205);
		// A second tap on built slot 0, and a tap at x 100 left of every slot, cost nothing.
		tap(100, 205);
		assertEquals(100, map.money);
		tap(325, 205);
		// Slot 1 takes the last 100, so slot 2 can't be bought.
		tap(475, 205);
		assertArrayEquals(new int[] { 1, 1, 0, 0 }, map.towers);
		assertEquals(0, map.money);
	}

	@Test
	public void aTowerHitsTheNearestEnemyInRangeAndAKillPaysTen() {
		map.towers[0] = 1;
		// After 19 frames the next run is frame 20, when towers fire, and no enemy has spawned yet
		// (the first spawns on frame 40).
		run(19);
		// After that frame's move they stand at 160, 100 and 320, about 57, 93 and 155 from slot
		// 0's centre; the order they were added in doesn't decide the target.
		int[] far = { 318, 1 }, near = { 158, 2 }, other = { 98, 2 };
		map.enemies.add(far);
		map.enemies.add(other);
		map.enemies.add(near);
		run(1);
		assertEquals(1, far[1]);
		assertEquals(2, other[1]);
		assertEquals(1, near[1]);
		// On frame 40, near (x 200) is still nearer than other (x 140), so its second hit kills it
		// and money goes from 200 to 210; the enemy spawned that frame is out of range.
		run(20);
		assertFalse(map.enemies.contains(near));
		assertEquals(210, map.money);
	}

	@Test
	public void enemiesAtTheCarrotTakeLivesAndTheLevelClearsWhenAllCameAndWent() {
		// No towers: ten enemies spawn on frames 40, 80 … 400, each moving 2 in its spawn frame,
		// so the first stands at 722 after 400 frames.
		run(400);
		assertEquals(10, map.life);
		assertEquals(10, map.enemies.size());
		assertFalse(map.cleared());
		// The first enemy reaches 740 on frame 409.
		run(10);
		assertEquals(9, map.life);
		// The last one, spawned on frame 400, arrives on frame 769, so all ten lives are gone and
		// no enemy is left.
		run(360);
		assertEquals(0, map.life);
		assertTrue(map.cleared());
	}

	@Test
	public void giftTierIsCappedAtThreeAndABoughtTierShowsNothing() {
		// With tiers 2 and 3 set bought, the test expects a first-level layer at fail count 5
		// still to show and its purchase to put 6 in prop slot 0, while a later-level layer at
		// fail count 2 stays stopped at 4.
		DB.db.setGmode1(1);
		DB.db.setGmode2(1);
		GiftPackageLayer first = new GiftPackageLayer(true, 5);
		first.show();
		assertEquals(0, first.status);
		first.BuyGiftPackage();
		assertEquals(6, DB.db.getPropCounts()[0]);
		GiftPackageLayer bought = new GiftPackageLayer(false, 2);
		bought.show();
		assertEquals(4, bought.status);
	}
}
