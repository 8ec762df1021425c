package mivevan;

import android.content.Intent;

import com.evrelin.in.kumiadvsdk.ActivityAdv;

import java.util.TimerTask;

class FullScreenAdTask extends TimerTask {
	final AdvManager adView;

	FullScreenAdTask(AdvManager manager) {
		super();
		adView = manager;
	}

	@Override
	public void run() {
		if (adView.rectAdsReady) {
			adView.pendingShow = false;
			adView.activity.startActivity(new Intent(adView.activity, ActivityAdv.class));
		} else {
			adView.pendingShow = true;
		}
	}
}
