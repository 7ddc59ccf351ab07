/*
 * A test harness that starts the app the way a device would, then drives it by hand. launch resets
 * statics, sets up LogoActivity, follows the intent it started into GameMainActivity and keeps the
 * content view. frames draws that view into an 800 by 480 bitmap and advances the main looper 40
 * ms per frame, and tap sends a DOWN and an UP through the view so that CanvasView scales them.
 * until and play poll frames while another thread loads the scene.
 */
package com.zalvetro.scenes;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.cmgame.billing.api.GameInterface;

import com.gameFrame.controller.GameDirector;
import com.gameFrame.controller.IScene;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.GameMainActivity;
import com.zalvetro.zwdzxgs.LogoActivity;

/** The host's part for the tests and the start: launches the app, draws its frames, taps its screen. */
public class Game {
	public static ActivityController<GameMainActivity> controller;
	public static Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	private static View view;

	/** From LogoActivity, with the media info that a device's decoders give; a run's statics start fresh. */
	public static GameMainActivity launch() {
		// Every media source reports a 600000 ms duration and no preparation delay, so the players
		// can prepare.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		new MuAuPlayer();
		// level and failNum are statics and would otherwise carry over from an earlier test in the
		// same run.
		GameScene.level = 1;
		GameScene.failNum = 0;
		// Billing answers unpaid unless a test switches it.
		GameInterface.answerPaid(false);
		Robolectric.buildActivity(LogoActivity.class).setup();
		// Runs LogoActivity's posted work so that it starts the next activity.
		idle();
		controller = Robolectric.buildActivity(GameMainActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		return controller.get();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static IScene scene() {
		return GameDirector.shareDirector().scene;
	}

	/** Draws n frames, 40 ms apart. */
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Drawing calls onDraw, which posts the next invalidate; idleFor then runs it and any
			// handler messages due within 40 ms.
			view.draw(new Canvas(screen));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		}
	}

	/** Frames until that scene shows, while the worker thread loads it. */
	public static <S> S until(Class<S> type) throws InterruptedException {
		// Up to 500 frames, with a 2 ms sleep each so the worker thread can finish; if another
		// scene is still showing at the end, the cast throws.
		for (int i = 0; i < 500 && !type.isInstance(scene()); i++) {
			frames(1);
			Thread.sleep(2);
		}
		return type.cast(scene());
	}

	/** From the menu into play. */
	public static GameScene play() throws InterruptedException {
		launch();
		until(GameMenuScene.class);
		tap(400, 175);
		return until(GameScene.class);
	}

	/** The level's notice: next, skip, close. */
	public static void closeNotice() {
		tap(400, 355);
		tap(190, 80);
		tap(400, 355);
		frames(1);
	}

	/** Two frames, so that a pop-up shown takes touches, then a tap at (x, y). */
	public static void tap(int x, int y) {
		// Pop-ups reach their touch-taking state during paint (ReliveEff from status 1), hence the
		// frames before the tap.
		frames(2);
		// Coordinates are view pixels, and CanvasView rescales them to the logical canvas.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// Runs the handler messages a click posted, such as a shop purchase.
		idle();
	}
}
