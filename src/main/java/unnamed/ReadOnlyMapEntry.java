/*
 * Immutable Map.Entry whose key and value may both be null. Equality, hashing and toString use
 * both fields, and setValue always throws.
 */
package unnamed;

import java.util.Map;

public final class ReadOnlyMapEntry implements Map.Entry, MappedMarker
{
    public final Object key;
    public final Object value;

    public ReadOnlyMapEntry(final Object key, final Object value)
    {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o)
    {
        if(this == o)
            return true;
        // Only another ReadOnlyMapEntry can be equal. A different Map.Entry implementation with
        // the same key and value returns false.
        if(!(o instanceof ReadOnlyMapEntry))
            return false;
        final ReadOnlyMapEntry other = (ReadOnlyMapEntry) o;
        if(!ObjectsUtil.areEqual(this.key, other.key))
            return false;
        if(!ObjectsUtil.areEqual(this.value, other.value))
            return false;
        return true;
    }

    @Override
    public final Object getKey()
    {
        return this.key;
    }

    @Override
    public final Object getValue()
    {
        return this.value;
    }

    @Override
    public final int hashCode()
    {
        final Object key = this.key;
        // The hash is 31 times the key hash plus the value hash, with null counting as 0. For
        // example, key hash 1 and value hash 2 give 33.
        int hashCode = (key == null ? 0 : key.hashCode()) * 31;
        final Object value = this.value;
        return hashCode + (value != null ? value.hashCode() : 0);
    }

    @Override
    public final Object setValue(final Object obj)
    {
        // Every mutation attempt throws, so the key and value fixed at construction never change.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final String toString()
    {
        return "MapEntry(key=" + this.key + ", value=" + this.value + ")";
    }
}
