/*
 * Base for immutable lists where subclasses supply only get; copying and iteration are delegated
 * to asList(), and createAsList wraps this list in an IndexedListView.
 */
package unnamed;

import java.util.Iterator;

public abstract class ImmutableListBase extends ImmutableCollectionBase {
    public abstract Object get(int i);

    @Override
    public final int copyIntoArray(int i, Object[] array) {
        return asList().copyIntoArray(i, array);
    }

    @Override
    public final ReadOnlyIterator readOnlyIterator() {
        // The list iterator starts at index 0, so iteration covers every element.
        return asList().listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        return readOnlyIterator();
    }

    @Override
    public final ItemList createAsList() {
        return new IndexedListView(this);
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
