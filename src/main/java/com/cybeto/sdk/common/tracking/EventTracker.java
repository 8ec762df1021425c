/*
 * Records SDK events in the local store and decides when to ship them. Each public track method
 * calls the private track with an event type, group and ids; track drops the event unless tracking
 * is on and its group is enabled, then builds a TrackingEvent with device details and inserts it
 * through AddEventTask. ConfigFetchTask sets the gates and batch interval from config;
 * flushIfNeeded, reached via EventSendTask, loads stored events and runs SendEventsTask when the
 * batch is large or the interval has passed.
 */
package com.cybeto.sdk.common.tracking;

import android.content.Context;
import android.os.Build;

import com.cybeto.sdk.common.BaseRestClient;
import com.cybeto.sdk.common.Bee7;
import com.cybeto.sdk.common.ConfigStore;
import com.cybeto.sdk.common.EventGroup;
import com.cybeto.sdk.common.Reward;
import com.cybeto.sdk.common.SdkDatabaseHelper;
import com.cybeto.sdk.common.util.Logger;
import com.cybeto.sdk.common.util.Utils;

import java.util.List;
import java.util.Set;

public class EventTracker {	
	
  final static String TAG = EventTracker.class.getName();
  /**
   * Loading this many stored events forces a send regardless of elapsed time.
   */
  private static final int MAX_BATCH_SIZE = 100;

  final SdkDatabaseHelper eventStore;
  private final Context context;

  final BaseRestClient backendCommunication;
  private final boolean rooted;
  /**
   * Holds EventGroup values; while null, every event is dropped.
   */
  private Set enabledTypes;
  private boolean trackingEnabled;
  /**
   * Zero until config sets it; with zero the interval counts as elapsed whenever the stored send
   * time is not in the future.
   */
  private int batchIntervalSeconds;
  final String advertisingId;
  final ConfigStore stateStore;
  private String advertiserId;
  private String publisherId;
  private String reportingId;
  /**
   * Set by whichever of setAdvertiserId or setPublisherId ran last; null if neither ran.
   */
  private String appId;
  private String appVersion;
  private String sdkVersion;
  TargetType targetType = TargetType.NONE;

  public EventTracker(Context context, SdkDatabaseHelper eventStore, BaseRestClient backendCommunication, ConfigStore stateStore, String advertisingId) {
    this.context = context;
    this.eventStore = eventStore;
    this.backendCommunication = backendCommunication;
    this.rooted = Utils.isRooted();
    this.stateStore = stateStore;
    this.advertisingId = advertisingId;
    // If the version lookup fails, appVersion stays null and construction continues.
    try {
      appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;    	  
    } catch (Exception e) {
    	Logger.debug(TAG, "Failed to get app version" + e.getMessage());
	}
    sdkVersion = Bee7.LIB_VERSION;
  }
  
  private void addEvent(TrackingEvent event) {
    AddEventTask t = new AddEventTask(this, event);
    eventStore.runInTransaction(t);
    Logger.debug(TAG, "Added event {0}", event);
  }

  private void track(String type, EventGroup group, String publisherId, String advertiserId, long revenue, int bee7PointsParam, String data, long price, String servingId, long campaignId) {
    // Both gates start closed: trackingEnabled is false and enabledTypes null until a fetched
    // config sets them.
    if (trackingEnabled == false) {
      return;
    }
    if (enabledTypes == null || !enabledTypes.contains(group)) {
      return;
    }
    
    // Network code: 0 when offline, 1 when online on a non-broadband link, 2 on broadband.
    int network = 0;
    if (Utils.isOnline(context)) {
      if (Utils.isBroadbandNetwork(context)) {
    	  network = 2;
      } else {
    	  network = 1;
      }
    } 

    try {
      // Argument order matters: the caller's data (a reason, claim flag or message) lands in
      // parameter2 while the data field gets an empty string, and the points go in as text.
      TrackingEvent event = new TrackingEvent(
    		  network,
    		  rooted,
    		  System.currentTimeMillis(),
          group.toString(),
          type,
          backendCommunication.getPlatform(),
          advertisingId,
          publisherId,
          advertiserId,
          "",
          "",
          reportingId,
          appId,
          appVersion,          
          sdkVersion,
          Build.VERSION.RELEASE,
          Build.MODEL,
          String.valueOf(bee7PointsParam),
          data,
          price,
          revenue,
          "", // param 6
          servingId,
          campaignId);
      addEvent(event);
    } catch (Exception e) {
    	// Any exception while building or storing the event is only logged, so the failure is not
    	// passed back to the caller.
    	Logger.debug(TAG, "Failed to add event: " + e.getMessage());
    }

  }

  private boolean sendEvents() {
    SendEventsTask t = new SendEventsTask(this);
    // Runs SendEventsTask in a transaction; the result is true only if events were sent.
    return (Boolean) eventStore.runInTransaction(t);
  }
  
  public void trackImpressionGateway() {
	track(EventType.IMPRESSION_GW.toString(), EventGroup.OFFERING, publisherId, advertiserId, 0, 0, "", 0, "", 0);
  }

  public void trackEarn(Reward reward, long campaignId) {
	// Earn events put the reward's app id in the publisher slot and this tracker's advertiserId in
	// the advertiser slot; the claim events swap that, using publisherId and the reward's app id.
	track(EventType.CLIENT_EARN.toString(), EventGroup.REWARD, reward.getAppId(), advertiserId, 0, reward.getBee7Points(), "", 0, "", campaignId);
  }

  public void trackClaimFailed(Reward reward, String reason) {
	track(EventType.CLIENT_CLAIM_FAILED.toString(), EventGroup.REWARD, publisherId, reward.getAppId(), 0, reward.getBee7Points(), reason, 0, "", reward.getCampaignId());
  }

  public void trackEarnFailed(Reward reward, String reason, long campaignId) {
	track(EventType.CLIENT_EARN_FAILED.toString(), EventGroup.REWARD, reward.getAppId(), advertiserId, 0, reward.getBee7Points(), reason, 0, "", campaignId);
  }

  public void trackClaim(Reward reward, boolean isFree) {
	track(EventType.CLIENT_CLAIM.toString(), EventGroup.REWARD, publisherId, reward.getAppId(), 0, reward.getBee7Points(), String.valueOf(isFree), 0, "", reward.getCampaignId());
  }

  public void setReportingId(String reportingId) {
    this.reportingId = reportingId;
  }  
  
  public void trackImpression(String adId, long price, long revenue, String servingId, long campaignId) { 
	// The ad id fills the advertiser slot; price, revenue and servingId carry real values only for
	// this event type.
	track(EventType.IMPRESSION.toString(), EventGroup.OFFERING, publisherId, adId, revenue, 0, "", price, servingId, campaignId);
  }

  /**
   * Set enabled event groups.
   */
  public void setEnabledTypes(Set enabledTypes) {
    this.enabledTypes = enabledTypes;
  }

  public void setTrackingEnabled(boolean eventsEnabled) {
    this.trackingEnabled = eventsEnabled;
  }  
  
  public void setBatchIntervalSeconds(int eventsIntervalSeconds) {
    this.batchIntervalSeconds = eventsIntervalSeconds;
  }

  public void trackImpressionGatewayClose() {
	track(EventType.IMPRESSION_GW_CLOSE.toString(), EventGroup.OFFERING, publisherId, advertiserId, 0, 0, "", 0, "", 0);
  }

  public void setAdvertiserId(String adId) {
    // Also makes ADVERTISER the target type and the advertiser id the appId; setPublisherId does
    // the same for PUBLISHER, so the later call wins while both ids are kept.
    this.advertiserId = adId;
    this.targetType = TargetType.ADVERTISER;
    this.appId = adId;
  }

  public void trackImpressionGatewayButton() {
    track(EventType.IMPRESSION_GW_BUTTON.toString(), EventGroup.OFFERING, publisherId, advertiserId, 0, 0, "", 0, "", 0);
  }

  public void setPublisherId(String appId) {
    this.publisherId = appId;
    this.targetType = TargetType.PUBLISHER;
    this.appId = appId;
  }

  public void trackImpressionApp() {
    track(EventType.IMPRESSION_APP.toString(), EventGroup.OFFERING, publisherId, advertiserId, 0, 0, "", 0, "", 0);
  }

  public void trackOpen(String adId) {
    track(EventType.OPEN.toString(), EventGroup.OFFERING, publisherId, adId, 0, 0, "", 0, "", 0);
  }

  public void flushIfNeeded() {
    // Events are loaded in one transaction here and loaded again inside SendEventsTask, so the
    // count checked may differ from what is sent.
    LoadEventsTask t = new LoadEventsTask(this);
    List events = (List) eventStore.runInTransaction(t);
    if (events == null) {
      return;
    }

    // For example 300 seconds gives 300000 ms, but when the REST client holds an auth token the
    // interval is fixed at 60000 ms.
    int eventFlushInterval_ms = batchIntervalSeconds*1000;
    if (backendCommunication.hasAuthToken()) {
      eventFlushInterval_ms = 60*1000;
    }
    long lastTimestamp = stateStore.loadEventsSendTimestamp();
    // Sends when at least 100 events are stored or the interval has elapsed: with the last send at
    // 1000000 ms and a 60000 ms interval, flushes send from 1060000 ms on.
    if (events.size() >= MAX_BATCH_SIZE || lastTimestamp + eventFlushInterval_ms <= System.currentTimeMillis()) {
      sendEvents();
    }
  }

  public void trackServiceCreateFailed(String message) {
	  // Service events leave the advertiser slot empty and carry the message as their data.
	  track(EventType.CLIENT_SERVICE_CREATE_FAILED.toString(), EventGroup.CLIENT_SERVICE, publisherId, "", 0, 0, message, 0, "", 0);
  }

  public void trackServiceFailed(String message) {
	  track(EventType.CLIENT_SERVICE_FAILED.toString(), EventGroup.CLIENT_SERVICE, publisherId, "", 0, 0, message, 0, "", 0);
  }
  
}
