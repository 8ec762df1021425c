/*
 * Shows the stored best scores for the three game types and lets the player leave with the back
 * button. Scores are read again from HighScoreStore in every onStart, so coming back to this
 * screen after a game shows current values without recreating it. Background music stops in
 * onPause and restarts in onResume.
 */
package com.evrelin.in.bubblechallenge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.flurry.android.FlurryAgent;

import mivevan.AdConfig;
import mivevan.HighScoreStore;
import mivevan.SoundManager;

public class ActivityScoreList extends Activity implements View.OnClickListener {
	private BorderTextView classicScoreView;
	
	private ImageButton backButton;
	private BorderTextView timeScoreView;
	private BorderTextView tapScoreView;

	@Override
	public void onBackPressed() {
		// The click sound starts before super.onBackPressed finishes the activity.
		SoundManager.getInstance(this).playClickSound();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_list);
		backButton = (ImageButton) findViewById(R.id.btnBack);
		backButton.setOnClickListener(this);

		// These views are only looked up here; onStart fills them each time the screen becomes
		// visible.
		classicScoreView = (BorderTextView) findViewById(R.id.ctvClassicHighScore);
		tapScoreView = (BorderTextView) findViewById(R.id.ctvTapHighScore);

		timeScoreView = (BorderTextView) findViewById(R.id.ctvTimeHighScore);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Background Music
		SoundManager.getInstance(this).stopMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Background Music
		SoundManager.getInstance(this).startMusic();
	}

	@Override
	protected void onStart() {
		int score;
		// Showing the saved high scores (0 classic, 1 tap, 2 time)
		score = HighScoreStore.getHighScore(getApplicationContext(), 0);
		classicScoreView.setText(String.valueOf(score));
		score = HighScoreStore.getHighScore(getApplicationContext(), 1);
		tapScoreView.setText(String.valueOf(score));
		score = HighScoreStore.getHighScore(getApplicationContext(), 2);
		timeScoreView.setText(String.valueOf(score));
		// Flurry Analytics
		FlurryAgent.onStartSession(this, AdConfig.apiKey);
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Flurry Analytics
		FlurryAgent.onEndSession(this);
	}

}
