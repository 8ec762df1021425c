package com.cyleren.android.ads.util;

/**
 * HTTP response header names read from ad responses.
 */
public interface Constants$ResponseHeaderKeys {
	// Header Keys
	public String CYLEREN_REQUEST_ID = "X-CYLEREN-REQUEST-ID";
	public String CYLEREN_AD_DELAY = "X-CYLEREN-DELAY";
	public String CYLEREN_AD_TYPE = "X-CYLEREN-AD-TYPE";
	public String CYLEREN_ZONE_TYPE = "X-CYLEREN-ZONE-TYPE";
	public String CYLEREN_INVENTORY_TYPE = "X-CYLEREN-INVENTORY-TYPE";
	public String CYLEREN_AD_REFRESH_RATE = "X-CYLEREN-AD-REFRESH-RATE";
	public String CYLEREN_AD_ORIENTATION = "X-CYLEREN-AD-ORIENTATION";
	public String CYLEREN_MARKETPLACE = "X-CYLEREN-MP";
	public String CYLEREN_MEDIATION = "X-CYLEREN-MEDIATION";
	/**
	 * This key maps to the header "X-Powered-By" even though the field is named VIDEO_URL.
	 */
	public String VIDEO_URL = "X-Powered-By";
	public String CYLEREN_IMAGE_WIDTH = "X-CYLEREN-IMAGE-WIDTH";
	public String CYLEREN_IMAGE_HEIGHT = "X-CYLEREN-IMAGE-HEIGHT";
	public String CYLEREN_IMPRESSION = "X-CYLEREN-IMPRESSION";
	public String CYLEREN_STORE = "X-CYLEREN-STORE";
	public String CYLEREN_CONTEXT = "X-CYLEREN-CONTEXT";
	public String CYLEREN_VUID = "X-CYLEREN-VUID";
	public String CYLEREN_DISABLE_MEDIACACHE= "X-CYLEREN-DISABLE-MEDIACACHE";
	/**
	 * Lowercase, unlike the other entries in this list.
	 */
	public String ACCEPT_ENCODING ="accept-encoding";
	public String CYLEREN_UNIVERSAL="X-CYLEREN-UNIVERSAL";
}
