/*
 * Runs the launch until a GameMenuScene is reached, then steps one more frame before writing
 * Game.screen.
 */
package com.zalvetro.scenes;

import static org.junit.Assert.assertNotNull;

import java.io.FileOutputStream;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (README): launches the game until the menu shows and saves the screen to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Game.launch();
		assertNotNull(Game.until(GameMenuScene.class));
		Game.frames(1);
		// FileOutputStream creates no directories, so target must already exist;
		// try-with-resources closes the file even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			Game.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
