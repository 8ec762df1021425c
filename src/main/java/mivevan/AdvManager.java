/*
 * getInstance keeps one shared ad manager, which fetches ads when the device is online and builds
 * banner views, icon views and a ListView from the result. onAdvReceived stores the list and
 * queues RectAdsBuilderTask and RateAdsBuilderTask on the UI thread, then builds the list.
 * Whichever of setupListView and show runs second attaches the list to the caller's container.
 * Many fields are package-private because the helper runnables and listeners read and write them
 * directly, and getAdView hands out banners only after rectAdsReady is set.
 */
package mivevan;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evrelin.in.kumiadvsdk.utils.KumiAdvView;

import java.util.ArrayList;
import java.util.Timer;

public class AdvManager implements AdvListener {

	ImageLoader imageLoader;
	Activity activity;
	ListView listView;
	/**
	 * Set by onAdvReceived; its order defines the indexes used by both view arrays, the adapter
	 * and the click listener.
	 */
	ArrayList advItems;
	/**
	 * Parallel to advItems: entry i shows item i's banner, filled on the UI thread by
	 * RectAdsBuilderTask.
	 */
	KumiAdvView[] rectAdViews;
	KumiAdvView[] rateAdViews;
	int currentIndex = 0;
	LinearLayout container;
	String placement;
	boolean rectAdsReady = false;
	boolean rateAdsReady = false;
	/**
	 * RectAdsBuilderTask reads this once the banners are built; when it is true, a delayed
	 * FullScreenAdTask is scheduled.
	 */
	boolean pendingShow = false;
	private boolean listReady = false;

	public boolean isRectAdReady() {
		return rectAdsReady;
	}

	/**
	 * Construction starts the ad request at once. With no network nothing is fetched, and nothing
	 * in this class requests again.
	 */
	public AdvManager(Activity context) {
		this.activity = context;
		imageLoader = new ImageLoader(activity);
		requestAds();
	}

	static AdvManager instance;

	/**
	 * Creates the instance lazily; later calls ignore their context argument and keep the first
	 * activity.
	 */
	public static AdvManager getInstance(Activity context) {
		if (instance == null)
			instance = new AdvManager(context);
		return instance;
	}

	private void buildRectAdsOnUiThread(Activity context) {
		context.runOnUiThread(new RectAdsBuilderTask(this,context));
	}

	public static boolean isNetworkAvailable(Activity context) {

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = cm.getActiveNetworkInfo();

		// A connection that is still being set up also counts as available.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	private void requestAds() {

		if (AdvManager.isNetworkAvailable(activity)) {

			// The device's Android ID is passed to AdUtils.fetchApps along with the package name
			// and this manager.
			String uuid = Settings.Secure.getString(
					activity.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			AdUtils.fetchApps(this, uuid, activity.getPackageName());
		}
	}

	private void buildRateAdsOnUiThread(Activity context) {
		context.runOnUiThread(new RateAdsBuilderTask(this, context));
	}

	private void setupListView(ArrayList data) {
		listView = new ListView(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The margins and divider height are raw pixel values, not scaled for screen density.
		params.setMargins(10, 10, 10, 10);
		listView.setLayoutParams(params);
		listView.setDividerHeight(15);
		listView.setDivider(activity.getResources().getDrawable(
				DrawableIds.transparent));
		RatingListAdapter adapter = new RatingListAdapter(activity, data);
		listView.setAdapter(adapter);
		// Marks the list as ready to attach; if show already stored a container, the attach is
		// repeated on the UI thread through ShowAdsRunnable.
		listReady = true;
		if (container != null) {
			activity.runOnUiThread(new ShowAdsRunnable(this));
		}
	}

	public View getAdView(int index, boolean appStart) {

		// With appStart set, the first ad is always chosen; otherwise the index wraps, e.g. index
		// 7 with 3 ads gives 1. advItems must be set, and with 0 items the modulo throws
		// ArithmeticException.
		if (appStart) {
			currentIndex = 0;
		} else {
			currentIndex = index % advItems.size();
		}

		View view = null;
		// Returns null until RectAdsBuilderTask has run, or when that slot is null.
		if (rectAdsReady && rectAdViews[currentIndex] != null) {
			// A view can have only one parent, so the banner is detached from its last container
			// before it is handed out again.
			if (rectAdViews[currentIndex].getParent() != null) {
				((ViewGroup) rectAdViews[currentIndex].getParent())
						.removeView(rectAdViews[currentIndex]);
			}
			System.out.println("KumiAdvIntegrate.getRectAd() : " + currentIndex
					+ " " + ((AdvItem) advItems.get(currentIndex)).getLink());
			rectAdViews[currentIndex]
					.setOnClickListener(new RectAdClickListener(this));
			view = rectAdViews[currentIndex];
		}
		return view;
	}

	/**
	 * Runs FullScreenAdTask once, 5000 ms later, on a new Timer thread.
	 */
	public void scheduleDelayedShow() {
		Timer timer = new Timer();
		timer.schedule(new FullScreenAdTask(this), 5000);
	}

	public void show(LinearLayout container, String placement) {
		this.container = container;
		this.placement = placement;
		// If the list is not built yet, this only remembers container and placement, so
		// setupListView can finish the attach later.
		if (container != null && listView != null && listReady) {
			if ((ViewGroup) listView.getParent() != null) {
				((ViewGroup) listView.getParent()).removeView(listView);
			}
			container.addView(listView);
			// The placement also becomes the analytics id that the click listener passes to
			// LabelEventTracker.getInstance, which uses only the first id it is given.
			listView.setOnItemClickListener(new AdItemClickListener(this));
		}
	}

	@Override
	public void onAdvReceived(ArrayList arr) {
		advItems = arr;
		// An empty result builds nothing, so rectAdsReady and listReady stay false.
		if (advItems.size() != 0) {
			System.out.println("KumiAdvIntegrate.onAdvRecieved() : "
					+ ((AdvItem) advItems.get(currentIndex)).getIconUrl());
			buildRectAdsOnUiThread(activity);
			// Both builders are only queued here, while setupListView runs at once on the calling
			// thread.
			buildRateAdsOnUiThread(activity);
			setupListView(advItems);
		}
	}

}
