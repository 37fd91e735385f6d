/*
 * A navigable view over the keys of a NavigableMap owned by a KeyedMultimap. Point lookups
 * delegate to the matching key methods of the backing map. Range and descending views wrap the
 * corresponding sub-map in a new instance that shares the same owner, so every derived view stays
 * backed by one map. Polling takes an element through an iterator and removes it with that
 * iterator's remove.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class NavigableMapKeySet2 extends SortedMapKeySet implements NavigableSet {
    /**
     * Passed to every derived view so that all of them share the same owner.
     */
    public final KeyedMultimap owner;

    public NavigableMapKeySet2(KeyedMultimap owner, NavigableMap navigableMap) {
        super(owner, navigableMap);
        this.owner = owner;
    }

    @Override
    public final NavigableMap backingMap() {
        // The field is typed as a SortedMap in the superclass. This cast relies on the constructor
        // only accepting a NavigableMap.
        return (NavigableMap) ((SortedMap) this.map);
    }

    @Override
    public final Object ceiling(Object element) {
        return backingMap().ceilingKey(element);
    }

    @Override
    public final Iterator descendingIterator() {
        // Iterates a reversed view of the same backing map, so keys come from highest to lowest.
        return ((MapKeySet) descendingSet()).iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        NavigableMap navigableMapDescendingMap = backingMap().descendingMap();
        return new NavigableMapKeySet2(this.owner, navigableMapDescendingMap);
    }

    @Override
    public final Object floor(Object element) {
        return backingMap().floorKey(element);
    }

    @Override
    public final NavigableSet headSet(Object toElement, boolean inclusive) {
        NavigableMap navigableMapHeadMap = backingMap().headMap(toElement, inclusive);
        return new NavigableMapKeySet2(this.owner, navigableMapHeadMap);
    }

    @Override
    public final SortedSet headSet(Object toElement) {
        // Follows SortedSet semantics, so toElement is excluded.
        return headSet(toElement, false);
    }

    @Override
    public final Object higher(Object element) {
        return backingMap().higherKey(element);
    }

    @Override
    public final Object lower(Object element) {
        return backingMap().lowerKey(element);
    }

    @Override
    public final Object pollFirst() {
        // Takes the first key this set's iterator yields and removes it through that same
        // iterator. An empty view returns null instead of throwing.
        MapKeyIterator keyIterator = (MapKeyIterator) iterator();
        if (!keyIterator.hasNext()) {
            return null;
        }
        Object next = keyIterator.next();
        keyIterator.remove();
        return next;
    }

    @Override
    public final Object pollLast() {
        // Mirrors pollFirst over the descending view, so the highest key is taken and removed.
        Iterator itDescendingIterator = descendingIterator();
        if (!itDescendingIterator.hasNext()) {
            return null;
        }
        Object next = itDescendingIterator.next();
        itDescendingIterator.remove();
        return next;
    }

    @Override
    public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        NavigableMap navigableMapSubMap = backingMap().subMap(fromElement, fromInclusive, toElement, toInclusive);
        return new NavigableMapKeySet2(this.owner, navigableMapSubMap);
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        // The range is half-open, with the lower bound included and the upper bound excluded; for
        // example, subSet(2, 5) over keys 1 to 6 gives 2, 3 and 4.
        return subSet(fromElement, true, toElement, false);
    }

    @Override
    public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
        NavigableMap navigableMapTailMap = backingMap().tailMap(fromElement, inclusive);
        return new NavigableMapKeySet2(this.owner, navigableMapTailMap);
    }

    @Override
    public final SortedSet tailSet(Object fromElement) {
        // Unlike headSet, the one-argument form includes the bound; for example, tailSet(3) over
        // keys 1 to 5 gives 3, 4 and 5.
        return tailSet(fromElement, true);
    }
}
