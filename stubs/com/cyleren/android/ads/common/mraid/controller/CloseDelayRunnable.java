// Stand-in for the Cyleren ad SDK's CloseDelayRunnable (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

import android.view.View;
import android.widget.ImageView;

/** When the close delay has passed, shows the frame's close button and makes it close the ad. */
class CloseDelayRunnable implements Runnable {
	private final MraidAdController controller;
	private final ImageView button;

	CloseDelayRunnable(MraidAdController controller) {
		this(controller, controller.frameCloseButton);
	}

	CloseDelayRunnable(MraidAdController controller, ImageView button) {
		this.controller = controller;
		this.button = button;
	}

	@Override
	public void run() {
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(controller);
	}
}
