// Stand-in for the Amazon ads SDK's AdTargetingOptions (outside code, not served): written from its callers in this tree (mivevan.AdRefreshTask, AdLoadTimerTask).
package com.amazon.device.ads;

/** Targeting for a load; callers set none. */
public class AdTargetingOptions {
}
