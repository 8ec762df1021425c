/*
 * Transaction that inserts one event into the store's event tables; addEvent runs it, so the
 * insert commits or rolls back as a unit.
 */
package com.cybeto.sdk.common.tracking;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.database.Transaction;

class AddEventTask implements Transaction {

  final EventTracker tracker;
  final TrackingEvent event;

  AddEventTask(EventTracker tracker, TrackingEvent event) {
    this.tracker = tracker;
    this.event = event;
  }

  @Override
  public Void execute(SQLiteDatabase db) {
    tracker.eventStore.getEventTables().insert(db, event);
    return null;
  }

}
