package mivevan;

/**
 * Told when an ad view has loaded while it is not on screen (it has no parent), so the
 * listener can put it up.
 */
public interface BannerLoadListener {
	/**
	 * One method per slot kind, banner and rectangle.
	 */
	void onBannerAdUnloaded();

	void onRectangleAdUnloaded();
}
