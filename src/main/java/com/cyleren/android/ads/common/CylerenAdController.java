/*
 * Serves as the controller for responses carrying the mediation header: the constructor keeps the
 * download listener and runs the parser, which clears the ad object and wraps the headers.
 */
package com.cyleren.android.ads.common;

import com.cyleren.android.ads.api.CylerenAdView;

import java.util.Map;

/**
 * @info This controller controls all the common operation for allow ads
 */

public class CylerenAdController extends BaseManager {

    public CylerenAdController(String response, Map headers, AdDownloadListener adDownloadListener, CylerenAdView adView) {
        this.adDownloadListener = adDownloadListener;
        invokeParser(response, headers);
    }

    @Override
    public void cleanUp() {

    }

    public void invokeParser(String response, Map headers) {
        // No ad object is parsed from the body, so getAd returns null for this controller.
        setAd(null);
        invokeHeaderWrapper(headers);
    }

}
