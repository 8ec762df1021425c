/*
 * A transaction that reads the "config" entry from the state table. It returns null if the entry
 * is absent, returns the stored text if the pair's flag is true, and otherwise throws
 * CorruptDataException.
 */
package com.cybeto.sdk.common;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.cybeto.sdk.common.database.Transaction;

class LoadConfigOperation implements Transaction<String> {

	final ConfigStore store;

	LoadConfigOperation(ConfigStore store) {
		this.store = store;
	}

	public String execute(SQLiteDatabase db) {
		Pair<String, Boolean> v = store.database.getStateTable().read(db, "config", true);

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
