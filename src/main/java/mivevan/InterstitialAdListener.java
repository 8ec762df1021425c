package mivevan;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final InterstitialAdManager manager;

    InterstitialAdListener(InterstitialAdManager interstitialAdManager) {
        this.manager = interstitialAdManager;
    }

    @Override
    public void onAdClosed() {
        // Reloads only the ad whose listener this is, so each closed ad replaces itself.
        if (equals(InterstitialAdListener.this.manager.firstAd.getAdListener())) {
            InterstitialAdListener.this.manager.loadAd(InterstitialAdListener.this.manager.firstAd);
        }
        if (equals(InterstitialAdListener.this.manager.secondAd.getAdListener())) {
            InterstitialAdListener.this.manager.loadAd(InterstitialAdListener.this.manager.secondAd);
        }
    }
}
