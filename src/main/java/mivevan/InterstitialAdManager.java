/*
 * Singleton keeping two Google InterstitialAds on the same ad unit, so that one can be shown while
 * the other reloads. Both start loading at creation. showAd displays the first one that is loaded,
 * and InterstitialAdListener reloads an ad after it closes. getInstance replaces the pair when the
 * stored activity has been destroyed.
 */
package mivevan;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {
    private static final String AD_UNIT_ID = AdKeys.rectAdUnitId;
    private static InterstitialAdManager instance;
    InterstitialAd firstAd;
    InterstitialAd secondAd;
    Activity activity;

    private InterstitialAdManager(Activity activity, String adUnitId) {
        this.activity = activity;
        initAds(activity, adUnitId);
    }

    private AdListener createListener() {
        return new InterstitialAdListener(this);
    }

    public static InterstitialAdManager getInstance(Activity activity) {
        // Ads built on a destroyed activity are dropped, and new ones are built on this one.
        if (instance == null || (instance.activity != activity && instance.activity.isDestroyed())) {
            instance = new InterstitialAdManager(activity, AD_UNIT_ID);
        }
        return instance;
    }

    private void initAds(Activity activity, String adUnitId) {
        this.firstAd = new InterstitialAd(activity);
        this.firstAd.setAdUnitId(adUnitId);
        this.secondAd = new InterstitialAd(activity);
        this.secondAd.setAdUnitId(adUnitId);
        loadAd(this.firstAd);
        loadAd(this.secondAd);
    }

    void loadAd(InterstitialAd ad) {
        try {
            ad.loadAd(new AdRequest.Builder().build());
            // A new listener is set on every load, so that listener's identity check matches only
            // this ad.
            ad.setAdListener(createListener());
        } catch (Exception e) {

        }
    }

    public void showAd() {
        if (AdKeys.adsEnabled) {
            try {
                // The first ad is preferred; if neither ad is loaded, the call does nothing.
                if (this.firstAd.isLoaded()) {
                    this.firstAd.show();
                } else if (this.secondAd.isLoaded()) {
                    this.secondAd.show();
                }
            } catch (Exception e) {
                // If showing throws, both ads are requested again.
                loadAd(this.firstAd);
                loadAd(this.secondAd);
            }
        }
    }
}
