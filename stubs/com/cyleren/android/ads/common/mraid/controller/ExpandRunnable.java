// Stand-in for the Cyleren ad SDK's ExpandRunnable (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

/** Tells the creative its expanded size (dp), a moment after the expand. */
final class ExpandRunnable implements Runnable {
	private final MraidAdController controller;
	private final float width;
	private final float height;

	ExpandRunnable(MraidAdController controller, float width, float height) {
		this.controller = controller;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		controller.fireChangeEventForProperty(MraidSizeProperty.create(width, height));
	}
}
