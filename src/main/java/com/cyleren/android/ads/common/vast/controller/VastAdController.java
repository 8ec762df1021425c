/*
 * Singleton that drives the loading of a VAST video ad and collects its tracking URLs. init stores
 * the listener and ad view and starts a VastParserTask, whose result comes back through
 * onParseComplete. Each parse appends tracking events, impression, click, click-tracking and error
 * URLs from the first ad's wrapper or inline element, so a chain of wrappers gathers the URLs of
 * every hop. A wrapper result starts a redirect download that is parsed again through
 * ResponseListener; a non-wrapper result is stored with setAd and reported to the download
 * listener.
 */
package com.cyleren.android.ads.common.vast.controller;

import android.text.TextUtils;

import com.cyleren.android.ads.api.CylerenAdView;
import com.cyleren.android.ads.common.BaseManager;
import com.cyleren.android.ads.common.BaseManager.AdDownloadListener;
import com.cyleren.android.ads.common.BaseManager.VastParseListener;
import com.cyleren.android.ads.common.vast.VastParserTask;
import com.cyleren.android.ads.common.vast.dto.ClickTracking;
import com.cyleren.android.ads.common.vast.dto.Creative;
import com.cyleren.android.ads.common.vast.dto.TrackingEvent;
import com.cyleren.android.ads.common.vast.dto.VastAd;
import com.cyleren.android.ads.common.vast.dto.VastDto;
import com.cyleren.android.ads.common.vast.dto.VideoClicks;
import com.cyleren.android.ads.exception.CylerenException;
import com.cyleren.android.ads.network.ConnectionManager;
import com.cyleren.android.ads.util.Constants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VastAdController extends BaseManager implements VastParseListener, Constants.VastTrackingEvents {
	private static VastAdController instance;
	private List impressionUrls;
	private List clickTrackingUrls;
	private List errorUrls;
	private String clickVideoUrl;
	CylerenAdView adView;
	private VastParserTask parserTask;
	private List trackingEvents;

	/**
	 * The lists start empty and grow with each parse along a wrapper chain.
	 */
	private VastAdController() {
		this.trackingEvents = new ArrayList();
		this.impressionUrls = new ArrayList();
		this.clickTrackingUrls = new ArrayList();
		this.errorUrls = new ArrayList();
	}

	public static synchronized VastAdController getInstance() {
		if (instance == null) {
			instance = new VastAdController();
		}
		return instance;
	}

	/**
	 * The static reference is dropped first, so later getInstance calls build a new controller,
	 * while callbacks still holding this one find a null ad view and skip their null-guarded
	 * notifications.
	 */
	public void cleanUp() {
		instance = null;
		this.adView = null;
		this.trackingEvents.clear();
		this.clearHeaders();
	}

	public void didFailedToLoadAd() {
		if (this.adView != null) {
			this.adView.didFailedToLoadAd("Video Ad Error");
		}
	}

	public void dismissDummyPopup() {
		if (this.adView != null) {
			this.adView.dismissDummyPopupImmediat();
			this.adView.setPrevOrientation();
		}
	}

	public void downloadRedirectAd(VastDto parsedResponse) {
		// Only the first ad's wrapper adTagUri is followed, so this needs a wrapper response; the
		// body returns through ResponseListener and failures through RedirectErrorListener.
		connectionManager.downloadVastRedirect(new ResponseListener(this), new RedirectErrorListener(this), parsedResponse.vastAds.get(0).wrapper.adTagUri);
	}

	public List getClickTrackingUrls() {
		return this.clickTrackingUrls;
	}

	public String getClickVideoUrl() {
		return this.clickVideoUrl;
	}

	public List getErrorUrls() {
		return this.errorUrls;
	}

	public List getImpressionUrls() {
		return this.impressionUrls;
	}

	/**
	 * Returns the URLs of every stored tracking event whose name equals the argument exactly, in
	 * stored order, or an empty list; an exception while scanning ends the scan and returns what
	 * was found so far.
	 */
	public List getTrackingUrl(String trackng) {
		List trakings = new ArrayList();
		try {
			Iterator iterator = this.trackingEvents.iterator();
			while (iterator.hasNext()) {
				TrackingEvent trackingEvent = (TrackingEvent) iterator.next();
				if (!trackingEvent.event.equals(trackng))
					continue;
				trakings.add(trackingEvent.trackingUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return trakings;
	}

	/**
	 * Must run before parsing completes, because onParseComplete reports through the listener
	 * stored here; each call creates a new ConnectionManager.
	 */
	public void init(String vastXml, Map headers, AdDownloadListener listener, CylerenAdView adView) {
		connectionManager = new ConnectionManager();
		adDownloadListener = listener;
		this.adView = adView;
		this.invokeParser(vastXml, headers);
	}

	public void invokeParser(String responseData, Map headers) {
		// Each call makes a new task, and the field keeps only the latest one, which is the one
		// willDismissOverlay cancels.
		this.parserTask = new VastParserTask(this, headers);
		this.parserTask.execute(responseData);
	}

	public void onParseComplete(VastDto parsedResponse, Map headers) {
		try {
			// Each block reads the wrapper when present, else inline, using only the first ad and
			// first creative, and has its own try so a missing element skips just that block; a
			// null result fails every block and is handled further down.
			List trackingEvnts = parsedResponse.vastAds.get(0).wrapper != null ? parsedResponse.vastAds.get(0).wrapper.creatieves.get(0).linear.trackingEvents : parsedResponse.vastAds.get(0).inline.creatieves.get(0).linear.trackingEvents;
			this.trackingEvents.addAll(trackingEvnts);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			String impresionUrl = parsedResponse.vastAds.get(0).wrapper != null ? parsedResponse.vastAds.get(0).wrapper.impressionUrl : parsedResponse.vastAds.get(0).inline.impressionUrl;
			// Added even when the impression URL is null, as long as the lookup itself succeeded.
			this.impressionUrls.add(impresionUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			VideoClicks videoClick = parsedResponse.vastAds.get(0).wrapper != null ? parsedResponse.vastAds.get(0).wrapper.creatieves.get(0).linear.videoClick : parsedResponse.vastAds.get(0).inline.creatieves.get(0).linear.videoClick;
			String cickVdeoUrl = videoClick.clickUrl;
			// An empty click URL leaves any value from an earlier hop in place; newlines are
			// stripped from the stored one.
			if (!TextUtils.isEmpty(cickVdeoUrl)) {
				this.clickVideoUrl = cickVdeoUrl.replace("\n", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			VideoClicks videoClick = parsedResponse.vastAds.get(0).wrapper != null ? parsedResponse.vastAds.get(0).wrapper.creatieves.get(0).linear.videoClick : parsedResponse.vastAds.get(0).inline.creatieves.get(0).linear.videoClick;
			// Gathered in a temporary list so that an exception mid-loop adds none of this hop's
			// click-tracking URLs.
			ArrayList arrayList = new ArrayList();
			if (videoClick != null) {
				for (ClickTracking clickTracking : videoClick.clickTrackingUrls) {
					arrayList.add(clickTracking.trackingUrl);
				}
				this.clickTrackingUrls.addAll(arrayList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// At most one error URL is added per parse, in this order of preference: the wrapper's
			// or inline's own, then the document root's, then the first ad's.
			String parsedUrl = null;
			if (parsedResponse.vastAds.get(0).wrapper != null) {
				parsedUrl = parsedResponse.vastAds.get(0).wrapper.errorUrl;
			} else if (parsedResponse != null && parsedResponse.vastAds.get(0).inline != null) {
				parsedUrl = parsedResponse.vastAds.get(0).inline.errorUrl;
			}
			if (!TextUtils.isEmpty(parsedUrl)) {
				this.errorUrls.add(parsedUrl);
			} else if (!TextUtils.isEmpty(parsedResponse.errorUrl)) {
				this.errorUrls.add(parsedResponse.errorUrl);
			} else if (!TextUtils.isEmpty(parsedResponse.vastAds.get(0).errorUrl)) {
				this.errorUrls.add(parsedResponse.vastAds.get(0).errorUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Headers are non-null only for the first parse started from init; redirect parses pass
		// null.
		if (headers != null) {
			this.invokeHeaderWrapper(headers);
		}
		// A wrapper triggers another download; a failed parse (null) is reported as a load failure;
		// any other result is stored and reported as downloaded.
		if (parsedResponse != null && parsedResponse.vastAds != null && parsedResponse.vastAds.get(0) != null && parsedResponse.vastAds.get(0).wrapper != null) {
			this.downloadRedirectAd(parsedResponse);
		} else if (parsedResponse == null) {
			didFailedToLoadAd();
		} else {
			setAd(parsedResponse);
			adDownloadListener.onAdDownloaded(parsedResponse);
		}
	}

	public void onParseFailed(String error) {
		// No throws clause is needed, so CylerenException is unchecked and propagates to whoever
		// calls this.
		throw new CylerenException(error);
	}

	public void willDismissOverlay() {
		if (this.parserTask != null) {
			// The pending parse is cancelled before the ad view is told the overlay is going away.
			this.parserTask.cancel(true);
		}
		if (this.adView != null) {
			this.adView.willDismissOverLay();
		}
	}

	public void willLeaveApp() {
		if (this.adView != null) {
			this.adView.willLeaveApp();
		}
	}

	public void willPreasentOverlay() {
		if (this.adView != null) {
			this.adView.willPresentOverLay();
		}
	}
}
