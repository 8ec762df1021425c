/*
 * Static instructions screen whose back button works like the Back key: both play the click sound
 * and close the screen. Music plays between resume and pause, and the analytics session runs
 * between start and stop.
 */
package com.evrelin.in.bubblechallenge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import mivevan.AdConfig;
import mivevan.SoundManager;

public class ActivityInstructions extends Activity implements View.OnClickListener {

	private ImageButton backButton;
	TextView instructionText, instructionsView;

	@Override
	public void onBackPressed() {
		SoundManager.getInstance(this).playClickSound();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			// Routing through onBackPressed makes the click sound play once, not twice.
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instructions);

		backButton = (ImageButton) findViewById(R.id.btnBack);
		backButton.setOnClickListener(this);
		instructionText = (TextView) findViewById(R.id.tvInstructionText);
		instructionsView = (TextView) findViewById(R.id.tvInstructions);
		// The text gets 5 pixels of extra spacing between lines, with the multiplier left at 1.
		instructionText.setLineSpacing(5, 1);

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
