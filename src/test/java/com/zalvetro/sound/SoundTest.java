/*
 * Checks how MuAuPlayer.muaup, holding music in the MediaPlayer mup and effects in the SoundPool
 * aup, follows pause, resume and the sound switch. The first test keeps its own references to both
 * players so it can inspect them through Robolectric shadows after pause has nulled the fields,
 * then checks that resume builds working ones. The second flips PS.IS_SoundMU and PS.IS_SoundAU
 * with one button and checks that a pause and resume while muted brings no music back.
 */
package com.zalvetro.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

import com.mfplay.pbak.R;
import com.zalvetro.control.PS;
import com.zalvetro.scenes.Game;
import com.zalvetro.scenes.GameMenuScene;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	@Test
	public void pauseReleasesBothPlayersAndResumeReloadsThem() throws Exception {
		Game.launch();
		MuAuPlayer player = MuAuPlayer.muaup;
		MediaPlayer music = player.mup;
		SoundPool effects = player.aup;
		// EMULATE makes the shadow follow MediaPlayer state rules, so the stop and start below
		// must pass through valid states for isPlaying to hold.
		shadowOf(music).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		player.mupStop();
		player.mupStart(player.curMenu);
		assertTrue(player.mup.isPlaying());
		Game.controller.pause();
		assertNull(player.mup);
		assertNull(player.aup);
		assertEquals(State.END, shadowOf(music).getState());
		// SoundPool has no public released flag, so its private mState field is read by
		// reflection.
		assertEquals(0, (int) ReflectionHelpers.getField(effects, "mState")); // 0: released
		Game.controller.resume();
		assertTrue(player.mup.isPlaying());
		Game.until(GameMenuScene.class);
		// The button sound must be played through the new aup, which shows the effects pool was
		// rebuilt and usable after resume.
		Game.tap(400, 305);
		assertTrue(shadowOf(player.aup).wasResourcePlayed(R.raw.butn));
	}

	@Test
	public void soundButtonSwitchesMusicAndEffectsTogether() throws Exception {
		Game.launch();
		Game.until(GameMenuScene.class);
		Game.tap(755, 45);
		assertFalse(PS.IS_SoundMU || PS.IS_SoundAU);
		assertNull(MuAuPlayer.muaup.mup);
		// pause returns the controller, so resume chains on it; music must stay off after resume
		// while muted.
		Game.controller.pause().resume();
		assertNull(MuAuPlayer.muaup.mup);
		Game.tap(755, 45);
		assertTrue(PS.IS_SoundMU && PS.IS_SoundAU);
		assertTrue(MuAuPlayer.muaup.mup.isPlaying());
		// Turning sound back on starts music again for menu 0.
		assertEquals(0, MuAuPlayer.muaup.curMenu);
	}
}
