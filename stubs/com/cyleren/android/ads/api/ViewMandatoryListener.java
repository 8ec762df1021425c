// Stand-in for the Cyleren ad SDK's ViewMandatoryListener (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.api;

/**
 * Told when the ad server cannot be reached while the view is set to display ads offline
 * (setDisplayOffline), so the app can show what it must show in the ad's place.
 */
public interface ViewMandatoryListener {
	void onViewMandatory(CylerenAdView adView);
}
