package com.cyleren.android.ads.util;

public interface Constants$FileName {
	/**
	 * Prefix joined to a local path to form a file URL.
	 */
	public String FILE_PREFIX = "file://";
	public String MRAID_JS = "mraid.js";
	public String AD_FILE = "ad.html";
}
