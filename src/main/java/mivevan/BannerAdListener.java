/*
 * Load callback for BannerAdManager's banners. Each banner gets its own instance, which finds its
 * banner by comparing itself with that banner's current listener.
 */
package mivevan;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final BannerAdManager manager;

    BannerAdListener(BannerAdManager bannerAdManager) {
        this.manager = bannerAdManager;
    }

    @Override
    public void onAdLoaded() {
        // Only the first load sets the flag. The listener is told only while the banner has no
        // parent.
        if (equals(manager.topBanner.getAdListener()) && !manager.topLoaded) {
            manager.topLoaded = true;
            if (manager.topBanner.getParent() == null) {
                manager.listener.onBannerAdUnloaded();
            }
        }
        if (equals(manager.bottomBanner.getAdListener()) && !manager.bottomLoaded) {
            manager.bottomLoaded = true;
            if (manager.bottomBanner.getParent() == null) {
                manager.listener.onRectangleAdUnloaded();
            }
        }
    }
}
