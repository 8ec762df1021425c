package com.cyleren.android.ads.util;

public interface Constants$ResponseHeaderValues {
	public String BILLBOARD = "Billboard";
	public String BANNER = "Banner";
	/**
	 * Marker value for a header that came back blank.
	 */
	public String BLANK_HEADER = "blank_header";
}
