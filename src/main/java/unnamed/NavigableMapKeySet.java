/*
 * Exposes the keys of a navigable map as a navigable set. Navigation queries delegate to the
 * matching key method of the backing map. Range and descending views wrap the matching map view in
 * a new instance with the same owner. Because NavigableMap views are backed by their map, these
 * set views stay linked to it. The poll methods remove elements through an iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class NavigableMapKeySet extends SortedKeySetView implements NavigableSet {
    /**
     * Handed on to every derived view so that each one keeps the same owner.
     */
    public final KeySetOwner outer;

    public NavigableMapKeySet(KeySetOwner owner, NavigableMap<Object, Object> backingMap) {
        super(owner, backingMap);
        this.outer = owner;
    }

    @Override
    public final SortedMap<Object, Object> sortedMap() {
        return (NavigableMap<Object, Object>) backingMap;
    }

    @Override
    public final Object ceiling(Object key) {
        // This and the other key queries return null when no key qualifies, as NavigableMap does.
        return ((NavigableMap<Object, Object>) backingMap).ceilingKey(key);
    }

    @Override
    public final Iterator descendingIterator() {
        return ((DescendingKeySet) descendingSet()).iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        return new NavigableMapKeySet(
                this.outer, ((NavigableMap<Object, Object>) backingMap).descendingMap());
    }

    @Override
    public final Object floor(Object key) {
        return ((NavigableMap<Object, Object>) backingMap).floorKey(key);
    }

    @Override
    public final NavigableSet headSet(Object obj, boolean inclusive) {
        return new NavigableMapKeySet(
                this.outer, ((NavigableMap<Object, Object>) backingMap).headMap(obj, inclusive));
    }

    @Override
    public final SortedSet headSet(Object key) {
        // The one-argument form excludes key, giving only keys strictly below it.
        return headSet(key, false);
    }

    @Override
    public final Object higher(Object key) {
        return ((NavigableMap<Object, Object>) backingMap).higherKey(key);
    }

    @Override
    public final Object lower(Object key) {
        return ((NavigableMap<Object, Object>) backingMap).lowerKey(key);
    }

    @Override
    public final Object pollFirst() {
        // Takes the smallest key from the ascending iterator and removes it; on an empty set it
        // returns null rather than throwing.
        MapIterator mapIterator = (MapIterator) iterator();
        if (mapIterator.hasNext()) {
            Object next = mapIterator.next();
            mapIterator.remove();
            return next;
        }
        return null;
    }

    @Override
    public final Object pollLast() {
        // Mirrors pollFirst on the descending iterator, so the largest key is removed and
        // returned.
        Iterator descendingIterator = descendingIterator();
        if (descendingIterator.hasNext()) {
            Object next = descendingIterator.next();
            descendingIterator.remove();
            return next;
        }
        return null;
    }

    @Override
    public final NavigableSet subSet(
            Object obj, boolean fromInclusive, Object obj2, boolean toInclusive) {
        return new NavigableMapKeySet(
                this.outer,
                ((NavigableMap<Object, Object>) backingMap)
                        .subMap(obj, fromInclusive, obj2, toInclusive));
    }

    @Override
    public final SortedSet subSet(Object fromKey, Object toKey) {
        // Half-open range: over keys 1 to 6, subSet(2, 5) yields 2, 3 and 4.
        return subSet(fromKey, true, toKey, false);
    }

    @Override
    public final NavigableSet tailSet(Object obj, boolean inclusive) {
        return new NavigableMapKeySet(
                this.outer, ((NavigableMap<Object, Object>) backingMap).tailMap(obj, inclusive));
    }

    @Override
    public final SortedSet tailSet(Object key) {
        // Includes key itself: over keys 1 to 5, tailSet(3) yields 3, 4 and 5.
        return tailSet(key, true);
    }
}
