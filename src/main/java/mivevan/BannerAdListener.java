package mivevan;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final BannerAdManager manager;

    BannerAdListener(BannerAdManager bannerAdManager) {
        this.manager = bannerAdManager;
    }

    @Override
    public void onAdLoaded() {
        // Identity with the view's own listener picks which banner loaded; each flag flips only
        // once.
        if (equals(BannerAdListener.this.manager.topBanner.getAdListener()) && !BannerAdListener.this.manager.topLoaded) {
            BannerAdListener.this.manager.topLoaded = true;
            // Notifies only when the view is unattached; listener must be set first or this
            // throws.
            if (BannerAdListener.this.manager.topBanner.getParent() == null) {
                BannerAdListener.this.manager.listener.onBannerAdUnloaded();
            }
        }
        if (equals(BannerAdListener.this.manager.bottomBanner.getAdListener()) && !BannerAdListener.this.manager.bottomLoaded) {
            BannerAdListener.this.manager.bottomLoaded = true;
            if (BannerAdListener.this.manager.bottomBanner.getParent() == null) {
                BannerAdListener.this.manager.listener.onRectangleAdUnloaded();
            }
        }
    }
}
