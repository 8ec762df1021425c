package com.cyleren.android.ads.util;

/**
 * JSON keys read from MRAID command payloads; the values must match what the script sends.
 */
public interface Constants$MraidJsonKeys {
	public final String URI = "uri";
	public final String FUNCTION_NAME = "functionName";
	public final String ARGUMENTS = "args";
	public final String RESIZE_PROPERTIES = "resizeProperties";
	public final String ALLOW_ORIENTATION_CHANGE = "allowOrientationChange";
	public final String FORCE_ORIENTATION = "forceOrientation";
	public final String LOCK_ORIENTATION = "lockOrientation";
	/**
	 * Its value differs from the key name, so search by value when tracing.
	 */
	public final String BROWSER_ORIENTATION = "br_orientation";
	public final String CALLENDER_LOCATION = "location";
	public final String CALLENDER_DECRIPTION = "description";
	public final String CALLENDER_START = "start";
	public final String CALLENDER_END = "end";
	public final String CALLENDER_REMINDER = "absoluteReminder";
	public final String CALLENDER_SUMMARY = "summary";
	public final String URL_TO_OPEN = "url";
	public final String SHOULD_USE_CUSTOM_CLOSE = "shouldUseCustomClose";

}
