package mivevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdIntegrateTest {

	/** Drops the singletons earlier tests made with their own activities. */
	static void reset(Class<?>... classes) throws Exception {
		for (Class<?> c : classes) {
			java.lang.reflect.Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/** Runs the main looper (and lets timer threads post to it) until done, at most 5 s. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(done.getAsBoolean());
	}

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
		reset(AdIntegrate.class, BannerAdManager.class, PrimaryAdHelper.class);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout slot = new FrameLayout(activity);
		activity.setContentView(slot);
		AdIntegrate.getInstance(activity);
		slot.addView(AdIntegrate.bannerLayout);
		final PrimaryAdHelper primary = PrimaryAdHelper.getInstance(activity);
		final BannerAdManager google = BannerAdManager.getInstance(activity);
		waitFor(() -> primary.isBannerLoaded() && google.isTopLoaded()
				&& AdIntegrate.bannerLayout.getChildCount() == 1
				&& AdIntegrate.bannerLayout.getChildAt(0) == primary.getBannerView()
				&& ((ViewGroup) primary.getBannerView()).getChildAt(0).getWidth() > 0);
		assertSame(slot, AdIntegrate.bannerLayout.getParent());
		assertTrue(primary.isRectLoaded() && google.isBottomLoaded());
		assertEquals(0, AdIntegrate.rectLayout.getChildCount());
	}
}
