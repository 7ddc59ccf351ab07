/*
 * Checks that values set through the setters and arrays, then saved, come back the same after a
 * fresh launch reloads db, and that untouched slots stay 0.
 */
package com.zalvetro.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zalvetro.scenes.Game;

@RunWith(RobolectricTestRunner.class)
public class DBTest {

	@Test
	public void savedDataSurvivesARestart() {
		Game.launch();
		DB.db.setGmode(1);
		DB.db.setGmode2(1);
		DB.db.getPropCounts()[1] = 4;
		DB.db.getModes()[2] = 1;
		DB.db.saveDB();
		// The second launch is expected to reload DB.db from preferences, so the asserts read what
		// was stored, not the old object.
		Game.launch();
		assertEquals(1, DB.db.getGmode());
		assertEquals(0, DB.db.getGmode1());
		assertEquals(1, DB.db.getGmode2());
		assertArrayEquals(new int[] { 0, 4, 0 }, DB.db.getPropCounts());
		assertArrayEquals(new int[] { 0, 0, 1 }, DB.db.getModes());
	}
}
