/*
 * Close callback that starts the next load for whichever of the manager's two interstitials holds
 * this listener instance.
 */
package mivevan;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final InterstitialAdManager manager;

    InterstitialAdListener(InterstitialAdManager interstitialAdManager) {
        this.manager = interstitialAdManager;
    }

    @Override
    public void onAdClosed() {
        // Identity comparison, which works because each load gives its ad a new listener.
        if (equals(manager.firstAd.getAdListener())) {
            manager.loadAd(manager.firstAd);
        }
        if (equals(manager.secondAd.getAdListener())) {
            manager.loadAd(manager.secondAd);
        }
    }
}
