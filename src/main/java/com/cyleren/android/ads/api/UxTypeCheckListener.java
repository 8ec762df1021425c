package com.cyleren.android.ads.api;

import com.cyleren.android.ads.common.BaseManager.AdDownloadListener;

/**
 * Forwards a downloaded response only when its header ad type matches this view's UX type.
 */
final class UxTypeCheckListener implements AdDownloadListener {

	private CylerenAdView a;

	UxTypeCheckListener(CylerenAdView adView) {
		this.a = adView;
	}

	@Override
	public final void onAdDownloaded(Object response) {
		if (a.b().getHeaderAdType() == a.g) {
			CylerenAdView.access$2600(a, response);
		} else {
			// A mismatched type marks the load as failed instead of rendering the response.
			a.q = CylerenAdView.AD_LOAD_FAILED;
			a.didFailedToLoadAd("Wrong UxType");
		}
	}
}
