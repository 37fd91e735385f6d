/*
 * Read-only ListIterator over a ReadOnlyList that walks forward with next and backward with
 * previous, starting at a chosen index. The cursor sits between elements, so nextIndex is the
 * cursor and previousIndex the cursor minus one. add and set always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class ReverseListIterator extends IteratorBase implements ListIterator {
    public final int size;
    public int cursor;
    public final ReadOnlyList list;

    public ReverseListIterator(ReadOnlyList list, int indexToYield) {
        super((byte) 2);
        int size = list.size();
        // The start may equal size, placing the cursor after the last element: for size 3 and
        // index 3, hasNext is false and previous returns element 2.
        if (indexToYield < 0 || indexToYield > size) {
            CoroutineErrors.throwIndexOutOfBounds(CountHelper.badPositionIndex(indexToYield, size, "index"));
            throw null;
        }
        // Size is captured once here, so later changes to the list's length are not reflected in
        // hasNext.
        this.size = size;
        this.cursor = indexToYield;
        this.list = list;
    }

    public final Object getItem(int paramInt) {
        return this.list.get(paramInt);
    }

    @Override // java.util.ListIterator
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            // Reads, then advances; previous moves back first, so alternating next and previous
            // returns the same element twice.
            return getItem(this.cursor++);
        }
        IteratorErrors.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.cursor;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            return getItem(--this.cursor);
        }
        IteratorErrors.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
