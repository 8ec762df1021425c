/*
 * Handler-thread task from ConfigLoader.sendEvents that lets the tracker flush stored events if
 * due.
 */
package com.cybeto.sdk.common;

class EventSendTask implements Runnable {

  final ConfigLoader loader;

  EventSendTask(ConfigLoader loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    loader.eventTracker.flushIfNeeded();
  }

}
