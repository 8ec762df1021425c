/*
 * Pause menu for a running game that reports the player's choice as a result code. Resume gives 5
 * and can come from the back button, the resume button or the Back key. New game gives 1 and main
 * menu gives 2. ActivityGame reads these codes in its onActivityResult, which resumes the timer on
 * 5 and ends the game on the others.
 */
package com.evrelin.in.bubblechallenge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.flurry.android.FlurryAgent;

import mivevan.AdConfig;
import mivevan.AnalyticsTracker;
import mivevan.SoundManager;

public class ActivityBubblePopMenuThree extends Activity implements View.OnClickListener {

	private ImageButton backButton;
	private Button resumeButton, newGameButton, mainMenuButton;

	@Override
	public void onBackPressed() {
		FlurryAgent.logEvent("Resume");
		SoundManager.getInstance(this).playClickSound();
		// Code 5 makes ActivityGame restart its music and resume the paused timer.
		setResult(5);
		AnalyticsTracker.getInstance(this).sendEvent("game", "Action_Send", "game_resume");
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			// The back and resume buttons both go through onBackPressed, so all three resume paths
			// log the same events and return 5.
			onBackPressed();
			break;
		case R.id.btnResume:
			onBackPressed();
			break;
		case R.id.btnNewGame:
			SoundManager.getInstance(this).playClickSound();
			setResult(1);
			finish();
			break;
		case R.id.btnMainMenu:
			SoundManager.getInstance(this).playClickSound();
			setResult(2);
			finish();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bubble_pop_menu_three);

		backButton = (ImageButton) findViewById(R.id.btnBack);

		resumeButton = (Button) findViewById(R.id.btnResume);
		newGameButton = (Button) findViewById(R.id.btnNewGame);
		mainMenuButton = (Button) findViewById(R.id.btnMainMenu);

		backButton.setOnClickListener(this);
		resumeButton.setOnClickListener(this);
		newGameButton.setOnClickListener(this);
		mainMenuButton.setOnClickListener(this);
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
		// This event is sent on every resume of this screen, not only the first one.
		AnalyticsTracker.getInstance(this).sendEvent("game", "Action_Send", "game_paused");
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
