// Stand-in for the Cyleren ad SDK's WebViewKeyListener (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common.mraid.controller;

import android.view.KeyEvent;
import android.view.View;

/** BACK on the expanded ad closes it (dismissing the popup reports the close). */
class WebViewKeyListener implements View.OnKeyListener {
	private final MraidAdController controller;

	WebViewKeyListener(MraidAdController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return false;
		if (event.getAction() == KeyEvent.ACTION_UP)
			controller.dismissExpandView();
		return true;
	}
}
