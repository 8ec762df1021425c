package com.cyleren.android.ads.util;

/**
 * Values used when orientation properties are compared.
 */
public interface Constants$OrientationTypes {
	public String ORIENTATION_LANDSCAPE = "landscape";
	public String ORIENTATION_PORTRAIT = "portrait";
	public String ORIENTATION_ADAPTIVE = "adaptive";
	public String ORIENTATION_NONE = "none";
}
