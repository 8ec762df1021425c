// Stand-in for the Flurry analytics SDK's FlurryAgent (outside code, not served): written from its callers in this tree (the screens of com.evrelin.in.bubblechallenge).
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends nowhere: keeps each session start and end (with the screen's class name) and each event
 * in log, and prints it.
 */
public final class FlurryAgent {
	public static final List<String> log = new ArrayList<String>();

	private FlurryAgent() {
	}

	/**
	 * Ignores apiKey and sends nothing, unlike Flurry.
	 */
	public static void onStartSession(Context context, String apiKey) {
		record("start " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		record("end " + context.getClass().getSimpleName());
	}

	public static void logEvent(String event) {
		record("event " + event);
	}

	private static synchronized void record(String entry) {
		log.add(entry);
		System.out.println("Flurry " + entry);
	}
}
