/*
 * Manages ads from the CylerenAdView SDK for one activity: a refreshing banner shown in
 * bannerContainer, a frame ad for rectContainer, and interstitials made on demand. The constructor
 * builds both containers and both views, starts the banner load, and gives each view a
 * CylerenBannerListener; that listener adds loaded views to their containers. attachBanner moves
 * the banner container into a caller's layout. getInstance rebuilds everything once the previous
 * activity has been destroyed.
 */
package mivevan;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrelin.in.bubblechallenge.R;
import com.cyleren.android.ads.api.CylerenAdView;
import com.cyleren.android.ads.common.CylerenAdListener;

public class CylerenAdManager {
    public static CylerenAdManager instance;
    CylerenAdView bannerAd;
    LinearLayout bannerContainer;
    CylerenAdView frameAd;
    CylerenAdView interstitialAd;
    LinearLayout rectContainer;
    Activity activity;

    /**
     * Public constructor, so callers can bypass the singleton.
     */
    public CylerenAdManager(Activity activity) {
        this.activity = activity;
        this.bannerContainer = new LinearLayout(activity);
        this.bannerContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.bannerContainer.setGravity(Gravity.CENTER);
        this.rectContainer = new LinearLayout(activity);
        this.rectContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.rectContainer.setGravity(Gravity.CENTER);
        // Both views use the same zone id and differ only in UX type. Only bannerAd's loadAd is
        // called in this constructor.
        this.bannerAd = new CylerenAdView(activity, "CYLEREN_BANNER_ZONE_ID", CylerenAdView.UX_BANNER);
        this.frameAd = new CylerenAdView(activity, "CYLEREN_BANNER_ZONE_ID", CylerenAdView.UX_FRAME);
        this.bannerAd.setGravity(Gravity.CENTER);
        this.bannerAd.setRefresh(true);
        this.bannerAd.setRefreshRate(20);
        this.bannerAd.setBackgroundColor(activity.getResources().getColor(R.color.White));
        this.bannerAd.loadAd();
        this.bannerAd.setAdListener(createListener());
        this.frameAd.setGravity(Gravity.CENTER);
        this.frameAd.setRefresh(true);
        this.frameAd.setRefreshRate(20);
        this.frameAd.setBackgroundColor(activity.getResources().getColor(R.color.White));
        this.frameAd.setAdListener(createListener());
    }


    public static CylerenAdManager getInstance(Activity activity) {
        // Views built on a destroyed activity are dropped, and new ones are built on this one.
        if (instance == null || (instance.activity != activity && instance.activity.isDestroyed())) {
            if (instance != null) {
                // Stops the old banner's refresh so that it stops reloading once it is replaced.
                instance.bannerAd.stopRefresh();
            }
            instance = new CylerenAdManager(activity);
        }
        return instance;
    }


    public CylerenAdListener createListener() {
        return new CylerenBannerListener(this);
    }


    public void showInterstitial(Activity activity, boolean load, boolean finishOnDismiss) {
        // Every call creates a new interstitial view and overwrites the previous one in
        // interstitialAd.
        this.interstitialAd = new CylerenAdView(activity, "CYLEREN_INTERSTITIAL_ZONE_ID", CylerenAdView.UX_INTERSTITIAL);
        this.interstitialAd.setAdListener(createListener());
        if (finishOnDismiss) {
            // Tagging the activity lets CylerenBannerListener finish it when the overlay is
            // dismissed. A null tag means nothing is finished.
            this.interstitialAd.setTag(activity);
            this.interstitialAd.setAdListener(createListener());
        } else {
            this.interstitialAd.setTag(null);
        }
        // The new view's state is checked for AD_CACHED first; otherwise load chooses between
        // loadAd and cacheAd.
        if (this.interstitialAd.getAdState().compareTo(CylerenAdView.AD_CACHED) == 0) {
            this.interstitialAd.showAd();
        } else if (load) {
            this.interstitialAd.loadAd();
        } else {
            this.interstitialAd.cacheAd();
        }
    }


    public void attachBanner(ViewGroup viewGroup) {
        // The container is detached from its previous parent first, because a view can have only
        // one parent and addView would otherwise throw.
        if (this.bannerContainer.getParent() != null) {
            ((ViewGroup) this.bannerContainer.getParent()).removeView(this.bannerContainer);
        }
        // Clearing the target leaves the banner container as its only child.
        viewGroup.removeAllViews();
        // Only RelativeLayout targets get new MATCH_PARENT params; other groups keep the
        // LinearLayout params set in the constructor.
        if (viewGroup instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.bannerContainer.setLayoutParams(params);
        }
        viewGroup.addView(this.bannerContainer);
    }
}
