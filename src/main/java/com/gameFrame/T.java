/*
 * Holds process-wide statics: the Resources that Pic reads assets through, which setResources must
 * set before the first picture load, and FG's outlined text drawing. FG.drawString takes its text
 * size from the director's fontSize, so that value must be set before any text is drawn.
 */
package com.gameFrame;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.gameFrame.controller.GameDirector;

/** 全局数据 */
public class T {
	public static Resources res;
	/** 程序是否在运行 */
	public static boolean isAlive = false;

	public static void setResources(Resources resources) {
		res = resources;
	}

	/** 文字绘制 */
	public static class FG {
		/** 描边宽度 */
		public static int linew;
		/** 阴影偏移 */
		public static int offsetW, offsetH;

		/** A black shadow offset by offsetW/offsetH, then the text in color. */
		public static void drawString(Canvas g, Paint p, String str, int x, int y, int color) {
			p.setTextSize(GameDirector.shareDirector().fontSize);
			p.setStyle(Paint.Style.FILL_AND_STROKE);
			p.setStrokeWidth(linew);
			p.setColor(Color.BLACK);
			g.drawText(str, x + offsetW, y + offsetH, p);
			p.setColor(color);
			g.drawText(str, x, y, p);
			// Leaves the shared Paint in FILL and white so later draws that reuse it don't inherit
			// the black shadow's style or color; the stroke width is not reset here.
			p.setStyle(Paint.Style.FILL);
			p.setColor(Color.WHITE);
		}
	}
}
