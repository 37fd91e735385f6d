/*
 * Value key made of a string and an extras map, compared by both parts and printed as Key(key=...,
 * extras=...).
 */
package unnamed;

import java.util.Map;

public final class CacheKey {
    public final String key;
    public final Map extras;

    public CacheKey(String key, Map extras) {
        this.key = key;
        this.extras = FlowBuilder.toMap(extras);
    }

    @Override
    final public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o instanceof CacheKey) {
            CacheKey cacheKey = (CacheKey)o;
            String str = cacheKey.key;
            return (PayloadUtils.objectsEqual(key, str) && PayloadUtils.objectsEqual(extras, cacheKey.extras));
        }
        return false;
    }

    @Override
    final public int hashCode() {
        // Combines as 31 times the key hash plus the extras hash, over the same two fields equals
        // compares; both must be non-null here.
        return extras.hashCode() + key.hashCode() * 0x1F;
    }

    @Override
    final public String toString() {
        return "Key(key=" + key + ", extras=" + extras + ")";
    }
}
