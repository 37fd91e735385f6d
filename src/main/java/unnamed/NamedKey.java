/*
 * Wraps a string key so that equality depends only on the string. The hash XORs the string's hash
 * with KeyType.DEFAULT's hash.
 */
package unnamed;

public final class NamedKey {
    public final String value;

    public NamedKey(String value) {
        KeyType type = KeyType.DEFAULT;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof NamedKey) {
            KeyType type = KeyType.DEFAULT;
            return this.value.equals(((NamedKey) other).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal values always give equal hashes. A null value makes equals and hashCode throw
        // NullPointerException.
        return this.value.hashCode() ^ KeyType.DEFAULT.hashCode();
    }
}
