package com.cyleren.android.ads.api;

import android.os.Handler;
import android.os.Message;

/**
 * Handler callback that reloads a banner when it receives message 0; any other message is consumed
 * without action.
 */
final class BannerReloadCallback implements Handler.Callback{

	private CylerenAdView a;

	BannerReloadCallback(CylerenAdView adView) {
		this.a = adView;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// reload the banner ad
			if (a.g == CylerenAdView.UX_BANNER) {
				CylerenAdView.access$2900(a, true);
				// An orientation of -1 means none was requested, so the plain load is used.
				if (a.b != -1 ) {
					a.loadAdWithOrientation(a.b);
					break;
				}
				a.loadAd();
			}
			break;
		default:
			break;
		}
		return true;
	}
}
