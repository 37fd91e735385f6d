/*
 * Keeps one lazily created, process-wide map from drawable resource ids to Drawable instances. The
 * first drawable added for an id is kept and later adds are ignored. A lookup for an id that was
 * never added returns null.
 */
package de.calteto.android.util;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

public class DrawablesCache {

    private static DrawablesCache mInstance;

    private HashMap<Integer, Drawable> mCache = new HashMap<>();

    public static DrawablesCache getInstance() {
        if (mInstance == null) {
            mInstance = new DrawablesCache();
        }

        return mInstance;
    }

    public void addDrawable(int resId, Drawable drawable) {
        if (!mCache.containsKey(resId)) {
            mCache.put(resId, drawable);
        }
    }

    public Drawable getDrawable(int resId) {
        return mCache.containsKey(resId) ? mCache.get(resId) : null;
    }

}
