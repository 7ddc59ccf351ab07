/*
 * Shows a plain white screen while HttpHelpers.call runs, and its GetSkin callback moves on to the
 * game. The received skinNum is stored in GameMainActivity.akNum before GameMainActivity starts.
 * This activity then finishes, so Back does not return to it.
 */
package com.zalvetro.zwdzxgs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.mfplay.aksdk.HttpCallSkin;
import com.mfplay.aksdk.HttpHelpers;
import com.mfplay.aksdk.QDLIST;

public class LogoActivity extends Activity {

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The white layout is set before the call so something is on screen until the callback
		// arrives.
		initUI();
		HttpHelpers.call("luobo2", QDLIST.W4399, new HttpCallSkin() {

			@Override
			public void GetSkin(int skinNum) {
				GameMainActivity.akNum = skinNum;
				final Intent intent = new Intent();
				intent.setClass(LogoActivity.this, GameMainActivity.class);
				LogoActivity.this.startActivity(intent);
				finish();
			}
		});
	}

	private void initUI() {
		LinearLayout ll = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		ll.setLayoutParams(params);
		ll.setBackgroundColor(Color.parseColor("#ffffff"));
		setContentView(ll);
	}

}
