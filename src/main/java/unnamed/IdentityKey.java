/*
 * Hash key that matches another only when it holds the very same key object, by reference, and the
 * same index; the key's own equals is never used.
 */
package unnamed;

public final class IdentityKey {

    public final Object key;
    public final int index;

    public IdentityKey(Object key, int index) {
        this.key = key;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IdentityKey)) {
            return false;
        }
        IdentityKey that = (IdentityKey) other;
        return this.key == that.key && this.index == that.index;
    }

    @Override
    public final int hashCode() {
        // Overflow wraps silently; e.g. identity hash 2 and index 3 give 2 * 65535 + 3 = 131073.
        return (System.identityHashCode(key) * 65535) + index;
    }
}
