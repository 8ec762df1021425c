/*
 * Readies an ad view's HTML off the UI thread, then decides on the UI thread whether to render it.
 * The background step writes the ad file, looks up the user's country when country blocking is on,
 * and reads the file back into adHtml. The post step checks the country and, for frame ads, that a
 * frame exists for the orientation. It then calls renderAd, or calls didFailedToLoadAd with a
 * reason. The task reads and writes the ad view's fields directly.
 */
package com.cyleren.android.ads.api;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;

import com.cyleren.android.ads.util.AsyncTask;
import com.cyleren.android.ads.util.FileUtils;

import java.util.Map;

final class AdPreparationTask extends AsyncTask {

	private CylerenAdView adView;
	private final int orientation;
	/**
	 * Passed unchanged to renderAd together with the orientation.
	 */
	private final Map headers;

	AdPreparationTask(CylerenAdView adView, Map headers, int orientation) {
		this.adView = adView;
		this.headers = headers;
		this.orientation = orientation;
	}

	/**
	 * Each step is guarded on its own, so the file is still read back even if the write or the
	 * country lookup throws.
	 */
	private Void prepareAd() {
		try {
			adView.writeAdFile();
		} catch (Exception e) {
		}
		try {
			if (adView.countryBlockingOn) {
				adView.userCountry = adView.lookUpCountry();
			}
		} catch (Exception e1) {
		}
		// The HTML is read from adFilePath after the write, replacing any earlier adHtml.
		adView.adHtml = FileUtils.readFromFile(adView.adFilePath);
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return prepareAd();
	}

	@Override
	protected final void onPostExecute(Object result) {
		try {
			// Called only when country blocking is on, and always before isCountryAllowed is
			// asked.
			if (adView.countryBlockingOn) {
				adView.checkBlockedCountry();
			}
			if (adView.isCountryAllowed()) {
				if (adView.isFrameAd()) {
					// An explicit requested orientation is checked against its own frame only when
					// the view reports a specific orientation. For example,
					// SCREEN_ORIENTATION_LANDSCAPE with no landscape frame fails with a message,
					// while any other requested value renders.
					if (adView.requestedOrientation != -1
							&& adView.isSpecificOrientation()) {
						if (adView.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
								&& !adView.isLandFramePresent) {
							Log.i("cyleren", "Requested orientation is Landscape and Landscape Frame is missing");
							adView.didFailedToLoadAd("Requested orientation is Landscape and Landscape Frame is missing");
						} else if (adView.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
								&& !adView.isPortFramePresent) {
							Log.i("cyleren", "Requested orientation is Portrait and Portrait Frame is missing");
							adView.didFailedToLoadAd("Requested orientation is Portrait and Portrait Frame is missing");
						} else {
							adView.renderAd(headers, orientation);
						}
					} else {
						// With no requested orientation, the app's orientation picks the frame; any
						// other value only needs at least one frame to exist.
						if (orientation == Configuration.ORIENTATION_LANDSCAPE
								&& !adView.isLandFramePresent) {
							Log.i("cyleren", "Application orientation is Landscape and Landscape Frame is missing");
							adView.didFailedToLoadAd("Application orientation is Landscape and Landscape Frame is missing");
						} else if (orientation == Configuration.ORIENTATION_PORTRAIT
								&& !adView.isPortFramePresent) {
							Log.i("cyleren", "Application orientation is Portrait and Portrait Frame is missing");
							adView.didFailedToLoadAd("Application orientation is Portrait and Portrait Frame is missing");
						} else {
							if (!adView.isLandFramePresent
									&& !adView.isPortFramePresent) {
								Log.i("cyleren", "Frames are missing");
								adView.didFailedToLoadAd("Frames are missing");
							} else {
								adView.renderAd(headers, orientation);
							}
						}
					}
				} else {
					// Ads that are not frame ads skip every frame check and render directly.
					adView.renderAd(headers, orientation);
				}
			} else {
				// The country check failed, so the load is reported as failed with this reason and
				// nothing is rendered.
				Log.i("cyleren", "Block country Feature enabled");
				adView.didFailedToLoadAd("Block country Feature enabled");
			}
		} catch (Exception e) {
		}
	}
}
