/*
 * Carries a comparator and an element array through Java serialization. On reading, it rebuilds a
 * sorted set by passing the elements to a SortedSetBuilder with that comparator.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Serialized form of a sorted set.
 */
public final class SerializedSortedSet implements Serializable {
    private static final long serialVersionUID = 0L;
    public final Comparator comparator;
    public final Object[] elements;

    public SerializedSortedSet(Comparator comparator, Object[] elements) {
        this.comparator = comparator;
        this.elements = elements;
    }

    /**
     * As the serialization readResolve hook, its result replaces this object, so readers receive
     * the built set.
     */
    public Object readResolve() {
        SortedSetBuilder builder = new SortedSetBuilder(comparator);
        builder.addAll(elements);
        return builder.build();
    }
}
