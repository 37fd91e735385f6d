/*
 * Holds a single shared instance with a concurrent map that several threads can use as a cache.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheHolder {
    public static final CacheHolderCompanion COMPANION = new CacheHolderCompanion();
    public static final CacheHolder INSTANCE = new CacheHolder();
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
}
