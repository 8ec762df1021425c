/*
 * Checks InterstitialAdManager's two ads, firstAd and secondAd. With AdKeys.adsEnabled false,
 * showAd opens no dialog. With it true, a dialog shows, firstAd is no longer loaded while secondAd
 * still is, and closing the dialog with back reloads firstAd.
 */
package mivevan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.evrelin.in.bubblechallenge.Support;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

	@Test
	public void showsTheFirstLoadedAdOnlyWithAdsOnAndReloadsItWhenClosed() throws Exception {
		Support.reset(InterstitialAdManager.class);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		InterstitialAdManager manager = InterstitialAdManager.getInstance(activity);
		shadowOf(Looper.getMainLooper()).idle();
		AdKeys.adsEnabled = false;
		try {
			manager.showAd();
		} finally {
			// adsEnabled is static, so it is restored in finally for the rest of the run.
			AdKeys.adsEnabled = true;
		}
		assertNull(ShadowDialog.getLatestDialog());
		manager.showAd();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertFalse(manager.firstAd.isLoaded());
		assertTrue(manager.secondAd.isLoaded());
		ad.onBackPressed();
		// Runs the work posted on close so the reload has happened before firstAd is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(manager.firstAd.isLoaded());
	}
}
