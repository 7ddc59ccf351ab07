/*
 * Covers start-up and exit: LogoActivity handing over to GameMainActivity once the skin answer
 * arrives, the frame count of the logo scene, and the back-key exit dialog. Answers and delayed
 * work arrive as messages on the main looper, so each step that waits on one idles it before its
 * checks. The exit test also reads the private static isExit flag to follow its two-second window.
 */
package com.zalvetro.zwdzxgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import com.zalvetro.scenes.Game;
import com.zalvetro.scenes.GameLogoScene;
import com.zalvetro.scenes.GameMenuScene;
import com.zalvetro.scenes.LoadingScene;
import com.zalvetro.sound.MuAuPlayer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchWaitsForTheSkinAnswerThenStartsTheGame() {
		// Preset to a non-zero value so that the assert after idling can show it was set to 0.
		GameMainActivity.akNum = 5;
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// setup drives the activity to resumed; the start of GameMainActivity and the finish are
		// checked only after Game.idle has run posted work.
		ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
		Game.idle();
		assertEquals(0, GameMainActivity.akNum);
		assertEquals(GameMainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		assertTrue(logo.get().isFinishing());
	}

	@Test
	public void logoForFiftyFramesThenLoadingThenMenu() throws Exception {
		Game.launch();
		assertTrue(Game.scene() instanceof GameLogoScene);
		assertEquals(0, MuAuPlayer.muaup.curMenu);
		// 49 frames still show the logo and the 50th switches to LoadingScene, so the logo lasts
		// exactly 50 frames.
		Game.frames(49);
		assertTrue(Game.scene() instanceof GameLogoScene);
		Game.frames(1);
		assertTrue(Game.scene() instanceof LoadingScene);
		assertTrue(Game.until(GameMenuScene.class) instanceof GameMenuScene);
	}

	/**
	 * Sends a back key-down straight to onKeyDown, idles, and returns the latest dialog recorded
	 * by Robolectric; callers compare it by identity to tell a new dialog from an old one.
	 */
	private AlertDialog back(GameMainActivity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Game.idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void backAsksThenYesFinishesAndArmsExitForTwoSeconds() throws Exception {
		GameMainActivity activity = Game.launch();
		AlertDialog no = back(activity);
		assertEquals("是否确认退出", shadowOf(no).getTitle().toString());
		no.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Game.idle();
		assertFalse(activity.isFinishing());
		AlertDialog yes = back(activity);
		// A second back press must build a new dialog rather than reshow the first.
		assertNotSame(no, yes);
		yes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertTrue(activity.isFinishing());
		// isExit is private and static, so reflection reads it with a null receiver.
		java.lang.reflect.Field isExit = GameMainActivity.class.getDeclaredField("isExit");
		isExit.setAccessible(true);
		assertTrue(isExit.getBoolean(null));
		// Idling the main looper for 2000 ms must clear isExit, after which a back press again
		// shows a new dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertFalse(isExit.getBoolean(null));
		assertNotSame(yes, back(activity));
	}
}
