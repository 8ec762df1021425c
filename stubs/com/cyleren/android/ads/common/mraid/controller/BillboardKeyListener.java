// Stand-in for the Cyleren ad SDK's BillboardKeyListener (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

/** BACK on the billboard popup's content view closes the ad. */
final class BillboardKeyListener extends WebViewKeyListener {

	BillboardKeyListener(MraidAdController controller) {
		super(controller);
	}
}
