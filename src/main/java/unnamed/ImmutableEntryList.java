/*
 * Read-only list view of a PackedImmutableMap's entries, built on demand from its interleaved key
 * and value array; size comes straight from the map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList extends ImmutableListBase {
    public final PackedImmutableMap array;
    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object get(int index) {
        StringRes.checkElementIndex(index, size());
        Object[] keysAndValues = this.array.keysAndValues;
        // Entry i occupies slots 2i and 2i+1, e.g. index 3 reads the key at 6 and the value at 7;
        // a null in either slot throws.
        int keyIndex = index + index;
        Object k = keysAndValues[keyIndex];
        Objects.requireNonNull(k);
        Object v = keysAndValues[keyIndex + 1];
        Objects.requireNonNull(v);
        return new AbstractMap.SimpleImmutableEntry<>(k, v);
    }

    @Override
    public final int size() {
        return this.array.size;
    }

    public ImmutableEntryList(PackedImmutableMap map) {
        super();
        this.array = map;
    }
}
