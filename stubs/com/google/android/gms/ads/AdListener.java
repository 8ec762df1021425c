// Stand-in for Google Mobile Ads' AdListener (outside code, not served): written from its callers in this tree (mivevan.BannerAdListener, InterstitialAdListener).
package com.google.android.gms.ads;

/** Callbacks of an ad; subclasses override what they need. */
public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
