package com.cyleren.android.ads.util;

/**
 * Holder class; the nested constant groups sit in their own Constants$-named interfaces.
 */
public class Constants {

	/**
	 * Not final, so any code can reassign this version string at run time.
	 */
	public static String LIBRARY_VERSION = "A-AN-3.1.4";

}
