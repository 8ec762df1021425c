/*
 * Shows a stored rectangular ad inside a relative layout, or finishes at once when none is ready.
 * A counter and an isFirst flag, kept in the private kumiAdvSdk preferences, decide which ad index
 * is requested and what value the boolean argument gets. Both are written back each time an ad is
 * shown. The close button's listener is given this activity.
 */
package com.evrelin.in.kumiadvsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import mivevan.AdvManager;
import mivevan.CloseClickListener;
import mivevan.LayoutIds;
import mivevan.MainLayoutId;
import mivevan.ViewIds;

public class ActivityAdv extends Activity {
	private RelativeLayout advLayout;
	private ImageButton noButton;
	private int adCounter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_adv);
		advLayout = (RelativeLayout) findViewById(ViewIds.rlAdv);
		noButton = (ImageButton) findViewById(ViewIds.ibNo);
		noButton.setOnClickListener(new CloseClickListener(this));
		SharedPreferences prefs = getSharedPreferences("kumiAdvSdk",
				Context.MODE_PRIVATE);
		adCounter = prefs.getInt("counter", 0);
		if (AdvManager.getInstance(this).isRectAdReady()) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Worked example with counter 2 and isFirst true: ad 2 is requested with true, isFirst
			// becomes false, and 3 is stored. On the next run, counter 3 takes the else branch and
			// drops to 2, ad 3 is requested with false, isFirst becomes true, and 3 is stored
			// again.
			if (adCounter % 2 == 0 && prefs.getBoolean("isFirst", true)) {
				advLayout.addView(AdvManager.getInstance(this).getAdView(
						adCounter, true), lp);
				prefs.edit().putBoolean("isFirst", false).commit();
			} else {
				// The two reads of isFirst use different defaults, so a missing key counts as
				// first in the even check but as not-first here.
				if (!prefs.getBoolean("isFirst", false)) {
					adCounter--;
				}
				prefs.edit().putBoolean("isFirst", true).commit();
				advLayout.addView(AdvManager.getInstance(this).getAdView(
						adCounter + 1, false), lp);
			}
			adCounter = adCounter + 1;
			prefs.edit().putInt("counter", adCounter).commit();
		} else {
			// With nothing to show, the activity closes without touching the stored counter.
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(MainLayoutId.activity_main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Views added in onCreate are detached before the activity is torn down.
		advLayout.removeAllViews();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
