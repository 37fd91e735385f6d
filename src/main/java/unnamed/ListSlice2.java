/*
 * Describes a slice of a source by start index and size, both checked when it is built.
 */
package unnamed;

public final class ListSlice2 {
    public final int size;
    public final int startIndex;
    public final ResourceHolder source;

    public ListSlice2(int startIndex, int size, ResourceHolder source) {
        this.startIndex = startIndex;
        this.size = size;
        this.source = source;
        // A start of 0 is allowed, but size must be at least 1, so start 0 with size 0 is
        // rejected.
        if (startIndex < 0) {
            ThrowHelpers.throwIllegalArgument("startIndex should be >= 0");
        }
        if (size <= 0) {
            ThrowHelpers.throwIllegalArgument("size should be > 0");
        }
    }
}
