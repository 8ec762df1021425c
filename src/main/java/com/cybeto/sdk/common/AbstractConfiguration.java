/*
 * Reads a server configuration JSON object into final fields once, at construction. The keys
 * enabled, lastResponseTs and refreshInterval are required, and a missing one throws
 * JSONException. The event settings are optional and default to 60 seconds, disabled, and an empty
 * reporting id. Active event groups are resolved only when the configuration is enabled.
 */
package com.cybeto.sdk.common;

import com.cybeto.sdk.common.util.Logger;
import com.cybeto.sdk.common.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractConfiguration {
// ------------------------------------------ Fields

	private static final String KEY_ENABLED = "enabled";
	private static final String KEY_LAST_RESPONSE_TS = "lastResponseTs";
	private static final String KEY_REFRESH_INTERVAL = "refreshInterval";
	private static final String KEY_ACTIVE_EVENT_GROUPS = "activeEventGroups";

	private static final String KEY_EVENTS_ENABLED = "eventsEnabled";
	private static final String KEY_EVENTS_INTERVAL_SECONDS = "eventsIntervalSeconds";
	private static final String KEY_EVENTS_REPORTING_ID = "eventsReportingId";

	/**
	 * This is the caller's timestamp, kept apart from the lastResponseTs value read from the JSON.
	 */
	private final long timestamp;
	private final boolean enabled;
	private final long lastResponseTimestamp;
	private final int refreshInterval;
	/**
	 * A raw Set that holds EventGroup values; it is empty whenever enabled is false.
	 */
	private final Set activeEventGroups;

	private final int eventsIntervalSeconds;
	private final boolean eventsEnabled;
	private final String eventsReportingId;

// ------------------------------------------ Constructors

	public AbstractConfiguration(JSONObject jo, long rTimestamp) throws JSONException {
		timestamp = rTimestamp;
		enabled = jo.getBoolean(KEY_ENABLED);
		lastResponseTimestamp = jo.getLong(KEY_LAST_RESPONSE_TS);
		refreshInterval = jo.getInt(KEY_REFRESH_INTERVAL);

		// These optional keys use defaults when missing instead of throwing, so an absent
		// eventsIntervalSeconds gives 60.
		eventsIntervalSeconds = jo.optInt(KEY_EVENTS_INTERVAL_SECONDS, 60);
		eventsEnabled = jo.optBoolean(KEY_EVENTS_ENABLED, false);

		Collection<EventGroup> egs = new ArrayList<EventGroup>(1);
		// Example: enabled with ["REWARD","FOO"] gives {REWARD}, because the unknown name is
		// logged and dropped; enabled with a null or empty list gives {REWARD, CLIENT_SERVICE};
		// not enabled gives an empty set.
		if (enabled) {
			List<String> ss = Utils.convertToStrings(jo, KEY_ACTIVE_EVENT_GROUPS);
			if (ss == null || ss.isEmpty()) {
				// default groups when none are configured
				egs.add(EventGroup.REWARD);
				egs.add(EventGroup.CLIENT_SERVICE);
			} else {
				for (String s : ss) {
					try {
						egs.add(EventGroup.valueOf(s));
					} catch (Exception e) {
						Logger.debug("AbstractConfiguration", "Failed to parse event group:" + s);
					}
				}
			}
		}
		// The HashSet collapses duplicates, so ["REWARD","REWARD"] gives a single entry.
		activeEventGroups = new HashSet<EventGroup>(egs);
		eventsReportingId = jo.optString(KEY_EVENTS_REPORTING_ID, "");
	}

// ------------------------------------------ Getters & setters

	/**
	 * get value of timestamp
	 *
	 * @return timestamp
	 *
	 */
	public long getTimestamp() {
		return timestamp;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public long getLastResponseTimestamp() {
		return lastResponseTimestamp;
	}

	public int getRefreshInterval() {
		return refreshInterval;
	}

	public int getEventsIntervalSeconds() {
		return eventsIntervalSeconds;
	}

	public boolean isEventsEnabled() {
		return eventsEnabled;
	}

	public Set getActiveEventGroups() {
		return activeEventGroups;
	}

	public String getEventsReportingId() {
		return eventsReportingId;
	}
}
