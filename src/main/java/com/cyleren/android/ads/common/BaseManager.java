package com.cyleren.android.ads.common;

import com.cyleren.android.ads.common.vast.dto.VastDto;
import com.cyleren.android.ads.network.ConnectionManager;
import com.cyleren.android.ads.network.wrappers.ResponseHeaderWrapper;

import java.util.Map;

/**
 * @info This controller controls all the common operation for allow ads
 */

public abstract class BaseManager {

    protected AdDownloadListener adDownloadListener;
    protected ConnectionManager connectionManager;

    /**
     * Stored as a plain Object; callers cast it to whatever type the concrete manager holds.
     */
    private Object ad;

    private ResponseHeaderWrapper headerWrapper;

    /**
     * clean up the all the resources
     */
    public abstract void cleanUp();

    /**
     * clear the headers
     */
    public void clearHeaders() {
        // getHeaderWrapper returns null after this until invokeHeaderWrapper runs again.
        headerWrapper = null;
    }

    /**
     * get ad object
     *
     * @return Object ad
     */
    public Object getAd() {
        return this.ad;
    }

    /**
     * get the wrapper of the response headers
     */
    public ResponseHeaderWrapper getHeaderWrapper() {
        return headerWrapper;
    }

    /**
     * wrap the given response headers
     */
    public void invokeHeaderWrapper(Map headers) {
        // Each call replaces the previous wrapper, so only the latest response's headers are kept.
        headerWrapper = new ResponseHeaderWrapper(headers);
    }

    /**
     * parse the ad response
     */
    public abstract void invokeParser(String response, Map headers);
    /**
     * sets the ad object
     */
    public void setAd(Object ad) {
        this.ad = ad;
    }

    public interface AdDownloadListener {
        public void onAdDownloaded(Object ad);
    }

    public interface BrowserCallBack {
        public void onCallBack(boolean visibilityState);
    }

    /**
     * @info Listener for vast parser
     * 
     */
    public interface VastParseListener {
        public void onParseComplete(VastDto vastDto, Map headers);

        public void onParseFailed(String errorString);
    }

    public interface WVLoadedListener {
        public void onWVLoaded();
    }

}
