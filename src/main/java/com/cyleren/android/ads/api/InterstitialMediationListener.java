package com.cyleren.android.ads.api;

import android.view.View;

import com.cyleren.android.ads.mediation.partners.CylerenCustomAdListener;

/**
 * Mediation listener for an ad shown by the partner itself; the view-bearing onAdLoaded is treated
 * as an empty inventory.
 */
final class InterstitialMediationListener implements CylerenCustomAdListener {

	private CylerenAdView a;

	InterstitialMediationListener(CylerenAdView adView) {
		this.a = adView;
	}

	@Override
	public final void onAdLoaded(View view) {
		this.a.w.destroyView();
		if (this.a.M) {
			this.a.g();
		}
		this.a.q = CylerenAdView.AD_LOAD_FAILED;
		this.a.didFailedToLoadAd("no ad in inventory");
	}

	@Override
	public final void onAdFailed(int state) {
		// A stored non-empty response means a backup ad is available, so it is loaded instead of
		// reporting failure.
		if (a.m != null && a.m.adResponse != null
				&& !a.m.adResponse.equals("")) {
			if (this.a.w != null) {
				this.a.w.destroyView();
			}
			CylerenAdView.access$2500(this.a, null);
			this.a.loadBackupAd();
		} else {
			if (this.a.w != null) {
				this.a.w.destroyView();
			}
			if (this.a.M) {
				this.a.g();
			}
			CylerenAdView.access$3200(this.a, true);
			this.a.q = CylerenAdView.AD_LOAD_FAILED;
			this.a.didFailedToLoadAd("no ad in inventory");
		}
	}

	@Override
	public final void onAdShown() {
		this.a.willPresentOverLay();
	}

	@Override
	public final void onAdDismissed() {
		this.a.w.destroyView();
		if (this.a.M) {
			this.a.g();
		}
		this.a.willDismissOverLay();
	}

	@Override
	public final void onLeaveApplication() {
		this.a.willLeaveApp();
	}

	@Override
	public final void onAdClicked() {
		if (this.a.k != null) {
			this.a.k.didInteractWithAd(this.a);
		}
	}

	@Override
	public final void onAdLoaded() {
		// Only acts while a mediation view is present; the stored response is cleared so it cannot
		// be used as a backup any more.
		if (this.a.w != null) {
			if (this.a.m != null
					&& this.a.m.adResponse != null) {
				this.a.m.adResponse = null;
				this.a.m.adListener = null;
				this.a.m.adHeaders = null;
			}
			// When M is set the ad is shown at once; otherwise it is cached and shown only if U is
			// set, after U is reset.
			if (this.a.M) {
				CylerenAdView.access$3200(this.a, true);
				this.a.hitMediationImpression();
				this.a.d();
				this.a.w.showAd();
				this.a.g();
			} else {
				this.a.q= CylerenAdView.AD_CACHE_MEDIATION;
				if (this.a.k != null) {
					this.a.k.adViewDidCacheAd(this.a);
				}
				if (this.a.U) {
					CylerenAdView.access$3400(this.a, false);
					this.a.showAd();
				}
			}
		}
	}
}
