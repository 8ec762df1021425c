/*
 * Checks the two ad slots that AdIntegrate sets up for an activity. The slot put on screen,
 * bannerLayout, gets the loaded PrimaryAdHelper banner once it has been laid out. The slot never
 * attached, rectLayout, stays empty, even though both ad helpers also report their rectangles
 * loaded.
 */
package mivevan;

import static com.evrelin.in.bubblechallenge.Support.await;
import static com.evrelin.in.bubblechallenge.Support.reset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdIntegrateTest {

	/** A listener counting banner (told[0]) and rectangle (told[1]) reports. */
	static BannerLoadListener counting(final int[] told) {
		return new BannerLoadListener() {
			public void onBannerAdUnloaded() {
				told[0]++;
			}

			public void onRectangleAdUnloaded() {
				told[1]++;
			}
		};
	}

	@Test
	public void onScreenLayoutGetsThePrimaryViewOffScreenLayoutStaysEmpty() throws Exception {
		// Clears the three singletons, so they hold this test's activity and not one from an
		// earlier test.
		reset(AdIntegrate.class, BannerAdManager.class, PrimaryAdHelper.class);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout slot = new FrameLayout(activity);
		activity.setContentView(slot);
		AdIntegrate.getInstance(activity);
		// Only bannerLayout is put on screen; rectLayout is never attached.
		slot.addView(AdIntegrate.bannerLayout);
		final PrimaryAdHelper primary = PrimaryAdHelper.getInstance(activity);
		final BannerAdManager google = BannerAdManager.getInstance(activity);
		// Waits until both sources have loaded, the slot holds exactly the primary banner view,
		// and that banner's own content has been laid out with a width.
		await(() -> primary.isBannerLoaded() && google.isTopLoaded()
				&& AdIntegrate.bannerLayout.getChildCount() == 1
				&& AdIntegrate.bannerLayout.getChildAt(0) == primary.getBannerView()
				&& ((ViewGroup) primary.getBannerView()).getChildAt(0).getWidth() > 0);
		assertTrue(primary.isRectLoaded() && google.isBottomLoaded());
		assertEquals(0, AdIntegrate.rectLayout.getChildCount());
	}
}
