/*
 * Robolectric tests of the SDK's shared layer, built on GameWallExample's client, config and
 * loader against the test server named by a system property. They check the async config fetch and
 * its cache, the active event groups of a config, and the integrity check on stored state rows.
 * Further tests cover signed event posts and their deletion, the tracking switch, and form
 * encoding of the advertising id. The last test checks that the database closes when shutdown
 * comes while the handler thread is busy. Every test that builds a loader shuts it down at the
 * end.
 */
package com.cybeto.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.cybeto.gamewall.GameWallExample;
import com.cybeto.sdk.common.task.TaskFeedback;
import com.cybeto.sdk.common.util.Utils;
import com.evrelin.in.bubblechallenge.Support;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CybetoSdkTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Records each callback and tags it " off main" when it is not on the main looper, so
	 * comparing the exact list also checks the thread. settle returns only after the fetch and its
	 * callbacks have run.
	 */
	private List<String> fetch(GameWallExample.Loader loader) throws Exception {
		final List<String> calls = new ArrayList<>();
		loader.fetchConfigAsync(null, new TaskFeedback<AbstractConfiguration>() {
			private void call(String s) {
				calls.add(s + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
			}
			public void onStart() { call("start"); }
			public void onFinish(AbstractConfiguration c) { call("finish " + c.getTimestamp()); }
			public void onError(Exception e) { call("error"); }
			public void onCancel() { call("cancel"); }
		});
		loader.settle();
		return calls;
	}

	@Test
	public void fetchConfigAsyncCachesConfigAndReportsOnMainThread() throws Exception {
		GameWallExample.Loader loader = GameWallExample.newLoader(app);
		assertNull(loader.loadCachedConfig());
		List<String> calls = fetch(loader);
		AbstractConfiguration cached = loader.loadCachedConfig();
		// Exactly start then finish, both on the main thread, with finish carrying the cached
		// config's timestamp, which also becomes the stored fetch time.
		assertEquals(List.of("start", "finish " + cached.getTimestamp()), calls);
		assertEquals(cached.getTimestamp(), loader.getStateStore().loadConfigFetchTimestamp());
		assertEquals(EnumSet.of(EventGroup.REWARD, EventGroup.OFFERING), cached.getActiveEventGroups());
		assertEquals("example-reporting", cached.getEventsReportingId());

		String base = System.getProperty("cybeto.server");
		// The property is changed only while the failing loader's Client is built and then
		// restored, so only that loader fetches from a wrong path.
		System.setProperty("cybeto.server", base + "/missing");
		GameWallExample.Loader failing = GameWallExample.newLoader(app);
		System.setProperty("cybeto.server", base);
		assertEquals(List.of("start", "error"), fetch(failing));
		// The failed fetch leaves the earlier config in place, read here through the second
		// loader, since both loaders open the same database file.
		assertEquals(cached.getTimestamp(), failing.loadCachedConfig().getTimestamp());
		loader.shutdown();
		failing.shutdown();
	}

	@Test
	public void activeGroupsDefaultSkipUnknownsAndAreNoneWhenDisabled() throws Exception {
		// The fields every config needs; each case appends to this string and closes the object.
		String required = "{\"enabled\":true,\"lastResponseTs\":1,\"refreshInterval\":2";
		// Without activeEventGroups the expected default is REWARD and CLIENT_SERVICE.
		assertEquals(EnumSet.of(EventGroup.REWARD, EventGroup.CLIENT_SERVICE), groups(required + "}"));
		// An unknown name is skipped and a duplicate counts once.
		assertEquals(EnumSet.of(EventGroup.OFFERING), groups(required + ",\"activeEventGroups\":[\"OFFERING\",\"BOGUS\",\"OFFERING\"]}"));
		// A list with only unknown names gives an empty set, not the default.
		assertEquals(EnumSet.noneOf(EventGroup.class), groups(required + ",\"activeEventGroups\":[\"BOGUS\"]}"));
		// With enabled false, no group is active.
		assertEquals(EnumSet.noneOf(EventGroup.class), groups(required.replace("true", "false") + "}"));
	}

	private static Set groups(String json) throws Exception {
		return new GameWallExample.Config(new JSONObject(json), 0).getActiveEventGroups();
	}

	@Test
	public void tamperedStateRowsAreReportedAsCorrupt() throws Exception {
		GameWallExample.Loader loader = GameWallExample.newLoader(app);
		ConfigStore store = loader.getStateStore();
		store.saveConfig(new JSONObject("{\"enabled\":false,\"lastResponseTs\":1,\"refreshInterval\":2}"));
		store.saveConfigFetchTimestamp(11);
		store.saveEventsSendTimestamp(22);
		// The cached config reports the saved fetch time, 11, as its own timestamp.
		assertEquals(11, loader.loadCachedConfig().getTimestamp());
		assertEquals(22, store.loadEventsSendTimestamp());
		for (String key : new String[] { "config", "configFetchTimestamp", "eventsSendTimestamp" }) {
			// Appending '1' to each state row's value directly in SQL bypasses the store, so every
			// load that follows must throw CorruptDataException.
			loader.getEventStore().getWritableDatabase().execSQL("UPDATE state SET value = value || '1' WHERE key = ?", new Object[] { key });
		}
		// One load per pass gives each its own try, and a load that returns normally fails with
		// the row's index.
		for (int i = 0; i < 3; i++) {
			try {
				if (i == 0) store.loadConfig();
				if (i == 1) store.loadConfigFetchTimestamp();
				if (i == 2) store.loadEventsSendTimestamp();
				fail("tampered row " + i + " read as valid");
			} catch (CorruptDataException expected) {
			}
		}
		loader.shutdown();
	}

	@Test
	public void sendEventsPostsSignedEventsOfEnabledGroupsThenDeletesThem() throws Exception {
		GameWallExample.Loader loader = GameWallExample.newLoader(app);
		fetch(loader);
		loader.eventTracker.trackImpressionGateway();
		// This group is left out by the fetched config, so of three tracked events two are
		// expected in the post.
		loader.eventTracker.trackServiceFailed("group not enabled");
		loader.eventTracker.trackOpen("com.example.game");
		loader.sendEvents();
		loader.settle();
		String line = null;
		for (String l : Support.posted(System.getProperty("cybeto.server"))) {
			// The last event post is kept; its request line holds the query and then, after a
			// space, the JSON body.
			if (l.startsWith("POST /rest/event/v2/events/?ts=")) line = l;
		}
		// The regex keeps the digits of ts, so a line with ?ts=1234&s=… gives 1234.
		String ts = line.replaceAll(".*\\?ts=(\\d+)&.*", "$1");
		// The expected signature is the SHA-1 of package name, API key, ts and advertising id,
		// joined in that order.
		assertTrue(line, line.contains("&s=" + Utils.encodeToSha1(app.getPackageName() + "example-api-key" + ts + "example-advertising-id") + "&"));
		JSONArray events = new JSONArray(line.substring(line.indexOf(' ', 5) + 1));
		assertEquals(2, events.length());
		assertEquals("IMPRESSION_GW", events.getJSONObject(0).getString("type"));
		assertEquals("com.example.game", events.getJSONObject(1).getString("advertiserId"));
		// After the send, the event store is expected to be empty and a send time recorded.
		assertEquals(0, loader.getEventStore().getEventTables().loadEvents(loader.getEventStore().getReadableDatabase()).size());
		assertTrue(loader.getStateStore().loadEventsSendTimestamp() > 0);
		loader.shutdown();
	}

	@Test
	public void disabledTrackingStoresNothing() throws Exception {
		GameWallExample.Loader loader = GameWallExample.newLoader(app);
		// Enabling every group is not enough, since nothing is stored until
		// setTrackingEnabled(true) is called.
		loader.eventTracker.setEnabledTypes(EnumSet.allOf(EventGroup.class));
		loader.eventTracker.trackImpressionGateway();
		assertEquals(0, loader.getEventStore().getEventTables().loadEvents(loader.getEventStore().getReadableDatabase()).size());
		loader.eventTracker.setTrackingEnabled(true);
		loader.eventTracker.trackImpressionGateway();
		assertEquals(1, loader.getEventStore().getEventTables().loadEvents(loader.getEventStore().getReadableDatabase()).size());
		loader.shutdown();
	}

	@Test
	public void advertisingIdWithASpaceIsSentEncoded() throws Exception {
		// Even an empty event list makes a post, and the id's space must arrive form-encoded as
		// '+'.
		new GameWallExample.Client(app).sendTrackingEvents(List.of(), "ad id", "x");
		assertTrue(Support.posted(System.getProperty("cybeto.server")).stream().anyMatch(l -> l.contains("&advertisingId=ad+id&")));
	}

	@Test
	public void shutdownWhileBusyStillClosesTheDatabase() throws Exception {
		GameWallExample.Loader loader = GameWallExample.newLoader(app);
		SQLiteDatabase db = loader.getEventStore().getWritableDatabase();
		CountDownLatch busy = new CountDownLatch(1);
		// Blocks the loader's handler thread, so shutdown is called while it is busy.
		loader.handler.post(() -> { try { busy.await(); } catch (InterruptedException e) { } });
		loader.shutdown();
		busy.countDown();
		// Releases the task and waits up to 30 seconds for the handler thread to end; the database
		// must then be closed.
		loader.handler.getLooper().getThread().join(30000);
		assertFalse(db.isOpen());
	}
}
