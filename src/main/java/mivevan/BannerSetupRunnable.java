package mivevan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Runs on the UI thread: takes the ad view from any old parent, puts it centred into the
 * layout (AdIntegrate's banner or rectangle layout) in place of what was there, and starts
 * that layout's poll timer. The type (0 Google, 1 primary) only tells where the view came from.
 */
class BannerSetupRunnable implements Runnable {

	final AdIntegrate manager;
	private final View view;
	private final RelativeLayout layout;

	BannerSetupRunnable(AdIntegrate adIntegrate, View view, RelativeLayout layout, int type) {
		manager = adIntegrate;
		this.view = view;
		this.layout = layout;
	}

	@Override
	public void run() {
		// A view that still has a parent cannot be added again; addView would throw
		// IllegalStateException.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		layout.removeAllViews();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(view, lp);
		// Compared by identity with the static rectLayout. Every other layout starts the banner
		// timer.
		if (layout == AdIntegrate.rectLayout) {
			manager.startRectangleTimer(view);
		} else {
			manager.startBannerTimer(view);
		}
	}
}
