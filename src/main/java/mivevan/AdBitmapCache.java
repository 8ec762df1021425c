/*
 * Static cache from image URL to decoded Bitmap, shared by the whole process, filled after each
 * download and checked by ImageLoader.displayImage before a new one starts.
 */
package mivevan;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Hashtable;

public class AdBitmapCache {

	private static Hashtable thumbnails = new Hashtable();
	private static Hashtable placeholders = new Hashtable();
	private static HashMap urlBitmaps = new HashMap();
	private static HashMap pendingBitmaps = new HashMap();

	public static Bitmap getBitmapByUrl(String url) {
		return (Bitmap) urlBitmaps.get(url);
	}

	/**
	 * Clears the URL bitmaps.
	 */
	public static void clear() {
		urlBitmaps.clear();
	}

	/**
	 * A failed download stores null here, so a later lookup still misses and the image is fetched
	 * again.
	 */
	public static void putBitmap(String url, Bitmap bitmap) {
		urlBitmaps.put(url, bitmap);
	}
}
