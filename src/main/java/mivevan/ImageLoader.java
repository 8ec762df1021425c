/*
 * Loads images from URLs into views. displayImage records which URL each view should show, then
 * either serves a cached bitmap at once or queues a download on a five-thread pool. Workers
 * download, cache and post each result to the main thread, and isStale drops any result whose view
 * has since been given another URL or is no longer mapped.
 */
package mivevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.evrelin.in.kumiadvsdk.utils.KumiAdvView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Weak keys let discarded views be collected. The map is synchronized because pool threads
	 * read it while the UI thread writes it.
	 */
	private Map viewUrls = Collections
			.synchronizedMap(new WeakHashMap());

	ExecutorService executor = Executors.newFixedThreadPool(5);

	public ImageLoader(Context context) {

	}
	
	Bitmap downloadBitmap(String url) {
		Bitmap bitmap;
		HttpURLConnection urlConnection = null;
		try {
			URL imageUrl = new URL(url);
			urlConnection = (HttpURLConnection) imageUrl.openConnection();
			urlConnection.setConnectTimeout(30000);
			urlConnection.setReadTimeout(30000);
			urlConnection.setInstanceFollowRedirects(true);
			// decodeStream returns null when the response is not a decodable image.
			bitmap = BitmapFactory.decodeStream(urlConnection.getInputStream());
		} catch (Throwable e) {
			e.printStackTrace();
			// Running out of memory empties the URL cache to release its bitmaps.
			if (e instanceof OutOfMemoryError) {
				AdBitmapCache.clear();
			}
			bitmap = null;
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}

		return bitmap;
	}
	
	private void loadAsync(String url, KumiAdvView imageView) {

		final ImageLoadTask task = new ImageLoadTask(this, url, imageView);
		Runnable runnable = new ImageLoadRunnable(this, task);
		executor.submit(runnable);
	}
	
	public void displayImage(String url, KumiAdvView imageView) {
		System.out.println("ImageLoader.DisplayImage()" + url);
		// This is recorded before the cache lookup, so any older load still running for this view
		// becomes stale.
		viewUrls.put(imageView, url);
		Bitmap image = AdBitmapCache.getBitmapByUrl(url);
		if (null != image) {
			imageView.setImageBitmap(image);
		} else {
			loadAsync(url, imageView);
		}
	}
	
	boolean isStale(ImageLoadTask task) {
		final String viewUrl = (String) viewUrls.get(task.view);
		return (null == viewUrl || !viewUrl.equals(task.url));
	}
}
