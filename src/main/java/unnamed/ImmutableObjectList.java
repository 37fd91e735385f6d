/*
 * Fixed-size list over an array whose first count slots are its elements. The array itself is
 * stored, not copied. EMPTY is one shared zero-length instance, and reads never look past count.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectList extends ObjectListBase {
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int count;

    public ImmutableObjectList(Object[] elements, int count) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override
    public final int backingEnd() {
        return this.count;
    }

    @Override
    public final boolean isView() {
        return false;
    }

    @Override
    public final int copyInto(Object[] objectArr) {
        Object[] objectArr2 = this.elements;
        int count = this.count;
        // The destination must hold at least count slots from index 0, or System.arraycopy throws;
        // the element count is returned.
        System.arraycopy(objectArr2, 0, objectArr, 0, count);
        return count;
    }

    @Override
    public final Object get(int i) {
        SnackbarFactory.checkIndex(i, this.count);
        Object obj2 = this.elements[i];
        // A null slot within range throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj2);
        return obj2;
    }

    @Override
    public final int size() {
        return this.count;
    }
}
