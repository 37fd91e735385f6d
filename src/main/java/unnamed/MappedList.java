/*
 * Read-through list view that applies a Mapper to each element of a backing list when it is read
 * or removed. Size, emptiness and range removal go straight to the backing list, so structural
 * changes there show up here at once, and no mapped values are stored.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class MappedList extends AbstractList implements RandomAccess, Serializable {
    private static final long serialVersionUID = 0;
    public final List list;
    public final Mapper mapper;

    public MappedList(Mapper mapper, List list) {
        // Calling getClass fails with NullPointerException on a null list before any field is set.
        list.getClass();
        this.list = list;
        this.mapper = mapper;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int index) {
        // Maps on every call, so two reads of one index run the mapper twice.
        return this.mapper.apply(this.list.get(index));
    }

    @Override // java.util.AbstractCollection
    public final boolean isEmpty() {
        return this.list.isEmpty();
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.List
    public final Iterator iterator() {
        return listIterator();
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator listIterator(int index) {
        return new MappedListIterator(this, this.list.listIterator(index), (byte) 0);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int index) {
        return this.mapper.apply(this.list.remove(index));
    }

    @Override // java.util.AbstractList
    public final void removeRange(int fromIndex, int toIndex) {
        // Clearing the backing subList removes indices fromIndex inclusive to toIndex exclusive in
        // one step.
        this.list.subList(fromIndex, toIndex).clear();
    }

    @Override // java.util.AbstractCollection
    public final int size() {
        return this.list.size();
    }
}
