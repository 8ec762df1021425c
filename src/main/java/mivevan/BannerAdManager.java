/*
 * Singleton holding two Google AdViews, a standard banner on top and a medium rectangle at the
 * bottom, each requested when created. Each has a loaded flag set by BannerAdListener.
 * getTopBannerView and getBottomBannerView return null until the matching flag is set. A
 * registered BannerLoadListener hears when a banner finishes loading while detached. getInstance
 * rebuilds both views when the stored activity has been destroyed.
 */
package mivevan;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdManager {
    public static final String AD_UNIT_ID = AdKeys.bannerAdUnitId;
    private static BannerAdManager instance;
    AdView topBanner;
    AdView bottomBanner;
    boolean topLoaded;
    boolean bottomLoaded;
    /**
     * BannerAdListener calls this when a banner loads while detached from any parent.
     */
    BannerLoadListener listener;
    Activity activity;


    private BannerAdManager(Activity activity) {
        createBanners(activity);
    }


    public static BannerAdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new BannerAdManager(activity);
        } else if (instance.activity != activity && instance.activity.isDestroyed()) {
            // Views built on a destroyed activity are built again on this one; the listener stays.
            instance.topLoaded = instance.bottomLoaded = false;
            instance.createBanners(activity);
        }
        return instance;
    }


    private void createBanners(Activity activity) {
        this.activity = activity;
        // With Amazon ads configured, only the activity is recorded and no AdView is built here.
        if  (AdConfig.isAmazon) return;
        this.topBanner = new AdView(activity); // corresponds to plain banner
        this.topBanner.setAdSize(AdSize.BANNER);
        this.topBanner.setAdUnitId(AD_UNIT_ID);
        // The request starts right away, at creation, instead of waiting for a caller to ask for
        // the view.
        this.topBanner.loadAd(new AdRequest.Builder().build());
        this.topBanner.setAdListener(createListener());
        this.bottomBanner = new AdView(activity); // corresponds to rectangle
        this.bottomBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
        this.bottomBanner.setAdUnitId(AD_UNIT_ID);
        this.bottomBanner.loadAd(new AdRequest.Builder().build());
        this.bottomBanner.setAdListener(createListener());
    }


    public View getTopBannerView() {
        // Stays null until BannerAdListener flags the top banner as loaded, so callers never
        // receive an empty banner view.
        return topLoaded ? topBanner : null;
    }


    public AdListener createListener() {
        return new BannerAdListener(this);
    }


    public void setListener(BannerLoadListener listener) {
        this.listener = listener;
    }


    public boolean isTopLoaded() {
        return topLoaded;
    }

    public View getBottomBannerView() {
        // Same rule as the top banner: null until the rectangle's first load has been flagged.
        return bottomLoaded ? bottomBanner : null;
    }


    public boolean isBottomLoaded() {
        return bottomLoaded;
    }
}
