package com.cybeto.sdk.common;

import android.content.Context;

import com.cybeto.sdk.common.task.TaskFeedback;

/**
 * This is the main interaction point of the SDK.
 */
public interface Bee7 extends NonObfuscatable {
	/**
	 * Sent as the lv query parameter with every tracking upload, so changing it changes what the
	 * server sees.
	 */
	public final static String LIB_VERSION = "1.1.3";

	public void start(TaskFeedback feedback);

	public void stop();

	public boolean isEnabled();

	public void setContext(Context context);

	public void setApiKey(String apiKey);

	public void setTestVendorId(String vendorId);

	/**
	 * The name refers to Amazon as a platform only; the implementation is not shown here.
	 */
	public void setAmazonPlatform();

	public void pause();

	public void resume();

	public void setOnEnableChangeListener(OnEnableChangeListener l);

	/**
	 * Sets the advertising id to be used to identify a user. If advertising ID
	 * is undefined, do not call this or pass null.
	 * 
	 * @param val
	 */
	public void setAdvertisingId(String val);

	/**
	 * Marks if advertising opt out has been set by the user.
	 * 
	 * @param optOut
	 */
	public void setAdvertisingOptOut(boolean optOut);
}
