/*
 * A transaction that writes the events send timestamp as decimal text under eventsSendTimestamp,
 * so 1500 is stored as "1500" and read back with Long.parseLong.
 */
package com.cybeto.sdk.common;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.database.Transaction;

class SaveEventsSendTimestampOperation implements Transaction<Void> {

	final ConfigStore store;
	final long timestamp;

	SaveEventsSendTimestampOperation(ConfigStore store, long timestamp) {
		this.store = store;
		this.timestamp = timestamp;
	}

	public Void execute(SQLiteDatabase db) {
		store.database.getStateTable().put(db, "eventsSendTimestamp", Long.toString(timestamp));
		return null;
	}

}
