/*
 * A LinkedHashMap that can be frozen: every mutating method first checks the public mutable flag,
 * and the shared DEFAULT_INSTANCE is frozen at class load. Equality and hashing compare byte-array
 * values by content rather than identity.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A linked map that rejects changes once it is frozen.
 */
public final class FrozenLinkedMap extends LinkedHashMap {
    /**
     * Shared frozen empty map; its flag is cleared in the static block below, after construction
     * set it to true.
     */
    public static final FrozenLinkedMap DEFAULT_INSTANCE = new FrozenLinkedMap();

    public boolean mutable;

    static {
        DEFAULT_INSTANCE.mutable = false;
    }

    public FrozenLinkedMap() {
        this.mutable = true;
    }

    /** Returns a mutable copy of this map. */
    public final FrozenLinkedMap mutableCopy() {
        // An empty source skips copying and returns a fresh mutable map.
        if (isEmpty()) {
            return new FrozenLinkedMap();
        }
        // The map-copying constructor leaves mutable at its default false, so the copy is unlocked
        // explicitly.
        FrozenLinkedMap copy = new FrozenLinkedMap(this);
        copy.mutable = true;
        return copy;
    }

    /** Hashes byte arrays by content; an empty content hash is mapped to 1. */
    public static int valueHash(Object value) {
        // Byte arrays hash by content, with the length as seed; a result of 0 is replaced by 1.
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            int length = bytes.length;
            int hash = ByteHashing.partialHash(length, bytes, 0, length);
            return hash == 0 ? 1 : hash;
        }
        // ProtoEnum values are routed to Logger3.unsupportedOperation and yield 0; all other
        // values use their own hashCode.
        if (!(value instanceof ProtoEnum)) {
            return value.hashCode();
        }
        Logger3.unsupportedOperation();
        return 0;
    }

    /**
     * Called first by clear, put, putAll and remove, so a frozen map reports through
     * Logger3.unsupportedOperation before any change.
     */
    public final void checkMutable() {
        if (!mutable) {
        	Logger3.unsupportedOperation();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        return isEmpty() ? Collections.<Map.Entry>emptySet() : super.entrySet();
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Map)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        Map<?, ?> m = (Map<?, ?>) o;
        if (size() != m.size()) {
            return false;
        }

        // Values come from put or putAll, which reject nulls, so mine.equals cannot be reached
        // with a null receiver through those paths.
        for (Iterator<?> it = entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
            if (!m.containsKey(e.getKey())) {
                return false;
            }
            Object mine = e.getValue();
            Object theirs = m.get(e.getKey());
            if (mine instanceof byte[] && theirs instanceof byte[]) {
                if (!Arrays.equals((byte[]) mine, (byte[]) theirs)) {
                    return false;
                }
            }
            else {
                if (!mine.equals(theirs)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h = 0;
        Iterator<Map.Entry> i = entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = i.next();
            // Summing key XOR value per entry makes the hash independent of insertion order,
            // matching equals, which ignores order.
            h += valueHash(entry.getKey()) ^ valueHash(entry.getValue());
        }
        return h;
    }

    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        // getClass on key and value throws NullPointerException for null, so nulls never enter the
        // map.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map m) {
        checkMutable();
        // Every key and value is checked before super.putAll, so a null anywhere leaves the map
        // unchanged.
        for (Object key : m.keySet()) {
            key.getClass();
            m.get(key).getClass();
        }
        super.putAll(m);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    /**
     * Unlike the no-argument constructor, this leaves mutable false, so maps built this way start
     * frozen.
     */
    public FrozenLinkedMap(Map mapValue) {
        super(mapValue);
    }
}
