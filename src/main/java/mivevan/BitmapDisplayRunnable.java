/*
 * Runs on the main thread to put a downloaded bitmap into its view, skipping it if the download
 * failed or the view has since been bound to another URL.
 */
package mivevan;

import android.graphics.Bitmap;

class BitmapDisplayRunnable implements Runnable {
	final ImageLoader loader;
	ImageLoadTask task;
	Bitmap bitmap;
	public BitmapDisplayRunnable(ImageLoader loader, Bitmap bitmap, ImageLoadTask task) {
		this.loader = loader;
		this.bitmap = bitmap;
		this.task = task;
	}
	@Override
	public void run() {
		if (!loader.isStale(task) && null != bitmap) {
			task.view.setImageBitmap(bitmap);
		}
	}
}
