/*
 * Static helpers that each throw a new exception of a fixed type with the given message. None of
 * them returns normally, so failWithArgument never actually produces a Void.
 */
package unnamed;

public abstract class ThrowHelpers {
    public static final void throwIllegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static final Void failWithArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static final void throwIllegalState(String msg) {
        throw new IllegalStateException(msg);
    }

    public static final void throwIndexOutOfBounds(String msg) {
        throw new IndexOutOfBoundsException(msg);
    }
}
