// Stand-in for Google Mobile Ads' AdRequest (outside code, not served): written from its callers in this tree (mivevan.BannerAdManager, InterstitialAdManager).
package com.google.android.gms.ads;

/** A request for one ad; it carries nothing. */
public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
