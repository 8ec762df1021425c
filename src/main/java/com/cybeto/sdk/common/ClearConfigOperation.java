/*
 * A transaction that deletes the "config" entry from the state table, the same entry that
 * SaveConfigOperation writes.
 */
package com.cybeto.sdk.common;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.database.Transaction;

class ClearConfigOperation implements Transaction<Void> {

	final ConfigStore store;

	ClearConfigOperation(ConfigStore store) {
		this.store = store;
	}

	public Void execute(SQLiteDatabase db) {
		store.database.getStateTable().deleteByKey(db, "config");
		return null;
	}

}
