/*
 * Wraps the BaseCollection produced by a builder so the collection can serve as an equality key;
 * equals and hashCode depend only on that collection.
 */
package unnamed;

import java.util.Objects;

public final class CollectionKey {

    public static final CollectionKey EMPTY = new CollectionKey(new CollectionBuilder((byte) 13));
    public final BaseCollection collection;

    public CollectionKey(CollectionBuilder builder) {
        this.collection = (BaseCollection) builder.result;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof CollectionKey)) return false;
        CollectionKey other = (CollectionKey) o;
        return this.collection.equals(other.collection);
    }

    @Override
    public final int hashCode() {
        // Only the collection varies here, the other arguments are constants, so keys with equal
        // collections hash alike, matching equals.
        return Objects.hash(this.collection, null, null, true, true, true, true, true);
    }
}
