/*
 * Holds static store and platform settings. It maps a store type index to link prefixes and fixes
 * the platform string, the Amazon flag and the store URL once, when the class loads.
 */
package mivevan;

public class AdConfig {
	public static boolean testMode = false;

	static String getStoreLink(int store) {
		String storeLink;
		// Store 0 and any unknown index give the market prefix, 1 gives the Amazon web prefix and
		// 2 gives an empty string.
		switch (store) {
		case 0:
			storeLink = "market://details?id=";
			break;
		case 1:
			storeLink = "http://www.amazon.com/gp/mas/dl/android?p=";
			break;
		case 2:
			storeLink = "";
			break;
		default:
			storeLink = "market://details?id=";
		}
		return storeLink;
	}

	static String getDeveloperLink(int store) {
		String devLink;
		switch (store) {
		case 0:
			devLink = "market://details?id=";
			break;
		case 1:
			devLink = "http://www.amazon.com/gp/mas/dl/android?s=Example+Studio";
			break;
		case 2:
			devLink = "";
			break;
		// Unlike getStoreLink, an unknown index falls back to a web developer page rather than the
		// market prefix.
		default:
			devLink = "https://play.google.com/store/apps/developer?id=Example+Studio";
		}
		return devLink;
	}

	public static final String apiKey = AdKeys.apiKey;

	/**
	 * Computed once at class load, and it matches qnx in any letter case after trimming.
	 */
	public static boolean isBlackBerry = System.getProperty("os.name").trim()
			.equalsIgnoreCase("qnx");
	public static final String platform = isBlackBerry ? "blackberry"
			: "android";

	public static final boolean isAmazon = (AdKeys.storeType == 1);

	/**
	 * Store URL where the app will be downloaded by the user.
	 */
	public static String storeUrl = isBlackBerry ? "http://appworld.blackberry.com/webstore/vendor/12345"
			: AdUrls.developerLink;

	public static String showAdsKey = "show_kumi_adv";
	public static String interstitialType = "interstitial";
}
