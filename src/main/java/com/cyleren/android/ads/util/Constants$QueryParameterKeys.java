package com.cyleren.android.ads.util;

/**
 * Short request parameter names; the server matches them exactly, so renaming a value changes the
 * request.
 */
public interface Constants$QueryParameterKeys {
	// APP details
	final String APP = "app";
	/**
	 * Present in the app section, next to IMEI and MAC in the user section.
	 */
	final String ADV_ID = "advid";
	final String APP_NAME = "mn";
	final String APP_PACKAGE = "ai";
	final String TEST_MODE = "tm";
	final String APP_VERSION = "av";
	final String SHOW_AT = "showat";
	final String ZONE_ID = "zoneid";
	final String PARTNER_ID = "partnerid";
	final String VERSION = "vr";
	final String USER_AGENT = "ua";
	final String CONNECTION_USED = "ap";
	final String LOCALE = "lc";
	final String TIME_ZONE = "tz";
	final String USER_COUNTRY = "co";
	final String USER_CITY = "ci";
	final String USER_INAPP_PURCHASE = "iap";

	final String PACKAGE_ADDED = "pa";
	final String PACKAGE_REMOVED= "pr";
	// Device Details
	final String SCREEN_WIDTH = "sw";
	final String SCREEN_HEIGHT = "sh";

	// user details
	final String IMEI = "imei";
	final String MAC_ID = "ma";
	final String IMSI = "imsi";
	final String SIM_OPERATOR = "so";
	final String CELL_SITE_ID = "ce";
	final String USER_GENDER = "gn";
	final String USER_AGE = "ag";
	final String USER_EMAIL = "em";
	final String USER_DOB = "dob";
	final String LOCATION_AREA_CODE = "lac";
	final String USER_INCENT = "inc";
	final String LATITUDE = "lat";
	final String LONGITUDE = "lon";
	final String NETWORK_OPERATOR = "no";

	// Special Parameters
	final String USER_SECTION = "sec";
	final String USER_LANGUAGE_OF_ARTICLE = "loa";
	final String USER_LOGINID = "lid";

	final String ZOOM_FACTOR = "zf";
	final String MARK_UP = "ml";
	final String APP_ORIENTATION = "ao";
	final String REQUESTED_ORIENTATION = "ro";

	final String H5 = "h5";

	// mediation id
	final String MEDIATION_ID = "se";
	
	final String CLICK_PASS = "pass";
	
	final String CLICK_PID = "pid";
	
	/**
	 * Same value as URL_TO_OPEN in MraidJsonKeys, but used here as a click query key.
	 */
	final String CLICK_URL = "url";
	
	final String CLICK_IDFA = "idfa";
	


}
