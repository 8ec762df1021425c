// Stand-in for the Cyleren ad SDK's ShowPopupRunnable (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

/**
 * Shows the controller's popup over the activity's content at the ad's offset, once the content
 * view is in a window.
 */
final class ShowPopupRunnable implements Runnable {
	private final MraidAdController controller;
	private final int x;
	private final int y;

	ShowPopupRunnable(MraidAdController controller, int x, int y) {
		this.controller = controller;
		this.x = x;
		this.y = y;
	}

	@Override
	public void run() {
		View content = ((Activity) controller.adView.getContext()).findViewById(android.R.id.content);
		if (content.getWindowToken() != null)
			controller.popupWindow.showAtLocation(content, Gravity.NO_GRAVITY, x, y);
	}
}
