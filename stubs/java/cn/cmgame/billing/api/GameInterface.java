package cn.cmgame.billing.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the carrier billing SDK: it charges nothing and answers every purchase on the main
 * thread with 2 (failed). Only a test's own call to answerPaid makes it answer 1 (paid).
 */
public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	private static int answer = 2;

	/** For tests only. */
	public static void answerPaid(boolean paid) {
		answer = paid ? 1 : 2;
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Activity activity, boolean a, boolean b, final String billingIndex, String c,
			final IPayCallback callback) {
		final int code = answer;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(code, billingIndex, null);
			}
		});
	}
}
