// Stand-in for Google Analytics' GoogleAnalytics (outside code, not served): written from its callers in this tree (mivevan.AnalyticsTracker, LabelEventTracker).
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One per process; makes trackers and keeps every hit they send, in order. */
public class GoogleAnalytics {
	private static GoogleAnalytics instance;
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(this, trackingId);
	}
}
