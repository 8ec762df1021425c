/*
 * A timer task that opens the full-screen ad activity when the manager's rectangle ads are ready
 * and clears pendingShow; otherwise it only sets pendingShow.
 */
package mivevan;

import android.content.Intent;

import com.evrelin.in.kumiadvsdk.ActivityAdv;

import java.util.TimerTask;

class FullScreenAdTask extends TimerTask {
	final AdvManager manager;

	FullScreenAdTask(AdvManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void run() {
		if (manager.rectAdsReady) {
			manager.pendingShow = false;
			manager.activity.startActivity(new Intent(manager.activity, ActivityAdv.class));
		} else {
			manager.pendingShow = true;
		}
	}
}
