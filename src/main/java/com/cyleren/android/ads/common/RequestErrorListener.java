/*
 * Turns a failed ad request into a load failure on the requester's ad view, after logging the HTTP
 * status and error message. When the message mentions java.net.UnknownHostException, the failure
 * is reported at once unless the view is set to display offline. In that case showViewMandatory
 * runs first, and the failure is still reported afterwards.
 */
package com.cyleren.android.ads.common;

import android.util.Log;

import com.cyleren.android.ads.volley.NetworkResponse;
import com.cyleren.android.ads.volley.Response.ErrorListener;
import com.cyleren.android.ads.volley.VolleyError;

/**
 * @info Base volley error listener
 */
final class RequestErrorListener implements ErrorListener {

    private CylerenAdRequester requester;

    RequestErrorListener(CylerenAdRequester requester){
	this.requester = requester;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
	// Reporting HTTP error.
	if (volleyError != null) {
	    NetworkResponse response = volleyError.networkResponse;
	    if (response != null) {
		Log.d("Cyleren", "HTTP onErrorResponse = " + response.statusCode);
	    }
	    Log.d("Cyleren", "HTTP onErrorResponse = " + volleyError.getMessage());
	}
	
	if (volleyError != null && volleyError.getMessage() != null) {
	
	    if (volleyError.getMessage().indexOf("java.net.UnknownHostException") != -1) {
		if (!requester.adView.getDisplayOffline()) {
		    requester.adView.didFailedToLoadAd(volleyError.getMessage());
		    return;
		}
		requester.adView.showViewMandatory();
	    }
	}
	
	requester.adView.didFailedToLoadAd(volleyError.getMessage());
    }
}
