/*
 * Tests loading ad views against the server named by the cyleren.server property and checks what
 * the listener hears for each case. The load helper builds a view, attaches a Heard listener that
 * writes into the shared heard list, starts the load, and waits for the first message. The VAST
 * checks read the tracking URLs the VAST controller collected for inline, wrapper and
 * broken-wrapper zones. Other tests cover the installed-packages broadcast, the failure messages,
 * and RefreshHandler timing with a banner reload. Each view is kept in views so that stopRefresh
 * can stop its refresh after the test.
 */
package com.cyleren.android.ads.api;

import static com.evrelin.in.bubblechallenge.Support.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.cyleren.android.ads.common.CylerenAdListener;
import com.cyleren.android.ads.common.RefreshHandler;
import com.cyleren.android.ads.common.vast.controller.VastAdController;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An ad view's request through CylerenAdRequester to the stand-in ad server, and what it reports. */
@RunWith(RobolectricTestRunner.class)
public class CylerenAdRequestTest {
	/**
	 * The one activity hosts every view the test loads, and setContentView replaces whatever view
	 * was shown before.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> heard = new ArrayList<>();
	/**
	 * This is read once per test instance, so the network-error test can clear the property and
	 * restore it from this copy.
	 */
	private final String server = System.getProperty("cyleren.server");
	private final List<CylerenAdView> views = new ArrayList<>();

	/** Notes what an ad view tells the app. */
	public static class Heard extends CylerenAdListener {
		/**
		 * This list is shared with the test, so each callback appends a word and the assertions
		 * compare the whole sequence.
		 */
		private final List<String> heard;

		public Heard(List<String> heard) {
			this.heard = heard;
		}

		@Override
		public void adViewDidLoadAd(CylerenAdView adView) {
			heard.add("loaded");
		}

		@Override
		public void didInteractWithAd(CylerenAdView adView) {
			heard.add("interact");
		}

		@Override
		public void willPresentOverlay(CylerenAdView adView) {
			heard.add("present");
		}

		@Override
		public void willDismissOverlay(CylerenAdView adView) {
			heard.add("dismiss");
		}

		/**
		 * A failed load appends the raw message, so assertions can match the server's error text
		 * or the exception text.
		 */
		@Override
		public CylerenAdView didFailedToLoadAd(String message) {
			heard.add(message);
			return null;
		}
	}

	@After
	public void stopRefresh() {
		views.forEach(CylerenAdView::stopRefresh);
	}

	/**
	 * The helper returns after the first callback only, so later callbacks from the same load may
	 * still arrive.
	 */
	private CylerenAdView load(String zone, int uxType) throws Exception {
		CylerenAdView view = new CylerenAdView(activity, zone, uxType);
		views.add(view);
		activity.setContentView(view);
		view.setAdListener(new Heard(heard));
		// Clearing after the listener is set means heard holds only this load's messages.
		heard.clear();
		view.loadAd();
		await(() -> !heard.isEmpty());
		return view;
	}

	@Test
	public void vastInlineAndWrapperCollectTheirUrlsAndFailuresReachTheView() throws Exception {
		// The controller is reached through getInstance, so URLs gathered by an earlier load are
		// cleared before the inline load.
		VastAdController.getInstance().cleanUp();
		load("CYLEREN_VAST_INLINE", CylerenAdView.UX_INTERSTITIAL);
		VastAdController vast = VastAdController.getInstance();
		assertEquals(List.of("loaded"), heard);
		assertEquals(List.of(server + "/vast/impression"), vast.getImpressionUrls());
		assertEquals(List.of(server + "/vast/click"), vast.getClickTrackingUrls());
		assertEquals(List.of(server + "/vast/complete"), vast.getTrackingUrl("complete"));
		assertEquals(server + "/vast/landing", vast.getClickVideoUrl());

		vast.cleanUp();
		load("CYLEREN_VAST_WRAPPER", CylerenAdView.UX_INTERSTITIAL);
		vast = VastAdController.getInstance();
		assertEquals(List.of("loaded"), heard);
		// The wrapper's own URLs come first and the wrapped inline ad's URLs follow, for
		// impressions and for start tracking alike.
		assertEquals(List.of(server + "/vast/wrapper-impression", server + "/vast/impression"), vast.getImpressionUrls());
		assertEquals(List.of(server + "/vast/wrapper-start", server + "/vast/start"), vast.getTrackingUrl("start"));

		vast.cleanUp();
		load("CYLEREN_VAST_BROKEN_WRAPPER", CylerenAdView.UX_INTERSTITIAL);
		assertEquals(List.of("error"), heard);
	}

	@Test
	public void unparsableVastFailsTheLoad() throws Exception {
		CylerenAdView view = new CylerenAdView(activity, "CYLEREN_VAST_INLINE", CylerenAdView.UX_INTERSTITIAL);
		view.setAdListener(new Heard(heard));
		// With showOnLoad set, init must report the parse failure through the view's listener, and
		// the download callback must never add "downloaded".
		view.showOnLoad = true;
		VastAdController.getInstance().init("no xml", null, ad -> heard.add("downloaded"), view);
		await(() -> !heard.isEmpty());
		VastAdController.getInstance().cleanUp();
		assertEquals(List.of("Video Ad Error"), heard);
	}

	@Test
	public void installedPackagesAreBroadcastOnlyToTheApp() throws Exception {
		load("CYLEREN_BANNER_ZONE_ID", CylerenAdView.UX_BANNER);
		// get() fails the test if no broadcast with this action was sent while the banner loaded.
		Intent sent = shadowOf(activity).getBroadcastIntents().stream().filter(b -> "com.cyleren.installed.packages".equals(b.getAction())).findFirst().get();
		assertEquals(activity.getPackageName(), sent.getPackage());
	}

	@Test
	public void mediationWrongUxTypeAndNetworkErrorFail() throws Exception {
		load("CYLEREN_MEDIATION", CylerenAdView.UX_INTERSTITIAL);
		assertEquals(List.of("no ad in inventory"), heard);
		load("CYLEREN_INTERSTITIAL_ZONE_ID", CylerenAdView.UX_BANNER);
		assertEquals(List.of("Wrong UxType"), heard);
		// With the property cleared the request host cannot be resolved; the finally restores it
		// so later tests still reach the server.
		System.clearProperty("cyleren.server");
		try {
			load("CYLEREN_BANNER_ZONE_ID", CylerenAdView.UX_BANNER);
		} finally {
			System.setProperty("cyleren.server", server);
		}
		// The message begins with the exception's class name, which shows that the exception text
		// itself reaches didFailedToLoadAd.
		assertTrue(heard.get(0).startsWith("java.net.UnknownHostException"));
	}

	@Test
	public void refreshRunsOnTheHandlersPeriodAndReloadsTheBanner() throws Exception {
		int[] ticks = { 0 };
		RefreshHandler refresh = new RefreshHandler(() -> ticks[0]++);
		refresh.setRefreshRate(20);
		// A rate of 20 reads back as 30000 ms, while 45 gives 45000 ms, so rates are handled in
		// seconds and the low value is raised.
		assertEquals(30000, refresh.getRemainingTime());
		refresh.setRefreshRate(45);
		assertEquals(45000, refresh.getRemainingTime());
		refresh.setRefreshRate(30);
		// A 1000 ms duration lets start() fire the runnable once and stop within the await instead
		// of running a full period.
		refresh.setDuration(1000);
		refresh.start();
		await(() -> ticks[0] == 1 && !refresh.isRunning());

		CylerenAdView banner = load("CYLEREN_BANNER_ZONE_ID", CylerenAdView.UX_BANNER);
		// The current child is kept so the reload can be shown to put a new view in its place.
		Object shown = banner.getChildAt(0);
		// Handling any message triggers a second load, which adds a second "loaded" to heard.
		new BannerReloadCallback(banner).handleMessage(Message.obtain(null, 0));
		await(() -> heard.size() == 2);
		assertEquals(List.of("loaded", "loaded"), heard);
		assertNotSame(shown, banner.getChildAt(0));
	}
}
