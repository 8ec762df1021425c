/*
 * Passes a banner mediation partner's callbacks on to the owning ad view. On a load, the partner's
 * view is shown at once when showOnLoad is set. Otherwise it is cached with the state
 * AD_CACHE_MEDIATION, and shown right away if showWhenCached was set. On a failure, the backup ad
 * is loaded if the requester still holds a non-empty response; if not, the load ends and is
 * reported as failed.
 */
package com.cyleren.android.ads.api;

import android.view.View;

import com.cyleren.android.ads.mediation.partners.CylerenCustomAdListener;

/**
 * Mediation listener for banner partners; the loaded view is added to this ad view or kept in
 * mediationBanner until shown.
 */
final class BannerMediationListener implements CylerenCustomAdListener {

	private CylerenAdView adView;
	private final String adNetworkName;

	BannerMediationListener(CylerenAdView adView, String adNetworkName) {
		this.adView = adView;
		this.adNetworkName = adNetworkName;
	}

	@Override
	public final void onAdShown() {
		this.adView.willPresentOverLay();
	}

	@Override
	public final void onAdDismissed() {
		this.adView.mediationAdapter.destroyView();
		this.adView.willDismissOverLay();
	}

	@Override
	public final void onLeaveApplication() {
		this.adView.willLeaveApp();
	}

	@Override
	public final void onAdClicked() {
		if (this.adView.adListener != null) {
			this.adView.adListener.didInteractWithAd(this.adView);
		}
	}

	@Override
	public final void onAdFailed(int state) {
		if (this.adView.adRequester != null && this.adView.adRequester.adResponse != null
				&& !this.adView.adRequester.adResponse.equals("")) {
			this.adView.loadBackupAd();
		} else {
			this.adView.loadEnded(true);
			this.adView.adState = CylerenAdView.AD_LOAD_FAILED;
			this.adView.didFailedToLoadAd("no ad in inventory");
		}
	}

	@Override
	public final void onAdLoaded(View flurryBanner) {
		// Clearing the response, listener and headers after a load means a later onAdFailed finds
		// no response and reports failure instead of loading the backup ad.
		if (this.adView.adRequester != null && this.adView.adRequester.adResponse != null) {
			this.adView.adRequester.adResponse = null;
			this.adView.adRequester.adListener = null;
			this.adView.adRequester.adHeaders = null;
		}
		// A null view still counts as a load when the network name contains the checked marker
		// string; in that case no view is added, and only the state and listeners are updated.
		if (flurryBanner != null) {
			if (this.adView.showOnLoad) {
				this.adView.loadEnded(true);
				this.adView.hitMediationImpression();
				// Existing children are removed first, so the new banner replaces the previous one
				// instead of stacking on it.
				this.adView.removeAllViews();
				this.adView.markAdLoaded();
				this.adView.addView(flurryBanner);
			} else {
				this.adView.mediationBanner = flurryBanner;
				this.adView.adState = CylerenAdView.AD_CACHE_MEDIATION;
				if (this.adView.adListener != null) {
					this.adView.adListener.adViewDidCacheAd(this.adView);
				}
				if (this.adView.showWhenCached) {
					// The flag is reset before showAd, so a later cache does not trigger a show by
					// itself.
					this.adView.setShowWhenCached(false);
					this.adView.showAd();
				}
			}
		} else if (this.adNetworkName != null
				&& this.adNetworkName.indexOf("FlurryBanner") != -1) {
			if (this.adView.showOnLoad) {
				this.adView.loadEnded(true);
				this.adView.hitMediationImpression();
				this.adView.markAdLoaded();
			} else {
				// mediationBanner is cleared so a previously cached banner is not shown in place of this one.
				this.adView.mediationBanner = null;
				this.adView.adState = CylerenAdView.AD_CACHE_MEDIATION;
				if (this.adView.adListener != null) {
					this.adView.adListener.adViewDidCacheAd(this.adView);
				}
				if (this.adView.showWhenCached) {
					this.adView.setShowWhenCached(false);
					this.adView.showAd();
				}
			}
		}
	}

	@Override
	public final void onAdLoaded() {
		// For banners, the no-argument load callback is handled as no fill: the adapter view is
		// destroyed and a failure is reported.
		this.adView.mediationAdapter.destroyView();
		this.adView.adState = CylerenAdView.AD_LOAD_FAILED;
		this.adView.didFailedToLoadAd("no ad in inventory");
	}
}
