// Stand-in for the Cyleren ad SDK's BannerCloseRunnable (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

/** When the close delay has passed, shows the billboard's close button and makes it close the ad. */
final class BannerCloseRunnable extends CloseDelayRunnable {

	BannerCloseRunnable(MraidAdController controller) {
		super(controller, controller.closeButton);
	}
}
