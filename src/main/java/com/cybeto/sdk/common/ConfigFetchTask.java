/*
 * Runs one config fetch on the loader's handler thread, posted by ConfigLoader.fetchConfigAsync.
 * It reports onStart, then onError if the fetch throws, onCancel if it yields null, or onFinish
 * once the new config's event settings are on the tracker.
 */
package com.cybeto.sdk.common;

import com.cybeto.sdk.common.task.HandlerTaskFeedbackWrapper;
import com.cybeto.sdk.common.util.Logger;

class ConfigFetchTask implements Runnable {

  final ConfigLoader loader;
  final HandlerTaskFeedbackWrapper feedback;
  final AbstractConfiguration request;

  ConfigFetchTask(ConfigLoader loader, HandlerTaskFeedbackWrapper feedback, AbstractConfiguration request) {
    this.loader = loader;
    this.feedback = feedback;
    this.request = request;
  }

  @Override
  public void run() {
    Logger.debug(loader.className, "Fetching new config...");
    feedback.onStart();

    AbstractConfiguration config;
    try {
      config = loader.fetchConfig(request);
    } catch (Exception e) {
      Logger.error(loader.className, e, "Error fetching new config");
      feedback.onError(e);
      return;
    }
    // A null config is treated as a cancel, not an error, and leaves the tracker's current
    // settings in place.
    if (config == null) {
      Logger.warn(loader.className, "Fetching new config canceled: got null config");
      feedback.onCancel();
      return;
    } else {
      Logger.debug(loader.className, "Fetched new config {0}", config);
    }

    // valid config
    loader.eventTracker.setEnabledTypes(config.getActiveEventGroups());
    loader.eventTracker.setTrackingEnabled(config.isEventsEnabled());
    loader.eventTracker.setBatchIntervalSeconds(config.getEventsIntervalSeconds());
    loader.eventTracker.setReportingId(config.getEventsReportingId());

    // Reached only after all four tracker settings have been applied.
    feedback.onFinish(config);
  }

}
