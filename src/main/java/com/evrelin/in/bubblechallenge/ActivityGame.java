/*
 * Hosts the GameView and the score bar above it, and registers itself in CallbackRegistry so that
 * execute() can refresh the displayed values from the shared GameData singleton. The Back key and
 * the back button both pause the timer and open the pause menu for result. onActivityResult either
 * resumes the game or ends it: it cancels the timer, clears GameData and returns a code to the
 * game type menu. onCreate also picks which ad to show from a stored flag and a counter that
 * increases on every create.
 */
package com.evrelin.in.bubblechallenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.evrelin.in.bubblechallenge.view.GameView;

import mivevan.AdClickListener;
import mivevan.AdConfig;
import mivevan.AdvManager;
import mivevan.Callback;
import mivevan.CallbackRegistry;
import mivevan.HighScoreStore;
import mivevan.SoundManager;
import mivevan.CylerenAdManager;

public class ActivityGame extends Activity implements View.OnClickListener, Callback {

	private GameView gameView;
	private ImageButton backButton;
	TextView scoreText, tapRemainsLabel, scoreValue, tapRemainsValue;
	public TextView tryMoreAppsView;
	String timeLabel, tapLabel, scoreLabel;
	/**
	 * Set in onCreate from GameData.getInstance(); onStart, execute, onActivityResult and
	 * onSaveInstanceState all rely on it being set there.
	 */
	GameData gameData;

	private void pauseGame() {
		gameView.pauseTimer();
	}

	private void endGame() {
		gameView.cancelTimer();
	}

	@Override
	public void execute() {
		scoreValue.setText(String.valueOf(gameData.getScore()));
		if (gameData.getGameType() != 2)
			tapRemainsValue.setText(String.valueOf(gameData.getTapRemains()));
		else
			tapRemainsValue.setText(String.valueOf(gameData.getTimeRemaining()));
		tapRemainsValue.invalidate();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0)
			switch (resultCode) {
			// On code 5 the timer continues from the point where pauseGame stopped it.
			case 5:
				SoundManager.getInstance(this).startMusic();
				gameView.resumeTimer();
				break;
			case 1:
				endGame();
				// On every ending path, the timer is cancelled first and the shared GameData is
				// cleared only after that.
				gameData.setInstanceNull();
				setResult(1);
				finish();
				break;
			case 2:
				endGame();
				gameData.setInstanceNull();
				setResult(2);
				finish();
				break;
			// A cancel result from the pause menu is handled like main menu and sent up as 2.
			case 0:
				endGame();
				gameData.setInstanceNull();
				setResult(2);
				finish();
				break;
			// Code 6 raises the stored "classic" counter in every mode, for example from 3 to 4,
			// and sends the game type back so the menu can start the same type again.
			case 6:
				endGame();
				// The type has to be read before setInstanceNull clears GameData.
				int gameType = gameData.getGameType();
				int tempPlayCount;
				tempPlayCount = HighScoreStore.getInstance(this).getInt("classic");
				tempPlayCount++;
				HighScoreStore.getInstance(this).putInt("classic", tempPlayCount);
				gameData.setInstanceNull();
				setResult(6, new Intent().putExtra("gameType", gameType));
				finish();
				break;
			default:
				break;
			}
		// This check runs for any request code, outside the switch; it sets no result, so the
		// caller gets the cancel code 0 unless a result was set earlier.
		if (resultCode == 7) {
			endGame();
			gameData.setInstanceNull();
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			pauseGame();
			SoundManager.getInstance(this).stopMusic();
			SoundManager.getInstance(this).playClickSound();
			Intent intentGame = new Intent(getApplicationContext(), ActivityBubblePopMenuThree.class);
			startActivityForResult(intentGame, 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		scoreLabel = getResources().getString(R.string.score);
		timeLabel = getResources().getString(R.string.time);
		tapLabel = getResources().getString(R.string.tap);

		backButton = (ImageButton) findViewById(R.id.btnBack);
		backButton.setOnClickListener(this);
		gameView = (GameView) findViewById(R.id.gvGameView);
		scoreText = (TextView) findViewById(R.id.ctvScoreText);
		tapRemainsLabel = (TextView) findViewById(R.id.ctvTapRemText);
		tryMoreAppsView = (TextView) findViewById(R.id.ctvTryMoreApps);
		scoreValue = (TextView) findViewById(R.id.ctvScore);
		tapRemainsValue = (TextView) findViewById(R.id.ctvTapRem);

		tryMoreAppsView.setOnClickListener(new AdClickListener(this));

		CallbackRegistry.getInstance().register(this);
		gameData = GameData.getInstance();

		// If the stored flag is set, a delayed ad is scheduled and the flag is cleared. Otherwise,
		// an interstitial appears when the counter is a multiple of 3; starting from 0, that
		// happens at counter values 0, 3, 6 and so on.
		if (HighScoreStore.getInstance(this).getBoolean(AdConfig.showAdsKey)) {
			AdvManager.getInstance(this).scheduleDelayedShow();
			HighScoreStore.getInstance(this).putBoolean(AdConfig.showAdsKey, false);
		} else if (HighScoreStore.getInstance(this).getInt(AdConfig.interstitialType) % 3 == 0) {
			CylerenAdManager.getInstance(this).showInterstitial(this, false, false);
		}
		HighScoreStore.getInstance(this).putInt(AdConfig.interstitialType,
				HighScoreStore.getInstance(this).getInt(AdConfig.interstitialType) + 1);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key takes the same path as the back button, and returning true stops the
		// default handling that would close this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			pauseGame();
			SoundManager.getInstance(this).stopMusic();
			SoundManager.getInstance(this).playClickSound();
			Intent intentGame = new Intent(getApplicationContext(), ActivityBubblePopMenuThree.class);
			startActivityForResult(intentGame, 0);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManager.getInstance(this).stopMusic();
	}

	@Override
	protected void onResume() {
		SoundManager.getInstance(this).startMusic();
		super.onResume();
		RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.agLLAdv);
		CylerenAdManager.getInstance(this).attachBanner(adContainer);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		try {
			super.onSaveInstanceState(outState);
			// Each row of the matrix is stored under its own key, "dataArr[0]", "dataArr[1]" and
			// so on. Any exception, such as a null matrix, is printed and skipped, and rows saved
			// before it stay in the bundle.
			int[][] dataArr = this.gameData.getDataMatrix();
			for (int i = 0; i < dataArr.length; i++) {
				outState.putIntArray("dataArr[" + i + "]", dataArr[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, AdConfig.apiKey);
		// Only game type 2 changes the label to "Time" and shows the remaining time; types 1 and 0
		// both show the remaining taps.
		if (gameData.getGameType() == 2) {
			tapRemainsLabel.setText("Time");
			tapRemainsValue.setText(String.valueOf(gameData.getTimeRemaining()));
		}
		scoreValue.setText(String.valueOf(gameData.getScore()));
		if (gameData.getGameType() == 1) {
			tapRemainsValue.setText(String.valueOf(gameData.getTapRemains()));
		}
		if (gameData.getGameType() == 0) {
			tapRemainsValue.setText(String.valueOf(gameData.getTapRemains()));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
