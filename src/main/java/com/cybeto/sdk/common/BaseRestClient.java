/*
 * A base HTTP client for REST calls, built on one Apache DefaultHttpClient with 30-second connect
 * and socket timeouts and a response interceptor that gets this client. executeRequest adds the
 * gzip Accept-Encoding and User-Agent headers to each request and, when asked, turns any status
 * outside 200–299 into an HttpResponseException. sendTrackingEvents turns events into a JSON
 * array, hashes a signature text with Utils.encodeToSha1, builds a query string of app and device
 * details, and POSTs the array through setRequestBody and execute. The auth token and platform are
 * mutable state held for subclasses and callers.
 */
package com.cybeto.sdk.common;

import android.content.Context;
import android.os.Build;

import com.cybeto.sdk.common.tracking.TrackingEvent;
import com.cybeto.sdk.common.util.Logger;
import com.cybeto.sdk.common.util.Preconditions;
import com.cybeto.sdk.common.util.Utils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collection;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRestClient {
	/**
	 * getClass gives the runtime subclass, so each concrete client logs under its own class name.
	 */
	protected final String logTag = getClass().getName();
	protected static final int TIMEOUT_MS = 30 * 1000;

	private final DefaultHttpClient httpClient;
	private final String userAgent;
	private final String apiKey;

	/**
	 * Starts from Utils.getPlatform and can be replaced with setPlatform; it is read when the
	 * tracking URL is built.
	 */
	protected String platform = Utils.getPlatform();

	private final String baseUrl;

	private final String packageName;
	private String authToken;
	private final boolean devBackendEnabled;

	protected Context context;
	protected String appVersion;
	/**
	 * Whether user has opted out from advertising tracking.
	 */
	protected boolean advertisingOptOut;

	/**
	 * Creates instance of BaseRestClient.
	 * 
	 * @param baseUrl
	 *          URL (endpoint) of a server
	 * @param apiKey
	 *          API key
	 * @param ua
	 *          User agent to identify SDK
	 * @param ctx
	 *          Android Context
	 * @param advertisingOptOut
	 *          whether user has opted out from advertising tracking
	 */
	public BaseRestClient(String baseUrl, String apiKey, String ua, Context ctx, boolean advertisingOptOut) {
		// Both checks run before any field is assigned.
		Preconditions.checkNotEmpty(apiKey, "apiKey must not be empty");
		Preconditions.checkNotEmpty(ua, "userAgent must not be empty");
		context = ctx;
		this.baseUrl = baseUrl;
		this.packageName = ctx.getPackageName();
		this.apiKey = apiKey;
		// " gzip" is appended to the given agent, so "MySdk/1" becomes "MySdk/1 gzip".
		this.userAgent = ua + " gzip";
		this.devBackendEnabled = Utils.isDevBackendEnabled(ctx);
		this.advertisingOptOut = advertisingOptOut;
		try {
			// If the package info cannot be read, appVersion becomes an empty string instead of
			// failing construction.
			this.appVersion = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (Exception e) {
			Logger.debug(logTag, "Failed to get app version" + e.getMessage());
			this.appVersion = "";
		}

		HttpParams httpParams = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MS);
		// Set the socket timeout in milliseconds (data traffic timeout).
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MS);
		httpClient = new DefaultHttpClient(httpParams);

		// The interceptor gets this client, and it runs on every response that httpClient
		// receives.
		httpClient.addResponseInterceptor(new ResponseInterceptor(this));
	}

	public String getAuthToken() {
		return authToken;
	}

	protected String readBody(HttpResponse resp) throws IOException {
		return EntityUtils.toString(resp.getEntity(), "UTF-8");
	}

	protected HttpResponse execute(HttpUriRequest req) throws IOException {
		return executeRequest(req, true);
	}

	/**
	 * When exOnError is false, the caller gets any status back and must consume the response
	 * entity itself.
	 */
	public HttpResponse executeRequest(HttpUriRequest req, boolean exOnError) throws IOException {
		addAcceptEncodingHeader(req);
		req.setHeader("User-Agent", getUserAgent());

		Logger.debug(logTag, "REST {0}...", req.getMethod());

		HttpResponse res = httpClient.execute(req);

		StatusLine sl = res.getStatusLine();
		int statusCode = sl.getStatusCode();

		Logger.debug(logTag, "REST {0} response code {1} with reason: {2}", req.getMethod(), statusCode, res.getStatusLine());

		// Only 200–299 pass: for example 204 is returned, while 199 or 300 throws. The entity is
		// consumed first so the connection is released before the exception.
		if (exOnError && (statusCode < HttpStatus.SC_OK || statusCode >= HttpStatus.SC_MULTIPLE_CHOICES)) {
			EntityUtils.consume(res.getEntity());
			throw new HttpResponseException(statusCode, "Error in response: " + res.getStatusLine());
		}

		return res;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void sendTrackingEvents(Collection<TrackingEvent> events, String advertisingId, String type)
			throws IOException, JSONException {
		// This single value goes into both the signature text and the ts query parameter, so the
		// two always match.
		long ts = System.currentTimeMillis();

		JSONArray jsonEvents = new JSONArray();
		// Of the per-event fields, reportingId, p1, p2, p5, p6, data and servingId are added only
		// when they have text, campaignId only when it is above 0, and price and revenue always.
		for (TrackingEvent te : events) {
			// Events with a null or empty sdkVersion are skipped entirely and never reach the body.
			if (te.getSdkVersion() == null || te.getSdkVersion().isEmpty()) {
				// ignore this
				continue;
			}

			JSONObject jo = new JSONObject();
			jo.put("seqNum", te.getSequenceNumber());
			if (Utils.hasText(te.getReportingId()))
				jo.put("reportingId", te.getReportingId());
			jo.put("advertisingId", te.getAdvertisingId());
			jo.put("publisherId", te.getPublisherId());
			jo.put("advertiserId", te.getAdvertiserId());

			jo.put("appVersion", te.getAppVersion());
			jo.put("lv", te.getSdkVersion());
			jo.put("osv", te.getOsv());
			jo.put("dm", te.getDeviceModel());
			jo.put("type", te.getType());
			jo.put("wifi", te.getNetwork());
			jo.put("jb", te.isRooted());
			jo.put("rts", te.getTimestamp());

			if (Utils.hasText(te.getBee7Points()))
				jo.put("p1", te.getBee7Points());
			if (Utils.hasText(te.getParameter2()))
				jo.put("p2", te.getParameter2());
			jo.put("p3", te.getPrice());
			jo.put("p4", te.getRevenue());
			if (Utils.hasText(te.getParameter5()))
				jo.put("p5", te.getParameter5());
			if (Utils.hasText(te.getParameter6()))
				jo.put("p6", te.getParameter6());
			if (Utils.hasText(te.getData()))
				jo.put("data", te.getData());
			if (Utils.hasText(te.getServingId()))
				jo.put("servingId", te.getServingId());
			if (te.getCampaignId() > 0)
				jo.put("campaignId", te.getCampaignId());
			jsonEvents.put(jo);
		}

		// If there are no events, or all of them are skipped, the body is "[]", which still has
		// text and is sent.
		String body = jsonEvents.toString();

		StringBuilder signatureText = new StringBuilder(100);
		// The parts are joined with no separators: package "a.b", key "k", ts 1000 and id "x" give
		// "a.bk1000x". A null advertising id appends the text "null".
		signatureText.append(packageName).append(apiKey).append(ts).append(advertisingId);
		String sig = Utils.encodeToSha1(signatureText.toString());

		String b7baseUrl = getBaseUrl();
		// devBackendEnabled is read once in the constructor; when it is set, it swaps the host for
		// this request only and leaves baseUrl unchanged.
		if (devBackendEnabled) {
			// XXX this is now only for dev purposes
			b7baseUrl = "https://dev-dot-event-dot-appetite-v1.appspot.com";
		}
		StringBuilder url = new StringBuilder(300);
		url.append(b7baseUrl);
		url.append("/rest/event/v2/events/");

		// parameters
		url.append("?ts=").append(ts);
		url.append("&s=").append(sig);
		url.append("&appId=").append(packageName);
		// String.valueOf turns a null value into "null" before it is encoded.
		url.append("&appVersion=").append(URLEncoder.encode(String.valueOf(appVersion), "UTF-8"));
		url.append("&platform=").append(platform);
		url.append("&lv=").append(Bee7.LIB_VERSION);
		url.append("&osv=").append(Build.VERSION.RELEASE);
		// The app version, device model and advertising id are URL-encoded; the other values are
		// appended as they are.
		url.append("&dm=").append(URLEncoder.encode(Build.MODEL, "UTF-8"));
		url.append("&advertisingId=").append(URLEncoder.encode(String.valueOf(advertisingId), "UTF-8"));
		url.append("&advertisingOptOut=").append(advertisingOptOut);
		url.append("&appType=").append(type);
		url.append("&wifi=").append(Utils.networkState(context));
		url.append("&jb=").append(Utils.isRooted());

		String u = url.toString();

		HttpPost post = new HttpPost(u);
		setRequestBody(post, body);

		Logger.debug(logTag, "Sending tracking events to {0} with body {1}", u, body);
		// The entity is consumed to release the connection; a status outside 200–299 throws from
		// execute, so the last log line is skipped.
		EntityUtils.consume(execute(post).getEntity());
		Logger.debug(logTag, "Sent tracking events to {0}", u);
	}

	/**
	 * Content-Type is set even when the body is empty and no entity is attached.
	 */
	protected void setRequestBody(HttpEntityEnclosingRequest req, String body) throws IOException {
		addJsonContentTypeHeader(req);

		if (Utils.hasText(body)) {
			req.setEntity(new StringEntity(body, HTTP.UTF_8));
		} // else no body to set
	}

	protected void addAcceptEncodingHeader(HttpRequest req) {
		req.addHeader("Accept-Encoding", "gzip");
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	protected JSONObject parseJsonResponse(HttpResponse res) throws IOException, JSONException {
		String body = readBody(res);

		return new JSONObject(body);
	}

	public void setPlatform(String plat) {
		this.platform = plat;
	}

	protected void addJsonContentTypeHeader(HttpRequest req) {
		req.setHeader("Content-Type", "application/json");
	}

	public String getPackageName() {
		return packageName;
	}

	public String getApiKey() {
		return apiKey;
	}

	public String getUserAgent() {
		return userAgent;
	}

	/**
	 * A null or empty token counts as none.
	 */
	public boolean hasAuthToken() {
		return Utils.hasText(authToken);
	}

	public String getPlatform() {
		return platform;
	}

}
