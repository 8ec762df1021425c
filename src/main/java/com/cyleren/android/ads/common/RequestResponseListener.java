/*
 * Handles a successful ad response. It first broadcasts the connection manager's updated
 * installed-package list within this app. Then, when both body and headers are present, it
 * processes special headers and picks the controller for the ad. The mediation header takes
 * priority; otherwise an HTML body without the text VAST becomes an MRAID ad, and anything else
 * goes to VastAdController.
 */
package com.cyleren.android.ads.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.cyleren.android.ads.api.CylerenAdView;
import com.cyleren.android.ads.common.mraid.controller.MraidAdController;
import com.cyleren.android.ads.common.vast.controller.VastAdController;
import com.cyleren.android.ads.volley.Response.Listener;

import java.util.Map;

/**
 * @info Volley response listener
 */

final class RequestResponseListener implements Listener {

	private final CylerenAdView adView;
	private final BaseManager.AdDownloadListener listener;

	private CylerenAdRequester requester;

	RequestResponseListener(CylerenAdRequester requester, CylerenAdView adView, BaseManager.AdDownloadListener listener){
		this.requester = requester;
		this.adView = adView;
		this.listener = listener;
	}

	@SuppressWarnings("null")
	@Override
	public final void onResponse(Object adResponse, Map headers) {

		String response = (String) adResponse;
		try {
			if (requester.connectionManager != null) {
				// The broadcast is limited to this app's package through setPackage. Any exception
				// while building it is printed and ignored, so ad handling still goes on.
				if (requester.connectionManager.storedPackages_array != null && requester.connectionManager.storedPackages_array.length() > 0
						&& requester.connectionManager.isStoredPackagesUpdated) {
					Intent intent = new Intent("com.cyleren.installed.packages");
					intent.putExtra("inp", requester.connectionManager.storedPackages_array.toString());
					intent.setPackage(requester.context.getPackageName());
					requester.context.sendBroadcast(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// When the body or headers are null, no controller is built and the listener is not
		// called.
		if (response != null && headers != null) {
			Log.d("Cyleren", "Response headers = " + headers.toString());
			Log.d("Cyleren", "Response  = " + response);

			if (headers.containsKey("X-CYLEREN-UNIVERSAL")) {
				new UniversalHeaderTask(requester, adView.getContext(), headers).run();
			}

			if (headers.containsKey("X-CYLEREN-STORE")) {
				SharedPreferences.Editor editor = adView.getContext().getSharedPreferences("vser_app_preference", Context.MODE_PRIVATE).edit();
				// A null or empty store header value is saved as blank_header instead.
				editor.putString("X-CYLEREN-STORE", TextUtils.isEmpty((CharSequence) headers.get("X-CYLEREN-STORE")) ? "blank_header"
						: (String) headers.get("X-CYLEREN-STORE"));
				editor.commit();
			}

			// No MRAID or VAST controller is built for mediation. The trimmed body, headers and
			// listener are kept on the requester, and the listener is told of a download with a
			// null ad.
			if (headers.containsKey("X-CYLEREN-MEDIATION")) {
				requester.isMediation = true;
				requester.adResponse  = response.trim();
				requester.adHeaders   = headers;
				requester.adListener  = listener;
				requester.mAdController = new CylerenAdController(response.trim(), headers, listener, adView);

				listener.onAdDownloaded(null);
			} else if (!response.contains("VAST") && headers.containsKey("Content-Type") && ((String) headers.get("Content-Type")).startsWith("text/html")
			&& (listener != null) && !headers.containsKey("X-CYLEREN-MEDIATION")) {
				requester.isMediation = false;
				requester.mAdController = new MraidAdController(response.trim(), headers, listener, adView);

			} else if (!headers.containsKey("X-CYLEREN-MEDIATION")) {
				requester.isMediation = false;
				// Unlike the MRAID branch, this controller is obtained through getInstance and
				// then initialised with the response, rather than constructed.
				requester.mAdController = VastAdController.getInstance();
				((VastAdController) requester.mAdController).init(response, headers, listener, adView);

				Log.i("cyleren", "vast ad started");
			}
		}
	}
}
