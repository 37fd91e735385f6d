/*
 * Wraps a typed slice of a byte array for use as a hash key. Two keys are equal when type, offset,
 * length and the whole array contents match, so separate arrays holding the same bytes give equal
 * keys.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey {
    public final byte[] data;
    public final int offset;
    public final int length;
    public final int type;

    public ByteArrayKey(final int type, final byte[] data, final int offset, final int length)
    {
        this.type = type;
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ByteArrayKey that = (ByteArrayKey) o;

        return type == that.type && offset == that.offset && length == that.length && Arrays.equals(data, that.data);
    }

    @Override
    public final int hashCode() {
        int result = type;
        // The array is hashed by its contents, which matches equals, so equal keys always give the
        // same hash.
        result = 31 * result + Arrays.hashCode(data);
        result = 31 * result + offset;
        result = 31 * result + length;
        return result;
    }
}
