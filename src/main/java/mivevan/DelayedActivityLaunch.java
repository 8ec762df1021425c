/*
 * Sleeps two seconds on the calling thread, then starts the intent for a result with request code
 * 0, unless the activity is finishing.
 */
package mivevan;

import android.content.Intent;

import com.evrelin.in.bubblechallenge.ActivityBonusPoints;

public class DelayedActivityLaunch implements Runnable {

	final ActivityBonusPoints activity;
	private final Intent intent;

	public DelayedActivityLaunch(ActivityBonusPoints activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (Exception e) {
		}
		// Checked after the sleep, because the activity may have begun finishing during the wait.
		if (!activity.isFinishing())
			activity.startActivityForResult(intent, 0);
	}

}
