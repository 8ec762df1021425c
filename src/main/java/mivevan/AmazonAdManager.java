package mivevan;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.amazon.device.ads.AdLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One Amazon ad slot of one size: two layouts take turns in one container (the view
 * PrimaryAdHelper hands out; its child 0 is the ad). Every REFRESH_MS, starting at once, an
 * AdRefreshTask runs on the UI thread with the two holders; the first holder starts marked
 * shown, so the task puts the second layout into the container, tells adChangeListener
 * (onLastAdChange when this is the helper's last slot, else onAdChange) and loads it again.
 */
public class AmazonAdManager {

	/** Told after each swap; the refresh task's flag picks the callback. */
	interface AdChangeListener {
		void onAdChange();

		void onLastAdChange();
	}

	private static final long REFRESH_MS = 30000L;
	final AdChangeListener adChangeListener;
	final RelativeLayout container;
	/**
	 * Daemon thread, so the timer does not keep the process alive. Both the repeating refresh and
	 * the delayed loads run on it.
	 */
	private final Timer timer = new Timer(true);

	AmazonAdManager(final Activity activity, AdChangeListener listener, int widthDp,
			int heightDp, final boolean last) {
		adChangeListener = listener;
		container = new RelativeLayout(activity);
		final AdLayoutHolder first = new AdLayoutHolder(new AdLayout(activity, widthDp, heightDp), true);
		final AdLayoutHolder second = new AdLayoutHolder(new AdLayout(activity, widthDp, heightDp), false);
		// The first run has no delay, then one follows every 30000 ms. The view work is handed to
		// the UI thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				activity.runOnUiThread(new AdRefreshTask(AmazonAdManager.this, first, second, last));
			}
		}, 0, REFRESH_MS);
	}

	void removeAdLayout(AdLayout layout) {
		container.removeView(layout);
	}

	/** Makes the layout the container's only child. */
	void setChild(AdLayout layout) {
		container.removeAllViews();
		container.addView(layout);
	}

	/** Loads the layout once, REFRESH_MS from now, on the timer thread. */
	void scheduleAdLoad(AdLayout layout) {
		// Runs once, not repeating. Each call adds one more task to the shared timer.
		timer.schedule(new AdLoadTimerTask(this, layout), REFRESH_MS);
	}
}
