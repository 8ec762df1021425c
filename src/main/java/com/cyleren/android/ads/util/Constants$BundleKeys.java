package com.cyleren.android.ads.util;

/**
 * Keys used when passing data in an Android Bundle.
 */
public interface Constants$BundleKeys {
	public static final String RESPONSE = "response";
}
