/*
 * Wraps an fd5 properties map as a CommercialBase of kind 20. Equality is delegated to v55.d, and
 * the hash comes from the map's a field.
 */
package unnamed;

public final class TransactionalAttribute extends CommercialBase {

    public final fd5 properties;

    public TransactionalAttribute(fd5 jsonMap) {
        super((byte) 20);
        this.properties = jsonMap;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionalAttribute)) {
            return false;
        }
        return v55.d(this.properties, ((TransactionalAttribute) obj).properties);
    }

    public final int hashCode() {
        fd5 jsonMap = this.properties;
        // A null map hashes to 0, the same as a map whose a field hashes to 0.
        if (jsonMap == null) {
            return 0;
        }
        return jsonMap.a.hashCode();
    }

    public final String toString() {
        return "Transactional(properties=" + this.properties + ")";
    }
}
