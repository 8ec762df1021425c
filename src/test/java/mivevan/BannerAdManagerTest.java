/*
 * Tests BannerAdManager's two views, topBanner and bottomBanner, through a counting listener with
 * two counters. The first test gives only the top banner a parent and runs the main looper. It
 * then expects both views loaded but only the second counter raised, and a repeated onAdLoaded
 * changes nothing. The second test destroys the activity the manager was built on. It expects
 * getInstance on a new activity to give banners whose context is that activity.
 */
package mivevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.evrelin.in.bubblechallenge.Support;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BannerAdManagerTest {

	@Test
	public void eachViewIsMarkedLoadedOnceAndReportedOnlyWhileOffScreen() throws Exception {
		Support.reset(BannerAdManager.class);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BannerAdManager manager = BannerAdManager.getInstance(activity);
		int[] told = new int[2];
		manager.setListener(AdIntegrateTest.counting(told));
		// Only the top banner gets a parent here. The expected {0, 1} has the top one unreported
		// and the parentless bottom one reported once.
		new FrameLayout(activity).addView(manager.topBanner);
		// Idling runs everything posted to the main looper so far, so the loads are done before
		// the flags are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(manager.isTopLoaded() && manager.isBottomLoaded());
		assertArrayEquals(new int[] { 0, 1 }, told);
		// A second onAdLoaded on the bottom banner must leave the counts as they were, since each
		// view is marked loaded once.
		manager.bottomBanner.getAdListener().onAdLoaded();
		assertArrayEquals(new int[] { 0, 1 }, told);
	}

	@Test
	public void viewsOfADestroyedActivityAreBuiltAgainOnTheNextOne() throws Exception {
		Support.reset(BannerAdManager.class);
		ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
		BannerAdManager.getInstance(first.get()).setListener(AdIntegrateTest.counting(new int[2]));
		first.destroy();
		Activity next = Robolectric.buildActivity(Activity.class).setup().get();
		BannerAdManager manager = BannerAdManager.getInstance(next);
		assertSame(next, manager.topBanner.getContext());
		assertSame(next, manager.bottomBanner.getContext());
	}
}
