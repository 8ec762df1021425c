// Stand-in for the Cyleren ad SDK's CylerenAdListener (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common;

import com.cyleren.android.ads.api.CylerenAdView;

/**
 * What an ad view tells the app; the app extends this and overrides what it needs. The two failure
 * callbacks return a view the app names as concerned (the ad view does not use it).
 */
public class CylerenAdListener {

	public void adViewDidLoadAd(CylerenAdView adView) {
	}

	public void adViewDidCacheAd(CylerenAdView adView) {
	}

	public void didInteractWithAd(CylerenAdView adView) {
	}

	public void willPresentOverlay(CylerenAdView adView) {
	}

	public void willDismissOverlay(CylerenAdView adView) {
	}

	public CylerenAdView didFailedToLoadAd(String message) {
		return null;
	}

	public CylerenAdView didFailedToCacheAd(String message) {
		return null;
	}
}
