/*
 * Array-backed random-access list of objects that grows its array as elements are added. Mutating
 * methods call ensureMutable first, so a list frozen through the mutable flag rejects changes, and
 * each successful change bumps modCount for iterators. Only the first elementCount slots of
 * elements are live; the rest is spare capacity.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class MutableObjectList extends ProtoListBase implements RandomAccess {
    /**
     * Shared zero-length list, frozen in the static block, so any copy of it must be made through
     * mutableCopyWithCapacity.
     */
    public static final MutableObjectList EMPTY = new MutableObjectList(new Object[0], 0);
    public Object[] elements;
    public int elementCount;

    static {
        EMPTY.mutable = false;
    }

    public MutableObjectList(Object[] elements, int elementCount) {
        this.elements = elements;
        this.elementCount = elementCount;
    }

    public final void checkIndex(int index) {
        // Valid indexes are 0 to elementCount - 1; otherwise the thrown message reports both the
        // index and the size.
        if(index >= 0 && index < this.elementCount) {
            return;
        }
        CoroutineErrors.throwIndexOutOfBounds(MessageText.join(index, this.elementCount, "Index:", ", Size:"));
    }

    @Override
    public final void add(int index, Object element) {
        this.ensureMutable();
        // Unlike get, insertion accepts index == elementCount, which appends.
        if(index >= 0 && index <= this.elementCount) {
            Object[] current = this.elements;
            if(this.elementCount < current.length) {
                // With spare room, the tail from index on shifts one slot right in place, opening
                // a gap at index.
                System.arraycopy(current, index, current, index + 1, this.elementCount - index);
            }
            else {
                Object[] grown = new Object[MessageHelpers.multiplyDivideAdd(this.elementCount, 3, 2, 1)];
                // When full, the prefix and the tail are copied into the new array separately,
                // leaving slot index empty for the new element.
                System.arraycopy(current, 0, grown, 0, index);
                System.arraycopy(this.elements, index, grown, index + 1, this.elementCount - index);
                this.elements = grown;
            }

            this.elements[index] = element;
            ++this.elementCount;
            modCount++;
            return;
        }

        CoroutineErrors.throwIndexOutOfBounds(MessageText.join(index, this.elementCount, "Index:", ", Size:"));
    }

    @Override
    public final boolean add(Object element) {
        this.ensureMutable();
        int count = this.elementCount;
        Object[] current = this.elements;
        if(count == current.length) {
            // Grows to count * 3 / 2 + 1 when full: 4 becomes 7, and 0 becomes 1, so a zero-length
            // array can still grow.
            current = Arrays.copyOf(current, count * 3 / 2 + 1);
            this.elements = current;
        }

        current[this.elementCount++] = element;
        modCount++;
        return true;
    }

    @Override
    public final Object get(int index) {
        this.checkIndex(index);
        return this.elements[index];
    }

    @Override
    public final Object remove(int index) {
        this.ensureMutable();
        this.checkIndex(index);
        Object[] current = this.elements;
        Object removed = current[index];
        // Removing the last element needs no shift; otherwise the tail moves one slot left over
        // the removed one.
        if(index < this.elementCount - 1) {
            System.arraycopy(current, index + 1, current, index, this.elementCount - index - 1);
        }

        --this.elementCount;
        modCount++;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        this.ensureMutable();
        this.checkIndex(index);
        Object[] current = this.elements;
        Object previous = current[index];
        current[index] = element;
        modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.elementCount;
    }

    @Override
    public final MutableProtoList mutableCopyWithCapacity(int capacity) {
        // The copy keeps the same live count; a capacity below elementCount would drop elements,
        // so it is rejected.
        if(capacity >= this.elementCount) {
            Object[] copy = Arrays.copyOf(this.elements, capacity);
            return new MutableObjectList(copy, this.elementCount);
        }
        ResponseParser.throwIllegalArgument();
        return null;
    }
}
