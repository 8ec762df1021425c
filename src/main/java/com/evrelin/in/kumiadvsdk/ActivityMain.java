/*
 * Creates the shared ad manager when the activity is created. On every resume, it asks the manager
 * to schedule a delayed ad before the superclass resume runs.
 */
package com.evrelin.in.kumiadvsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import mivevan.AdvManager;
import mivevan.LayoutIds;
import mivevan.MainLayoutId;

public class ActivityMain extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_main);
		// creates the shared manager for this context
		AdvManager.getInstance(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MainLayoutId.activity_main, menu);
		return true;
	}

	@Override
	protected void onResume() {
		AdvManager.getInstance(this).scheduleDelayedShow();
		super.onResume();
	}
}
