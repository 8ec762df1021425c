/*
 * Lazily created singleton that wraps one Google Analytics Tracker and sends event hits built from
 * a category, an action and a label.
 */
package mivevan;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTracker {
    public static AnalyticsTracker instance;
    private Tracker tracker;


    private AnalyticsTracker(Context context) {
        // Create the tracker for this app.
        this.tracker = GoogleAnalytics.getInstance(context).newTracker("UA-XXXXXXXX-X");
    }


    /**
     * Not synchronized. The context from the first call creates the tracker, and contexts passed
     * later are ignored.
     */
    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }


    public void sendEvent(String category, String action, String label) {
        // Each call builds and sends exactly one event hit.
        this.tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }
}
