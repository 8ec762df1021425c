package mivevan;

import android.app.Activity;
import android.view.View;

/**
 * The primary ad source (type 1, Amazon) that AdIntegrate prefers over BannerAdManager's Google
 * views: a banner slot and a rectangle slot, each an AmazonAdManager whose container (child 0 is
 * the ad) is the view handed out. Told of the slots' changes (banner: onAdChange, rectangle, the
 * last slot: onLastAdChange), it marks the slot loaded and, like BannerAdListener, tells the
 * listener while that view is off screen.
 */
public class PrimaryAdHelper implements AmazonAdManager.AdChangeListener {
	private static PrimaryAdHelper instance;
	private final AmazonAdManager banner;
	private final AmazonAdManager rect;
	private boolean bannerLoaded;
	private boolean rectLoaded;
	private BannerLoadListener listener;

	private PrimaryAdHelper(Activity activity) {
		banner = new AmazonAdManager(activity, this, 320, 50, false);
		rect = new AmazonAdManager(activity, this, 300, 250, true);
	}

	/**
	 * Only the first call's activity is used; later calls return the instance built on it,
	 * whatever activity they pass.
	 */
	public static PrimaryAdHelper getInstance(Activity activity) {
		if (instance == null) {
			instance = new PrimaryAdHelper(activity);
		}
		return instance;
	}

	public void setListener(BannerLoadListener listener) {
		this.listener = listener;
	}

	public boolean isBannerLoaded() {
		return bannerLoaded;
	}

	public View getBannerView() {
		return banner.container;
	}

	public boolean isRectLoaded() {
		return rectLoaded;
	}

	public View getRectView() {
		return rect.container;
	}

	@Override
	public void onAdChange() {
		// Marked loaded on every change, whether or not the view is shown; setListener must have
		// run before the first change arrives.
		bannerLoaded = true;
		// A container with no parent is off screen, so the listener is told only then, as with the
		// rectangle below.
		if (banner.container.getParent() == null) {
			listener.onBannerAdUnloaded();
		}
	}

	@Override
	public void onLastAdChange() {
		rectLoaded = true;
		if (rect.container.getParent() == null) {
			listener.onRectangleAdUnloaded();
		}
	}
}
