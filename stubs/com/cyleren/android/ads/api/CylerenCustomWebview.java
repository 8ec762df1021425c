// Stand-in for the Cyleren ad SDK's CylerenCustomWebview (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.api;

import android.content.Context;
import android.webkit.WebView;

/** The WebView an MRAID ad runs in; it knows whether it was destroyed. */
public class CylerenCustomWebview extends WebView {
	private boolean destroyed;

	public CylerenCustomWebview(Context context) {
		super(context);
	}

	public boolean isDestoryed() {
		return destroyed;
	}

	@Override
	public void destroy() {
		destroyed = true;
		super.destroy();
	}
}
