/*
 * Transaction that returns the events loaded from the store's event tables; flushIfNeeded checks
 * their count to decide on a send.
 */
package com.cybeto.sdk.common.tracking;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.database.Transaction;

import java.util.List;

class LoadEventsTask implements Transaction {

  final EventTracker tracker;

  LoadEventsTask(EventTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public List execute(SQLiteDatabase db) {
    return tracker.eventStore.getEventTables().loadEvents(db);
  }

}
