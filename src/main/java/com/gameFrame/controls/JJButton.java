/*
 * A two-bitmap button that reports presses and clicks from logical touches. The up bitmap's size
 * gives the hit box, and pressed links a DOWN to its UP, so a click needs both of them on the
 * button.
 */
package com.gameFrame.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;

/** 按钮 */
public class JJButton {
	private Bitmap up, down;
	private int x, y;
	private boolean pressed = false;

	public JJButton(Bitmap up, Bitmap down) {
		this.up = up;
		this.down = down;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void paint(Canvas g, Paint p) {
		g.drawBitmap(pressed ? down : up, x, y, p);
	}

	/**
	 * @return 1 when pressed on the button, 3 when a press on it is released on it (a click), 0
	 *         otherwise
	 */
	public int keyAction(TouchEvent te) {
		// Half-open box: a button at x 100 that is 50 wide takes x 100 to 149.
		boolean in = te.x >= x && te.x < x + up.getWidth() && te.y >= y && te.y < y + up.getHeight();
		// MOVE falls through to 0 and leaves pressed as it is.
		switch (te.kind) {
		case TouchEvent.DOWN:
			pressed = in;
			return in ? 1 : 0;
		case TouchEvent.UP:
			// A press that slides off and is released outside is no click; every UP clears
			// pressed.
			boolean click = pressed && in;
			pressed = false;
			if (click) {
				MuAuPlayer.muaup.aupStart(MUAU.a0);
				return 3;
			}
			return 0;
		}
		return 0;
	}
}
