// Stand-in for the Cyleren ad SDK's CylerenAdView (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cyleren.android.ads.common.BaseManager;
import com.cyleren.android.ads.common.CylerenAdListener;
import com.cyleren.android.ads.common.CylerenAdRequester;
import com.cyleren.android.ads.common.CylerenWebViewClient;
import com.cyleren.android.ads.common.RefreshHandler;
import com.cyleren.android.ads.common.User;
import com.cyleren.android.ads.common.mraid.controller.MraidAdController;
import com.cyleren.android.ads.common.vast.controller.VastAdController;
import com.cyleren.android.ads.common.vast.dto.VastDto;
import com.cyleren.android.ads.mediation.partners.CylerenCustomAd;
import com.cyleren.android.ads.mediation.partners.CylerenCustomAdListener;
import com.cyleren.android.ads.network.ConnectionManager;
import com.cyleren.android.ads.network.wrappers.ResponseHeaderWrapper;
import com.cyleren.android.ads.util.Constants.FileName;
import com.cyleren.android.ads.util.Constants.MediationList;
import com.cyleren.android.ads.util.Constants.QueryParameterKeys;
import com.cyleren.android.ads.util.Constants.ResponseHeaderKeys;
import com.cyleren.android.ads.util.CountryAttributes;
import com.cyleren.android.ads.util.DiskLruCache;
import com.cyleren.android.ads.util.FileUtils;
import com.cyleren.android.ads.util.Utility;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * The ad view. loadAd / cacheAd ask CylerenAdRequester for an ad of the view's zone; the answer
 * comes back through UxTypeCheckListener: an HTML (MRAID) ad is written to the disk cache and read
 * back by AdPreparationTask, then rendered in a CylerenCustomWebview (a banner inside this view, an
 * interstitial in the MRAID controller's billboard popup); a VAST ad is reported as loaded (there
 * is no video player here); a mediation answer looks for its partner's adapter, none is bundled, so
 * InterstitialMediationListener / BannerMediationListener take their failure path (which falls back
 * to the answer's own body). A banner shown by loadAd refreshes through RefreshHandler and
 * BannerReloadCallback.
 */
public class CylerenAdView extends RelativeLayout implements AdApi {
	public static final int UX_BANNER = 0;
	public static final int UX_INTERSTITIAL = 1;
	/** Constructor value for an interstitial shown in a frame (the cyleren_frame_* drawables). */
	public static final int UX_FRAME = 2;

	public static final String AD_CACHED = "AD_CACHED";
	public static final String AD_LOAD_FAILED = "AD_LOAD_FAILED";
	public static final String AD_CACHE_MEDIATION = "AD_CACHE_MEDIATION";
	private static final String AD_NONE = "AD_NONE";
	private static final String AD_LOADING = "AD_LOADING";
	private static final String AD_LOADED = "AD_LOADED";

	/** MRAID view states; the creative sees the lower-cased names. */
	public enum ViewState {
		DEFAULT, EXPANDED, RESIZED
	}

	/** MRAID placement types; the creative sees the lower-cased names. */
	public enum UXtype {
		INLINE, INTERSTITIAL
	}

	/** Requested orientation (an ActivityInfo value), -1 for none. */
	int requestedOrientation = -1;
	/** UX type: UX_BANNER or UX_INTERSTITIAL (a frame ad is an interstitial). */
	int uxType;
	/** Blocking by country is on. */
	boolean countryBlockingOn;
	/** The user's country, written like the blocked countries; null when unknown. */
	String userCountry;
	/** The ad's HTML. */
	String adHtml;
	/** Path of the ad's HTML file in the disk cache. */
	String adFilePath;
	/** Ad state. */
	String adState = AD_NONE;
	/** The mediation partner's adapter. */
	CylerenCustomAd mediationAdapter;
	/** The ad is shown as soon as it is there (loadAd), not kept for showAd (cacheAd). */
	boolean showOnLoad;
	/** showAd was called while the ad was being cached. */
	boolean showWhenCached;
	CylerenAdRequester adRequester;
	/** A mediation banner kept until showAd. */
	View mediationBanner;
	CylerenAdListener adListener;
	public boolean isLandFramePresent;
	public boolean isPortFramePresent;
	public boolean isCloseFramePresent;
	public boolean isCloseSmallFramePresent;
	public boolean isClickTracked;
	public boolean isIncentAd;
	/** Sent with click reports; no advertising-id service is in this app, so it stays null. */
	public String mAdvertisingId;

	private String zoneId;
	private boolean frame;
	private final User user = new User();
	private String[] testDevices;
	private boolean blockAd;
	private boolean displayOffline;
	private boolean refreshing;
	private boolean cancelled;
	private Vector blockedCountries;
	private CountryAttributes countryCodeType;
	private boolean blockUnknownCountry;
	private boolean countryBlocked;
	private int showAdsSessionCount;
	private int timeoutSeconds;
	private int previousOrientation;
	private CylerenCustomWebview webView;
	private CylerenWebViewClient webViewClient;
	private PopupWindow dummyPopup;
	private ViewMandatoryListener viewMandatoryListener;
	private final Handler handler = new Handler(Looper.getMainLooper(), new BannerReloadCallback(this));
	private final RefreshHandler refreshHandler = new RefreshHandler(() -> handler.sendEmptyMessage(0));

	public CylerenAdView(Activity activity, String zoneId, int uxType) {
		super(activity);
		this.zoneId = zoneId;
		setUxType(uxType);
		previousOrientation = activity.getRequestedOrientation();
		isLandFramePresent = hasDrawable("cyleren_frame_land");
		isPortFramePresent = hasDrawable("cyleren_frame_port");
		isCloseFramePresent = hasDrawable("cyleren_close_frame");
		isCloseSmallFramePresent = hasDrawable("cyleren_close_small_frame");
	}

	private boolean hasDrawable(String name) {
		return getResources().getIdentifier(name, "drawable", getContext().getPackageName()) != 0;
	}

	// ---- loading

	@Override
	public void loadAd() {
		requestedOrientation = -1;
		request(true);
	}

	@Override
	public void loadAdWithOrientation(int orientation) {
		requestedOrientation = orientation;
		request(true);
	}

	@Override
	public void cacheAd() {
		requestedOrientation = -1;
		request(false);
	}

	@Override
	public void cacheAdWithOrientation(int orientation) {
		requestedOrientation = orientation;
		request(false);
	}

	private void request(boolean show) {
		showOnLoad = show;
		showWhenCached = false;
		cancelled = false;
		isClickTracked = false;
		if (show && uxType == UX_INTERSTITIAL)
			showDummyPopup();
		if (blockAd) {
			didFailedToLoadAd("Ads are blocked");
			return;
		}
		adState = AD_LOADING;
		final CylerenAdRequester requester = adRequester = new CylerenAdRequester();
		requester.downloadAd(null, getContext(), uxType, this, null, user, null, 0, !show, getContext().getPackageName(),
				"Android " + Build.VERSION.RELEASE, extraParameters(), zoneId, null, new UxTypeCheckListener(this), 0, null);
		if (timeoutSeconds > 0)
			handler.postDelayed(() -> {
				if (requester == adRequester && AD_LOADING.equals(adState)) {
					didFailedToLoadAd("Request timed out");
					cancelAd();
				}
			}, timeoutSeconds * 1000L);
	}

	private String extraParameters() {
		StringBuilder extra = new StringBuilder(QueryParameterKeys.APP_ORIENTATION + "="
				+ getResources().getConfiguration().orientation);
		if (requestedOrientation != -1)
			extra.append('&').append(QueryParameterKeys.REQUESTED_ORIENTATION).append('=').append(requestedOrientation);
		if (showAdsSessionCount > 0)
			extra.append('&').append(QueryParameterKeys.SHOW_AT).append('=').append(showAdsSessionCount);
		if (testDevices != null && Arrays.asList(testDevices)
				.contains(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID)))
			extra.append('&').append(QueryParameterKeys.TEST_MODE).append("=1");
		return extra.toString();
	}

	/** The answer's headers, read by the controller that took the answer. */
	ResponseHeaderWrapper getHeaderWrapper() {
		return adRequester.getAdController().getHeaderWrapper();
	}

	/** The downloaded ad (from UxTypeCheckListener, after the UX type check): the MRAID HTML, a VastDto or null. */
	void takeDownloadedAd(Object response) {
		takeAd(response);
	}

	private void takeAd(Object response) {
		if (cancelled)
			return;
		if (adRequester.isMediation) {
			mediate();
		} else if (response instanceof VastDto) {
			if (((VastDto) response).vastAds == null || ((VastDto) response).vastAds.isEmpty())
				didFailedToLoadAd("no ad in inventory");
			else if (showOnLoad)
				present();
			else
				adCached();
		} else if (response instanceof String) {
			adHtml = (String) response;
			new AdPreparationTask(this, getHeaderWrapper().getHeaders(), getResources().getConfiguration().orientation).execute();
		} else {
			didFailedToLoadAd("no ad in inventory");
		}
	}

	/** In AdPreparationTask's background step: writes the ad's HTML to the disk cache; adFilePath is its path. */
	void writeAdFile() {
		Context context = getContext();
		DiskLruCache cache = DiskLruCache.openCache(context, FileUtils.getDiskCacheDir(context, "cyleren"), 1 << 20);
		String key = zoneId + "_" + uxType + "_" + FileName.AD_FILE;
		cache.putHTML(key, adHtml);
		adFilePath = cache.createFilePath(key);
	}

	/** In AdPreparationTask's background step: the country of the mobile network (or SIM), as the blocked ones are written. */
	String lookUpCountry() {
		TelephonyManager telephony = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
		String iso = telephony == null ? null : telephony.getNetworkCountryIso();
		if (TextUtils.isEmpty(iso) && telephony != null)
			iso = telephony.getSimCountryIso();
		if (TextUtils.isEmpty(iso))
			return null;
		return countryCodeType == CountryAttributes.COUNTRY_NAME
				? new Locale("", iso).getDisplayCountry(Locale.ENGLISH) : iso.toUpperCase(Locale.ENGLISH);
	}

	/** Blocks the ad when the country is one of the blocked ones, or unknown (offline) if so set. */
	void checkBlockedCountry() {
		countryBlocked = userCountry == null && blockUnknownCountry;
		for (Object country : blockedCountries)
			if (String.valueOf(country).equalsIgnoreCase(userCountry))
				countryBlocked = true;
	}

	/** Whether the ad may be shown in the user's country. */
	boolean isCountryAllowed() {
		return !countryBlocked;
	}

	/** After AdPreparationTask: renders the ad's HTML (read back into adHtml) in a new web view, shown now or kept for showAd. */
	void renderAd(Map headers, int orientation) {
		render();
	}

	private void render() {
		if (cancelled)
			return;
		if (TextUtils.isEmpty(adHtml)) {
			didFailedToLoadAd("Ad could not be read from the disk cache");
			return;
		}
		final BaseManager controller = adRequester.getAdController();
		webView = new CylerenCustomWebview(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webViewClient = new CylerenWebViewClient(!showOnLoad, () -> ((MraidAdController) controller).hideBillBoardProgress());
		webViewClient.setAdcontroller(controller);
		webView.setWebViewClient(webViewClient);
		webView.loadDataWithBaseURL(null, adHtml, "text/html", "UTF-8", null);
		if (showOnLoad)
			present();
		else
			adCached();
	}

	private void adCached() {
		adState = AD_CACHED;
		if (adListener != null)
			adListener.adViewDidCacheAd(this);
		if (showWhenCached) {
			showWhenCached = false;
			showAd();
		}
	}

	/** Shows the ad that is there: a banner in this view, an interstitial as the billboard popup. */
	private void present() {
		boolean wasCached = AD_CACHED.equals(adState);
		showOnLoad = true;
		previousOrientation = ((Activity) getContext()).getRequestedOrientation();
		BaseManager controller = adRequester.getAdController();
		if (controller instanceof MraidAdController) {
			if (uxType == UX_BANNER) {
				View old = getChildAt(0);
				removeAllViews();
				if (old instanceof WebView)
					((WebView) old).destroy();
				markAdLoaded();
				ResponseHeaderWrapper headers = getHeaderWrapper();
				LayoutParams params = new LayoutParams(pixels(headers.getHeaderAdWidth()),
						pixels(headers.getHeaderAdHeight()));
				params.addRule(CENTER_IN_PARENT);
				addView(webView, params);
			} else {
				markAdLoaded();
				willPresentOverLay();
				((MraidAdController) controller).showBillboardAd(webView, isSpecificOrientation());
			}
			if (wasCached)
				webViewClient.setIsCacheClient(false);
		} else {
			markAdLoaded();
		}
		endLoadingWait();
		loadEnded(true);
	}

	private static int pixels(int dp) {
		return dp > 0 ? Utility.convertDpToPixel(dp) : LayoutParams.MATCH_PARENT;
	}

	/** The ad is shown: state loaded, the app is told. */
	void markAdLoaded() {
		adState = AD_LOADED;
		refreshing = false;
		if (adListener != null)
			adListener.adViewDidLoadAd(this);
	}

	/** Ends the wait of a shown-on-load interstitial: the loading popup goes. */
	void endLoadingWait() {
		dismissDummyPopupImmediat();
	}

	/** A load ended (shown or failed): a shown banner schedules its next refresh. */
	void loadEnded(boolean ended) {
		if (ended && uxType == UX_BANNER && showOnLoad)
			refreshHandler.startTimer();
	}

	/** Marks the coming load as a refresh of the shown banner. */
	void setRefreshing(boolean refresh) {
		refreshing = refresh;
	}

	void setShowWhenCached(boolean showWhenCached) {
		this.showWhenCached = showWhenCached;
	}

	public void didFailedToLoadAd(String message) {
		if (cancelled)
			return;
		Log.i("cyleren", "ad failed: " + message);
		endLoadingWait();
		loadEnded(true);
		if (refreshing) {
			// A failed refresh leaves the shown banner in place; the next refresh is scheduled.
			refreshing = false;
			adState = AD_LOADED;
			return;
		}
		adState = AD_LOAD_FAILED;
		if (adListener == null)
			return;
		if (showOnLoad)
			adListener.didFailedToLoadAd(message);
		else
			adListener.didFailedToCacheAd(message);
	}

	private void showDummyPopup() {
		dismissDummyPopupImmediat();
		final View content = ((Activity) getContext()).findViewById(android.R.id.content);
		final PopupWindow popup = dummyPopup = new PopupWindow(new ProgressBar(getContext()),
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		content.post(() -> {
			if (popup == dummyPopup && content.getWindowToken() != null)
				popup.showAtLocation(content, Gravity.CENTER, 0, 0);
		});
	}

	/** Takes away the loading popup shown while an interstitial is fetched for loadAd. */
	public void dismissDummyPopupImmediat() {
		if (dummyPopup != null) {
			dummyPopup.dismiss();
			dummyPopup = null;
		}
	}

	// ---- mediation

	private void mediate() {
		String partner = String.valueOf(adRequester.adHeaders.get(ResponseHeaderKeys.CYLEREN_MEDIATION)).trim();
		String[] row = null;
		for (String[] candidate : MediationList.partnersList)
			if (Arrays.asList(candidate[2].split(",")).contains(partner))
				row = candidate;
		CylerenCustomAdListener listener = uxType == UX_BANNER ? new BannerMediationListener(this, row == null ? null : row[1])
				: new InterstitialMediationListener(this);
		try {
			if (row == null)
				throw new ClassNotFoundException("no mediation partner " + partner);
			Class.forName(row[0]);
			mediationAdapter = (CylerenCustomAd) Class.forName(row[1]).getDeclaredConstructor().newInstance();
			mediationAdapter.loadAd((Activity) getContext(), listener, adRequester.adHeaders);
		} catch (Exception e) {
			Log.i("cyleren", "mediation partner " + partner + " not available: " + e);
			listener.onAdFailed(0);
		}
	}

	void setMediationAdapter(CylerenCustomAd adapter) {
		mediationAdapter = adapter;
	}

	/** Runs the body of a mediation answer as an ad of its own (MRAID or VAST, as the requester would). */
	void loadBackupAd() {
		String body = adRequester.adResponse;
		Map headers = adRequester.adHeaders;
		BaseManager.AdDownloadListener listener = adRequester.adListener;
		adRequester.isMediation = false;
		adRequester.adResponse = null;
		adRequester.adHeaders = null;
		adRequester.adListener = null;
		Object type = headers.get("Content-Type");
		if (!body.contains("VAST") && type != null && type.toString().startsWith("text/html")) {
			adRequester.setAdController(new MraidAdController(body, headers, listener, this));
		} else {
			VastAdController vast = VastAdController.getInstance();
			adRequester.setAdController(vast);
			vast.init(body, headers, listener, this);
		}
	}

	/** Calls the answer's X-CYLEREN-IMPRESSION URL, if it has one. */
	void hitMediationImpression() {
		Object url = getHeaderWrapper().getHeaders().get(ResponseHeaderKeys.CYLEREN_IMPRESSION);
		if (url != null)
			new ConnectionManager().downloadVastRedirect((answer, headers) -> {
			}, error -> Log.d("cyleren", "impression not counted: " + error), url.toString());
	}

	// ---- showing, callbacks

	@Override
	public void showAd() {
		if (AD_CACHED.equals(adState)) {
			present();
		} else if (AD_CACHE_MEDIATION.equals(adState)) {
			showOnLoad = true;
			loadEnded(true);
			hitMediationImpression();
			if (uxType == UX_BANNER) {
				removeAllViews();
				markAdLoaded();
				if (mediationBanner != null)
					addView(mediationBanner);
			} else {
				markAdLoaded();
				mediationAdapter.showAd();
			}
		} else if (AD_LOADING.equals(adState) && !showOnLoad) {
			showWhenCached = true;
		}
	}

	public void willPresentOverLay() {
		if (adListener != null)
			adListener.willPresentOverlay(this);
	}

	public void willDismissOverLay() {
		if (adListener != null)
			adListener.willDismissOverlay(this);
	}

	/** The user leaves the app through the ad (a link, a call): an interaction. */
	public void willLeaveApp() {
		if (adListener != null)
			adListener.didInteractWithAd(this);
	}

	public boolean isFrameAd() {
		return frame;
	}

	public boolean isSpecificOrientation() {
		return requestedOrientation != -1;
	}

	public boolean getDisplayOffline() {
		return displayOffline;
	}

	public void showViewMandatory() {
		if (viewMandatoryListener != null)
			viewMandatoryListener.onViewMandatory(this);
	}

	public int getPreviousOrientation() {
		return previousOrientation;
	}

	public int getRequestedOrientation() {
		return requestedOrientation;
	}

	public int getUxType() {
		return uxType;
	}

	public UXtype getPlacementType() {
		return uxType == UX_BANNER ? UXtype.INLINE : UXtype.INTERSTITIAL;
	}

	/** Gives the activity back the orientation it had before the ad. */
	public void setPrevOrientation() {
		((Activity) getContext()).setRequestedOrientation(previousOrientation);
	}

	// ---- AdApi settings and lifecycle

	@Override
	public void setUxType(int uxType) {
		frame = uxType == UX_FRAME;
		this.uxType = frame ? UX_INTERSTITIAL : uxType;
	}

	@Override
	public void setAdListener(CylerenAdListener adListener) {
		this.adListener = adListener;
	}

	@Override
	public void setTestDevices(String... deviceIds) {
		testDevices = deviceIds;
	}

	@Override
	public void setLanguageOfArticle(String languageOfArticle) {
		user.languageOfArticle = languageOfArticle;
	}

	@Override
	public void setAge(String age) {
		user.age = age;
	}

	@Override
	public void setCity(String city) {
		user.city = city;
	}

	@Override
	public void setSection(String section) {
		user.section = section;
	}

	@Override
	public void setGender(String gender) {
		user.gender = gender;
	}

	@Override
	public void setLoginId(String loginId) {
		user.loginId = loginId;
	}

	@Override
	public void setEmail(String email) {
		user.email = email;
	}

	@Override
	public void setCountry(String country) {
		user.country = country;
	}

	@Override
	public void setDOB(Date dob) {
		user.dob = dob;
	}

	@Override
	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	@Override
	public void setBlockAd(boolean blockAd) {
		this.blockAd = blockAd;
	}

	@Override
	public void setIncentAd(boolean incentAd) {
		isIncentAd = incentAd;
	}

	@Override
	public void setUserDidIAP(Boolean userDidIAP) {
		user.userDidIAP = userDidIAP;
	}

	@Override
	public void setUserDidIncent(Boolean userDidIncent) {
		user.userDidIncent = userDidIncent;
	}

	@Override
	public void setRefreshRate(int refreshVal) {
		refreshHandler.setRefreshRate(refreshVal);
	}

	@Override
	public void setRefresh(boolean refresh) {
		refreshHandler.setRefresh(refresh);
	}

	@Override
	public void pauseRefresh() {
		refreshHandler.pauseRefresh();
	}

	@Override
	public void resumeRefresh() {
		refreshHandler.resumeRefresh();
	}

	@Override
	public void stopRefresh() {
		refreshHandler.stopRefresh();
	}

	@Override
	public void setDisplayOffline(boolean displayAd) {
		displayOffline = displayAd;
	}

	/** Seconds a request may take before the load fails. */
	@Override
	public void setTimeOut(int timeout) {
		timeoutSeconds = timeout;
	}

	@Override
	public void setBlockCountries(Vector countriesVector, CountryAttributes countryCodeType, boolean offlineAd) {
		countryBlockingOn = true;
		blockedCountries = countriesVector;
		this.countryCodeType = countryCodeType;
		blockUnknownCountry = offlineAd;
	}

	@Override
	public void setShowAdsSessionCount(int showAdsSessionCount) {
		this.showAdsSessionCount = showAdsSessionCount;
	}

	@Override
	public void setViewMandatoryListener(ViewMandatoryListener viewMandatoryListener) {
		this.viewMandatoryListener = viewMandatoryListener;
	}

	@Override
	public String getAdState() {
		return adState;
	}

	/** Drops the load in progress: its answer is ignored. */
	@Override
	public void cancelAd() {
		cancelled = true;
		endLoadingWait();
		if (AD_LOADING.equals(adState))
			adState = AD_NONE;
	}

	@Override
	public void onResume() {
		resumeRefresh();
	}

	@Override
	public void onPause() {
		pauseRefresh();
	}

	@Override
	public void onConfigurationChanged() {
		BaseManager controller = adRequester == null ? null : adRequester.getAdController();
		if (frame && controller instanceof MraidAdController && ((MraidAdController) controller).layout != null)
			((MraidAdController) controller).adaptOrientation();
	}

	/** Closes the ad's expanded view or billboard, if one is open. */
	@Override
	public void onBackPressed() {
		if (adRequester != null && adRequester.getAdController() instanceof MraidAdController)
			((MraidAdController) adRequester.getAdController()).dismissExpandView();
	}

	@Override
	public void onNewIntent(Intent intent) {
		// The ad keeps no state that depends on the host activity's intents.
	}

	@Override
	public void onDestroy() {
		stopRefresh();
		endLoadingWait();
		if (mediationAdapter != null)
			mediationAdapter.destroyView();
		if (webView != null)
			webView.destroy();
		if (adRequester != null && adRequester.getAdController() != null)
			adRequester.getAdController().cleanUp();
	}

	/** Closes what the ad has open and releases it. */
	@Override
	public void finish() {
		onBackPressed();
		onDestroy();
	}
}
