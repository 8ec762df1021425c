package com.cyleren.android.ads.util;

public interface Constants$PreferenceKey {
	/**
	 * Name of the shared preferences file.
	 */
	final String APP_PREFERENCE = "vser_app_preference";
}
