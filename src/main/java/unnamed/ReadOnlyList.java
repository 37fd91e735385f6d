/*
 * Base for lists that expose only reads. Subclasses supply size and element access, while every
 * mutator here throws UnsupportedOperationException. equals and hashCode follow the java.util.List
 * contract by walking iterators. Searches, list iterators and subList views are all built on the
 * same element access.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends BaseCollection implements List {
    public ReadOnlyList() {}

    @Override
    public final void add(int i, Object obj) {
        // Every mutating method throws the same UnsupportedOperationException.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once. Otherwise the other object must be a List of the same
        // size whose elements are equal in order.
        boolean z2 = true;
        if (obj != this) {
            z2 = false;
            if (obj instanceof List) {
                Collection collection = (Collection) obj;
                if (size() == collection.size()) {
                    Iterator it = collection.iterator();
                    Iterator it2 = iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            z2 = true;
                            break;
                        } else if (!ObjectsUtil.objectsEqual(it2.next(), it.next())) {
                            break;
                        }
                    }
                }
            }
        }
        return z2;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int i = 1;
        while (it.hasNext()) {
            Object next = it.next();
            // Uses the List hash formula. For [1, 2] it gives (31*1+1)*31+2 = 994, so the value
            // matches any other List holding the same elements.
            i = (i * 31) + (next != null ? next.hashCode() : 0);
        }
        return i;
    }

    @Override
    public int indexOf(Object obj) {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            // Returns the first matching position, or -1 when nothing matches; a null argument
            // matches null elements.
            if (ObjectsUtil.objectsEqual(it.next(), obj)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return new ReadOnlyIterator((byte) 0, this);
    }

    @Override
    public int lastIndexOf(Object obj) {
        // Walks backwards from the end. After previous() returns a match, nextIndex() is that
        // element's index, so [a, b, a] gives 2 for a.
        ListIterator listIterator = listIterator(size());
        while (listIterator.hasPrevious()) {
            if (ObjectsUtil.objectsEqual(listIterator.previous(), obj)) {
                return listIterator.nextIndex();
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public List subList(int i, int i2) {
        // Returns a ListSlice over this list for the range from i to i2, not a copy.
        return new ListSlice(this, i, i2);
    }

    /**
     * The int argument is ignored, so this constructor behaves like the no-argument one.
     */
    public ReadOnlyList(int i) {}
}
