/*
 * Walks an object array forward from a given start position, returning one element per next call.
 * A clone copies the owner, the array reference and the current position, so the copy then
 * advances on its own. Removal is refused.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterator implements Iterator, Cloneable {
    public final Object[] items;
    public final IteratorOwner owner;
    /**
     * Position of the next element to return; hasNext stays true while it is below the array
     * length.
     */
    public int index;

    public ArrayIterator(IteratorOwner iteratorOwner, Object[] objArr, int i) {
        this.owner = iteratorOwner;
        this.items = objArr;
        this.index = i;
    }

    @Override
    public final Object clone() {
        return new ArrayIterator(this.owner, this.items, this.index);
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.items.length;
    }

    @Override // java.util.Iterator
    public final Object next() {
        Object[] objArr = this.items;
        int i = this.index;
        // No hasNext check here: with the position at or past the length, the array access throws
        // before anything is returned.
        this.index = i + 1;
        return objArr[i];
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
