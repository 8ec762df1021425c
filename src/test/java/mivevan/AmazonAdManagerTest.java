/*
 * Checks that PrimaryAdHelper, got for a new activity after Support.reset, loads both its banner
 * and rectangle slots. It expects the counting listener to be told once per slot and each slot's
 * container to hold exactly one child view.
 */
package mivevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evrelin.in.bubblechallenge.Support;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmazonAdManagerTest {

	@Test
	public void eachSlotPutsOneLoadedLayoutInItsContainerAndTellsItsCallback() throws Exception {
		Support.reset(PrimaryAdHelper.class);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final PrimaryAdHelper helper = PrimaryAdHelper.getInstance(activity);
		int[] told = new int[2];
		helper.setListener(AdIntegrateTest.counting(told));
		// Loading happens in the background, so the test waits until both loaded flags are true
		// before it reads the counters.
		Support.await(() -> helper.isBannerLoaded() && helper.isRectLoaded());
		assertArrayEquals(new int[] { 1, 1 }, told);
		for (View slot : new View[] { helper.getBannerView(), helper.getRectView() }) {
			assertEquals(1, ((ViewGroup) slot).getChildCount());
		}
	}
}
