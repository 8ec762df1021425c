/*
 * Exercises CylerenAdManager through the app's screens. It covers the shared banner in both menus'
 * ad areas, a failed banner load, the exit flow through an interstitial, a directly requested
 * interstitial, and how often starting a game shows one. The static instance is cleared before
 * each test and its banner refresh stopped after, so each test builds its own manager.
 * Interstitials are detected by closeButton, which searches all window roots for a visible close
 * button. await covers their asynchronous loading.
 */
package mivevan;

import static com.evrelin.in.bubblechallenge.Support.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;

import com.cyleren.android.ads.api.CylerenAdView;
import com.evrelin.in.bubblechallenge.ActivityBubblePopMenuTwo;
import com.evrelin.in.bubblechallenge.ActivityGame;
import com.evrelin.in.bubblechallenge.BubblePopMenuOne;
import com.evrelin.in.bubblechallenge.R;
import com.evrelin.in.bubblechallenge.Support;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's Cyleren banner and interstitials, served by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CylerenAdManagerTest {

	@Before
	public void freshManager() {
		CylerenAdManager.instance = null;
	}

	@After
	public void stopBannerRefresh() {
		// Each test opens a menu screen first, which it expects to set instance. Stopping the
		// refresh keeps the banner from loading again into the next test.
		CylerenAdManager.instance.bannerAd.stopRefresh();
	}

	/** The interstitial's close button, once the billboard popup shows it. */
	public static View closeButton() {
		// Searching every window's root view also finds the popup when it is outside the
		// activity's own view tree.
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			View close = root.findViewById(R.id.iv_close_button);
			if (close != null && close.isShown()) {
				return close;
			}
		}
		return null;
	}

	@Test
	public void bannerFromServerShowsInMenuAndGameTypeAdAreas() throws Exception {
		BubblePopMenuOne menu = Robolectric.buildActivity(BubblePopMenuOne.class).setup().get();
		CylerenAdView banner = CylerenAdManager.instance.bannerAd;
		await(() -> banner.getChildAt(0) instanceof WebView);
		ViewGroup area = menu.findViewById(R.id.abpmtLVAdv);
		// The banner sits two levels down: the area's first child is a wrapper whose first child
		// is the banner.
		assertSame(banner, ((ViewGroup) area.getChildAt(0)).getChildAt(0));
		String page = shadowOf((WebView) banner.getChildAt(0)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("Cyleren banner ad") && page.contains("window.mraidbridge"));

		ActivityBubblePopMenuTwo types = Robolectric.buildActivity(ActivityBubblePopMenuTwo.class).setup().get();
		area = types.findViewById(R.id.abpmtLVAdv);
		assertSame(banner, ((ViewGroup) area.getChildAt(0)).getChildAt(0));
	}

	@Test
	public void bannerFailingBeforeAnyInterstitialLeavesTheMenuOpen() throws Exception {
		String server = System.getProperty("cyleren.server");
		// With cyleren.server cleared the banner has no server to load from, so its state is
		// expected to reach AD_LOAD_FAILED.
		System.clearProperty("cyleren.server");
		try {
			BubblePopMenuOne menu = Robolectric.buildActivity(BubblePopMenuOne.class).setup().get();
			await(() -> CylerenAdView.AD_LOAD_FAILED.equals(CylerenAdManager.instance.bannerAd.getAdState()));
			assertTrue(!menu.isFinishing());
		} finally {
			System.setProperty("cyleren.server", server);
		}
	}

	@Test
	public void exitAsksToPressAgainAndSecondBackShowsInterstitialWhoseCloseClosesMenu() throws Exception {
		BubblePopMenuOne menu = Robolectric.buildActivity(BubblePopMenuOne.class).setup().get();
		menu.findViewById(R.id.btnExit).performClick();
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		menu.onBackPressed();
		// Still one toast: the second back press is expected to show the interstitial instead of
		// another toast.
		assertEquals(1, ShadowToast.shownToastCount());
		await(() -> closeButton() != null);
		// The menu must stay open until close is clicked. performClick returns true only when the
		// button has a click listener to run.
		assertTrue(!menu.isFinishing() && closeButton().performClick());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void cachedInterstitialIsShownOnceCached() throws Exception {
		BubblePopMenuOne menu = Robolectric.buildActivity(BubblePopMenuOne.class).setup().get();
		CylerenAdManager.getInstance(menu).showInterstitial(menu, false, false);
		await(() -> closeButton() != null);
		assertTrue(closeButton().performClick());
		assertTrue(!menu.isFinishing());
	}

	@Test
	public void interstitialShowsOnEveryThirdGameStartedFromTheGameTypeMenu() throws Exception {
		Support.freshProcess();
		ActivityBubblePopMenuTwo types = Robolectric.buildActivity(ActivityBubblePopMenuTwo.class).setup().get();
		String shown = "";
		for (int game = 1; game <= 4; game++) {
			CylerenAdView last = CylerenAdManager.instance.interstitialAd;
			types.findViewById(R.id.btnGameTypeClassic).performClick();
			Robolectric.buildActivity(ActivityGame.class, shadowOf(types).getNextStartedActivityForResult().intent).setup();
			// The test treats a replaced interstitialAd object after a game start as one shown,
			// and appends that game's number to shown.
			if (CylerenAdManager.instance.interstitialAd != last) {
				await(() -> closeButton() != null);
				closeButton().performClick();
				shown += game;
			}
		}
		// "14" means games 1 and 4 showed an interstitial and games 2 and 3 did not, so every
		// third game counting from the first.
		assertEquals("14", shown);
	}
}
