package com.cyleren.android.ads.util;

/**
 * Android permission names, kept as full strings so they can be compared with manifest or grant
 * checks.
 */
public interface Constants$Permission {
	final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
	final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
	final String ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";
	final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
	final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
	final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
}
