/*
 * A transaction that stores a fetch timestamp as decimal text under configFetchTimestamp, so 1500
 * becomes "1500", which ConfigStore reads back with Long.parseLong.
 */
package com.cybeto.sdk.common;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.database.Transaction;

class SaveConfigFetchTimestampOperation implements Transaction<Void> {

	final ConfigStore store;
	final long timestamp;

	SaveConfigFetchTimestampOperation(ConfigStore store, long timestamp) {
		this.store = store;
		this.timestamp = timestamp;
	}

	public Void execute(SQLiteDatabase db) {
		store.database.getStateTable().put(db, "configFetchTimestamp", Long.toString(timestamp));
		return null;
	}

}
