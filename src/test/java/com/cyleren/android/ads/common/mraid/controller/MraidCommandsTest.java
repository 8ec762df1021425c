package com.cyleren.android.ads.common.mraid.controller;

import static com.evrelin.in.bubblechallenge.Support.await;
import static com.evrelin.in.bubblechallenge.Support.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.cyleren.android.ads.api.CylerenAdRequestTest;
import com.cyleren.android.ads.api.CylerenAdView;
import com.cyleren.android.ads.webview.WebViewFullscreenActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** A served MRAID banner's mraid:// calls through CylerenWebViewClient, and what reaches the page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MraidCommandsTest.PageScripts.class)
public class MraidCommandsTest {
	/** Keeps every script handed to a web view (the page would run them). */
	@Implements(WebView.class)
	public static class PageScripts extends ShadowWebView {
		/**
		 * The list is static because the shadow has no link to the test instance, so setup and
		 * call clear it before each step they check.
		 */
		static final List<String> run = new ArrayList<>();

		@Override
		@Implementation
		protected void evaluateJavascript(String script, ValueCallback<String> callback) {
			// The script is recorded before it is handed on, so scripts still reach the shadow's
			// own handling.
			run.add(script);
			super.evaluateJavascript(script, callback);
		}
	}

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> heard = new ArrayList<>();
	private CylerenAdView banner;
	private WebView page;
	private MraidAdController controller;

	@Before
	public void showBanner() throws Exception {
		// A viewer activity in another package with this filter lets tel, sms and http view
		// intents resolve to an app.
		ComponentName apps = new ComponentName("other.apps", "other.apps.Viewer");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(apps);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		for (String scheme : new String[] { "tel", "sms", "http" }) {
			filter.addDataScheme(scheme);
		}
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(apps, filter);
		banner = new CylerenAdView(activity, "CYLEREN_BANNER_ZONE_ID", CylerenAdView.UX_BANNER);
		banner.setAdListener(new CylerenAdRequestTest.Heard(heard));
		activity.setContentView(banner);
		banner.loadAd();
		await(() -> banner.getChildAt(0) instanceof WebView);
		page = (WebView) banner.getChildAt(0);
		heard.clear();
		// The controller serving the loaded banner is taken from this static field, so the tests
		// can inspect its popup window and layout.
		controller = (MraidAdController) MraidAdController.sBrowserCAllbackListener;
		PageScripts.run.clear();
		// Replaying page-finished makes the client send its state change events, then the ready
		// event last, which the assertions after it check.
		shadowOf(page).getWebViewClient().onPageFinished(page, null);
		assertTrue(ran("placementType: 'inline'") && ran("state: 'default'") && ran("screenSize: {width: 320.0, height: 470.0}"));
		assertEquals("window.mraidbridge.fireReadyEvent();", PageScripts.run.get(PageScripts.run.size() - 1));
	}

	@After
	public void stopRefresh() {
		banner.stopRefresh();
	}

	private boolean ran(String change) {
		// Matches the exact script text, so a change must be passed with the same spacing and
		// number format, for example width: 320.0.
		return PageScripts.run.contains("window.mraidbridge.fireChangeEvent({" + change + "});");
	}

	/** The creative calls a command the way mraid.js does; returns the intent it started, if any. */
	private Intent call(String function, String args) {
		String url = "mraid://{\"functionName\":\"" + function + "\",\"args\":" + args + "}";
		PageScripts.run.clear();
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url));
		// 300 ms of main-looper time lets work the command posts run before the completion script
		// is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// Every command, whatever its result, must end by telling the page that the call for this
		// exact URL is complete.
		assertTrue(PageScripts.run.contains("window.mraidbridge.nativeCallComplete(" + JSONObject.quote(url) + ");"));
		// This returns null when the command started no activity.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void openPlayVideoStorePictureAndCalendarStartWhatTheyName() throws Exception {
		String server = System.getProperty("cyleren.server");
		// Server request counts taken before the calls let the final await check that new requests
		// arrived.
		long clicks = count(server, "GET /u-clicks.php?url="), pictures = count(server, "GET /images/rect_blue.png");
		Intent tel = call("open", "{\"url\":\"tel:123\"}");
		assertEquals("tel:123", tel.getDataString());
		Intent sms = call("open", "{\"url\":\"sms:123;body=hi\"}");
		// The ";body=hi" part is removed from the data and put in the sms_body extra.
		assertEquals("sms:123", sms.getDataString());
		assertEquals("hi", sms.getStringExtra("sms_body"));
		assertEquals("market://details?id=a.b", call("open", "{\"url\":\"market://details?id=a.b\"}").getDataString());
		// Each of the three outside opens tells the listener of one interaction.
		assertEquals(List.of("interact", "interact", "interact"), heard);

		String link = server + "/images/rect_blue.png";
		Intent browser = call("open", "{\"url\":\"" + link + "\"}");
		// An http link goes to the app's own full-screen web view activity, with the link in the
		// url extra.
		assertEquals(WebViewFullscreenActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals(link, browser.getStringExtra("url"));
		Intent video = call("playVideo", "{\"uri\":\"" + link + "\"}");
		assertEquals("video/*", video.getType());
		Intent event = call("createCalendarEvent", "{\"start\":\"2024-05-01T10:00+02:00\",\"end\":\"2024-05-01T11:00+02:00\","
				+ "\"location\":\"Hall\",\"summary\":\"Launch\",\"description\":\"Party\"}");
		assertEquals(Intent.ACTION_INSERT, event.getAction());
		assertEquals("Launch", event.getStringExtra(CalendarContract.Events.TITLE));
		assertEquals(1714550400000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
		call("storePicture", "{\"uri\":\"" + link + "\"}");
		// storePicture requests the image from the server, and a click URL is also requested, so
		// the test waits for both counts to pass their earlier values.
		await(() -> count(server, "GET /images/rect_blue.png") > pictures && count(server, "GET /u-clicks.php?url=") > clicks);
	}

	@Test
	public void expandResizeOrientationAndCloseChangeTheViewAndTellThePage() throws Exception {
		call("useCustomClose", "{\"shouldUseCustomClose\":\"true\"}");
		call("expand", "{}");
		assertTrue(controller.popupWindow.isShowing());
		assertSame(page, controller.layout.getChildAt(0));
		// Custom close was asked for before the expand, so the expanded layout hides its own close
		// button.
		assertEquals(View.GONE, controller.layout.findViewById(com.evrelin.in.bubblechallenge.R.id.iv_close_button).getVisibility());
		assertTrue(ran("state: 'expanded'") && ran("size: {width: 320.0, height: 470.0}"));

		call("close", "{}");
		assertFalse(controller.popupWindow.isShowing());
		// Close puts the same web view back in the banner, and the page is told it is back to the
		// default state at banner size.
		assertSame(page, banner.getChildAt(0));
		assertTrue(ran("state: 'default'") && ran("size: {width: 320.0, height: 50.0}"));

		call("setResizeProperties", "{\"resizeProperties\":{\"width\":300,\"height\":250}}");
		call("resize", "{}");
		assertTrue(controller.popupWindow.isShowing());
		// The popup takes the width and height from the resize properties set before it.
		assertEquals(300, controller.popupWindow.getWidth());
		assertEquals(250, controller.popupWindow.getHeight());
		assertTrue(ran("state: 'resized'"));
		call("close", "{}");
		// Across expand, close, resize and close, only one present and one dismiss are heard.
		assertEquals(List.of("present", "dismiss"), heard);

		call("setOrientationProperties", "{\"orientationProperties\":{\"allowOrientationChange\":\"true\",\"forceOrientation\":\"landscape\"}}");
		// A forced landscape orientation is applied to the host activity at once.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		call("getOrientationProperties", "{}");
		assertTrue(ran("orientationProperties: {allowOrientationChange: true, forceOrientation: 'landscape'}"));
	}

	@Test
	public void expandingTwiceLeavesNoOrientationReceiverAfterClose() {
		call("expand", "{}");
		call("expand", "{}");
		call("close", "{}");
		// Even after two expands, one close must leave no orientation receiver registered on the
		// application.
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
				.noneMatch(r -> r.broadcastReceiver instanceof MraidAdController.OrientationBroadcastReceiver));
	}

	@Test
	public void linkWithoutSchemeOpensInTheAppBrowser() {
		// A link without a scheme still goes to the in-app browser, unchanged.
		assertEquals("www.example.com", call("open", "{\"url\":\"www.example.com\"}").getStringExtra("url"));
	}

	@Test
	public void videoStoreAndCalendarWithoutAnAppAreSkipped() {
		// With activity checks on, a start that matches no app would fail; these three commands
		// have no matching app, so call's checks pass only if the controller skips them.
		shadowOf(activity.getApplication()).checkActivities(true);
		call("playVideo", "{\"uri\":\"http://x/v.mp4\"}");
		call("open", "{\"url\":\"market://details?id=a.b\"}");
		call("createCalendarEvent", "{\"start\":\"2024-05-01T10:00+02:00\",\"end\":\"2024-05-01T11:00+02:00\",\"location\":\"H\",\"summary\":\"S\",\"description\":\"D\"}");
	}
}
