// Stand-in for Google Mobile Ads' AdSize (outside code, not served): written from its callers in this tree (mivevan.BannerAdManager).
package com.google.android.gms.ads;

/** Size of a banner ad in dp. */
public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
