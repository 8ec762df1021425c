package com.cyleren.android.ads.api;

import android.util.Log;

import com.cyleren.android.ads.util.AsyncTask;
import com.cyleren.android.ads.util.FileUtils;

import java.util.Map;

/**
 * Background task that prepares ad data off the main thread, then decides on the main thread
 * whether the ad can be rendered.
 */
final class AdPreparationTask extends AsyncTask {

	private CylerenAdView a;
	private final int c;
	private final Map b;

	AdPreparationTask(CylerenAdView adView, Map map, int orientation) {
		this.a = adView;
		this.b = map;
		this.c = orientation;
	}

	private Void b() {
		try {
			// Failures in the preparation steps are swallowed so the file read below still runs.
			CylerenAdView.access$3000(a);
		} catch (Exception e) {
		}
		try {
			if (a.ab) {
				a.z = CylerenAdView.access$3600(a);
			}
		} catch (Exception e1) {
		}
		// Always runs, even when both earlier steps have thrown.
		a.c = FileUtils.readFromFile(a.y);
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return b();
	}

	@Override
	protected final void onPostExecute(Object result) {
		try {
			if (a.ab) {
				CylerenAdView.access$3800(a);
			}
			// When this check fails, the load fails with the block-country message.
			if (a.l()) {
				if (a.isFrameAd()) {
					// For a requested orientation, 0 needs the landscape frame and 1 the portrait
					// frame.
					if (a.b != -1
							&& a.isSpecificOrientation()) {
						if (a.b == 0
								&& !a.isLandFramePresent) {
							Log.i("cyleren", "Requested orientation is Landscape and Landscape Frame is missing");
							a.didFailedToLoadAd("Requested orientation is Landscape and Landscape Frame is missing");
						} else if (a.b == 1
								&& !a.isPortFramePresent) {
							Log.i("cyleren", "Requested orientation is Portrait and Portrait Frame is missing");
							a.didFailedToLoadAd("Requested orientation is Portrait and Portrait Frame is missing");
						} else {
							CylerenAdView.access$2800(a, b, c);
						}
					} else {
						// With no requested orientation, the value passed in picks the frame: 2
						// needs landscape and 1 portrait; any other value only needs at least one
						// frame to exist.
						if (c == 2
								&& !a.isLandFramePresent) {
							Log.i("cyleren", "Application orientation is Landscape and Landscape Frame is missing");
							a.didFailedToLoadAd("Application orientation is Landscape and Landscape Frame is missing");
						} else if (c == 1
								&& !a.isPortFramePresent) {
							Log.i("cyleren", "Application orientation is Portrait and Portrait Frame is missing");
							a.didFailedToLoadAd("Application orientation is Portrait and Portrait Frame is missing");
						} else {
							if (!a.isLandFramePresent
									&& !a.isPortFramePresent) {
								Log.i("cyleren", "Frames are missing");
								a.didFailedToLoadAd("Frames are missing");
							} else {
								CylerenAdView.access$2800(a, b, c);
							}
						}
					}
				} else {
					CylerenAdView.access$2800(a, b, c);
				}
			} else {
				Log.i("cyleren", "Block country Feature enabled");
				a.didFailedToLoadAd("Block country Feature enabled");
			}
		} catch (Exception e) {
		}
	}
}
