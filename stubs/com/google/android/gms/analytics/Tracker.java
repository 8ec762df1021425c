// Stand-in for Google Analytics' Tracker (outside code, not served): written from its callers in this tree (mivevan.AnalyticsTracker, AnalyticsTracker2).
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Sends nowhere: keeps each hit in hits and prints it. */
public class Tracker {
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public synchronized void send(Map<String, String> hit) {
		hits.add(hit);
		System.out.println("Analytics " + trackingId + " " + hit);
	}
}
