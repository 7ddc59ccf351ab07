/*
 * Bridges the Android view and the director. Each draw scales the canvas from the logical _WIDTH
 * by _HEIGHT size to the view's size, lets the current scene paint, then schedules the next draw
 * while director.isAlive holds. Touches go the other way: they are scaled back into logical
 * coordinates and passed to the scene's keyAction.
 */
package com.gameFrame.controller.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.gameFrame.controller.GameDirector;
import com.gameFrame.controller.IScene;
import com.gameFrame.controller.TouchEvent;

/** Paints the director's scene on the logical canvas, scaled to the view, about 25 frames a second. */
public class CanvasView extends View {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CanvasView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas g) {
		GameDirector director = GameDirector.shareDirector();
		IScene scene = director.scene;
		g.save();
		// Example: with a logical 800 by 480 canvas and a 1600 by 960 view both factors are 2, so
		// a scene drawing at (100, 50) lands at (200, 100).
		g.scale((float) getWidth() / GameDirector._WIDTH, (float) getHeight() / GameDirector._HEIGHT);
		if (scene != null) {
			scene.paint(g, paint);
		}
		g.restore();
		if (director.isAlive) {
			// 40 ms between frames gives about 25 a second; once isAlive goes false the loop stops
			// and only a new invalidate starts it again.
			postInvalidateDelayed(40);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int kind;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			kind = TouchEvent.DOWN;
			break;
		case MotionEvent.ACTION_MOVE:
			kind = TouchEvent.MOVE;
			break;
		// Every other action, cancel included, counts as UP, so an interrupted press still
		// releases a pressed button.
		default:
			kind = TouchEvent.UP;
			break;
		}
		IScene scene = GameDirector.shareDirector().scene;
		if (scene != null) {
			// Inverse of the draw scale: with _WIDTH 800, x 800 in a 1600-wide view becomes
			// logical 400; the product is computed in float before the int cast truncates it.
			scene.keyAction(new TouchEvent(kind, (int) (event.getX() * GameDirector._WIDTH / getWidth()),
					(int) (event.getY() * GameDirector._HEIGHT / getHeight())));
		}
		return true;
	}
}
