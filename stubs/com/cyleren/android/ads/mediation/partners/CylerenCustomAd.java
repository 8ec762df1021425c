// Stand-in for the Cyleren ad SDK's mediation adapter type (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.mediation.partners;

import android.app.Activity;

import java.util.Map;

/**
 * A partner adapter (the wrapper classes named in Constants.MediationList). None is bundled in this
 * app, so the ad view's lookup of one fails and takes the listener's failure path.
 */
public interface CylerenCustomAd {
	void loadAd(Activity activity, CylerenCustomAdListener listener, Map headers);

	void showAd();

	void destroyView();
}
