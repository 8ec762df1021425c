/*
 * Runs the game-wall SDK end to end under Robolectric, wired the way an app would use it. It
 * subclasses the SDK's REST client, configuration and config loader, and builds a loader over a
 * fresh database. With it, the test fetches the config, tracks events and sends them to the server
 * named by a system property, then fills the offers and connected views with stub offers.
 * Loader.settle is the synchronization point: after it, the results and main-thread callbacks can
 * be read. Output is printed, not asserted; the other tests reuse newLoader, offer, Client and
 * Config.
 */
package com.cybeto.gamewall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybeto.sdk.common.AbstractConfiguration;
import com.cybeto.sdk.common.BaseRestClient;
import com.cybeto.sdk.common.ConfigLoader;
import com.cybeto.sdk.common.ConfigStore;
import com.cybeto.sdk.common.Reward;
import com.cybeto.sdk.common.SdkDatabaseHelper;
import com.cybeto.sdk.common.task.TaskFeedback;
import com.cybeto.sdk.publisher.appoffer.AppOffer;
import com.evrelin.in.bubblechallenge.Support;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Cybeto game-wall SDK as an app uses it: subclasses of its abstract classes, a config fetched
 * from the server named by -Dcybeto.server, events tracked and sent, the offers views with two
 * offers. Not part of the default test run: mvn -q test -Dtest=GameWallExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameWallExample {

	public static class Client extends BaseRestClient {
		public Client(Context c) {
			// The base URL is read from the system property each time a Client is built, so
			// changing the property beforehand points a new loader elsewhere; CybetoSdkTest relies
			// on this to make a failing loader.
			super(System.getProperty("cybeto.server"), "example-api-key", "gamewall-example/1.0", c, false);
		}

		JSONObject fetchConfig() throws IOException, JSONException {
			return parseJsonResponse(execute(new HttpGet(getBaseUrl() + "/rest/config/v2/config?apiKey=" + getApiKey())));
		}
	}

	public static class Config extends AbstractConfiguration {
		public Config(JSONObject jo, long timestamp) throws JSONException {
			super(jo, timestamp);
		}
	}

	public static class Loader extends ConfigLoader {
		/**
		 * Ignores its argument and fetches through the backend set in newLoader, which must be a
		 * Client or the cast throws.
		 */
		protected JSONObject toJson(AbstractConfiguration request) {
			try {
				return ((Client) getBackendCommunication()).fetchConfig();
			} catch (Exception e) {
				// Checked failures are wrapped unchecked to fit the signature; CybetoSdkTest
				// expects a fetch from a wrong path to end in onError.
				throw new RuntimeException(e);
			}
		}

		protected AbstractConfiguration parseConfig(JSONObject json, long timestamp) throws JSONException {
			return new Config(json, timestamp);
		}

		/** Waits until the tasks posted so far have run, then delivers the main-thread callbacks. */
		public void settle() throws InterruptedException {
			CountDownLatch done = new CountDownLatch(1);
			// A marker task goes to the back of the handler's queue, so when it counts the latch
			// down every task posted before it has run.
			handler.post(done::countDown);
			// The wait gives up after 30 seconds without failing.
			done.await(30, TimeUnit.SECONDS);
			// Idling the main looper then runs the callbacks those tasks posted to the main
			// thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A loader over a fresh database, initialized, as an app sets it up. */
	public static Loader newLoader(Context c) {
		// The empty body instantiates the helper, and this one database backs both the event store
		// and the state store below.
		SdkDatabaseHelper db = new SdkDatabaseHelper(c, "gamewall.db", 3, "example-salt") {};
		Loader loader = new Loader();
		loader.setContext(c);
		loader.setApiKey("example-api-key");
		loader.setAdvertisingId("example-advertising-id");
		loader.setEventStore(db);
		loader.setStateStore(new ConfigStore(db) {});
		loader.setBackendCommunication(new Client(c));
		loader.initialize("gamewall-example");
		return loader;
	}

	public static AppOffer offer(final String name, final String icon, final AppOffer.State state) {
		return new AppOffer() {
			public String getLocalizedName() {
				return name;
			}

			public String getIconUrl(int size) {
				// The size is ignored and every icon comes from the same test server, so the views
				// load real images.
				return System.getProperty("cybeto.server") + "/images/" + icon;
			}

			public AppOffer.State getState() {
				return state;
			}
		};
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Loader loader = newLoader(activity);
		// Before any fetch the cache is empty; CybetoSdkTest expects null here.
		System.out.println("cached config before the fetch: " + loader.loadCachedConfig());
		loader.fetchConfigAsync(null, new TaskFeedback<AbstractConfiguration>() {
			public void onStart() {
				System.out.println("fetch started");
			}

			public void onFinish(AbstractConfiguration c) {
				System.out.println("fetch finished: enabled=" + c.isEnabled() + " events=" + c.isEventsEnabled()
						+ " groups=" + c.getActiveEventGroups() + " interval=" + c.getEventsIntervalSeconds() + "s");
			}

			public void onError(Exception e) {
				System.out.println("fetch failed: " + e);
			}

			public void onCancel() {
				System.out.println("fetch canceled");
			}
		});
		// Without settle, neither the finish callback nor the cached config would be visible yet.
		loader.settle();
		System.out.println("cached config fetched at " + loader.loadCachedConfig().getTimestamp());

		loader.eventTracker.setPublisherId(activity.getPackageName());
		loader.eventTracker.trackImpressionGateway();
		loader.eventTracker.trackEarn(new Reward() {
			public String getAppId() {
				return "com.example.game";
			}

			public int getBee7Points() {
				return 25;
			}

			public long getCampaignId() {
				return 7;
			}
		}, 7);
		// This event's group is not among those the fetched config enables, so, as its message
		// says, it is not stored.
		loader.eventTracker.trackServiceFailed("not in the enabled groups, not stored");
		loader.sendEvents();
		loader.settle();
		// Of the request lines the test server received, only event posts are printed.
		for (String line : Support.posted(System.getProperty("cybeto.server"))) {
			if (line.startsWith("POST /rest/event/")) {
				System.out.println("server received: " + line);
			}
		}
		System.out.println("events sent at " + loader.getStateStore().loadEventsSendTimestamp() + ", events left in the store: "
				+ loader.getEventStore().getEventTables().loadEvents(loader.getEventStore().getReadableDatabase()).size());
		// Shutdown ends the loader's handler thread and closes its database, as CybetoSdkTest
		// checks.
		loader.shutdown();

		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		OffersView offers = (OffersView) View.inflate(activity, R.layout.gamewall_offers, null);
		ConnectedView connected = new ConnectedView(activity);
		root.addView(offers);
		root.addView(connected);
		activity.setContentView(root);
		offers.init(null);
		// One of the two offers is pending install, and GameWallViewsTest expects such offers to
		// be listed first.
		offers.updateView(Arrays.asList(offer("Bubble Blast", "icon_blue.png", AppOffer.State.NOT_CONNECTED),
				offer("Jewel Drop", "icon_green.png", AppOffer.State.NOT_CONNECTED_PENDING_INSTALL)));
		connected.init(null);
		connected.updateView(Arrays.asList(offer("Word Farm", "icon_orange.png", AppOffer.State.CONNECTED)));
		// Polls for up to 500 rounds of 20 ms, about 10 seconds, running main-looper work each
		// round until every cell of both grids has an icon; it stops without failing if they never
		// load.
		for (int i = 0; i < 500 && !(iconsLoaded(offers) && iconsLoaded(connected)); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// With two offers, under the limit of five that GameWallViewsTest shows, this is expected
		// to print false.
		System.out.println("more games link visible: " + (offers.findViewById(R.id.gamewallGamesListLoadMoreText).getVisibility() == View.VISIBLE));
		print("offers view", (android.view.ViewGroup) offers.findViewById(R.id.gamewallGamesListView));
		print("connected view", connected);
	}

	private static boolean iconsLoaded(android.view.ViewGroup grid) {
		// An OffersView holds its grid as a child, so the grid is looked up; a ConnectedView is
		// checked directly.
		if (grid instanceof OffersView) {
			grid = (android.view.ViewGroup) grid.findViewById(R.id.gamewallGamesListView);
		}
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (((ImageView) grid.getChildAt(i).findViewById(R.id.gamewallGamesGridItemIcon)).getDrawable() == null) {
				return false;
			}
		}
		// An empty grid counts as not loaded, so the wait goes on until cells exist.
		return grid.getChildCount() > 0;
	}

	private static void print(String name, android.view.ViewGroup grid) {
		System.out.println(name + ": " + grid.getChildCount() + " cells");
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			ImageView icon = (ImageView) cell.findViewById(R.id.gamewallGamesGridItemIcon);
			System.out.println("  " + ((TextView) cell.findViewById(R.id.gamewallGamesGridItemTitle)).getText() + ", icon "
					+ (icon.getDrawable() == null ? "not loaded" : icon.getDrawable().getIntrinsicWidth() + "x" + icon.getDrawable().getIntrinsicHeight()));
		}
	}
}
