package com.cyleren.android.ads.util;

public interface Constants$DebugConstant {
	/**
	 * Tag string for debug log output.
	 */
	public static final String DEBUG_TAG = "AdSdk";
}
