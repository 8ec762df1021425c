// Stand-in for the Cyleren ad SDK's ConnectionManager (outside code, not served): written from its callers in this tree.
//
// Protocol with the ad server, whose base URL is the system property "cyleren.server" (unset: every
// request fails like a network failure, a VolleyError whose message starts with
// "java.net.UnknownHostException"):
// - Ad request: GET ${cyleren.server}/delivery/adapi.php?<query> (the path of Constants.Urls.Base_URL),
//   Constants.QueryParameterKeys names where one fits, empty values left out:
//   zoneid=<zone id> ux=<request flag: the view's UX type, 0 banner, 1 interstitial> ai=<package>
//   vr=<Constants.LIBRARY_VERSION> os=<device os> inc=0|1 (incent) frame=0|1 cache=0|1 (caching request)
//   sw, sh (screen pixels); targeting when set: gn ag em dob(yyyy-MM-dd) ci co sec loa lid iap; then the
//   caller's additional parameters as they are (the ad view sends ao=<app orientation> and, when set,
//   ro=<requested orientation>, showat=<session count>, tm=1 for a test device).
//   The ad view hands no body, category, geo data, extra parameter, desktop version or slot name and
//   does not disable SSL, so those arguments are not used.
// - Answer: status 200 with the ad (MRAID HTML, VAST XML or a mediation answer) and X-CYLEREN-*
//   headers (ResponseHeaderWrapper, RequestResponseListener); status 400 and up is an error.
// - Click tracking: GET ${cyleren.server}/u-clicks.php?url=<clicked url>&idfa=<advertising id>
//   (the path of Constants.Urls.Click_URL). VAST wrapper redirects and pictures: GET of the URL given.
// Answers reach the listeners on the main thread, headers in a case-insensitive map.
package com.cyleren.android.ads.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.cyleren.android.ads.common.User;
import com.cyleren.android.ads.util.Constants;
import com.cyleren.android.ads.util.Constants.PreferenceKey;
import com.cyleren.android.ads.util.Constants.QueryParameterKeys;
import com.cyleren.android.ads.util.Constants.Urls;
import com.cyleren.android.ads.volley.NetworkResponse;
import com.cyleren.android.ads.volley.Response.ErrorListener;
import com.cyleren.android.ads.volley.Response.Listener;
import com.cyleren.android.ads.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;

public class ConnectionManager {

	private static final int TIMEOUT_MS = 20000;

	/** The installed packages, as last sent to the server. */
	public JSONArray storedPackages_array;
	/** Whether the installed packages changed since the previous ad request. */
	public boolean isStoredPackagesUpdated;
	private boolean incentAd;
	private boolean frameAd;

	public void isIncentAd(boolean incentAd) {
		this.incentAd = incentAd;
	}

	public void isFrameAd(boolean frameAd) {
		this.frameAd = frameAd;
	}

	public void downloadAd(Context context, int requestFlag, Listener listener, ErrorListener errorListener,
			String body, String categoryId, User user, Map geo, int disableSSL, boolean enabledInvokeCache,
			String packageName, String deviceOs, String additionalParameters, String placeId, String extraParam,
			int desktopVersion, String slotName) {
		DisplayMetrics screen = context.getResources().getDisplayMetrics();
		StringBuilder query = new StringBuilder();
		put(query, QueryParameterKeys.ZONE_ID, placeId);
		put(query, "ux", requestFlag);
		put(query, QueryParameterKeys.APP_PACKAGE, packageName);
		put(query, QueryParameterKeys.VERSION, Constants.LIBRARY_VERSION);
		put(query, "os", deviceOs);
		put(query, QueryParameterKeys.USER_INCENT, incentAd ? 1 : 0);
		put(query, "frame", frameAd ? 1 : 0);
		put(query, "cache", enabledInvokeCache ? 1 : 0);
		put(query, QueryParameterKeys.SCREEN_WIDTH, screen.widthPixels);
		put(query, QueryParameterKeys.SCREEN_HEIGHT, screen.heightPixels);
		if (user != null) {
			put(query, QueryParameterKeys.USER_GENDER, user.gender);
			put(query, QueryParameterKeys.USER_AGE, user.age);
			put(query, QueryParameterKeys.USER_EMAIL, user.email);
			put(query, QueryParameterKeys.USER_DOB,
					user.dob == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(user.dob));
			put(query, QueryParameterKeys.USER_CITY, user.city);
			put(query, QueryParameterKeys.USER_COUNTRY, user.country);
			put(query, QueryParameterKeys.USER_SECTION, user.section);
			put(query, QueryParameterKeys.USER_LANGUAGE_OF_ARTICLE, user.languageOfArticle);
			put(query, QueryParameterKeys.USER_LOGINID, user.loginId);
			put(query, QueryParameterKeys.USER_INAPP_PURCHASE, user.userDidIAP);
			if (user.userDidIncent != null)
				put(query, QueryParameterKeys.USER_INCENT, user.userDidIncent.booleanValue() ? 1 : 0);
		}
		if (additionalParameters != null && additionalParameters.length() > 0)
			query.append('&').append(additionalParameters);
		updateStoredPackages(context);
		send(url(Urls.Base_URL, query), listener, errorListener, false);
	}

	public void downloadVastRedirect(Listener<String> listener, ErrorListener errorListener, String url) {
		send(url, listener, errorListener, false);
	}

	/**
	 * Reports a click to the server; nothing is waited for.
	 */
	public void fireClickTrackEvent(String advertisingId, String url) {
		StringBuilder query = new StringBuilder();
		put(query, QueryParameterKeys.CLICK_URL, url);
		put(query, QueryParameterKeys.CLICK_IDFA, advertisingId);
		send(url(Urls.Click_URL, query), null, null, false);
	}

	public void downloadPictureTostore(Listener<android.graphics.Bitmap> listener, ErrorListener errorListener,
			String url) {
		send(url, listener, errorListener, true);
	}

	/** The server's URL with the path of the SDK's URL and the query; null when cyleren.server is unset. */
	private static String url(String sdkUrl, StringBuilder query) {
		String base = System.getProperty("cyleren.server");
		if (base == null || base.length() == 0)
			return null;
		try {
			return base + new URL(sdkUrl).getPath() + "?" + query;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void put(StringBuilder query, String key, Object value) {
		if (value == null || value.toString().length() == 0)
			return;
		query.append(query.length() > 0 ? "&" : "").append(key).append('=')
				.append(URLEncoder.encode(value.toString(), StandardCharsets.UTF_8));
	}

	private void updateStoredPackages(Context context) {
		JSONArray packages = new JSONArray();
		for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0))
			packages.put(app.packageName);
		SharedPreferences preferences = context.getSharedPreferences(PreferenceKey.APP_PREFERENCE,
				Context.MODE_PRIVATE);
		isStoredPackagesUpdated = !packages.toString().equals(preferences.getString("inp", null));
		if (isStoredPackagesUpdated)
			preferences.edit().putString("inp", packages.toString()).commit();
		storedPackages_array = packages;
	}

	/**
	 * Runs the request on its own thread and hands the answer (text, or a Bitmap for a picture) or
	 * the failure to the listeners on the main thread; null listeners hear nothing.
	 */
	private static void send(final String url, final Listener listener,
			final ErrorListener errorListener, final boolean picture) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Runnable delivery;
				try {
					if (url == null)
						throw new UnknownHostException("cyleren.server is not set");
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(TIMEOUT_MS);
					connection.setReadTimeout(TIMEOUT_MS);
					int status = connection.getResponseCode();
					if (status >= 400) {
						final VolleyError error = new VolleyError(new NetworkResponse(status));
						delivery = () -> errorListener.onErrorResponse(error);
					} else {
						final Map headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
						for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet())
							if (header.getKey() != null)
								headers.put(header.getKey(), String.join(", ", header.getValue()));
						byte[] data = readAll(connection.getInputStream());
						final Object answer = picture ? BitmapFactory.decodeByteArray(data, 0, data.length)
								: new String(data, StandardCharsets.UTF_8);
						if (answer == null)
							throw new IOException("not a picture: " + url);
						delivery = () -> listener.onResponse(answer, headers);
					}
					connection.disconnect();
				} catch (IOException e) {
					final VolleyError error = new VolleyError(e);
					delivery = () -> errorListener.onErrorResponse(error);
				}
				if (listener != null)
					new Handler(Looper.getMainLooper()).post(delivery);
			}
		}).start();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream stream = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = stream.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			return out.toByteArray();
		}
	}
}
