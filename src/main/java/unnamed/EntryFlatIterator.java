/*
 * Flattens a map of keys to collections into one iterator over every element, returning either
 * bare values or key/value pairs depending on mode. The outer iterator walks map entries and the
 * inner one walks the current entry's collection. Removal goes through both and keeps the owner's
 * element count in step.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntryFlatIterator implements Iterator {
    public final KeyedCollectionMap owner;
    public final byte mode;
    public final Iterator outerIterator;
    public Object currentKey;
    public Collection currentValues;
    public Iterator innerIterator;

    public EntryFlatIterator(KeyedCollectionMap owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.outerIterator = owner.map.entrySet().iterator();
        this.currentKey = null;
        this.currentValues = null;
        // Starting with an iterator that has no elements makes the first next() call move straight
        // to the first map entry.
        this.innerIterator = NoElementsIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        // A true result assumes that the next map entry holds at least one element, so the owner
        // must never store an empty collection.
        return this.outerIterator.hasNext() || this.innerIterator.hasNext();
    }

    @Override
    public final Object next() {
        if (!innerIterator.hasNext()) {
            Map.Entry entry;
            entry = (Map.Entry) outerIterator.next();
            currentKey = entry.getKey();
            currentValues = (Collection) entry.getValue();
            innerIterator = currentValues.iterator();
        }
        // Mode 0 yields values, any other mode yields key/value pairs.
        switch (mode) {
            case 0 :
                Object key;
                key = currentKey;
                Object iter = innerIterator.next();
                return iter;
            default:
                key = currentKey;
                Object values;
                values = innerIterator.next();
                KeyValuePair immutableEntry = new KeyValuePair(key, values);
                return immutableEntry;

        }
    }

    @Override
    public final void remove() {
        innerIterator.remove();
        Collection values = currentValues;
        Objects.requireNonNull(values);
        // Dropping an entry as soon as its collection becomes empty keeps the rule that hasNext
        // relies on.
        if (((Collection) values).isEmpty()) {
            this.outerIterator.remove();
        }
        // The owner's size counts elements, not keys, so it drops by one on every removal.
        owner.size--;
    }

}
