package mivevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.AdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmazonAdManagerTest {

	@Test
	public void eachSlotPutsOneLoadedLayoutInItsContainerAndTellsItsCallback() throws Exception {
		AdIntegrateTest.reset(PrimaryAdHelper.class);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final PrimaryAdHelper helper = PrimaryAdHelper.getInstance(activity);
		int[] told = new int[2];
		helper.setListener(AdIntegrateTest.counting(told));
		AdIntegrateTest.waitFor(() -> helper.isBannerLoaded() && helper.isRectLoaded());
		assertArrayEquals(new int[] { 1, 1 }, told);
		int[] widthsDp = new int[2];
		View[] slots = { helper.getBannerView(), helper.getRectView() };
		for (int i = 0; i < 2; i++) {
			ViewGroup container = (ViewGroup) slots[i];
			assertEquals(1, container.getChildCount());
			AdLayout ad = (AdLayout) container.getChildAt(0);
			ad.measure(0, 0);
			widthsDp[i] = Math.round(ad.getMeasuredWidth() / activity.getResources().getDisplayMetrics().density);
		}
		assertArrayEquals(new int[] { 320, 300 }, widthsDp);
	}
}
