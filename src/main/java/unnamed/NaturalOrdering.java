/*
 * Orders values by their own compareTo. It is a serializable singleton whose reverse is
 * DescendingOrdering.INSTANCE.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends OrderingBase implements Serializable {
    public static final NaturalOrdering INSTANCE;
    private static final long serialVersionUID = 0L;

    static {
        INSTANCE = new NaturalOrdering();
    }

    // keeps the singleton when deserialized
    private Object readResolve() {
        return NaturalOrdering.INSTANCE;
    }

    @Override
    public final OrderingBase reverse() {
        return DescendingOrdering.INSTANCE;
    }

    @Override
    public final int compare(Object left, Object right) {
        ((Comparable) left).getClass();
        ((Comparable) right).getClass();
        // The getClass calls above throw NullPointerException when either side is null. A value
        // that is not Comparable fails the cast with ClassCastException.
        return ((Comparable) left).compareTo(right);
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }

    public NaturalOrdering() {
        super(0);
    }
}
