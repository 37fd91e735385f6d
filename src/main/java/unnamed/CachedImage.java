/*
 * An immutable value pairing an image path with an optional size. Equality and hashing cover both
 * fields, so two entries match only when both path and size agree.
 */
package unnamed;

import android.util.Size;

public final class CachedImage {

    public final String path;

    public final Size size;

    public CachedImage(String path, Size size) {
        this.path = path;
        this.size = size;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Size goes through Equality.areEqual so that a null size can be compared, while path
            // is dereferenced directly.
            return (other instanceof CachedImage) && this.path.equals(((CachedImage) other).path) && Equality.areEqual(this.size, ((CachedImage) other).size);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.path.hashCode() * 31;
        Size size = this.size;
        // A null size adds 0, so a path whose hash is 5 gives 5 * 31 + 0 = 155.
        return iHashCode + (size == null ? 0 : size.hashCode());
    }

    @Override
    public final String toString() {
        return "CachedImage(path=" + this.path + ", size=" + this.size + ')';
    }
}
