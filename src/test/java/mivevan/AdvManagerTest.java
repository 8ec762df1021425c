/*
 * Tests AdvManager against the HTTP server whose base address the kumi.server system property
 * gives. The manager posts the device details, reads the app list and builds rectangle and rating
 * views; it shows them in ActivityAdv or in a list and opens an app's store page on a tap. Tests
 * that point the property elsewhere restore it in a finally block, because every other test reads
 * it.
 */
package mivevan;

import static com.evrelin.in.bubblechallenge.Support.await;
import static com.evrelin.in.bubblechallenge.Support.count;
import static com.evrelin.in.bubblechallenge.Support.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evrelin.in.kumiadvsdk.ActivityAdv;
import com.evrelin.in.kumiadvsdk.ActivityMain;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvManagerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The server's base address, also used to read back the requests it has received.
	 */
	private final String base = System.getProperty("kumi.server");

	@Before
	public void reset() {
		// The singleton and the static failure count are both cleared, so each test fetches anew
		// and gets its full set of retries.
		AdvManager.instance = null;
		AdUtils.failureCount = 0;
	}

	/** A list row as text: name | description | rating and its star strip (* whole, + half, . empty). */
	static String row(View row) {
		Bitmap strip = ((BitmapDrawable) ((ImageView) row.findViewById(ViewIds.ivRate)).getDrawable()).getBitmap();
		StringBuilder s = new StringBuilder(text(row, ViewIds.tvAppName) + " | " + text(row, ViewIds.tvAppDes) + " | " + text(row, ViewIds.tvRate) + " ");
		// Five slots of width w/5, each sampled a quarter and three quarters across: for w = 100,
		// at 5 and 15, 25 and 35, and so on up to 85 and 95.
		for (int x = strip.getWidth() / 20; x < strip.getWidth(); x += strip.getWidth() / 5) {
			boolean left = gold(strip.getPixel(x, strip.getHeight() / 2)), right = gold(strip.getPixel(x + strip.getWidth() / 10, strip.getHeight() / 2));
			// Both samples gold means a whole star, only the left one a half star, and neither an
			// empty one.
			s.append(left && right ? '*' : left ? '+' : '.');
		}
		return s.toString();
	}

	private static boolean gold(int pixel) {
		// In the ARGB int the low byte is blue and bits 16 to 23 are red: high red with low blue,
		// so grey or white pixels do not count.
		return (pixel & 0xff) < 0x40 && ((pixel >> 16) & 0xff) > 0xc0;
	}

	private AdvManager fetched() throws Exception {
		AdvManager manager = AdvManager.getInstance(Robolectric.buildActivity(ActivityMain.class).create().get());
		// Waits until both the rectangle views and the rating views are ready.
		await(() -> manager.rectAdsReady && manager.rateAdsReady);
		return manager;
	}

	@Test
	public void fetchPostsDeviceAndBuildsViewsFromServerList() throws Exception {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-42");
		AdvManager manager = fetched();
		// Exactly one post, carrying the package, this device id and platform 1.
		assertEquals(1, count(base, "POST /db/getAppsJson.php package_id=com.evrelin.in.bubblechallenge&device_id=dev-42&platform_id=1"));
		assertEquals(2, manager.advItems.size());
		assertEquals("Word Hunt", ((AdvItem) manager.advItems.get(1)).getName());
		// Images load after the list, so this waits for the second item's images.
		await(() -> manager.rectAdViews[1].getDrawable() != null && manager.rateAdViews[1].getDrawable() != null);
		assertEquals(300, ((BitmapDrawable) manager.rectAdViews[1].getDrawable()).getBitmap().getWidth());
		assertEquals(48, ((BitmapDrawable) manager.rateAdViews[1].getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void failedFetchIsRetriedThreeTimes() throws Exception {
		// The stand-in answers "ok" there, which is no app list.
		System.setProperty("kumi.server", base + "/bad");
		try {
			AdvManager.getInstance(Robolectric.buildActivity(ActivityMain.class).create().get());
			// A first try and three retries make four posts; 300 ms later there is still no fifth.
			await(() -> count(base, "POST /bad/db/getAppsJson.php") == 4);
			Thread.sleep(300);
			assertEquals(4, count(base, "POST /bad/db/getAppsJson.php"));
		} finally {
			System.setProperty("kumi.server", base);
		}
	}

	@Test
	public void delayedAdOpensOnceBannersAreBuilt() throws Exception {
		// A slow server: the list arrives only after the five seconds have passed.
		try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("kumi.server", "http://127.0.0.1:" + slow.getLocalPort());
			ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
			AdvManager manager = AdvManager.getInstance(main);
			// The list body is read from the server at base and sent over this socket by hand.
			try (Socket s = slow.accept(); InputStream list = new URL(base + "/db/getAppsJson.php").openStream()) {
				// The ad was asked for before any list arrived, and no screen has started yet.
				await(() -> manager.pendingShow);
				assertNull(shadowOf(main).getNextStartedActivity());
				byte[] body = list.readAllBytes();
				// Reads the request, up to 8192 bytes, before answering with a bare HTTP 200 whose
				// Content-Length matches the body.
				s.getInputStream().read(new byte[8192]);
				s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes());
				s.getOutputStream().write(body);
			}
			// Once the answer arrives, the ad screen opens by itself.
			await(() -> shadowOf(main).peekNextStartedActivity() != null);
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(ActivityAdv.class.getName(), next.getComponent().getClassName());
			ActivityAdv adv = Robolectric.buildActivity(ActivityAdv.class, next).setup().get();
			View banner = ((RelativeLayout) adv.findViewById(ViewIds.rlAdv)).getChildAt(0);
			// The banner is the first rectangle view itself, the same object.
			assertSame(manager.rectAdViews[0], banner);
			banner.performClick();
			// Clicking the banner opens the first item's store page.
			assertEquals("market://details?id=com.evrelin.in.stackblocks", shadowOf(main).getNextStartedActivity().getDataString());
			adv.findViewById(ViewIds.ibNo).performClick();
			assertTrue(adv.isFinishing());
		} finally {
			System.setProperty("kumi.server", base);
		}
	}

	@Test
	public void withoutNetworkNothingIsFetchedAndAdClosesAtOnce() throws Exception {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-off");
		// No active network.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ActivityAdv adv = Robolectric.buildActivity(ActivityAdv.class).setup().get();
		// Without a network, ActivityAdv finishes at once and no ad view exists.
		assertTrue(adv.isFinishing());
		assertNull(AdvManager.getInstance(adv).getAdView(0, true));
		// a fetch would reach the stand-in server well within a second
		assertFalse(await(() -> count(base, "POST /db/getAppsJson.php package_id=com.evrelin.in.bubblechallenge&device_id=dev-off") > 0, 1000));
	}

	@Test
	public void storedCounterChoosesBanner() throws Exception {
		AdvManager manager = fetched();
		int[] shown = new int[4], counters = new int[4];
		for (int i = 0; i < 4; i++) {
			ActivityAdv adv = Robolectric.buildActivity(ActivityAdv.class).setup().get();
			// indexOf gives the banner's slot, or -1 if the banner is none of the rectangle views.
			shown[i] = Arrays.asList(manager.rectAdViews).indexOf(((RelativeLayout) adv.findViewById(ViewIds.rlAdv)).getChildAt(0));
			counters[i] = adv.getSharedPreferences("kumiAdvSdk", Context.MODE_PRIVATE).getInt("counter", -1);
		}
		// Both series go into one string, so a failure shows the banner chosen and the stored
		// counter side by side for each of the four launches.
		assertEquals("[0, 1, 0, 0] [1, 1, 2, 3]", Arrays.toString(shown) + " " + Arrays.toString(counters));
	}

	@Test
	public void showPutsRowsIntoContainerAndTapOpensApp() throws Exception {
		AdvManager manager = fetched();
		LinearLayout container = new LinearLayout(manager.activity);
		manager.show(container, "UA-LIST");
		await(() -> container.getChildCount() > 0);
		// Measuring 320 wide and at most 470 high, then laying out, makes the ListView create its
		// row views; before layout it has none.
		container.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
		container.layout(0, 0, 320, container.getMeasuredHeight());
		ListView list = (ListView) container.getChildAt(0);
		assertEquals(2, list.getChildCount());
		View first = list.getChildAt(0), second = list.getChildAt(1);
		assertEquals("Stack Blocks | Stack the falling blocks | 4.0 ****.", row(first));
		// 4.0 is four whole stars and an empty one; 3.5 is three whole stars, a half star and an
		// empty one.
		assertEquals("Word Hunt | Find the hidden words | 3.5 ***+.", row(second));
		// the first row has the main row layout, with the larger icon
		assertTrue(first.findViewById(ViewIds.rowIcon).getWidth() > second.findViewById(ViewIds.rowIcon).getWidth());
		// Tapping the second row opens its store page and records an analytics hit labelled with
		// the row's name.
		list.performItemClick(second, 1, 1);
		assertEquals("market://details?id=com.evrelin.in.wordhunt", shadowOf(manager.activity).getNextStartedActivity().getDataString());
		List<Map<String, String>> hits = GoogleAnalytics.getInstance(app).hits;
		assertEquals("Word Hunt", hits.get(hits.size() - 1).get("label"));
	}

	@Test
	public void ratingStripShowsHalfOfRatingInFiveSlots() {
		ArrayList items = new ArrayList();
		// Ratings from 10 down to 5, one item each, with no name and no description.
		for (int rating = 10; rating >= 5; rating--) {
			AdvItem item = new AdvItem();
			item.setRating(String.valueOf(rating));
			items.add(item);
		}
		RatingListAdapter adapter = new RatingListAdapter(app, items);
		String[] expected = { "*****", "****+", "****.", "***+.", "***..", "**+.." };
		for (int i = 0; i < expected.length; i++) {
			// Rating 7 shows 7 / 2 = 3.5, drawn as three whole stars, a half star and an empty
			// one; the empty name and description give " |  | ".
			assertEquals(" |  | " + (10 - i) / 2f + " " + expected[i], row(adapter.getView(i, null, null)));
		}
	}
}
