/*
 * Two static caches: one maps a drawable resource id to its decoded bitmap, the other maps an id
 * plus a target size to a scaled copy.
 */
package mivevan;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.Hashtable;

public class BitmapCache {
    private static Hashtable drawableCache = new Hashtable();
    private static Hashtable scaledCache = new Hashtable();

    public static Bitmap getBitmap(int drawableId, Resources r) {
        Bitmap d = (Bitmap) drawableCache.get(drawableId);
        if (d == null) {
            d = ((BitmapDrawable) r.getDrawable(drawableId)).getBitmap();
            drawableCache.put(drawableId, d);
        }
        return d;
    }

    public static Bitmap getScaledBitmap(int drawableId, Bitmap b, int width, int height) {
        // The key joins id and size; for example, id 7 at 64x32 gives "7_64_32". Each size is
        // therefore cached separately, and the source bitmap b plays no part in the key.
        String key = drawableId + "_" + width + "_" + height;
        Bitmap sb = (Bitmap) scaledCache.get(key);
        if (sb == null) {
            sb = Bitmap.createScaledBitmap(b, width, height, true);
            scaledCache.put(key, sb);
        }
        return sb;
    }
}
