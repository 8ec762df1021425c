// Stand-in for the Cyleren ad SDK's ImageUpdateRunnable (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

import android.widget.RelativeLayout;

import com.cyleren.android.ads.util.Utility;

/**
 * After the frame image was rescaled, sizes the frame layout to it, centred (as createPopupView
 * does).
 */
final class ImageUpdateRunnable implements Runnable {
	private final MraidAdController controller;

	ImageUpdateRunnable(MraidAdController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				Utility.convertDpToPixel(controller.imageWidth), Utility.convertDpToPixel(controller.imageHeight));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		controller.frameLayout.setLayoutParams(params);
	}
}
