/*
 * Main menu that starts the game flow, high scores, instructions, sharing, rating and mute, and
 * handles exit. Back presses need confirming: the first shows a toast and schedules a
 * CountdownTask, and a press while the count is above 1 passes control to CylerenAdManager's
 * interstitial. onCreate sets the ad flag, starts crash reporting, sends device info and creates
 * the ad singletons. onResume starts music and attaches a banner, and onPause stops music. Results
 * from the game menu decide whether an interstitial is shown and whether this activity closes.
 */
package com.evrelin.in.bubblechallenge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import mivevan.AdConfig;
import mivevan.AdIntegrate;
import mivevan.AnalyticsTracker;
import mivevan.CountdownTask;
import mivevan.CrashReporter;
import mivevan.DeviceInfoUploader;
import mivevan.HighScoreStore;
import mivevan.InterstitialAdManager;
import mivevan.RateAppHelper;
import mivevan.ShareHelper;
import mivevan.SoundManager;
import mivevan.CylerenAdManager;

import java.util.Timer;

public class BubblePopMenuOne extends Activity implements View.OnClickListener {
	private ImageButton backButton;
	private BorderTextView tryMoreAppsView;
	private Button playButton, highScoreButton, exitButton, shareButton,
			instructionsButton,rateUsButton;
	private ImageButton muteButton;
	
	/**
	 * backPressCount is shared with CountdownTask through the accessors. classicGameCount holds
	 * the "classic" count read on the latest Play click.
	 */
	private int backPressCount, classicGameCount;

	/**
	 * Accessors for backPressCount, used by code that holds a menu reference.
	 */
	public int getBackPressCount() {
		return backPressCount;
	}

	/**
	 * Empty; onCreate calls it and nothing happens.
	 */
	private void initExtras() {
	}

	public void setBackPressCount(int count) {
		backPressCount = count;
	}

	private void shareApp() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The store link comes from ShareHelper and is added to the end of the message body.
		String applink = ShareHelper.getAppUrl(this);
		String text = "Hey I am playing Bubble Challenge Game! \n Extremely intresting and mind relaxing game.\nCheck out from :"
				+ applink;
		intent.putExtra(Intent.EXTRA_SUBJECT, "");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser lets the user pick any app that takes plain text.
		startActivity(Intent.createChooser(intent, "Share via"));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				// Request 0 is the game menu started from Play; result 8 from it shows the
				// InterstitialAdManager ad and closes this menu.
				if (requestCode==0 && resultCode==8){

					InterstitialAdManager.getInstance(this).showAd();
					
					finish();
				}
		// This is checked for any request code. Result 2 is also the code ActivityUserScoreCard
		// returns when the player declines a retry.
		if (resultCode == 2) {
			CylerenAdManager.getInstance(this).showInterstitial(this, true, false);
			}
	}

	@Override
	public void onBackPressed() {
		// Example: the first press makes the count 1 and shows the toast; a second press before
		// the count is changed elsewhere makes it 2 and shows the interstitial. The Timer is
		// passed to CountdownTask, which fires after 2000 ms.
		backPressCount++;
		if (backPressCount > 1) {
			CylerenAdManager.getInstance(this).showInterstitial(this, true, true);
		} else {
			Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT)
					.show();
			Timer timer = new Timer();
			timer.schedule(new CountdownTask(this, timer), 2000);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnHighScore:
			SoundManager.getInstance(this).playClickSound();
			startActivity(new Intent(this, ActivityScoreList.class));
			break;
		case R.id.btnExit:
			SoundManager.getInstance(this).playClickSound();
			// Result 3 is set before onBackPressed, so Exit counts as a back press and goes
			// through the same confirmation.
			setResult(3);
			onBackPressed();
			break;
		case R.id.btnPlay:

			// The count is read again on each click, so a change stored elsewhere in the app is
			// seen.
			classicGameCount = HighScoreStore.getInstance(this).getInt("classic");
			// With test mode on and exactly 15 recorded classic games, Play does nothing. Any
			// other count starts the second menu with request code 0 for onActivityResult.
			if (AdConfig.testMode&&15==classicGameCount) {
				// play limit reached: nothing happens
			}
			else{
				SoundManager.getInstance(this).playClickSound();
				startActivityForResult(new Intent(this,
						ActivityBubblePopMenuTwo.class), 0);
			}
			break;
		case R.id.btnInstructions:
			SoundManager.getInstance(this).playClickSound();
			startActivity(new Intent(this, ActivityInstructions.class));
			break;
		case R.id.btnShare:
			SoundManager.getInstance(this).playClickSound();
			shareApp();
			break;
		case R.id.btnBack:
			onBackPressed();
			break;

		case R.id.ctvTryMoreApps:
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(AdConfig.storeUrl)));
			break;
		case R.id.menu_one_imgBtnMute:

			// The icon shows the state the next tap will switch away from: the mute image while
			// sound is on, the unmute image while it is off.
			if (SoundManager.getInstance(this).isSoundEnabled()) {
				SoundManager.getInstance(this).setSoundEnabled(false);
				muteButton.setImageResource(R.drawable.unmute);
			} else {
				SoundManager.getInstance(this).setSoundEnabled(true);
				muteButton.setImageResource(R.drawable.mute);
			}
			// The sound plays after the toggle, so it uses the new setting.
			SoundManager.getInstance(this).playClickSound();

			break;
		case R.id.btn_rate_us:

			SoundManager.getInstance(this).playClickSound();
			RateAppHelper.rateApp(this);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("Before Super Called");
		super.onCreate(savedInstanceState);

		// The flag is written on every creation, so the stored ad flag is true whenever this menu
		// starts.
		HighScoreStore.getInstance(this).putBoolean(AdConfig.showAdsKey, true);	
		System.out.println("Before Crittercism called");
		// Initialize crash reporting
		CrashReporter.init(getApplicationContext(), "YOUR_CRITTERCISM_APP_ID");
		
		// Any exception from the upload is swallowed so the menu still finishes its setup.
		try{
			System.out.println("Lib Post Data");
			DeviceInfoUploader.sendUserInfoOnce(this, AdConfig.platform);
		}catch (Exception e){
			
		}
		setContentView(R.layout.bubble_pop_menu_one);
		backButton = (ImageButton) findViewById(R.id.btnBack);		
		System.out.println("layout id: 2130903054");
		System.out.println("back button id: 2131165193");
		System.out.println("back button value: "+backButton);

		playButton = (Button) findViewById(R.id.btnPlay);
		highScoreButton = (Button) findViewById(R.id.btnHighScore);
		rateUsButton = (Button) findViewById(R.id.btn_rate_us);

		exitButton = (Button) findViewById(R.id.btnExit);
		shareButton = (Button) findViewById(R.id.btnShare);
		instructionsButton = (Button) findViewById(R.id.btnInstructions);
		muteButton = (ImageButton) findViewById(R.id.menu_one_imgBtnMute);
		tryMoreAppsView = (BorderTextView) findViewById(R.id.ctvTryMoreApps);

		System.out.println("play button id: 2131165271");
		System.out.println("play button value: "+playButton);
		
		// Listeners are attached only after all views are found, since each lookup result is used
		// here.
		backButton.setOnClickListener(this);
		tryMoreAppsView.setOnClickListener(this);
		playButton.setOnClickListener(this);
		highScoreButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		rateUsButton.setOnClickListener(this);

		shareButton.setOnClickListener(this);
		instructionsButton.setOnClickListener(this);
		muteButton.setOnClickListener(this);

		// The first icon follows the stored sound setting, with the same mapping as the mute
		// click.
		if (SoundManager.getInstance(this).isSoundEnabled()) {
			muteButton.setImageResource(R.drawable.mute);
		} else {
			muteButton.setImageResource(R.drawable.unmute);
		}

		
		initExtras();

		System.out.println("ADVINTEGRATE GOING TO BE CALLED");

		// The return values are thrown away; these calls only make sure the ad singletons exist.
		AdIntegrate.getInstance(this);

		InterstitialAdManager.getInstance(this);

		System.out.println("ADVINTEGRATE GOING CALLED");

		// One analytics event is sent each time this activity is created.
		AnalyticsTracker.getInstance(this).sendEvent("game", "Action_Send", "Game_opened");
	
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

		// Banner ad
		CylerenAdManager
				.getInstance(this)
				.attachBanner((RelativeLayout) findViewById(R.id.abpmtLVAdv));
		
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

		FlurryAgent.onEndSession(this);
	}
}
