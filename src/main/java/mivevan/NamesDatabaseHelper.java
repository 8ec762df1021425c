/*
 * SQLite helper for the database "mydb" at version 1, holding one table of names with
 * auto-numbered ids.
 */
package mivevan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NamesDatabaseHelper extends SQLiteOpenHelper {

	public NamesDatabaseHelper(Context context) {
		super(context, "mydb", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(" CREATE TABLE names (id INTEGER PRIMARY KEY AUTOINCREMENT,  name TEXT NOT NULL);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// An upgrade drops the table with all its rows and recreates it empty.
		database.execSQL("DROP TABLE IF EXISTS names");
		onCreate(database);
	}

}
