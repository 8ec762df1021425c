/*
 * Menu for picking a game type: classic, tap limit and time limit map to types 0, 1 and 2. The
 * chosen type is written to the shared GameData singleton before ActivityGame starts for result
 * with request code 0. When the game returns, code 2 is passed up as main menu and 0 just closes
 * this menu. Code 6 starts a new game of the type in the "gameType" extra, and any other code
 * shows an interstitial and keeps the menu open. A "classic" play counter in HighScoreStore is
 * read here and, under AdConfig.testMode, raised only while it is below 15.
 */
package com.evrelin.in.bubblechallenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;

import mivevan.AdConfig;
import mivevan.AnalyticsTracker;
import mivevan.HighScoreStore;
import mivevan.SoundManager;
import mivevan.CylerenAdManager;

public class ActivityBubblePopMenuTwo extends Activity implements View.OnClickListener {

	private ImageButton backButton;
	private Button classicButton, tapButton, timeButton;
	/**
	 * This copy of the stored "classic" counter is re-read from HighScoreStore before each use, so
	 * its start value of 0 is never relied on.
	 */
	private int classicPlayCount = 0;

	private void startGame(int gameType) {
		SoundManager.getInstance(this).playClickSound();
		Intent intent = new Intent(ActivityBubblePopMenuTwo.this, ActivityGame.class);
		// The type has to be set on the singleton before the launch, because the intent carries no
		// game type and ActivityGame reads it from GameData.
		GameData.getInstance().setGameType(gameType);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0)
			if (resultCode == 2) {
				setResult(2);
				finish();
			} else if (resultCode == 0)
				finish();
			else if (resultCode == 6) {
				// ActivityGame has already raised the stored counter before returning 6, so this
				// read sees the new value; for example, a stored 3 becomes 4 there, and test mode
				// then makes it 5 here.
				classicPlayCount = HighScoreStore.getInstance(this).getInt("classic");
				if (AdConfig.testMode)
					if (classicPlayCount >= 15)
						finish();
				if (AdConfig.testMode)
					if (classicPlayCount < 15)
						HighScoreStore.getInstance(this).putInt("classic", classicPlayCount + 1);
				// For code 6, ActivityGame always supplies an intent with a "gameType" extra; the
				// default 0 would pick classic.
				startGame(data.getIntExtra("gameType", 0));

			} else {
				// This branch handles codes other than 0, 2 and 6, such as 1 when the player chose
				// new game from the pause menu; the menu stays open so a type can be picked again.
				CylerenAdManager.getInstance(this).showInterstitial(this, true, false);
			}
	}

	@Override
	public void onBackPressed() {
		SoundManager.getInstance(this).playClickSound();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnGameTypeClassic:
			FlurryAgent.logEvent("Classic_Game");
			// Under test mode, each classic start raises the stored counter by one until it
			// reaches 15, after which it is left unchanged.
			classicPlayCount = HighScoreStore.getInstance(this).getInt("classic");
			if (AdConfig.testMode)
				if (classicPlayCount < 15)
					HighScoreStore.getInstance(this).putInt("classic", classicPlayCount + 1);
			startGame(0);
			AnalyticsTracker.getInstance(this).sendEvent("game_type", "Action_Send",
					"game_type_classic");
			break;
		case R.id.btnGameTypeTap:
			FlurryAgent.logEvent("Tap_Limit_Game");
			startGame(1);
			AnalyticsTracker.getInstance(this).sendEvent("game_type", "Action_Send",
					"game_type_tap_limit");
			break;
		case R.id.btnGameTypeTime:
			FlurryAgent.logEvent("Time_Limit_Game");
			startGame(2);
			AnalyticsTracker.getInstance(this).sendEvent("game_type", "Action_Send",
					"game_type_time_limit");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bubble_pop_menu_two);
		backButton = (ImageButton) findViewById(R.id.btnBack);
		backButton.setOnClickListener(this);

		classicButton = (Button) findViewById(R.id.btnGameTypeClassic);
		tapButton = (Button) findViewById(R.id.btnGameTypeTap);
		timeButton = (Button) findViewById(R.id.btnGameTypeTime);
		classicButton.setOnClickListener(this);
		tapButton.setOnClickListener(this);
		timeButton.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManager.getInstance(this).stopMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundManager.getInstance(this).startMusic();
		RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.abpmtLVAdv);
		CylerenAdManager.getInstance(this).attachBanner(adContainer);

	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, AdConfig.apiKey);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
