/*
 * Runs on the UI thread. It empties the banner layout's parent, queues the new ad view into the
 * banner layout, and puts the layout back visible.
 */
package mivevan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

class AddViewRunnable implements Runnable {

	final AdIntegrate manager;
	private final ViewGroup container;
	private final Activity activity;
	private final View view;
	private final int type;

	AddViewRunnable(AdIntegrate adIntegrate, ViewGroup layout,
			Activity activity, View view, int type) {
		manager = adIntegrate;
		container = layout;
		this.activity = activity;
		this.view = view;
		this.type = type;
	}

	@Override
	public synchronized void run() {
		// Clearing first also detaches bannerLayout, so the addView below does not hit a view that
		// already has a parent.
		container.removeAllViews();
		// This only queues BannerSetupRunnable on the UI thread; that runnable runs after this one
		// returns.
		manager.postBannerView(activity, AdIntegrate.bannerLayout, view, type);
		container.addView(AdIntegrate.bannerLayout);
		AdIntegrate.bannerLayout.setVisibility(View.VISIBLE);
	}
}
