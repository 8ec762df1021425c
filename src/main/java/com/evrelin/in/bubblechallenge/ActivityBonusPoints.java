/*
 * Shows the bonus value passed in the "bonus" extra with two slide-in animations, then, on its
 * first resume, hands a score card intent to DelayedActivityLaunch on a new thread. Score, row and
 * col are copied from this screen's own intent. Whatever result code the launched screen returns
 * is passed to this screen's caller, and this screen then finishes. Music plays between resume and
 * pause, and the analytics session runs between start and stop.
 */
package com.evrelin.in.bubblechallenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import mivevan.AdConfig;
import mivevan.DelayedActivityLaunch;
import mivevan.SoundManager;

public class ActivityBonusPoints extends Activity {

	TextView bonusText, bonusPoints;
	/**
	 * onResume runs every time the screen comes back to the foreground; without this flag, each
	 * return would start another delayed launch.
	 */
	private boolean launchScheduled;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is relayed unchanged, so the caller sees the score card's result as if
		// this screen had produced it.
		setResult(resultCode);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back is ignored on this screen.
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bonus_points);

		Intent parentIntent = getIntent();
		// If the "bonus" extra is missing, the screen shows "0".
		int bonusPointsValue = parentIntent.getIntExtra("bonus", 0);
		bonusText = (TextView) findViewById(R.id.ctvBonusText);
		bonusPoints = (TextView) findViewById(R.id.ctvBonusPoints);
		bonusPoints.setText(String.valueOf(bonusPointsValue));

		bonusText.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),
				R.anim.g_slide_in_down));

		bonusPoints.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),
				R.anim.g_slide_in_up));
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManager.getInstance(this).stopMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();

		Intent parentIntent = getIntent();
		// The launch is scheduled on the first resume only; one that falls due after this screen has
		// finished is dropped. Score, row and col are forwarded with 0 as default.
		Intent intent = new Intent(getApplicationContext(), ActivityUserScoreCard.class);
		intent.putExtra("score", parentIntent.getIntExtra("score", 0));
		intent.putExtra("row", parentIntent.getIntExtra("row", 0));
		intent.putExtra("col", parentIntent.getIntExtra("col", 0));

		if (!launchScheduled) {
			launchScheduled = true;
			new Thread(new DelayedActivityLaunch(this, intent)).start();
		}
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
