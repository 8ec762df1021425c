package mivevan;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs every second on the timer of the layout showing the view. Once the ad has rendered (for
 * a container, its child 0) or the view is off screen, the timer is cancelled; otherwise, from
 * the second run on, AdIntegrate is asked to refresh that layout.
 */
class ViewPollTask extends TimerTask {

	final AdIntegrate manager;
	private final View view;
	private final Timer timer;
	private boolean polled;

	ViewPollTask(AdIntegrate adIntegrate, View view, Timer timer) {
		manager = adIntegrate;
		this.view = view;
		this.timer = timer;
	}

	@Override
	public void run() {
		ViewParent parent = view.getParent();
		// For a container the ad is child 0, which is null while it is empty, and then the timer
		// is not cancelled.
		View ad = view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(0) : view;
		// Zero width means the ad has not been laid out yet; a missing parent means the view left
		// the screen; either way cancel ends every task on this timer.
		if (parent == null || (ad != null && ad.getWidth() > 0)) {
			timer.cancel();
		} else if (polled) {
			// The parent decides which slot is refreshed: rectLayout means the rectangle, any
			// other layout the banner.
			if (parent == AdIntegrate.rectLayout) {
				manager.onRectangleAdUnloaded();
			} else {
				manager.onBannerAdUnloaded();
			}
		}
		polled = true;
	}
}
