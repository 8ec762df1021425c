/*
 * A singleton that owns two static layouts, one for banners and one for rectangles, and decides
 * which ad view fills each. It registers itself with BannerAdManager and PrimaryAdHelper. When
 * they report an ad unloaded, it prefers the primary helper's view, falls back to the manager's
 * view, and posts the swap to the UI thread through runnables. While a layout has no parent, every
 * show and refresh call for it does nothing.
 */
package mivevan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Timer;

public class AdIntegrate implements BannerLoadListener {

	static RelativeLayout bannerLayout;
	static RelativeLayout rectLayout;
	private static AdIntegrate instance;
	
	/**
	 * The activity is used only on the first call; later calls return the existing instance even
	 * when they pass another activity.
	 */
	public static AdIntegrate getInstance(Activity activity) {
		if (instance == null) {
			instance = new AdIntegrate(activity);
		}
		return instance;
	}

	private AdIntegrate(Activity activity) {

		// The layouts are static, so they keep the first activity's context, which the show
		// methods later cast back to Activity.
		bannerLayout = new RelativeLayout(activity);
		rectLayout = new RelativeLayout(activity);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		lp.addRule(RelativeLayout.CENTER_IN_PARENT);

		RelativeLayout.LayoutParams rectLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rectLp.addRule(RelativeLayout.CENTER_IN_PARENT);

		bannerLayout.setLayoutParams(lp);
		rectLayout.setLayoutParams(rectLp);

		registerListeners(activity);

	}

	synchronized final void postBannerView(Activity activity, RelativeLayout layout, View view,
			int id) {
		// Queues the setup on the UI thread and passes the id through as the type value.
		activity.runOnUiThread(new BannerSetupRunnable(this, view, layout, id));
	}
	
	private void scheduleBannerRefresh(Timer timer, View view) {
		// Runs ViewPollTask at once and then every 1000 ms on the given timer.
		timer.schedule(new ViewPollTask(this, view, timer), 0, 1000L);
	}

	private synchronized void refreshRectangle(Activity activity) {
		// Type 1 marks the primary helper's view and type 0 the manager's view. When both have an
		// ad and the primary view's first child has no width yet, the manager's bottom banner is
		// posted first, and then the primary view is posted anyway.
		if (PrimaryAdHelper.getInstance(activity).isRectLoaded()) {
			View view = PrimaryAdHelper.getInstance(activity).getRectView();
			if (BannerAdManager.getInstance(activity).isBottomLoaded()) {
				if (view instanceof ViewGroup) {
					View child = ((ViewGroup) view).getChildAt(0);
					if (child != null && child.getWidth() > 0) {
					} else {
						showRectangle(BannerAdManager.getInstance(activity)
								.getBottomBannerView(), 0);
					}
				}
			}
			showRectangle(view, 1);
		} else {
			showRectangle(BannerAdManager.getInstance(activity)
					.getBottomBannerView(), 0);
		}
	}

	private synchronized void refreshBanner(Activity activity) {
		// Makes the same choice as refreshRectangle, but uses the top banner slot and the banner
		// layout.
		if (PrimaryAdHelper.getInstance(activity).isBannerLoaded()) {
			View view = PrimaryAdHelper.getInstance(activity).getBannerView();
			if (BannerAdManager.getInstance(activity).isTopLoaded()) {
				if (view instanceof ViewGroup) {
					View child = ((ViewGroup) view).getChildAt(0);
					if (child != null && child.getWidth() > 0) {
					} else {
						showBanner(BannerAdManager.getInstance(activity)
								.getTopBannerView(), 0);
					}
				}
			}
			showBanner(view, 1);
		} else {
			showBanner(BannerAdManager.getInstance(activity)
					.getTopBannerView(), 0);
		}
	}
	
	public void onBannerAdUnloaded() {
		System.out.println("AdvIntegrate.bannerAdUnloaded()");
		// Refreshes only while the banner layout is attached, because its context and parent are
		// needed to show anything.
		if (bannerLayout.getParent() != null) {
			refreshBanner((Activity) bannerLayout.getContext());
		}
	}

	public void registerListeners(Activity activity) {
		BannerAdManager.getInstance(activity).setListener(this);
		PrimaryAdHelper.getInstance(activity).setListener(this);
	}

	private Timer bannerTimer;

	public void startBannerTimer(View view) {
		// Cancelling the old timer first keeps a single poll timer for banners. A cancelled Timer
		// cannot be scheduled again, so a new one is created.
		if (bannerTimer != null) {
			bannerTimer.cancel();
		}

		bannerTimer = new Timer();
		scheduleBannerRefresh(bannerTimer, view);
	}

	public synchronized void showBanner(View view, int type) {

		if (bannerLayout.getParent() == null)
			return;

		if (view == null)
			return;

		Activity activity = (Activity) bannerLayout.getContext();
		// The layout's current parent is the container that AddViewRunnable clears and refills.
		final ViewGroup group = (ViewGroup) bannerLayout.getParent();

		activity.runOnUiThread(new AddViewRunnable(this, group, activity, view, type));

	}

	public void onRectangleAdUnloaded() {
		System.out.println("AdvIntegrate.rectangeAdUnloaded()");
		if (rectLayout.getParent() != null) {
			refreshRectangle((Activity) rectLayout.getContext());
		}
	}

	private Timer rectTimer;

	public void startRectangleTimer(View view) {
		if (rectTimer != null) {
			rectTimer.cancel();
		}

		rectTimer = new Timer();
		// Uses the same poll task as banners, but on its own timer.
		scheduleBannerRefresh(rectTimer, view);
	}

	public synchronized void showRectangle(View view, int type) {

		if (rectLayout.getParent() == null)
			return;

		if (view == null)
			return;

		Activity activity = (Activity) rectLayout.getContext();
		final ViewGroup group = (ViewGroup) rectLayout.getParent();

		activity.runOnUiThread(new RectSetupRunnable(this, group, activity, view, type));

	}

}
