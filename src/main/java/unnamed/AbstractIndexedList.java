/*
 * Gives an empty indexed sequence by default: size is zero, get returns null for any index, and
 * iteration uses an EmptyIterator.
 */
package unnamed;

import java.util.Iterator;

public abstract class AbstractIndexedList implements Iterable, MappedMarker {
    public int size() {
        return 0;
    }

    public void rejectChange(int i, KeyWrapper f) {
        Void v = (Void) (Object) f;
        throw new IllegalStateException();
    }

    public Object get(int i) {
        return null;
    }

    @Override
    public Iterator iterator() {
        return new EmptyIterator();
    }
}
