// Stand-in for the Cyleren ad SDK's MraidOrientationProperty (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

/** "orientationProperties: {allowOrientationChange: b, forceOrientation: 'portrait|landscape|none'}". */
final class MraidOrientationProperty extends MraidProperty {
	private final boolean allowOrientationChange;
	private final String forceOrientation;

	private MraidOrientationProperty(boolean allowOrientationChange, String forceOrientation) {
		this.allowOrientationChange = allowOrientationChange;
		this.forceOrientation = forceOrientation;
	}

	static MraidOrientationProperty create(boolean allowOrientationChange, String forceOrientation) {
		return new MraidOrientationProperty(allowOrientationChange, forceOrientation);
	}

	public String toJsonPair() {
		return "orientationProperties: {allowOrientationChange: " + allowOrientationChange
				+ ", forceOrientation: '" + forceOrientation + "'}";
	}
}
