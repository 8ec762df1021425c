/*
 * Sends analytics events through a Google Analytics tracker held in one shared instance. Each
 * event uses the fixed category "category" and the given label as both action and label.
 */
package mivevan;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class LabelEventTracker {
	private Tracker tracker;

	private LabelEventTracker(Context context, String analyticsId) {
		GoogleAnalytics analytics = GoogleAnalytics
				.getInstance(context);
		tracker = analytics.newTracker(analyticsId);
	}
	public static String rateEvent = "rate";
	public static String soundEvent = "sound";
	public static String restartEvent= "restart";
	public static String saveResumeEvent = "save_Resume";
	public static String tutorialEvent = "tutorial";
	public static String resumeEvent = "resume";
	public static String newGameEvent = "new_game";
	public static String leaderboardEvent = "leaderboard";
	
	public static LabelEventTracker instance;

	/**
	 * The first call's context and id build the tracker; later calls return that same instance,
	 * whatever id they pass.
	 */
	public static LabelEventTracker getInstance(Context context,
			String analyticsId) {
		if (instance == null) {
			instance = new LabelEventTracker(context, analyticsId);
		}
		return instance;
	}

	public void sendEvent(String label) {
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory("category")
				.setAction(label)
				.setLabel(label)
				.build());
	}

}
