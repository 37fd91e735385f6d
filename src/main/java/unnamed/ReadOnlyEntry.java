/*
 * A map entry holding a final key and value, with next and previous links and a linked flag for
 * chaining entries. setValue always throws, so the pair cannot be changed through the entry.
 */
package unnamed;

import java.util.Map;

public final class ReadOnlyEntry implements Map.Entry, ReadOnlyMarker {

    public final KeyType key;
    public final ValueType value;
    
    public ReadOnlyEntry next;
    public ReadOnlyEntry previous;

    public boolean linked;

    public ReadOnlyEntry(KeyType key, ValueType value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof ReadOnlyEntry)) return false;

        // Keys are compared with equals but values by reference, so two entries whose values are
        // equal but distinct objects are unequal.
        return this.key.equals(((ReadOnlyEntry) other).key) && (this.value == ((ReadOnlyEntry) other).value);
    }
    
    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode() * 31 + this.value.hashCode();
    }
    
    @Override
    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    @Override
    public final String toString() {
        return "Entry(key=" + this.key + ", value=" + this.value + ")";
    }
}
