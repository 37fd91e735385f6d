/*
 * Holds a default TypeSettings built from Object types with a single entry, plus a per-instance
 * lookup cache and an atomic reference for one cached value.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeCacheHolder {
    public static final TypeSettings EMPTY_SETTINGS = new TypeSettings(Object.class, Object.class, Object.class,
            Collections.singletonList(new TypeEntry(
                    Object.class, Object.class, Object.class, Collections.emptyList(), new EntryConverter((byte) 23), null
            )), null);

    public final jx lookupCache = new jx(0);
    public final AtomicReference cachedValue = new AtomicReference<>();
}
