/*
 * Wraps a non-null Annotations key so that equals and hashCode both delegate to that key.
 */
package unnamed;

/**
 * Enforces equality using equals on a wrapped object.
 */
public final class KeyWrapper {
    public KeyWrapper(final Annotations keyWrapped) {
        // Null is rejected up front so hashCode can call key.hashCode without a check.
        if (keyWrapped == null) {
            throw new NullPointerException();
        }
        key = keyWrapped;
    }

    @Override
    public final boolean equals(final Object obj) {
        boolean equals = false;
        if (obj instanceof KeyWrapper) {
            final KeyWrapper other = (KeyWrapper) obj;
            equals = Checks.areEqual(other.key, this.key);
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    public final Annotations key;

}
