/*
 * A transaction that reads configFetchTimestamp from the state table. It returns null when there
 * is no entry, returns the string when the pair's flag is true, and throws CorruptDataException
 * when the flag is false.
 */
package com.cybeto.sdk.common;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.cybeto.sdk.common.database.Transaction;

class LoadConfigFetchTimestampOperation implements Transaction<String> {

	final ConfigStore store;

	LoadConfigFetchTimestampOperation(ConfigStore store) {
		this.store = store;
	}

	public String execute(SQLiteDatabase db) {
		Pair<String, Boolean> v = store.database.getStateTable().read(db, "configFetchTimestamp", true);

		String value = null;
		if (v == null) {
			value = null;
		} else if (v.second) {
			value = v.first;
		} else {
			throw new CorruptDataException();
		}

		return value;
	}

}
