/*
 * Content provider over one SQLite table, names, opened writable through NamesDatabaseHelper in
 * onCreate. The collection path and any single segment under it both match code 1. As a result,
 * delete, update, query and getType treat them alike and apply the caller's selection to the whole
 * table. Writes notify observers of the affected uri, and query cursors register for changes on
 * the uri they were asked for.
 */
package com.evrelin.in.kumiadvsdk;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import mivevan.NamesDatabaseHelper;

import java.util.HashMap;

public class MyProvider extends ContentProvider{

	/**
	 * Opened once in onCreate and shared by every operation.
	 */
	private SQLiteDatabase database;

	// Projection map used for queries
	private static HashMap projectionMap;

	/**
	 * Base for the uris that insert returns, with the new row id appended.
	 */
	public static final Uri CONTENT_URI =
	Uri.parse(
	"content://com.example.contentproviderexample.MyProvider/cte"); 


	// Use a UriMatcher for matching URI pattern
	static final UriMatcher uriMatcher;
	static{
	uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	uriMatcher.addURI("com.example.contentproviderexample.MyProvider", "cte", 1);
	// The wildcard segment is matched but never read, so cte/anything behaves like cte itself.
	uriMatcher.addURI("com.example.contentproviderexample.MyProvider", "cte/*", 1);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count;
		switch (uriMatcher.match(uri)) {
		case 1:
		// delete records
		count = database.delete("names", selection, selectionArgs);
		break;
		default:
		throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Observers are notified even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		   case 1:
		   return "vnd.android.cursor.dir/cte";
		   default:
		   throw new IllegalArgumentException("Unsupported URI: " + uri);
		   }
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// SQLiteDatabase.insert returns -1 on error, so a failed insert throws SQLException; a row
		// id of 7 instead returns CONTENT_URI with /7 appended. The uri is not checked against the
		// matcher here.
		long rowID = database.insert("names", "", values);
		// If record is added successfully
		if (rowID > 0) {
			Uri _uri = ContentUris.withAppendedId(CONTENT_URI, rowID);
			getContext().getContentResolver().notifyChange(_uri, null);
			return _uri;
		}
		throw new SQLException("Failed to add a record into " + uri);
	}

	@Override
	public boolean onCreate() {
		    Context context = getContext();
		    NamesDatabaseHelper dbHelper = new NamesDatabaseHelper(context);
		    database = dbHelper.getWritableDatabase();
		    // Returning false tells the platform that the provider could not start.
		    return (database == null)?false:true;
	}

	@Override
	public Cursor query(Uri uri, String[] fieldNames, String selection,
		     String[] selectionArgs, String sortOrder) {
		         SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();
		         sqlBuilder.setTables("names");
		         switch (uriMatcher.match(uri)) {
		         case 1:
		         sqlBuilder.setProjectionMap(projectionMap);
		         break;
		         default:
		         throw new IllegalArgumentException("Unknown URI " + uri);
		         }
		         if (sortOrder == null || sortOrder.length() == 0) {
		         /**
		         * By default sort on names
		         */
		         sortOrder = "name";
		         }
		         // No grouping or having clause is applied; the requested fields, selection and
		         // arguments go straight to the builder.
		         Cursor c = sqlBuilder.query(
		         database,
		         fieldNames,
		         selection,
		         selectionArgs,
		         null,
		         null,
		         sortOrder);
		         /**
		         * register to watch a content URI for changes
		         */
		         c.setNotificationUri(getContext().getContentResolver(), uri);
		         return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
		    String[] selectionArgs) {
		        int count = 0;
		        switch (uriMatcher.match(uri)){
		        case 1:
		        // Returns the number of rows changed; as with delete, observers are notified even
		        // when it is zero.
		        count = database.update("names", values, selection,selectionArgs);
		        break;
		        default:
		        throw new IllegalArgumentException("Unknown URI " + uri );
		        }
		        getContext().getContentResolver().notifyChange(uri, null);
		        return count;
	}
}
