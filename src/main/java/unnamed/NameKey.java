/*
 * Wraps a non-null string as a key compared by value: equality and hash code come from the string,
 * and toString returns it unchanged.
 */
package unnamed;

public final class NameKey {
    public final String value;

    public NameKey(String name) {
        // A null name throws NullPointerException here, which keeps hashCode from failing later.
        name.getClass();
        this.value = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NameKey) {
            String otherValue = ((NameKey) obj).value;
            return PayloadUtils.objectsEqual(this.value, otherValue);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
