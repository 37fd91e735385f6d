/*
 * Immutable set holding exactly one non-null element, answering size, membership, iteration,
 * copying and hashing from that element alone.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet
        extends BaseImmutableSet {
    public final transient Object element;

    @Override
    public final boolean contains(Object target) {
        // Membership uses the element's equals, so a null target simply returns false.
        return this.element.equals(target);
    }

    @Override
    public final ReadOnlyIterator unmodifiableIterator() {
        return new SingleItemIterator(this.element);
    }

    @Override
    public final Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final ItemList asList() {
        return ItemList.of(this.element);
    }

    @Override
    public final int copyIntoArray(int offset, Object[] target) {
        // Writes the element at offset and returns the next free index; offset 3 returns 4.
        target[offset] = this.element;
        return offset + 1;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal to the element's hash, which matches the Set rule that a set's hash is the sum of
        // its elements' hashes.
        return this.element.hashCode();
    }

    @Override
    public final String toString() {
        return "[" + this.element.toString() + ']';
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }

    public SingletonImmutableSet(Object object) {
        object.getClass();
        this.element = object;
    }
}
