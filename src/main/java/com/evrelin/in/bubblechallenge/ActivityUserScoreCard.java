package com.evrelin.in.bubblechallenge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import mivevan.AdConfig;
import mivevan.HighScoreStore;
import mivevan.SoundManager;

/**
 * Shows the result of a finished game: the player's score from the "score" intent extra, the best
 * score for the current game type, and a message chosen by how close the score came to that best.
 * A new best is saved to HighScoreStore at once. The retry buttons return result 6 (yes) or 2 (no)
 * to the starting activity, and BubblePopMenuOne shows an interstitial on 2. Every click also
 * checks the stored classic count and may set the "expire" flag that ActivityPopupScr reads.
 */
public class ActivityUserScoreCard extends Activity implements View.OnClickListener {
	private Button retryYesButton, retryNoButton;
	private TextView highestScoreView;

	private TextView line1View;
	private TextView line2View;
	private TextView userScoreView;
	private static int defaultValue=1;
	/**
	 * Holds the "classic" count read on the latest click.
	 */
	private int classicPlays;

	@Override
	public void onBackPressed() {

		// Music is stopped before the default back handling so it does not keep playing after this
		// screen closes.
		SoundManager.getInstance(this).stopMusic();
		SoundManager.getInstance(this).playClickSound();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		
		// Mark the free version as expired once the play limit is reached
		classicPlays=HighScoreStore.getInstance(this).getInt("classic");
		 if (AdConfig.testMode&&15==classicPlays){
				 HighScoreStore.getInstance(this).putBoolean("expire",true);
		    }
		switch (v.getId()) {
		case R.id.btnRetryYes:
			FlurryAgent.logEvent("Retry_Yes");

			SoundManager.getInstance(this).stopMusic();
			SoundManager.getInstance(this).playClickSound();
			// Music is stopped and the click sound played before finishing, so the caller gets
			// result 6 with this screen's music already off.
			setResult(6);
			finish();
			break;
		case R.id.btnRetryNo:
			FlurryAgent.logEvent("Retry_No");
			SoundManager.getInstance(this).stopMusic();
			SoundManager.getInstance(this).playClickSound();
			setResult(2);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_score_card);
		highestScoreView = (TextView) findViewById(R.id.ctvHighestScore);

		userScoreView = (TextView) findViewById(R.id.ctvUserScore);
		retryYesButton = (Button) findViewById(R.id.btnRetryYes);
		retryNoButton = (Button) findViewById(R.id.btnRetryNo);
		line1View = (TextView) findViewById(R.id.ctvLine1);
		line2View = (TextView) findViewById(R.id.ctvLine2);

		retryYesButton.setOnClickListener(this);
		retryNoButton.setOnClickListener(this);

		// The game type comes from the GameData singleton, so the game must set it before this
		// screen opens. It picks which stored high score is read and written.
		int gType = GameData.getInstance().getGameType();
		// A missing extra counts as a score of 0.
		int score = getIntent().getIntExtra("score", 0);
		userScoreView.setText(String.valueOf(score));
		int hScore = HighScoreStore.getHighScore(getApplicationContext(),
				gType);
		// Example: hScore 100 gives 80. A score of 90 shows well done, 70 shows game finished, and
		// exactly 80 matches neither branch, so line1 keeps its layout text.
		int closeThreshold = (int) (hScore * 0.8f);

		// A score equal to the best goes to the else branch, so a tie is not saved as a new best.
		if (score > hScore) {
			line1View.setText(getResources().getString(R.string.congratulations));
			line2View.setText(getResources().getString(R.string.new_high_score));
			// line2 is given text and then hidden, so only line1 shows the message.
			line2View.setVisibility(View.GONE);
			HighScoreStore.setHighScore(getApplicationContext(), score, gType);
			highestScoreView.setText(String.valueOf(score));

		} else {
			if (score < closeThreshold) {
				line1View.setText(getResources().getString(R.string.game_finished));
			}
			if (score > closeThreshold) {
				line1View.setText(getResources().getString(R.string.well_done));
				
				line2View.setText(getResources().getString(R.string.close_to_high_score));
				line2View.setVisibility(View.GONE);
			}
			highestScoreView.setText(String.valueOf(hScore));

		}

		// Fullscreen is applied after the layout is set and hides the status bar for this screen.
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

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

		// Flurry Analytics
		FlurryAgent.onEndSession(this);
	}

}
