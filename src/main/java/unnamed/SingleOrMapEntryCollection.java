/*
 * Each overridden method switches on kind, so one class serves two shapes. In mode 0, iteration
 * and size come from the multimap and membership from its map view. In mode 1, every answer comes
 * from the stored element. Neither mode reports itself as a partial view.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

// kind 0 holds the entries of a multimap, kind 1 holds a single element
public final class SingleOrMapEntryCollection extends BaseCollection {
    public final byte kind;
    /**
     * Holds the element in mode 1 and the multimap in mode 0.
     */
    public final transient Object singleton;

    public SingleOrMapEntryCollection(Object singleton) {
        this.kind = 1;
        // Rejects a null element with NullPointerException; the multimap constructor has no such
        // check.
        singleton.getClass();
        this.singleton = singleton;
    }

    public SingleOrMapEntryCollection(EntryMultimap multimap) {
        this.kind = 0;
        this.singleton = multimap;
    }

    @Override
    public final ImmutableIterator immutableIterator() {
        switch (this.kind) {
            case 0:
                // Each call builds a new iterator, so separate iterations do not share a position.
                return new MapEntryIterator((EntryMultimap) this.singleton);
            default:
                return new SingletonIterator(this.singleton);
        }
    }

    @Override
    public final boolean contains(Object object) {
        switch (this.kind) {
            case 0:
                // Objects that are not map entries, null included, are never contained in mode 0.
                if (object instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) object;
                    EntryMultimap multimap = (EntryMultimap) this.singleton;
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    // Looks up the values stored under the key; an absent key gives null and so
                    // false. Example: the entry (k, v) counts only if v is among the values under
                    // k.
                    Collection values = (Collection) ((MapContainer) multimap.asMap()).get(key);
                    if (values != null && values.contains(value)) {
                        return true;
                    }
                }
                return false;
            default:
                // A null argument gives false, because equals is called on the stored element.
                return this.singleton.equals(object);
        }
    }

    @Override
    public ItemList asList() {
        switch (this.kind) {
            case 1:
                return ItemList.of(this.singleton);
            default:
                return super.asList();
        }
    }

    @Override
    public final boolean isPartialView() {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        switch (this.kind) {
            case 1:
                // Fills one slot and returns the next free offset; for example offset 3 returns 4.
                // The caller must leave room at dst[offset].
                dst[offset] = this.singleton;
                return offset + 1;
            default:
                return super.copyIntoArray(dst, offset);
        }
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 1:
                // In mode 1 the hash is the element's own hash.
                return this.singleton.hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new MapEntryIterator((EntryMultimap) this.singleton);
            default:
                return new SingletonIterator(this.singleton);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // totalSize counts values across all keys, so a key holding three values
                // contributes three entries.
                return ((EntryMultimap) this.singleton).totalSize;
            default:
                return 1;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                String text = this.singleton.toString();
                int length = String.valueOf(text).length();
                // The capacity is the text length plus two for the brackets; an element printing
                // as "ab" gives "[ab]".
                StringBuilder builder = new StringBuilder(length + 2);
                builder.append('[');
                builder.append(text);
                builder.append(']');
                return builder.toString();
            default:
                return super.toString();
        }
    }
}
