// Stand-in for the Cyleren ad SDK's MraidScreenSizeProperty (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

/** The screen's size in dp: "screenSize: {width: w, height: h}". */
final class MraidScreenSizeProperty extends MraidSizeProperty {

	private MraidScreenSizeProperty(float width, float height) {
		super("screenSize", width, height);
	}

	static MraidScreenSizeProperty create(float width, float height) {
		return new MraidScreenSizeProperty(width, height);
	}
}
