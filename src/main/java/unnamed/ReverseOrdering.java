/*
 * Wraps an ordering and reverses it by swapping compare's arguments; equality, hash and text all
 * derive from the wrapped ordering.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseOrdering extends OrderingBase implements Serializable {
    private static final long serialVersionUID = 0;
    public final OrderingBase original;

    public ReverseOrdering(OrderingBase original) {
        super(0);
        this.original = original;
    }


    @Override
    public final int compare(Object obj, Object obj2) {
        // For compare(1, 2) this returns whatever original gives for (2, 1), which is positive
        // when original puts 1 first.
        return this.original.compare(obj2, obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReverseOrdering) {
            return this.original.equals(((ReverseOrdering) obj).original);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is negated, so reversals of equal orderings still hash alike.
        return -this.original.hashCode();
    }

    @Override
    public final String toString() {
        return this.original + ".reverse()";
    }

    @Override
    public final OrderingBase getOriginal() {
        return this.original;
    }
}
