/*
 * A transaction that reads eventsSendTimestamp from the state table. It returns null when the
 * entry is missing, returns the stored text when the pair's flag is true, and throws
 * CorruptDataException when it is false.
 */
package com.cybeto.sdk.common;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.cybeto.sdk.common.database.Transaction;

class LoadEventsSendTimestampOperation implements Transaction<String> {

	final ConfigStore store;

	LoadEventsSendTimestampOperation(ConfigStore store) {
		this.store = store;
	}

	public String execute(SQLiteDatabase db) {
		Pair<String, Boolean> v = store.database.getStateTable().read(db, "eventsSendTimestamp", true);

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
