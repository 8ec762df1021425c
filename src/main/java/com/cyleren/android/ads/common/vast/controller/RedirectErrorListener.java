/*
 * Reports a failed wrapper redirect download as a load failure on the controller's ad view, and
 * does nothing once the ad view has been cleared.
 */
package com.cyleren.android.ads.common.vast.controller;

import com.cyleren.android.ads.volley.Response;
import com.cyleren.android.ads.volley.VolleyError;

final class RedirectErrorListener implements Response.ErrorListener {
    private VastAdController controller;

    RedirectErrorListener(VastAdController vastAdController) {
        this.controller = vastAdController;
    }

    public final void onErrorResponse(VolleyError error) {
    	if(this.controller.adView != null){
    		this.controller.adView.didFailedToLoadAd("error");
    	}
    }
}
