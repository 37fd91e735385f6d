/*
 * Keeps an eagerly created, process-wide map from long ids to color ints.
 */
package de.calteto.player.cache;

import java.util.HashMap;

public class PaletteColorsCache {
    private HashMap<Long, Integer> mCache = new HashMap<>();

    private PaletteColorsCache() {
    }

    private static PaletteColorsCache ourInstance = new PaletteColorsCache();

    public static PaletteColorsCache getInstance() {
        return ourInstance;
    }

    public void put(long id, int colorInt) {
        // First write wins: later puts for an id already present are ignored.
        if (!mCache.containsKey(id)) {
            mCache.put(id, colorInt);
        }
    }

    public int get(long id) {
        if (mCache.containsKey(id)) {
            return mCache.get(id);
        } else {
            // -1 is returned for unknown ids, so a stored value of -1 looks the same as a miss.
            return -1;
        }
    }
}
