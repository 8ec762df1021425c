/*
 * Closes the loader's event store on the handler thread; shutdown queues it after earlier tasks.
 */
package com.cybeto.sdk.common;

import com.cybeto.sdk.common.util.Logger;

class DatabaseCloser implements Runnable {

  final ConfigLoader loader;

  DatabaseCloser(ConfigLoader configLoader) {
    this.loader = configLoader;
  }

  @Override
  public void run() {
    Logger.debug(loader.className, "Closing DB...");
    loader.eventStore.close();
    Logger.debug(loader.className, "Closed DB");
  }

}
