/*
 * Accepts a downloaded ad only when the header's ad type equals the view's uxType. A mismatch,
 * such as a different type arriving for a UX_BANNER view, fails the load with "Wrong UxType".
 */
package com.cyleren.android.ads.api;

import com.cyleren.android.ads.common.BaseManager.AdDownloadListener;

final class UxTypeCheckListener implements AdDownloadListener {

	private CylerenAdView adView;

	UxTypeCheckListener(CylerenAdView adView) {
		this.adView = adView;
	}

	@Override
	public final void onAdDownloaded(Object response) {
		if (adView.getHeaderWrapper().getHeaderAdType() == adView.uxType) {
			adView.takeDownloadedAd(response);
		} else {
			adView.adState = CylerenAdView.AD_LOAD_FAILED;
			adView.didFailedToLoadAd("Wrong UxType");
		}
	}
}
