// Stand-in for the Cyleren ad SDK's ResponseHeaderWrapper (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.network.wrappers;

import android.content.pm.ActivityInfo;

import com.cyleren.android.ads.api.CylerenAdView;
import com.cyleren.android.ads.util.Constants.OrientationTypes;
import com.cyleren.android.ads.util.Constants.ResponseHeaderKeys;
import com.cyleren.android.ads.util.Constants.ResponseHeaderValues;

import java.util.Map;

/**
 * Reads the ad server's X-CYLEREN-* answer headers (the map is case-insensitive).
 */
public class ResponseHeaderWrapper {

	private final Map headers;

	public ResponseHeaderWrapper(Map headers) {
		this.headers = headers;
	}

	public Map getHeaders() {
		return headers;
	}

	/**
	 * X-CYLEREN-AD-TYPE: "Banner" is UX_BANNER, "Billboard" UX_INTERSTITIAL, anything else -1.
	 */
	public int getHeaderAdType() {
		String type = value(ResponseHeaderKeys.CYLEREN_AD_TYPE);
		if (ResponseHeaderValues.BANNER.equalsIgnoreCase(type))
			return CylerenAdView.UX_BANNER;
		if (ResponseHeaderValues.BILLBOARD.equalsIgnoreCase(type))
			return CylerenAdView.UX_INTERSTITIAL;
		return -1;
	}

	/** X-CYLEREN-IMAGE-WIDTH in dp, 0 when missing. */
	public int getHeaderAdWidth() {
		return number(ResponseHeaderKeys.CYLEREN_IMAGE_WIDTH);
	}

	/** X-CYLEREN-IMAGE-HEIGHT in dp, 0 when missing. */
	public int getHeaderAdHeight() {
		return number(ResponseHeaderKeys.CYLEREN_IMAGE_HEIGHT);
	}

	/** X-CYLEREN-DELAY in seconds before the close button shows; below 0 it stays hidden. */
	public int getCloseButtonDelay() {
		return number(ResponseHeaderKeys.CYLEREN_AD_DELAY);
	}

	/**
	 * X-CYLEREN-AD-ORIENTATION as an ActivityInfo value: "landscape", "portrait", "adaptive" (the
	 * requested orientation); otherwise -1.
	 */
	public int getHeaderOrientation(int requestedOrientation) {
		String orientation = value(ResponseHeaderKeys.CYLEREN_AD_ORIENTATION);
		if (OrientationTypes.ORIENTATION_LANDSCAPE.equalsIgnoreCase(orientation))
			return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		if (OrientationTypes.ORIENTATION_PORTRAIT.equalsIgnoreCase(orientation))
			return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		if (OrientationTypes.ORIENTATION_ADAPTIVE.equalsIgnoreCase(orientation))
			return requestedOrientation;
		return -1;
	}

	private String value(String key) {
		Object value = headers == null ? null : headers.get(key);
		return value == null ? null : value.toString().trim();
	}

	private int number(String key) {
		try {
			return Integer.parseInt(value(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
