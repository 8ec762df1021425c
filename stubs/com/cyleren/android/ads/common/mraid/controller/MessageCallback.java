// Stand-in for the Cyleren ad SDK's MessageCallback (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

import android.os.Handler;
import android.os.Message;

import com.cyleren.android.ads.util.Constants.BundleKeys;

/**
 * Message 0 (posted by the MraidAdController constructor) parses the ad body on the main thread
 * with the controller's answer headers.
 */
final class MessageCallback implements Handler.Callback {
	private final MraidAdController controller;

	MessageCallback(MraidAdController controller) {
		this.controller = controller;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what != 0)
			return false;
		controller.invokeParser(msg.getData().getString(BundleKeys.RESPONSE),
				controller.getHeaderWrapper() == null ? null : controller.getHeaderWrapper().getHeaders());
		return true;
	}
}
