package com.cybeto.sdk.common.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Transaction interface.
 *
 * @param <T> Transaction result type
 */
public interface Transaction<T> {

  /**
   * Execute a transaction.
   *
   * @param db Database to execute transaction on
   * @return Transaction result
   */
  T execute(SQLiteDatabase db);

}
