// Stand-in for Google Analytics' Tracker (outside code, not served): written from its callers in this tree (mivevan.AnalyticsTracker, LabelEventTracker).
package com.google.android.gms.analytics;

import java.util.Map;

/** Sends nowhere: hands each hit to its GoogleAnalytics' hits and prints it. */
public class Tracker {
	private final GoogleAnalytics analytics;
	private final String trackingId;

	Tracker(GoogleAnalytics analytics, String trackingId) {
		this.analytics = analytics;
		this.trackingId = trackingId;
	}

	public void send(Map<String, String> hit) {
		synchronized (analytics) {
			analytics.hits.add(hit);
		}
		System.out.println("Analytics " + trackingId + " " + hit);
	}
}
