package com.lylib;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the billing helper library: there is no billing service here, so it does nothing. */
public class OBilling {

	public static void init(Activity activity) {
	}

	public static void startBilling(Context context) {
	}
}
