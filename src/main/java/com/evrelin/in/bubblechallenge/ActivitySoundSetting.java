package com.evrelin.in.bubblechallenge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;

import mivevan.AdConfig;
import mivevan.SoundManager;

/**
 * Lets the player step the background-music and tap-sound levels up or down, each shown as a row
 * of six level images. Every click moves one level by plus or minus one through the SoundManager
 * singleton, then redraws both rows from the levels SoundManager reports. The display therefore
 * follows the stored levels rather than a local copy. The rows are also drawn once in onCreate so
 * they match the saved levels before any click.
 */
public class ActivitySoundSetting extends Activity implements View.OnClickListener {
	private ImageView bgSoundDown, bgSoundUp, tapSoundDown, tapSoundUp,
	bgSoundLevel1, bgSoundLevel2, bgSoundLevel3, bgSoundLevel4,bgSoundLevel5,bgSoundLevel6,
	tapSoundLevel1, tapSoundLevel2, tapSoundLevel3, tapSoundLevel4,tapSoundLevel5,tapSoundLevel6;

	@Override
	public void onClick(View v) {
		// No range check is made here; any bounding of the levels is up to SoundManager, and
		// showLevels then shows whatever level it reports back.
		SoundManager sound = SoundManager.getInstance(this);
		switch (v.getId()) {
		case R.id.ivBGSoundDown:
			sound.setMusicLevel(sound.getMusicLevel() - 1);
			break;
		case R.id.ivBGSoundUp:
			sound.setMusicLevel(sound.getMusicLevel() + 1);
			break;
		case R.id.ivTapSoundDown:
			sound.setTapLevel(sound.getTapLevel() - 1);
			break;
		case R.id.ivTapSoundUp:
			sound.setTapLevel(sound.getTapLevel() + 1);
			break;
		}
		// Runs after every click, even one that matched no case, and redraws both rows.
		showLevels();
	}

	/** Level n lights the first n images of its row and dims the rest. */
	private void showLevels() {
		SoundManager sound = SoundManager.getInstance(this);
		// The images are passed in on-screen order, so images[0] is the first level image of the
		// row.
		showLevel(sound.getMusicLevel(), bgSoundLevel1, bgSoundLevel2, bgSoundLevel3, bgSoundLevel4, bgSoundLevel5, bgSoundLevel6);
		showLevel(sound.getTapLevel(), tapSoundLevel1, tapSoundLevel2, tapSoundLevel3, tapSoundLevel4, tapSoundLevel5, tapSoundLevel6);
	}

	private static void showLevel(int level, ImageView... images) {
		// Example: level 3 gives alpha 1 to the first three images and 0.25 to the last three.
		// Level 0 or below dims all six, and 6 or above lights all six.
		for (int i = 0; i < images.length; i++)
			images[i].setAlpha(i < level ? 1f : 0.25f);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sound_setting);

		bgSoundDown = (ImageView) findViewById(R.id.ivBGSoundDown);
		bgSoundUp = (ImageView) findViewById(R.id.ivBGSoundUp);
		tapSoundDown = (ImageView) findViewById(R.id.ivTapSoundDown);
		tapSoundUp = (ImageView) findViewById(R.id.ivTapSoundUp);

		bgSoundLevel1 = (ImageView) findViewById(R.id.ivBGSoundLevel1);
		bgSoundLevel2 = (ImageView) findViewById(R.id.ivBGSoundLevel2);
		bgSoundLevel3 = (ImageView) findViewById(R.id.ivBGSoundLevel3);
		bgSoundLevel4 = (ImageView) findViewById(R.id.ivBGSoundLevel4);
		bgSoundLevel5 = (ImageView) findViewById(R.id.ivBGSoundLevel5);
		bgSoundLevel6 = (ImageView) findViewById(R.id.ivBGSoundLevel6);

		tapSoundLevel1 = (ImageView) findViewById(R.id.ivTapSoundLevel1);
		tapSoundLevel2 = (ImageView) findViewById(R.id.ivTapSoundLevel2);
		tapSoundLevel3 = (ImageView) findViewById(R.id.ivTapSoundLevel3);
		tapSoundLevel4 = (ImageView) findViewById(R.id.ivTapSoundLevel4);
		tapSoundLevel5 = (ImageView) findViewById(R.id.ivTapSoundLevel5);
		tapSoundLevel6 = (ImageView) findViewById(R.id.ivTapSoundLevel6);
		// Only the four arrow images take clicks; the level images are for display only.
		bgSoundDown.setOnClickListener(this);
		bgSoundUp.setOnClickListener(this);
		tapSoundDown.setOnClickListener(this);
		tapSoundUp.setOnClickListener(this);
		// This is called only after all twelve level images are assigned, because showLevel uses
		// each one.
		showLevels();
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
