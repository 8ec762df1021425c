// Stand-in for Google Analytics' HitBuilders (outside code, not served): written from its callers in this tree (mivevan.AnalyticsTracker, LabelEventTracker).
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

	/** Builds an event hit: a map of "type" = "event", "category", "action", "label". */
	public static class EventBuilder {
		/**
		 * Google's builder uses the keys &t, &ec, &ea, &el.
		 */
		private final Map<String, String> hit = new LinkedHashMap<String, String>();

		public EventBuilder() {
			hit.put("type", "event");
		}

		public EventBuilder setCategory(String category) {
			hit.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("action", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			hit.put("label", label);
			return this;
		}

		public Map<String, String> build() {
			return new LinkedHashMap<String, String>(hit);
		}
	}
}
