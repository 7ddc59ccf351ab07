/*
 * Loads pictures by number from the assets file pic/<id>.png through T.res and keeps each decoded
 * Bitmap in a static map, so later calls reuse it. Both methods lock the class, so the loading
 * worker and the draw thread never touch the map at the same time.
 */
package com.gameFrame.pic;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gameFrame.T;

/** 图片: assets pic/<id>.png, cached */
public class Pic {
	private static HashMap<Integer, Bitmap> srcs = new HashMap<Integer, Bitmap>();

	public static synchronized Bitmap imageSrcs(int id) {
		Bitmap bitmap = srcs.get(id);
		if (bitmap == null) {
			try (InputStream in = T.res.getAssets().open("pic/" + id + ".png")) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				// A missing or unreadable asset becomes an unchecked exception instead of a null
				// entry.
				throw new RuntimeException(e);
			}
			srcs.put(id, bitmap);
		}
		return bitmap;
	}

	public static synchronized void clearSrcs() {
		// After this, each picture is decoded again on its next use.
		srcs.clear();
	}
}
