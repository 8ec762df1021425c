package com.cyleren.android.ads.util;

public interface Constants$UrlSchemes {
	/**
	 * Schemes handled by the URL interception code.
	 */
	public String MRAID = "mraid";
	public String SMS = "sms";
	public String TEL = "tel";
	public String MARKET = "market";
}
