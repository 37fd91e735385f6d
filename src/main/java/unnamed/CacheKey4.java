/*
 * A value key pairing a name with a PlaybackSource, with equality and hashing over both fields.
 */
package unnamed;

import java.util.Objects;

public final class CacheKey4 {
    public final String name;
    public final PlaybackSource kind;

    public CacheKey4(String name, PlaybackSource kind) {
        // getClass() throws NullPointerException, so a null name or kind fails here.
        name.getClass();
        kind.getClass();
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only an object of exactly this class can be equal, so subclasses never match.
        if (CacheKey4.class.equals(obj != null ? obj.getClass() : null)) {
            obj.getClass();
            CacheKey4 cacheKey4 = (CacheKey4) obj;
            return ObjectsUtil.objectsEqual(this.name, cacheKey4.name) && this.kind == cacheKey4.kind;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys share a hash.
        return Objects.hash(this.name, this.kind);
    }
}
