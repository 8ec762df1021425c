// Stand-in for the Cyleren ad SDK's WebViewFullscreenActivity (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyleren.android.ads.common.mraid.controller.MraidAdController;
import com.cyleren.android.ads.util.Constants.MraidJsonKeys;
import com.cyleren.android.ads.util.Constants.VideoAdParameters;

/**
 * The in-app browser for links an MRAID ad opens: extra "url", extra "screen_orientation" (an
 * ActivityInfo value, -1 for none). BACK goes back in the page history, then closes; closing tells
 * the ad (MraidAdController.sBrowserCAllbackListener) that the browser went away by BACK.
 */
public class WebViewFullscreenActivity extends Activity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int orientation = getIntent().getIntExtra(VideoAdParameters.SCREEN_ORIENTATION, -1);
		if (orientation != -1)
			setRequestedOrientation(orientation);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra(MraidJsonKeys.URL_TO_OPEN));
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack())
			webView.goBack();
		else
			finish();
	}

	@Override
	public void finish() {
		if (MraidAdController.sBrowserCAllbackListener != null)
			MraidAdController.sBrowserCAllbackListener.onCallBack(true);
		super.finish();
	}
}
