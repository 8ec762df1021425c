/*
 * A database helper that owns the event tables and a key-value table named "state" built with a
 * row salt. onCreate creates both. onUpgrade acts only on the version steps it tests.
 */
package com.cybeto.sdk.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.database.DatabaseHelper;
import com.cybeto.sdk.common.database.KeyValueTable;
import com.cybeto.sdk.common.tracking.EventTables;
import com.cybeto.sdk.common.util.Logger;

public abstract class SdkDatabaseHelper extends DatabaseHelper {

	private static final String LOG_TAG = SdkDatabaseHelper.class.getName();

	private final EventTables eventTables = new EventTables();
	private final KeyValueTable stateTable;

	public SdkDatabaseHelper(Context context, String dbName, int dbVersion, String rowSalt) {
		super(context, dbName, dbVersion);
		// The row salt is handed only to the state table.
		stateTable = new KeyValueTable("state", rowSalt);
	}

	public EventTables getEventTables() {
		return eventTables;
	}

	public KeyValueTable getStateTable() {
		return stateTable;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.debug(LOG_TAG, "Creating DB named {0} version={1}...", getDatabaseName(), getVersion());

		eventTables.createTables(db);
		// The state table is created only in onCreate; onUpgrade touches only the event tables.
		stateTable.createTable(db);

		Logger.debug(LOG_TAG, "Created DB");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each check tests oldVersion exactly: from 1 the event tables are created, from 2
		// upgradeToV3 runs, and an oldVersion of 3 or higher does nothing here.
		if ((oldVersion == 1) && (newVersion >= 2)) {
			// added EVENTS TABLE in v2
			eventTables.createTables(db);
		}
		if ((oldVersion == 2) && (newVersion >= 3)) {
			eventTables.upgradeToV3(db);
		}
	}

}
