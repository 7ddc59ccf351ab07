/*
 * A value a view builds from a raw touch: kind is one of DOWN, MOVE or UP, and x and y are already
 * in logical-canvas coordinates.
 */
package com.gameFrame.controller;

/** A touch on the logical canvas. */
public class TouchEvent {
	public static final int DOWN = 0, MOVE = 1, UP = 2;
	public int kind;
	public int x, y;

	public TouchEvent(int kind, int x, int y) {
		this.kind = kind;
		this.x = x;
		this.y = y;
	}
}
