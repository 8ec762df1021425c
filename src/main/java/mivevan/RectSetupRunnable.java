package mivevan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The rectangle twin of AddViewRunnable: puts the view into AdIntegrate.rectLayout and shows
 * that layout in its container.
 */
class RectSetupRunnable implements Runnable {

	final AdIntegrate manager;
	private final ViewGroup container;
	private final Activity activity;
	private final View view;
	private final int type;

	RectSetupRunnable(AdIntegrate adIntegrate, ViewGroup layout,
			Activity activity, View view, int type) {
		manager = adIntegrate;
		container = layout;
		this.activity = activity;
		this.view = view;
		this.type = type;
	}

	@Override
	public synchronized void run() {
		// addView throws if the child still has a parent, so clearing first lets rectLayout be
		// added again when it already sits in this container.
		container.removeAllViews();
		manager.postBannerView(activity, AdIntegrate.rectLayout, view, type);
		container.addView(AdIntegrate.rectLayout);
		AdIntegrate.rectLayout.setVisibility(View.VISIBLE);
	}
}
