/*
 * Plain holder for one tracking event. EventTracker.track fills every field except sequenceNumber
 * through the full constructor, while the no-argument constructor plus setters allow building one
 * field by field. Getters expose the values for sending, and toString prints them for debug logs
 * with short labels for some fields.
 */
package com.cybeto.sdk.common.tracking;

import com.cybeto.sdk.common.util.Preconditions;

public class TrackingEvent {

	/**
	 * Boxed so it can be null; the full constructor never sets it, only setSequenceNumber does.
	 */
	private Long sequenceNumber;
	/**
	 * 0 offline, 1 non-broadband, 2 broadband, as EventTracker computes it.
	 */
	private int network;
	private boolean rooted;
	/**
	 * Milliseconds from System.currentTimeMillis when built by EventTracker.
	 */
	private long timestamp;
	/**
	 * String form of an EventGroup when built by EventTracker.
	 */
	private String groupId;
	/**
	 * Name of an EventType constant; the only argument the full constructor checks.
	 */
	private String type;
	private String platform;
	private String advertisingId;
	private String publisherId;
	private String advertiserId;
	/**
	 * EventTracker passes an empty string here.
	 */
	private String parameter5;
	/**
	 * EventTracker passes an empty string; its data argument goes to parameter2 instead.
	 */
	private String data;
	private String reportingId;
	/**
	 * The advertiser or publisher id set last on the tracker, or null if neither was set.
	 */
	private String appId;
	private String appVersion;
	private String sdkVersion;
	/**
	 * OS release string from Build.VERSION.RELEASE.
	 */
	private String osv;
	/**
	 * Device model from Build.MODEL.
	 */
	private String deviceModel;
	/**
	 * Points count as text; EventTracker passes 0 for non-reward events.
	 */
	private String bee7Points;
	/**
	 * Holds the tracker's data argument: a failure reason, a claim's free flag or a service error
	 * message; empty otherwise.
	 */
	private String parameter2;
	/**
	 * Zero for every event type except impressions.
	 */
	private long price; //from tracking impression
	/**
	 * Zero for every event type except impressions.
	 */
	private long revenue; //from tracking impression
	/**
	 * EventTracker passes an empty string here.
	 */
	private String parameter6;
	/**
	 * Empty for every other event type.
	 */
	private String servingId; //from impression tracking
	/**
	 * Zero when the event has no campaign.
	 */
	private long campaignId;

	/**
	 * Leaves references null and numbers zero until setters run.
	 */
	public TrackingEvent() { }
	
	public TrackingEvent(
		int network, 
		boolean rooted, 
		long timestamp, 
		String groupId, 
		String type, 
		String platform, 
		String advertisingId, 
		String publisherId, 
		String advertiserId, 
		String parameter5,
		String data, 
		String reportingId, 
		String appId, 
		String appVersion, 
		String sdkVersion, 
		String osv, 
		String deviceModel, 
		String bee7Points,
		String parameter2,
		long price,
		long revenue,
		String parameter6,
		String servingId,
		long campaignId) {
		super();
		
		// Only type is checked; every other argument may be null.
		Preconditions.checkNotNull(type, "type must not be empty");
		
		this.network = network;
		this.rooted = rooted;
		this.timestamp = timestamp;
		this.groupId = groupId;
		this.type = type;
		this.platform = platform;
		this.advertisingId = advertisingId;
		this.publisherId = publisherId;
		this.advertiserId = advertiserId;
		this.parameter5 = parameter5;
		this.data = data;
		this.reportingId = reportingId;
		this.appId = appId;
		this.appVersion = appVersion;
		this.sdkVersion = sdkVersion;
		this.osv = osv;
		this.deviceModel = deviceModel;
		this.bee7Points = bee7Points;
		this.parameter2 = parameter2;
		this.price = price;
		this.revenue = revenue;
		this.parameter6 = parameter6;
		this.servingId = servingId;
		this.campaignId = campaignId;
	}
	
	/**
	 * Null unless setSequenceNumber has run.
	 */
	public Long getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(Long sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setCampaignId(long campaignId) {
		this.campaignId = campaignId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setRooted(boolean rooted) {
		this.rooted = rooted;
	}

	public void setNetwork(int network) {
		this.network = network;
	}

	public int getNetwork() {
		return network;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public void setRevenue(long revenue) {
		this.revenue = revenue;
	}

	public boolean isRooted() {
		return rooted;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setAdvertisingId(String advertisingId) {
		this.advertisingId = advertisingId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	public String getType() {
		return type;
	}

	public void setAdvertiserId(String advertiserId) {
		this.advertiserId = advertiserId;
	}

	public String getPlatform() {
		return platform;
	}

	public void setParameter5(String parameter5) {
		this.parameter5 = parameter5;
	}

	public String getAdvertisingId() {
		return advertisingId;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getPublisherId() {
		return publisherId;
	}

	public void setReportingId(String reportingId) {
		this.reportingId = reportingId;
	}

	public String getAdvertiserId() {
		return advertiserId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getParameter5() {
		return parameter5;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getData() {
		return data;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getReportingId() {
		return reportingId;
	}

	public void setOsv(String osv) {
		this.osv = osv;
	}

	public String getAppId() {
		return appId;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setBee7Points(String bee7Points) {
		this.bee7Points = bee7Points;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setParameter2(String parameter2) {
		this.parameter2 = parameter2;
	}

	public String getOsv() {
		return osv;
	}

	public void setParameter6(String parameter6) {
		this.parameter6 = parameter6;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setServingId(String servingId) {
		this.servingId = servingId;
	}

	public String getBee7Points() {
		return bee7Points;
	}

	public String getParameter2() {
		return parameter2;
	}

	public long getPrice() {
		return price;
	}

	public long getRevenue() {
		return revenue;
	}

	public String getParameter6() {
		return parameter6;
	}

	public String getServingId() {
		return servingId;
	}


	public long getCampaignId() {
		return campaignId;
	}

	@Override
	public String toString() {
		// Labels differ from field names: lv is sdkVersion, dm is deviceModel, parameter1 the
		// points, parameter3 price and parameter4 revenue.
		return "TrackingEvent [sequenceNumber=" + sequenceNumber
				+ ", network=" + network + ", rooted=" + rooted
				+ ", timestamp=" + timestamp + ", groupId=" + groupId
				+ ", type=" + type + ", platform=" + platform
				+ ", advertisingId=" + advertisingId + ", publisherId="
				+ publisherId + ", advertiserId=" + advertiserId
				+ ", parameter5=" + parameter5 + ", data=" + data
				+ ", reportingId=" + reportingId + ", appId=" + appId
				+ ", appVersion=" + appVersion + ", lv=" + sdkVersion + ", osv=" + osv
				+ ", dm=" + deviceModel + ", parameter1=" + bee7Points
				+ ", parameter2=" + parameter2 + ", parameter3=" + price
				+ ", parameter4=" + revenue + ", parameter6=" + parameter6
				+ ", servingId=" + servingId + ", campaignId=" + campaignId + "]";
	}

}
