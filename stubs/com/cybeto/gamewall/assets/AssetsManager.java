// Stand-in for the Cybeto SDK's AssetsManager (outside code, not served): written from its callers in this tree.
package com.cybeto.gamewall.assets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads game-wall icons in the background: http(s) URLs, file paths (file:// or absolute) or asset
 * paths (file:///android_asset/... or relative).
 */
public class AssetsManager {

	private static final String TAG = AssetsManager.class.getName();
	private static final String ASSET_PREFIX = "file:///android_asset/";
	private static final int TIMEOUT_MS = 30 * 1000;
	private static AssetsManager instance;

	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	public static synchronized AssetsManager getInstance() {
		if (instance == null) {
			instance = new AssetsManager();
		}
		return instance;
	}

	public void runIconTask(final AssetsManagerSetBitmapTask task) {
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(task);
				uiHandler.post(new Runnable() {
					public void run() {
						task.bitmapLoadedPost(bitmap);
					}
				});
			}
		});
	}

	private Bitmap load(AssetsManagerSetBitmapTask task) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		if (task.sourceImageDPI != null) {
			opts.inDensity = task.sourceImageDPI.dpi;
			opts.inTargetDensity = task.context.getResources().getDisplayMetrics().densityDpi;
		}
		try (InputStream in = open(task)) {
			return BitmapFactory.decodeStream(in, null, opts);
		} catch (Exception e) {
			Log.w(TAG, "Failed to load icon " + task.iconUrl, e);
			return null;
		}
	}

	private InputStream open(AssetsManagerSetBitmapTask task) throws IOException {
		String url = task.iconUrl;
		if (url.startsWith("http://") || url.startsWith("https://")) {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			return conn.getInputStream();
		}
		if (url.startsWith(ASSET_PREFIX)) {
			return task.context.getAssets().open(url.substring(ASSET_PREFIX.length()));
		}
		if (url.startsWith("file://")) {
			return new FileInputStream(url.substring("file://".length()));
		}
		return url.startsWith("/") ? new FileInputStream(url) : task.context.getAssets().open(url);
	}
}
