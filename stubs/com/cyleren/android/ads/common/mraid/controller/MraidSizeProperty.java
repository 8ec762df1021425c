// Stand-in for the Cyleren ad SDK's MraidSizeProperty (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

/** The ad's size in dp: "size: {width: w, height: h}". */
class MraidSizeProperty extends MraidProperty {
	private final String name;
	private final float width;
	private final float height;

	MraidSizeProperty(String name, float width, float height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	static MraidSizeProperty create(float width, float height) {
		return new MraidSizeProperty("size", width, height);
	}

	public String toJsonPair() {
		return name + ": {width: " + width + ", height: " + height + "}";
	}
}
