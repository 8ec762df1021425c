// Stand-in for the Cyleren ad SDK's FrameKeyListener (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

/** BACK on the framed ad's content closes the ad. */
final class FrameKeyListener extends WebViewKeyListener {

	FrameKeyListener(MraidAdController controller) {
		super(controller);
	}
}
