/*
 * Abstract base that holds the SDK's collaborators, fetches and caches config, and owns the
 * background thread for event work. Callers set the context, key, stores and REST client, then
 * call initialize, which checks them, starts one HandlerThread and builds the EventTracker. Config
 * fetches, event sends and the closing of the event store are all posted to that one thread, so
 * they run one at a time in posting order. Subclasses supply toJson and parseConfig.
 */
package com.cybeto.sdk.common;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.cybeto.sdk.common.tracking.EventTracker;
import com.cybeto.sdk.common.task.HandlerTaskFeedbackWrapper;
import com.cybeto.sdk.common.task.TaskFeedback;
import com.cybeto.sdk.common.util.Preconditions;
import com.cybeto.sdk.common.util.Utils;

import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads config from backend and tracks events.
 */
public abstract class ConfigLoader {

  /**
   * Runtime class name of the concrete subclass, used as the log tag by the tasks this loader
   * posts.
   */
  public final String className = getClass().getName();

  private Context context;
  private String apiKey;
  private String deviceId;
  private String advertisingId;

  private boolean enabled;

  private BaseRestClient backendCommunication;

  SdkDatabaseHelper eventStore;
  private ConfigStore stateStore;

  /**
   * Null until initialize runs, so sendEvents, fetchConfigAsync and shutdown must not be called
   * before it.
   */
  protected Handler handler;

  /**
   * Built in initialize; ConfigFetchTask overwrites its settings from each fetched config.
   */
  public EventTracker eventTracker;

  protected String platform = Utils.getPlatform();

  public void setContext(Context context) {
    this.context = context;
  }

  public void setAdvertisingId(String advertisingId) {
    this.advertisingId = advertisingId;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;

    // The device id doubles as the REST client's auth token, but only if the client is already
    // set; setting the client afterwards does not copy it over.
    if (backendCommunication != null) {
      backendCommunication.setAuthToken(deviceId);
    }

  }

  public void setEventStore(SdkDatabaseHelper eventStore) {
    this.eventStore = eventStore;
  }

  public void setStateStore(ConfigStore stateStore) {
    this.stateStore = stateStore;
  }

  public void setBackendCommunication(BaseRestClient backendCommunication) {
    this.backendCommunication = backendCommunication;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void sendEvents() {
    // Whether events are actually sent is decided later by EventTracker.flushIfNeeded on the
    // handler thread.
    handler.post(new EventSendTask(this));
  }

  /**
   * Initializes ConfigLoader - call this before calling other methods.
   */
  public void initialize(String tag) {
    // deviceId and advertisingId are not required here; a null advertising id is handed to the
    // tracker unchanged.
    Preconditions.checkNotNull(context, "context must not be null");
    Preconditions.checkNotNull(apiKey, "apiKey must not be empty");
    Preconditions.checkNotNull(eventStore, "database must not be null");
    Preconditions.checkNotNull(stateStore, "stateStore must not be null");
    Preconditions.checkNotNull(backendCommunication, "backendCommunication must not be null");

    // One background-priority thread, so every posted task runs strictly after the ones posted
    // before it.
    HandlerThread t = new HandlerThread(tag, Process.THREAD_PRIORITY_BACKGROUND);
    t.start();
    Looper looper = t.getLooper();
    handler = new Handler(looper);

    // The tracker takes the advertising id now, so setAdvertisingId must be called before
    // initialize for events to carry it.
    eventTracker = new EventTracker(
        getContext(), eventStore, backendCommunication, stateStore, getAdvertisingId());

  }

  /**
   * Shuts down ConfigLoader.
   */
  public void shutdown() {
    // The close is queued before quitSafely() so it runs after tasks already posted; those and
    // the closer still run before the thread ends.
    handler.post(new DatabaseCloser(this));
    handler.getLooper().quitSafely();
  }

  /**
   * Fetch config asynchronously.
   */
  public void fetchConfigAsync(AbstractConfiguration request, TaskFeedback feedback) {
    HandlerTaskFeedbackWrapper wrapper = new HandlerTaskFeedbackWrapper(feedback);
    handler.post(new ConfigFetchTask(this, wrapper, request));
  }

  /**
   * Fetch config from backend.
   *
   * @return Configuration fetched from backend
   */
  public AbstractConfiguration fetchConfig(AbstractConfiguration request) throws MalformedURLException, JSONException {
    // Runs synchronously on the caller's thread; parsing comes before saving, so if parseConfig
    // throws nothing is cached and the previously cached config stays.
    JSONObject json = toJson(request);
    // One timestamp is both passed to parseConfig and stored, so loadCachedConfig later rebuilds
    // the config with the same value.
    long timestamp = System.currentTimeMillis();
    AbstractConfiguration config = parseConfig(json, timestamp);
    getStateStore().saveConfig(json);
    getStateStore().saveConfigFetchTimestamp(timestamp);
    return config;
  }

  public AbstractConfiguration loadCachedConfig() throws MalformedURLException, JSONException {
    JSONObject json = getStateStore().loadConfig();
    // Null means no config has been cached yet.
    if (json == null) {
      return null;
    } else {
      return parseConfig(json, getStateStore().loadConfigFetchTimestamp());
    }
  }

  /**
   * Its result is what fetchConfig parses and then caches as the fetched config.
   */
  protected abstract JSONObject toJson(AbstractConfiguration request);

  protected abstract AbstractConfiguration parseConfig(JSONObject json, long timestamp) throws MalformedURLException, JSONException;

  public Context getContext() {
    return context;
  }

  public String getApiKey() {
    return apiKey;
  }

  public String getAdvertisingId() {
    return advertisingId;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public SdkDatabaseHelper getEventStore() {
    return eventStore;
  }

  public ConfigStore getStateStore() {
    return stateStore;
  }

  public BaseRestClient getBackendCommunication() {
    return backendCommunication;
  }

  public String getPlatform() {
    return platform;
  }

}
