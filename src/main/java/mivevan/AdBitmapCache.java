package mivevan;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Static bitmap caches that live for the whole process.
 */
public class AdBitmapCache {

	private static Hashtable resourceBitmaps = new Hashtable();
	private static Hashtable thumbnails = new Hashtable();
	private static Hashtable placeholders = new Hashtable();
	private static HashMap urlBitmaps = new HashMap();
	private static HashMap pendingBitmaps = new HashMap();

	/**
	 * Resource bitmaps are cached forever; the cast fails if the drawable is not a BitmapDrawable.
	 */
	public static Bitmap getBitmap(int resourceId, Resources resources) {
		Bitmap bitmap = (Bitmap) resourceBitmaps.get(resourceId);
		if (bitmap == null) {
			bitmap = ((BitmapDrawable) resources.getDrawable(resourceId))
					.getBitmap();
			resourceBitmaps.put(resourceId, bitmap);
		}
		return bitmap;
	}

	public static Bitmap getBitmapByUrl(String url) {
		return (Bitmap) urlBitmaps.get(url);
	}

	/**
	 * Clears only URL bitmaps; resource bitmaps stay cached.
	 */
	public static void clear() {
		urlBitmaps.clear();
	}

	/**
	 * A null bitmap may be stored, so getBitmapByUrl then returns null and a retry follows.
	 */
	public static void putBitmap(String url, Bitmap bitmap) {
		urlBitmaps.put(url, bitmap);
	}
}
