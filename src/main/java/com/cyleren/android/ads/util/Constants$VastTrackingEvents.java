package com.cyleren.android.ads.util;

/**
 * VAST tracking event names; they must match the event attribute in the VAST XML.
 */
public interface Constants$VastTrackingEvents {
	final String EVENT_START = "start";
	final String EVENT_FIRST_QUARTILE = "firstQuartile";
	final String EVENT_MIDPOINT = "midpoint";
	final String EVENT_THIRD_QUARTILE = "thirdQuartile";
	final String EVENT_COMPLETE = "complete";
	final String EVENT_PAUSE = "pause";
	final String EVENT_RESUME = "resume";
	final String EVENT_MUTE = "mute";
	final String EVENT_UNMUTE = "unmute";
	final String EVENT_FULLSCREEN = "fullscreen";
	final String EVENT_ACCEPT_INVITE = "acceptInvitation";
	final String EVENT_CLOSE = "close";

}
