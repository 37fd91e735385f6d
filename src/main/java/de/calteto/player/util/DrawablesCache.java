/*
 * Process-wide cache that maps drawable resource ids to Drawable objects through a lazily created
 * singleton. The first drawable added for an id is kept and later adds for that id are ignored.
 * Lookups of unknown ids return null.
 */
package de.calteto.player.util;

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

    public void addDrawable(int resid, Drawable drawable) {
        if (mCache.containsKey(resid) == false) {
            mCache.put(resid, drawable);
        }
    }

    public Drawable getDrawable(int resid) {
        if (mCache.containsKey(resid)) {
            return mCache.get(resid);
        }
        else {
            return null;
        }
    }
}
