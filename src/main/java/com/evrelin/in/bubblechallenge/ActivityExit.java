/*
 * Full-screen exit prompt with three buttons, each of which plays the click sound first. Exit sets
 * result 8 and closes the screen. Review and feedback are handed to RateAppHelper, and the prompt
 * stays open afterward.
 */
package com.evrelin.in.bubblechallenge;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import mivevan.RateAppHelper;
import mivevan.SoundManager;

public class ActivityExit extends Activity implements View.OnClickListener {

	private Button exitButton, reviewButton, feedbackButton;
	private RelativeLayout adLayout;

	@Override
	public void onClick(View v) {
		SoundManager.getInstance(this).playClickSound();
		switch (v.getId()) {
		case R.id.ae_btn_exit:
			// Code 8 is the only result this screen sets; leaving with Back gives the caller the
			// default cancel result instead.
			setResult(8);
			finish();
			break;
		case R.id.ae_btn_review:
			RateAppHelper.rateApp(this);
			break;
		case R.id.ae_btn_feedback:
			RateAppHelper.sendFeedback(this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit);
		// The fullscreen flag hides the status bar, so the prompt covers the whole display.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		exitButton = (Button) findViewById(R.id.ae_btn_exit);
		reviewButton = (Button) findViewById(R.id.ae_btn_review);
		feedbackButton = (Button) findViewById(R.id.ae_btn_feedback);
		adLayout = (RelativeLayout) findViewById(R.id.ae_ll_adLayout);

		exitButton.setOnClickListener(this);
		reviewButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_exit, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
