/*
 * Interface constants computed once from AdKeys.storeType and the platform check: the store link
 * prefix, the developer link and the content URL.
 */
package mivevan;

public interface AdUrls {

	public static final String storeLink = AdConfig
			.getStoreLink(AdKeys.storeType);
	public static final String developerLink = AdConfig
			.getDeveloperLink(AdKeys.storeType);

	public static final String contentUrl = AdConfig.isBlackBerry ? "http://appworld.blackberry.com/webstore/content/"
			: storeLink;
	
	/**
	 * Picks one of two fixed ids by AdKeys.adsEnabled.
	 */
	public static final int adAppId = AdKeys.adsEnabled ? 35979895 : 34440902;

}
