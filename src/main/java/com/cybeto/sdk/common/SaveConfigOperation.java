/*
 * A transaction that stores the JSON object's toString text under "config". The object is turned
 * into text when execute runs, not when this operation is built.
 */
package com.cybeto.sdk.common;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.database.Transaction;

import org.json.JSONObject;

class SaveConfigOperation implements Transaction<Void> {

	final ConfigStore store;
	final JSONObject config;

	SaveConfigOperation(ConfigStore store, JSONObject config) {
		this.store = store;
		this.config = config;
	}

	public Void execute(SQLiteDatabase db) {
		String json = config.toString();

		store.database.getStateTable().put(db, "config", json);
		return null;
	}

}
