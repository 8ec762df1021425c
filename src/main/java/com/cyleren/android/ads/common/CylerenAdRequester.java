/*
 * Starts one ad download through a new ConnectionManager and holds what the response listener
 * decides. That includes the controller built for the ad and, for mediated responses, the trimmed
 * body, headers and listener. RequestResponseListener and RequestErrorListener read this object's
 * package-visible fields, so downloadAd sets adView, context and connectionManager before the
 * request is sent.
 */
package com.cyleren.android.ads.common;

import android.content.Context;

import com.cyleren.android.ads.api.CylerenAdView;
import com.cyleren.android.ads.network.ConnectionManager;

import java.util.Map;

/**
 * @info This class performing cyleren ads download operation and call appropriate parser/end point based on the response
 *       type
 */
public class CylerenAdRequester {

    ConnectionManager connectionManager;
    Context context;
    // Reference to the cylerenAds which invokes the request requester
    CylerenAdView adView;

    /**
     * Set by RequestResponseListener to a CylerenAdController, a MraidAdController or the
     * VastAdController instance, depending on the response headers and body.
     */
    public BaseManager mAdController;

    /**
     * The four fields below are filled only for mediated responses. isMediation is set back to
     * false for HTML and VAST responses, but the other three keep their earlier values.
     */
    public boolean isMediation;
    public String adResponse = null;
    public BaseManager.AdDownloadListener adListener = null;
    public Map adHeaders = null;

    public void downloadAd(final String body, final Context context, final int requestFlag, final CylerenAdView adView,
            String categoryId, User user, Map geolocationResponse, int disableSSL, boolean enabledInvokeCache,
            String packageName, String deviceOs, String additionalParameters, String placeId, String extraParam,
            final BaseManager.AdDownloadListener adListener, int desktopVersion, String slotName) {
        this.adView = adView;
        connectionManager = new ConnectionManager();
        this.context = context;
        connectionManager.isIncentAd(adView.isIncentAd);
        connectionManager.isFrameAd(adView.isFrameAd());
        // Each call builds new listeners bound to this requester. A second call on the same object
        // replaces the adView and connectionManager that an earlier, still pending listener will
        // read.
        connectionManager.downloadAd(context, requestFlag, new RequestResponseListener(this, adView, adListener),
                new RequestErrorListener(this), body, categoryId, user, geolocationResponse, disableSSL,
                enabledInvokeCache, packageName, deviceOs, additionalParameters, placeId, extraParam, desktopVersion,
                slotName);
    }

    public BaseManager getAdController() {
        return mAdController;
    }

    public void setAdController(BaseManager manager) {
        this.mAdController = manager;
    }
}
