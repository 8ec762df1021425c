/*
 * Listener given to the CylerenAdManager views. It places loaded banner-type views into the
 * manager's containers, and it finishes the activity tagged on an interstitial when that overlay
 * is dismissed or when a load fails while the interstitial has focus.
 */
package mivevan;

import android.app.Activity;

import com.cyleren.android.ads.api.CylerenAdView;
import com.cyleren.android.ads.common.CylerenAdListener;

class CylerenBannerListener extends CylerenAdListener {
    final CylerenAdManager manager;

    CylerenBannerListener(CylerenAdManager cylerenAdManager) {
        this.manager = cylerenAdManager;
    }

    @Override
    public void adViewDidCacheAd(CylerenAdView cylerenAdView) {
        super.adViewDidCacheAd(cylerenAdView);
        // The test reads manager.bannerAd's UX type, fixed at construction, not the type of the
        // view passed in. When the test holds, the stored interstitial is shown.
        if (manager.bannerAd.getUxType() == CylerenAdView.UX_BANNER) {
            manager.interstitialAd.showAd();
        }
    }

    @Override
    public void adViewDidLoadAd(CylerenAdView cylerenAdView) {
        super.adViewDidLoadAd(cylerenAdView);
        // Only banner-type views with no parent continue, so a view that is already attached is
        // never added a second time.
        if (cylerenAdView.getUxType() != CylerenAdView.UX_BANNER || cylerenAdView.getParent() != null) {
            return;
        }
        if (cylerenAdView == manager.bannerAd) {
            manager.bannerContainer.addView(cylerenAdView);
            cylerenAdView.showAd();
            return;
        }
        // Any other detached banner-type view leads to frameAd being added to rectContainer and
        // shown.
        manager.rectContainer.addView(manager.frameAd);
        manager.frameAd.showAd();
    }

    @Override
    public CylerenAdView didFailedToCacheAd(String message) {
        return null;
    }

    @Override
    public  CylerenAdView didFailedToLoadAd(String message) {

        System.out.println("Failed to load ad: " + message);
        // Finishes the tagged activity only if an interstitial exists and has focus.
        if (manager.interstitialAd != null && manager.interstitialAd.isFocused() && manager.interstitialAd.getTag() != null && (manager.interstitialAd.getTag() instanceof Activity)) {
            ((Activity) manager.interstitialAd.getTag()).finish();
        }

        // Returns the current interstitial, which is null until showInterstitial has run.
        return manager.interstitialAd;
    }

    @Override
    public void didInteractWithAd(CylerenAdView cylerenAdView) {
        super.didInteractWithAd(cylerenAdView);
    }

    @Override
    public void willDismissOverlay(CylerenAdView cylerenAdView) {
        if (cylerenAdView.getTag() != null && (cylerenAdView.getTag() instanceof Activity)) {
            ((Activity) cylerenAdView.getTag()).finish();
        }
    }
}
