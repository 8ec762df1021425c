// Stand-in for Google Analytics' GoogleAnalytics (outside code, not served): written from its callers in this tree (mivevan.AnalyticsTracker, AnalyticsTracker2).
package com.google.android.gms.analytics;

import android.content.Context;

/** One per process; makes trackers. */
public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
