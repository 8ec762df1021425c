package com.cybeto.sdk.common.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.cybeto.sdk.common.util.Preconditions;
import com.cybeto.sdk.common.util.Utils;

/**
 * Key-value table.
 *
 * <p>Table schema is as follows:
 *
 * <pre>
 *     CREATE TABLE <i>tableName</i> (
 *       key STRING PRIMARY KEY,
 *       value TEXT,
 *       redherring TEXT
 *     )
 * </pre>
 */
public class KeyValueTable {

  /**
   * Values are checked against a salted SHA-1 digest stored beside them.
   */
  private static final String KEY_COLUMN = "key";
  private static final String VALUE_COLUMN = "value";
  private static final String CHECKSUM_COLUMN = "redherring";

  private static final String[] COLUMNS = {KEY_COLUMN, VALUE_COLUMN, CHECKSUM_COLUMN};

  private final String tableName;
  private final String salt;

  public KeyValueTable(String tableName, String salt) {
    this.tableName = tableName;
    this.salt = salt;
  }

  /**
   * Read value from database.
   *
   * @param db            Database
   * @param key           Key to use
   * @param verifyChecksum If true, check value checksum
   * @return Fetched value. If row is not found, null value returned.
   */
  public Pair<String, Boolean> read(SQLiteDatabase db, String key, boolean verifyChecksum) {
    // Null means no row; a pair with a null flag means found but not verified.
    Pair<String, Boolean> ret = null;

    Cursor cursor = db.query(tableName, COLUMNS, KEY_COLUMN + "=?", new String[]{key}, null, null, null);
    if (cursor != null) {
      try {
        if (cursor.moveToFirst()) {
          // check if row is unique
          Preconditions.checkArgument(cursor.isLast(), "More than one row found");

          String value = cursor.getString(cursor.getColumnIndexOrThrow(VALUE_COLUMN));

          Boolean checksumOk = null;
          if (verifyChecksum) {
            // Empty or null values are stored without a checksum, so they always count as valid.
            if (!Utils.hasText(value)) {
              checksumOk = true;
            } else {
              String checksum = cursor.getString(cursor.getColumnIndexOrThrow(CHECKSUM_COLUMN));
              // Must hash value plus salt in the same order as put(), or every checksum fails.
              String ourChecksum = Utils.encodeToSha1(value + salt);
              checksumOk = ourChecksum.equals(checksum);
            }
          }

          ret = new Pair<String, Boolean>(value, checksumOk);
        }
      } finally {
        cursor.close();
      }
    }

    return ret;
  }

  /**
   * Create the database table.
   *
   * @param db Database
   */
  public void createTable(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE " + tableName + " ("
        + KEY_COLUMN + " STRING PRIMARY KEY, "
        + VALUE_COLUMN + " TEXT, "
        + CHECKSUM_COLUMN + " TEXT)");
  }

  /**
   * Delete a row from table.
   *
   * @param db  Database
   * @param key Key to delete
   */
  public void deleteByKey(SQLiteDatabase db, String key) {
    // String.valueOf turns a null key into the text "null" rather than binding null.
    db.delete(tableName, KEY_COLUMN + " = ?", new String[]{String.valueOf(key)});
  }

  /**
   * Write a key-value pair to database.
   *
   * @param db    Database
   * @param key   Key to use
   * @param value Value to store
   */
  public void put(SQLiteDatabase db, String key, String value) {
    // Empty values get a null checksum, matching read() which skips the check for them.
    String checksum = Utils.hasText(value) ? Utils.encodeToSha1(value + salt) : null;

    ContentValues values = new ContentValues();
    values.put(KEY_COLUMN, key);
    values.put(VALUE_COLUMN, value);
    values.put(CHECKSUM_COLUMN, checksum);

    // Replace keeps one row per key; a conflict deletes the old row first.
    db.replaceOrThrow(tableName, null, values);
  }

}
