// Stand-in for the Cybeto SDK's Reward (outside code, not served): written from its callers in this tree.
package com.cybeto.sdk.common;

/**
 * A reward as EventTracker reports it.
 */
public interface Reward {

	String getAppId();

	int getBee7Points();

	long getCampaignId();
}
