/*
 * Mutable window onto backing indices offset inclusive to end exclusive, where local index i maps
 * to backing index i + offset. Writes go through to the backing list and move end by the count
 * added or removed, while offset stays fixed; edits made on the backing list directly do not
 * update end. subList nests a window whose backing is this one, so edits through it pass through
 * this window's methods.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class OffsetSubList implements List, ListMarker {
    public final List backing;
    /**
     * Exclusive backing index where the window stops; size is end - offset.
     */
    public int end;
    public final int offset;

    public OffsetSubList(int offset, int end, List list) {
        this.backing = list;
        this.offset = offset;
        this.end = end;
    }

    @Override
    public final void add(int index, Object obj) {
        // No bounds check here; the index is only shifted by offset before the backing list sees
        // it.
        this.backing.add(index + this.offset, obj);
        this.end++;
    }

    @Override
    public final boolean add(Object obj) {
        // Appends at the window's end, not the backing list's end; with offset 2 and end 5, the
        // element lands at backing index 5 and end becomes 6.
        int index = this.end++;
        this.backing.add(index, obj);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        this.backing.addAll(this.end, collection);
        // The return value and the new end come from the collection's size, not from the backing
        // list's result.
        int size = collection.size();
        this.end = size + this.end;
        return size > 0;
    }

    @Override
    public final void clear() {
        // Removes from the last index down to offset so earlier positions do not shift between
        // removals; with offset 2 and end 5 it removes 4, 3, 2 and sets end to 2.
        int i = this.end - 1;
        int start = this.offset;
        if (start <= i) {
            while (true) {
                this.backing.remove(i);
                if (i == start) {
                    break;
                }
                i--;
            }
        }
        this.end = start;
    }

    @Override
    public final boolean contains(Object obj) {
        int limit = this.end;
        for (int i = this.offset; i < limit; i++) {
            if (PayloadUtils.objectsEqual(this.backing.get(i), obj)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        ListChecks.checkElementIndex(index, this);
        return this.backing.get(index + this.offset);
    }

    @Override
    public final int indexOf(Object obj) {
        int start = this.offset;
        int i = start;
        while (i < this.end) {
            if (PayloadUtils.objectsEqual(this.backing.get(i), obj)) {
                // Converts the backing index back to a window index, so a match at backing index 7
                // with offset 3 returns 4.
                return i - start;
            }
            i++;
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return this.end == this.offset;
    }

    @Override
    public final Iterator iterator() {
        return new OffsetSubListIterator(this, 0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        // Scans backward from end - 1 and stops at offset, returning -1 when the window is empty
        // or has no match.
        int i = this.end - 1;
        int start = this.offset;
        if (start <= i) {
            while (!PayloadUtils.objectsEqual(this.backing.get(i), obj)) {
                if (i == start) {
                    return -1;
                }
                i--;
            }
            return i - start;
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return new OffsetSubListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new OffsetSubListIterator(this, index);
    }

    @Override
    public final Object remove(int index) {
        ListChecks.checkElementIndex(index, this);
        Object remove = this.backing.remove(index + this.offset);
        this.end--;
        return remove;
    }

    @Override
    public final boolean remove(Object obj) {
        int limit = this.end;
        // Removes only the first match and shrinks end by one.
        for (int i = this.offset; i < limit; i++) {
            if (PayloadUtils.objectsEqual(this.backing.get(i), obj)) {
                this.backing.remove(i);
                this.end--;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        int previousEnd = this.end;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            // Each call removes at most one occurrence per element of the collection; the result
            // reports whether end moved.
            remove(it.next());
        }
        return previousEnd != this.end;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        int previousEnd = this.end;
        // Walks backward so removing index i leaves the unvisited indices below it unchanged.
        int i = previousEnd - 1;
        int start = this.offset;
        if (start <= i) {
            while (true) {
                if (!collection.contains(this.backing.get(i))) {
                    this.backing.remove(i);
                    this.end--;
                }
                if (i == start) {
                    break;
                }
                i--;
            }
        }
        return previousEnd != this.end;
    }

    @Override
    public final Object set(int index, Object obj) {
        ListChecks.checkElementIndex(index, this);
        return this.backing.set(index + this.offset, obj);
    }

    @Override
    public final int size() {
        return this.end - this.offset;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        ListChecks.checkRangeBounds(fromIndex, toIndex, this);
        // The new window's backing is this view, so its indices are local to this window and its
        // inserts and removals update this window's end too.
        return new OffsetSubList(fromIndex, toIndex, this);
    }

    @Override
    public final Object[] toArray() {
        return PayloadUtils.toArrayCopy(this);
    }

    @Override
    public final <S> S[] toArray(S[] sArr) {
        return (S[]) PayloadUtils.toTypedArray(this, sArr);
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        this.backing.addAll(index + this.offset, collection);
        int size = collection.size();
        this.end = size + this.end;
        return size > 0;
    }
}
