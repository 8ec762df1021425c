/*
 * Handles refresh messages for a banner ad view. Message 0 marks the view as refreshing and
 * reloads it with the requested orientation, or with plain loadAd when that orientation is -1.
 */
package com.cyleren.android.ads.api;

import android.os.Handler;
import android.os.Message;

final class BannerReloadCallback implements Handler.Callback{

	private CylerenAdView adView;

	BannerReloadCallback(CylerenAdView adView) {
		this.adView = adView;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// reload the banner ad
			if (adView.uxType == CylerenAdView.UX_BANNER) {
				adView.setRefreshing(true);
				if (adView.requestedOrientation != -1 ) {
					adView.loadAdWithOrientation(adView.requestedOrientation);
					break;
				}
				adView.loadAd();
			}
			break;
		default:
			break;
		}
		return true;
	}
}
