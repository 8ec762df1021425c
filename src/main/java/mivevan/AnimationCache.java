/*
 * Caches inflated animations in a static Hashtable keyed by resource id, so later lookups of an id
 * return the instance inflated first.
 */
package mivevan;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Hashtable;

public class AnimationCache {
    static Hashtable animationCache = new Hashtable();
    static Hashtable spareCache = new Hashtable();

    public static Animation loadAnimation(int id, Context ctx) {
        Animation animation = (Animation) animationCache.get(id);
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(ctx, id);
            animationCache.put(id, animation);
        }
        return animation;
    }
}
