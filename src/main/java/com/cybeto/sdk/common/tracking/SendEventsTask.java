/*
 * Transaction that reloads stored events and sends them with the advertising id and target type;
 * it returns true only after a send that succeeded and cleared the events.
 */
package com.cybeto.sdk.common.tracking;

import android.database.sqlite.SQLiteDatabase;

import com.cybeto.sdk.common.database.Transaction;
import com.cybeto.sdk.common.util.Logger;

import java.util.List;

class SendEventsTask implements Transaction {

  final EventTracker tracker;

  SendEventsTask(EventTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public Boolean execute(SQLiteDatabase db) {
    List<TrackingEvent> events = tracker.eventStore.getEventTables().loadEvents(db);

    Logger.debug(EventTracker.TAG, "Sending events to backend...");
    // The per-event logging loop runs only at debug level.
    if (Logger.isDebugLevel()) {
        Logger.debug(EventTracker.TAG, "* Got {0} new events", events.size());
        for (TrackingEvent event : events) {
          Logger.debug(EventTracker.TAG, "* {0}", event);
        } 
	}
    
    // return immediately if no events
    if (events.size() == 0) {
      Logger.debug(EventTracker.TAG, "Not sending events; no new events");
      return false;
    }

    // send events to server
    try {
      // Events are deleted only after the send call returns; if it throws, the failure is logged,
      // false is returned, the transaction still commits, and the events stay for a later flush.
      tracker.backendCommunication.sendTrackingEvents(events, tracker.advertisingId, tracker.targetType.toString());

      // on success, delete events and update "events sent" timestamp
      tracker.eventStore.getEventTables().deleteEvents(db);
      // This time is what flushIfNeeded measures its interval from.
      tracker.stateStore.saveEventsSendTimestamp(System.currentTimeMillis());
      Logger.debug(EventTracker.TAG, "* New events deleted"); 
      Logger.debug(EventTracker.TAG, "Events sent successfully");
    } catch (Exception e) {
      Logger.warn(EventTracker.TAG, e, "Did not send events to backend");
      return false;
    }
    
    return true;
  }

}
