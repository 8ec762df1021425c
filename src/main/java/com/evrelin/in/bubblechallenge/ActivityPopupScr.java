/*
 * Shows a free-version notice that slides in from the top and offers buttons to open the app page,
 * share the app, or close with result code 7. The message and the visible buttons depend on the
 * stored "expire" flag, which ActivityUserScoreCard sets once the classic play count reaches 15 in
 * test mode. With that flag on, the buy-later and recommend buttons are hidden and the message is
 * shortened. Flurry sessions open in onStart and close in onStop.
 */
package com.evrelin.in.bubblechallenge;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import mivevan.AdConfig;
import mivevan.AnimationCache;
import mivevan.AppConfig;
import mivevan.HighScoreStore;
import mivevan.ShareHelper;

public class ActivityPopupScr extends Activity implements View.OnClickListener {
	Button buyLaterButton, recommendButton, tryMoreButton;
	TextView messageView;
	RelativeLayout rootLayout;
	Button proButton;

	@Override
	public void onClick(View v) {
		// Buttons are matched by view id; a click on a view whose id has no case here does
		// nothing.
		switch (v.getId()) {
		case R.id.btnTryMore:
			ShareHelper.openAppPage(this);
			break;
		case R.id.btnBuyLater:
			// Result code 7 goes back to whichever activity started this screen for a result, then
			// the screen closes.
			setResult(7);
			finish();
			break;
		case R.id.btnRecmndFrnd:
			ShareHelper.shareApp(this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popup__scr);
		messageView = (TextView) findViewById(R.id.tvMsg);
		// The default text is set first so it stays unless the expired branch below replaces it.
		messageView.setText("This is free version, you can play only one game of Classic "+ AppConfig.getAppName()+", to play more and Tap Limit and Time Limit Level please get Pro for only $0.99.");
		proButton = (Button) findViewById(R.id.btnPro);
		proButton.setOnClickListener(this);
		buyLaterButton = (Button) findViewById(R.id.btnBuyLater);
		buyLaterButton.setOnClickListener(this);
		recommendButton = (Button) findViewById(R.id.btnRecmndFrnd);
		recommendButton.setOnClickListener(this);
		tryMoreButton = (Button) findViewById(R.id.btnTryMore);
		tryMoreButton.setOnClickListener(this);
		rootLayout = (RelativeLayout) findViewById(R.id.rLayout);
		// The animation runs on the root layout, so the whole panel slides in each time the
		// activity is created.
		Animation animation = AnimationCache
				.loadAnimation(R.anim.g_slide_in_down, this);
		rootLayout.startAnimation(animation);
		// This reads the flag that the score card writes; the restricted view needs both this flag
		// and AdConfig.testMode to be true.
		boolean mFinished = HighScoreStore.getInstance(this).getBoolean("expire");
		  if (AdConfig.testMode&&mFinished)
		  {
		   // INVISIBLE rather than GONE keeps the hidden buttons' space, so the remaining buttons
		   // do not move.
		   buyLaterButton.setVisibility(Button.INVISIBLE);
		   recommendButton.setVisibility(Button.INVISIBLE);
		   messageView.setText("To play further get Pro Version.");
		  }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_popup__scr, menu);
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Flurry Analytics
		FlurryAgent.onStartSession(this, AdConfig.apiKey);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Flurry Analytics
		FlurryAgent.onEndSession(this);
	}

}
