package com.cyleren.android.ads.api;

import android.view.View;

import com.cyleren.android.ads.mediation.partners.CylerenCustomAdListener;

/**
 * Mediation listener for banner partners; the loaded view is added to this ad view or kept in x
 * until shown.
 */
final class BannerMediationListener implements CylerenCustomAdListener {

	private CylerenAdView a;
	private final String b;

	BannerMediationListener(CylerenAdView adView, String adNetworkName) {
		this.a = adView;
		this.b = adNetworkName;
	}

	@Override
	public final void onAdShown() {
		this.a.willPresentOverLay();
	}

	@Override
	public final void onAdDismissed() {
		this.a.w.destroyView();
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
	public final void onAdFailed(int state) {
		// A stored non-empty response is used as a backup before reporting no inventory.
		if (this.a.m != null && this.a.m.adResponse != null
				&& !this.a.m.adResponse.equals("")) {
			this.a.loadBackupAd();
		} else {
			CylerenAdView.access$3200(this.a, true);
			this.a.q = CylerenAdView.AD_LOAD_FAILED;
			this.a.didFailedToLoadAd("no ad in inventory");
		}
	}

	@Override
	public final void onAdLoaded(View flurryBanner) {
		if (this.a.m != null && this.a.m.adResponse != null) {
			this.a.m.adResponse = null;
			this.a.m.adListener = null;
			this.a.m.adHeaders = null;
		}
		// A null view is accepted only from a network whose name contains "FlurryBanner"; other
		// null loads do nothing.
		if (flurryBanner != null) {
			if (this.a.M) {
				CylerenAdView.access$3200(this.a, true);
				this.a.hitMediationImpression();
				this.a.removeAllViews();
				this.a.d();
				this.a.addView(flurryBanner);
			} else {
				this.a.x = flurryBanner;
				this.a.q = CylerenAdView.AD_CACHE_MEDIATION;
				if (this.a.k != null) {
					this.a.k.adViewDidCacheAd(this.a);
				}
				if (this.a.U) {
					CylerenAdView.access$3400(this.a, false);
					this.a.showAd();
				}
			}
		} else if (this.b != null
				&& this.b.indexOf("FlurryBanner") != -1) {
			if (this.a.M) {
				CylerenAdView.access$3200(this.a, true);
				this.a.hitMediationImpression();
				this.a.d();
			} else {
				// x is cleared so a previously cached banner is not shown in place of this one.
				this.a.x = null;
				this.a.q = CylerenAdView.AD_CACHE_MEDIATION;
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

	@Override
	public final void onAdLoaded() {
		// The no-view load callback counts as an empty inventory for this listener.
		this.a.w.destroyView();
		this.a.q = CylerenAdView.AD_LOAD_FAILED;
		this.a.didFailedToLoadAd("no ad in inventory");
	}
}
