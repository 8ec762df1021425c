// Stand-in for the Cyleren ad SDK's MraidProperty (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

/**
 * One MRAID property as a JS object pair ("state: 'default'"); fireChangeEventForProperty wraps it
 * in braces for window.mraidbridge.fireChangeEvent.
 */
public abstract class MraidProperty {

	public abstract String toJsonPair();

	@Override
	public String toString() {
		return toJsonPair();
	}
}
