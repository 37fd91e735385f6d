/*
 * Value key pairing a ContentKey with a tagged flag; two keys are equal only when both parts
 * match, and the key must be non-null because equals and hashCode call it directly.
 */
package unnamed;

public final class TaggedKey {

    public final ContentKey key;
    public final boolean tagged;

    public TaggedKey(ContentKey key, boolean tagged) {
        this.key = key;
        this.tagged = tagged;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof TaggedKey)) {
            TaggedKey otherKey = (TaggedKey) obj;
            if (otherKey.key.equals(this.key) && otherKey.tagged == this.tagged) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((this.key.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(this.tagged).hashCode();
    }
}
