package com.cyleren.android.ads.util;

public interface Constants$DebugTags {
	public static final String TAG = "adsdk";
	/**
	 * Compile-time flags; code branching on these constants is fixed at build time.
	 */
	public static final boolean log_Enabled = false;
	public static final boolean live_log_Enabled = true;
}
