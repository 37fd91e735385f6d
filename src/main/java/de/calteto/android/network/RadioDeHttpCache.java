/*
 * Wraps an OkHttp Cache and answers whether a given URL string is among the cache's stored URLs.
 */
package de.calteto.android.network;

import com.squareup.okhttp.Cache;

import java.io.IOException;
import java.util.Iterator;

public class RadioDeHttpCache {

    private Cache mCache;
    private static final String TAG = RadioDeHttpCache.class.getSimpleName();
    
    public RadioDeHttpCache(Cache cache) throws IOException {
        mCache = cache;
    }
    
    public Cache getCache() {
        return mCache;
    }
    
    public boolean contains(String url) throws java.io.IOException {
        boolean is_inside = false;
        // Walks every stored URL, so a lookup takes time linear in the number of cache entries. An
        // IOException from urls propagates to the caller.
        Iterator<String> iter = mCache.urls();
        while (iter.hasNext()) {
            String chached_url = iter.next();
            if (chached_url.compareTo(url) == 0) {
                is_inside = true;
                break;
            }
        }
        return is_inside;
    }
}
