// Stand-in for the Cyleren ad SDK's Utility (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.provider.CalendarContract;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utility {

	public static int convertDpToPixel(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	public static float convertPixelsToDp(int px) {
		return px / Resources.getSystem().getDisplayMetrics().density;
	}

	public static boolean isKitkatandAbove() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	/**
	 * The object as a HashMap; nested objects become HashMaps and arrays ArrayLists.
	 */
	public static HashMap toMap(JSONObject object) throws JSONException {
		HashMap map = new HashMap();
		for (Iterator keys = object.keys(); keys.hasNext();) {
			String key = (String) keys.next();
			map.put(key, toValue(object.get(key)));
		}
		return map;
	}

	private static Object toValue(Object value) throws JSONException {
		if (value instanceof JSONObject)
			return toMap((JSONObject) value);
		if (value instanceof JSONArray) {
			List list = new ArrayList();
			for (int i = 0; i < ((JSONArray) value).length(); i++)
				list.add(toValue(((JSONArray) value).get(i)));
			return list;
		}
		return value;
	}

	/**
	 * An insert intent for the calendar app; a start or end that is no date is left out.
	 */
	public static Intent getCallenderEvent(String start, String end, String location, String summary,
			String description) {
		Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
				.putExtra(CalendarContract.Events.TITLE, summary)
				.putExtra(CalendarContract.Events.DESCRIPTION, description)
				.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
		Long begin = toMillis(start), finish = toMillis(end);
		if (begin != null)
			intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin.longValue());
		if (finish != null)
			intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, finish.longValue());
		return intent;
	}

	/**
	 * A W3C date ("2024-05-01T10:00+02:00", seconds optional) or milliseconds; null when neither.
	 */
	private static Long toMillis(String date) {
		try {
			return OffsetDateTime.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm[:ss][XXX][XX]"))
					.toInstant().toEpochMilli();
		} catch (RuntimeException e) {
			try {
				return Long.valueOf(date);
			} catch (NumberFormatException notMillis) {
				return null;
			}
		}
	}

	/**
	 * The text of an asset (or, failing that, a class-path resource) of that name; "" if neither
	 * exists.
	 */
	public static String loadJavaScriptFiles(Context context, String name, Class owner) {
		try (InputStream in = open(context, name, owner)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	private static InputStream open(Context context, String name, Class owner) throws Exception {
		try {
			return context.getAssets().open(name);
		} catch (Exception e) {
			return owner.getClassLoader().getResourceAsStream(name);
		}
	}
}
