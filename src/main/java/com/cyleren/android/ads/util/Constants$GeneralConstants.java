package com.cyleren.android.ads.util;

public interface Constants$GeneralConstants {
	public final String SMS_SCHEME_OFFSET = "sms:";
	public final String SMS_BODY = "sms_body";

	public final String SEPERATOR_OFFSET = ";";
	/**
	 * Sms URIs carry the message body after this marker.
	 */
	public final String BODY_OFFSET = ";body=";
}
