/*
 * Routes WebView events for an MRAID ad to its MraidAdController. When a page finishes, the loaded
 * listener is notified and, unless the client is in cache mode, the controller's default JS events
 * fire. URL loads are always intercepted: in cache mode they are reported to the controller as
 * completed native commands. Otherwise mraid: URLs go to the controller's JS callback handler, and
 * sms:, tel: and other URLs open through an ACTION_VIEW intent after the hosting ad view is told
 * the user is leaving the app. These paths expect setAdcontroller to have been called first.
 */
package com.cyleren.android.ads.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyleren.android.ads.api.CylerenAdView;
import com.cyleren.android.ads.common.mraid.controller.MraidAdController;
import com.cyleren.android.ads.util.IntentUtils;

/**
 * @info Cyleren webview client
 */

public class CylerenWebViewClient extends WebViewClient {

    private BaseManager.WVLoadedListener loadedListener;
    /**
     * When true, default JS events are skipped and every URL load is handed back to the controller
     * instead of being opened.
     */
    private boolean cacheClient;
    private MraidAdController mraidAdController;

    public CylerenWebViewClient(boolean cacheClient, BaseManager.WVLoadedListener loadedListener) {
        this.cacheClient = cacheClient;
        this.loadedListener = loadedListener;

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loadedListener.onWVLoaded();
        if (!cacheClient) {
            mraidAdController.callDefaultEventsOfJS();
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * The cast throws ClassCastException for any BaseManager that is not a MraidAdController.
     */
    public void setAdcontroller(BaseManager baseManager) {
        mraidAdController = (MraidAdController) baseManager;
    }

    public void setIsCacheClient(boolean cacheClient) {
        this.cacheClient = cacheClient;
        // Leaving cache mode fires the default JS events at once, because onPageFinished skipped
        // them while caching. The null check covers a switch made before a controller is set.
        if (!this.cacheClient && mraidAdController != null) {
            mraidAdController.callDefaultEventsOfJS();
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!cacheClient) {
            Uri uri = Uri.parse(url);
            if ("mraid".equals(uri.getScheme())) {
                mraidAdController.handleMraidJsCallBack(url);
            } else {
                Log.i("cyleren", "handleUriUsingViewIntent");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if ("sms".equals(uri.getScheme())) {
                    // The data keeps the text from sms: up to the first semicolon, and the part
                    // after ;body= is URL-decoded into sms_body. For example,
                    // sms:555;body=Hi%20there gives data sms:555 and the body Hi there.
                    if (uri.toString().contains(";")) {
                        intent.setData(Uri.parse(uri.toString().substring(uri.toString().indexOf("sms:"),
                                uri.toString().indexOf(";"))));
                        if (uri.toString().contains(";body="))
                            intent.putExtra("sms_body",
                                    Uri.decode(uri.toString().substring(uri.toString().indexOf(";body=") + 6)));
                    } else {
                        intent.setData(Uri.parse(uri.toString()));
                    }
                    // The intent is started only when the device can handle it; otherwise the URL
                    // is consumed and nothing opens.
                    if (IntentUtils.isSmsAvailable(view.getContext())) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        if (view.getParent() instanceof CylerenAdView) {
                            ((CylerenAdView) view.getParent()).willLeaveApp();
                        }
                        mraidAdController.setBackKeyListnrToWebView();
                        view.getContext().startActivity(intent);
                    }
                } else if ("tel".equals(uri.getScheme())) {
                    if (IntentUtils.isTelAvailable(view.getContext())) {
                        intent.setData(uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        if (view.getParent() instanceof CylerenAdView) {
                            ((CylerenAdView) view.getParent()).willLeaveApp();
                        }
                        mraidAdController.setBackKeyListnrToWebView();
                        view.getContext().startActivity(intent);
                    }
                } else if (IntentUtils.isBrowserAvailable(view.getContext())) {
                    // Only ordinary links report a click event to the controller; sms and tel
                    // launches do not.
                    if (mraidAdController != null) {
                        mraidAdController.fireClickEvent(uri.toString());
                    }
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    if (view.getParent() instanceof CylerenAdView) {
                        ((CylerenAdView) view.getParent()).willLeaveApp();
                    }

                    mraidAdController.setBackKeyListnrToWebView();
                    view.getContext().startActivity(intent);

                }
            }
        } else {
            mraidAdController.fireNativeCommandCompleteEvent(url);
        }
        // Returning true means the WebView never navigates on its own: every URL is either handled
        // here or dropped.
        return true;
    }

}
