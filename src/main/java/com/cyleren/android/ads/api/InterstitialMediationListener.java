/*
 * Passes an interstitial mediation partner's callbacks on to the owning ad view. The no-argument
 * onAdLoaded is the success path: it shows the partner's ad at once when showOnLoad is set, or
 * caches it. The View variant is handled as no fill. Failures fall back to a backup ad while the
 * requester still holds a non-empty response, and otherwise end the load and report failure.
 */
package com.cyleren.android.ads.api;

import android.view.View;

import com.cyleren.android.ads.mediation.partners.CylerenCustomAdListener;

final class InterstitialMediationListener implements CylerenCustomAdListener {

	private CylerenAdView adView;

	InterstitialMediationListener(CylerenAdView adView) {
		this.adView = adView;
	}

	@Override
	public final void onAdLoaded(View view) {
		this.adView.mediationAdapter.destroyView();
		if (this.adView.showOnLoad) {
			this.adView.endLoadingWait();
		}
		this.adView.adState = CylerenAdView.AD_LOAD_FAILED;
		this.adView.didFailedToLoadAd("no ad in inventory");
	}

	@Override
	public final void onAdFailed(int state) {
		if (adView.adRequester != null && adView.adRequester.adResponse != null
				&& !adView.adRequester.adResponse.equals("")) {
			if (this.adView.mediationAdapter != null) {
				this.adView.mediationAdapter.destroyView();
			}
			// Unlike the other branch, this path ends neither the load nor the loading wait; it
			// drops the adapter and moves on to the backup ad.
			this.adView.setMediationAdapter(null);
			this.adView.loadBackupAd();
		} else {
			if (this.adView.mediationAdapter != null) {
				this.adView.mediationAdapter.destroyView();
			}
			if (this.adView.showOnLoad) {
				this.adView.endLoadingWait();
			}
			this.adView.loadEnded(true);
			this.adView.adState = CylerenAdView.AD_LOAD_FAILED;
			this.adView.didFailedToLoadAd("no ad in inventory");
		}
	}

	@Override
	public final void onAdShown() {
		this.adView.willPresentOverLay();
	}

	@Override
	public final void onAdDismissed() {
		this.adView.mediationAdapter.destroyView();
		if (this.adView.showOnLoad) {
			this.adView.endLoadingWait();
		}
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
	public final void onAdLoaded() {
		// A load that arrives when no adapter is set is ignored entirely.
		if (this.adView.mediationAdapter != null) {
			if (this.adView.adRequester != null
					&& this.adView.adRequester.adResponse != null) {
				// Clearing these means a later onAdFailed finds no response and reports failure
				// instead of loading the backup ad.
				this.adView.adRequester.adResponse = null;
				this.adView.adRequester.adListener = null;
				this.adView.adRequester.adHeaders = null;
			}
			// When showOnLoad is set the ad is shown at once; otherwise it is cached and shown only
			// if showWhenCached is set, after showWhenCached is reset.
			if (this.adView.showOnLoad) {
				this.adView.loadEnded(true);
				this.adView.hitMediationImpression();
				this.adView.markAdLoaded();
				// The adapter shows its ad before the loading wait is ended.
				this.adView.mediationAdapter.showAd();
				this.adView.endLoadingWait();
			} else {
				this.adView.adState= CylerenAdView.AD_CACHE_MEDIATION;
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
}
