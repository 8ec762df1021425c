// Stand-in for the Cyleren ad SDK's CylerenCustomAdListener (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.mediation.partners;

import android.view.View;

/**
 * What a mediation partner adapter reports back to the ad view.
 */
public interface CylerenCustomAdListener {
	void onAdLoaded(View view);

	void onAdLoaded();

	void onAdFailed(int state);

	void onAdShown();

	void onAdDismissed();

	void onLeaveApplication();

	void onAdClicked();
}
