/*
 * Read-only list view of key-value pairs stored interleaved in one flat array; each pair is
 * returned as an immutable map entry.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapEntryList extends AbstractImmutableList {

    public final ArrayStorage storage;

    public MapEntryList(ArrayStorage storage) {
        this.storage = storage;
    }

    @Override
    public final int size() {
        return this.storage.size;
    }

    @Override
    public final Object get(int i) {
        ArrayStorage storage = this.storage;
        AtomicFlags.checkIndex(i, storage.size);
        // Pair i occupies slots 2i and 2i+1; e.g. index 3 reads array[6] as the key and array[7]
        // as the value.
        int i2 = i + i;
        Object[] objArr = storage.array;
        Object obj = objArr[i2];
        // getClass serves as a null check, so a null key or value throws instead of producing an
        // entry.
        obj.getClass();
        Object obj2 = objArr[i2 + 1];
        obj2.getClass();
        return new AbstractMap.SimpleImmutableEntry(obj, obj2);
    }
}
