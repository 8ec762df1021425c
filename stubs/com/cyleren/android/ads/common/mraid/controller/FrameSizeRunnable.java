// Stand-in for the Cyleren ad SDK's FrameSizeRunnable (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.cyleren.android.ads.util.Utility;

/** Sizes the framed ad content to width x height dp, centred in the frame. */
final class FrameSizeRunnable implements Runnable {
	private final MraidAdController controller;
	private final int width;
	private final int height;

	FrameSizeRunnable(MraidAdController controller, int width, int height) {
		this.controller = controller;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Utility.convertDpToPixel(width),
				Utility.convertDpToPixel(height));
		params.gravity = Gravity.CENTER;
		controller.adContentView.setLayoutParams(params);
	}
}
