/*
 * Worker-thread body of one image load: it downloads the URL, marks the view ready or not, caches
 * the result, and posts a BitmapDisplayRunnable to the main thread.
 */
package mivevan;

import android.graphics.Bitmap;

class ImageLoadRunnable implements Runnable {

	ImageLoadTask task;
	final ImageLoader loader;

	ImageLoadRunnable(ImageLoader loader, ImageLoadTask task) {
		this.loader = loader;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			// Staleness is checked both before and after the download, because the view may be
			// bound to another URL while this task is queued or downloading.
			if (loader.isStale(task)) {
				return;
			}
			Bitmap bmp = loader.downloadBitmap(task.url);
			if (null == bmp) {
				task.view.setReadyToServe(false);
			} else {
				task.view.setReadyToServe(true);
			}
			AdBitmapCache.putBitmap(task.url, bmp);

			if (loader.isStale(task)) {
				return;
			}
			BitmapDisplayRunnable bmpDisplay = new BitmapDisplayRunnable(
					loader, bmp, task);
			loader.mainHandler.post(bmpDisplay);
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}
}
