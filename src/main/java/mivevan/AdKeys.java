/*
 * Static ad settings read by AdConfig and AdUrls at class load: the ads-enabled flag, the store
 * type index, ad unit ids and keys.
 */
package mivevan;

public class AdKeys {

	public static boolean adsEnabled = true;
	/**
	 * The values 0, 1 and 2 select link sets in AdConfig.
	 */
	public static int storeType = 0;
	
	public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	public static String rectAdUnitId = "YOUR_RECT_AD_UNIT_ID";

	public static String trackingTag = "Example_google";
	public static String apiKey = "YOUR_API_KEY";
	
}
