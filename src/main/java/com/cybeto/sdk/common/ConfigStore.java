/*
 * Persists the configuration JSON and two timestamps as strings in the state key-value table. Each
 * method wraps the work in a small Transaction object and runs it with database.execute. On load,
 * an absent entry becomes null or 0. A stored row whose read flag is false makes the load
 * operations throw CorruptDataException.
 */
package com.cybeto.sdk.common;

import com.cybeto.sdk.common.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfigStore {

	private static final String CONFIG_KEY = "config";
	private static final String FETCH_TIMESTAMP_KEY = "configFetchTimestamp";
	private static final String EVENTS_SEND_TIMESTAMP_KEY = "eventsSendTimestamp";

	public final String logTag = getClass().getName();

	/**
	 * Package-private, so the operation classes can reach the state table through store.database.
	 */
	final SdkDatabaseHelper database;

	public ConfigStore(SdkDatabaseHelper database) {
		this.database = database;
	}

	public void saveConfigFetchTimestamp(long rTimestamp) {
		Logger.debug(logTag, "Saving configuration fetch timestamp {0}...", rTimestamp);

		SaveConfigFetchTimestampOperation tx = new SaveConfigFetchTimestampOperation(this, rTimestamp);
		database.execute(tx);

		Logger.debug(logTag, "Saved configuration fetch timestamp");
	}

	public void saveConfig(JSONObject jo) {
		Logger.debug(logTag, "Saving configuration {0}...", jo);

		SaveConfigOperation tx = new SaveConfigOperation(this, jo);
		database.execute(tx);

		Logger.debug(logTag, "Saved configuration");
	}

	public void saveEventsSendTimestamp(long rTimestamp) {
		Logger.debug(logTag, "Saving tracking events send timestamp {0}...", rTimestamp);

		SaveEventsSendTimestampOperation tx = new SaveEventsSendTimestampOperation(this, rTimestamp);
		database.execute(tx);

		Logger.debug(logTag, "Saved tracking events send timestamp");
	}

	protected void clearConfig() {
		Logger.debug(logTag, "Clearing configuration...");

		ClearConfigOperation tx = new ClearConfigOperation(this);
		database.execute(tx);

		Logger.debug(logTag, "Cleared configuration");
	}

	public JSONObject loadConfig() throws JSONException {
		Logger.debug(logTag, "Loading configuration...");

		LoadConfigOperation tx = new LoadConfigOperation(this);
		String json = database.execute(tx);

		Logger.debug(logTag, "Loaded configuration: {0}", json);

		// When no configuration is stored, the result is null rather than an empty object; stored
		// text that is not a JSON object throws JSONException.
		return (json == null) ? null : new JSONObject(json);
	}

	public long loadConfigFetchTimestamp() {
		Logger.debug(logTag, "Loading configuration fetch timestamp...");

		LoadConfigFetchTimestampOperation tx = new LoadConfigFetchTimestampOperation(this);
		String v = database.execute(tx);

		Logger.debug(logTag, "Loaded configuration fetch timestamp: {0}", v);

		// An absent entry reads as 0, so a store that has never fetched a configuration reports a
		// fetch time of 0; text that is not numeric throws NumberFormatException.
		return (v == null) ? 0 : Long.parseLong(v);
	}

	public long loadEventsSendTimestamp() {
		Logger.debug(logTag, "Loading tracking events send timestamp...");

		LoadEventsSendTimestampOperation tx = new LoadEventsSendTimestampOperation(this);
		String v = database.execute(tx);

		Logger.debug(logTag, "Loaded tracking events send timestamp: {0}", v);

		// This follows the same rule as the fetch timestamp: an absent entry gives 0, and text
		// that is not numeric throws NumberFormatException.
		return (v == null) ? 0 : Long.parseLong(v);
	}

}
