/*
 * SQLiteOpenHelper base that runs Transaction callbacks inside one database transaction on the
 * writable database; subclasses still supply the schema hooks.
 */
package com.cybeto.sdk.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper {

  public static final String ID_COLUMN = "_id";

  private final String databaseName;
  private final int version;

  public DatabaseHelper(Context context, String databaseName, int version) {
    super(context, databaseName, null, version);
    this.databaseName = databaseName;
    this.version = version;
  }

  /**
   * Run a transaction.
   *
   * @param transaction Transaction to perform
   * @param <T>         Transaction result type
   * @return Transaction result
   */
  public synchronized <T> T runInTransaction(Transaction<T> transaction) {
    // The method is synchronized on the helper, so transactions run through this object never
    // overlap.
    SQLiteDatabase db = getWritableDatabase();

    db.beginTransaction();
    try {
      T result = transaction.execute(db);
      // Reached only if execute returns; if it throws, endTransaction rolls the work back and the
      // exception propagates to the caller.
      db.setTransactionSuccessful();
      return result;
    } finally {
      db.endTransaction();
    }
  }

  public <T> T execute(Transaction<T> transaction) {
    // Same behaviour as runInTransaction.
    return runInTransaction(transaction);
  }

  public String getDbName() {
    return databaseName;
  }

  public int getVersion() {
    return version;
  }

}
