/*
 * Read-only ListIterator over an euf list that moves a cursor between 0 and the size captured at
 * construction. add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator extends ggb implements ListIterator {
    public int cursor;
    public final euf list;
    public final int size;

    public ReadOnlyListIterator(euf list, int i) {
        super((byte) 8);
        this.list = list;
        int size = list.size();
        // rod.P checks the start index against the list size before any field is set.
        rod.P(i, size);
        // The size is fixed here, so hasNext does not see later changes to the list's length.
        this.size = size;
        this.cursor = i;
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.cursor;
            this.cursor = i + 1;
            return elementAt(i);
        }
        // At the end of the list uab.t() is called, and the null return is reached only if that
        // call does not throw.
        uab.t();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            // The cursor moves back before the read: with the cursor at 2, previous returns index
            // 1 and leaves the cursor at 1.
            int i = this.cursor - 1;
            this.cursor = i;
            return elementAt(i);
        }
        uab.t();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
