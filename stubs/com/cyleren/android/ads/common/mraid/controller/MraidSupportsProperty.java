// Stand-in for the Cyleren ad SDK's MraidSupportsProperty (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

/** The device features for mraid.supports(): "supports: {sms: b, tel: b, ...}". */
final class MraidSupportsProperty extends MraidProperty {
	private boolean sms;
	private boolean tel;
	private boolean calendar;
	private boolean storePicture;
	private boolean inlineVideo;

	MraidSupportsProperty setSmsSupported(boolean supported) {
		sms = supported;
		return this;
	}

	MraidSupportsProperty setTelSupported(boolean supported) {
		tel = supported;
		return this;
	}

	MraidSupportsProperty setCalendarSupported(boolean supported) {
		calendar = supported;
		return this;
	}

	MraidSupportsProperty setStorePictureSupported(boolean supported) {
		storePicture = supported;
		return this;
	}

	MraidSupportsProperty setInlineVideoSupported(boolean supported) {
		inlineVideo = supported;
		return this;
	}

	public String toJsonPair() {
		return "supports: {sms: " + sms + ", tel: " + tel + ", calendar: " + calendar + ", storePicture: "
				+ storePicture + ", inlineVideo: " + inlineVideo + "}";
	}
}
