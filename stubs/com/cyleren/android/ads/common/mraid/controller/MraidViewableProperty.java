// Stand-in for the Cyleren ad SDK's MraidViewableProperty (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

/** "viewable: true|false". */
final class MraidViewableProperty extends MraidProperty {
	private final boolean viewable;

	private MraidViewableProperty(boolean viewable) {
		this.viewable = viewable;
	}

	static MraidViewableProperty create(boolean viewable) {
		return new MraidViewableProperty(viewable);
	}

	public String toJsonPair() {
		return "viewable: " + viewable;
	}
}
