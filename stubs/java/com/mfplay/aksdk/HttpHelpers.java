package com.mfplay.aksdk;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the skin server SDK: there is no skin server here, so every call answers skin 0 on the main thread. */
public class HttpHelpers {

	public static void call(String game, String channel, final HttpCallSkin callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.GetSkin(0);
			}
		});
	}
}
