/*
 * An immutable key built from a tag type, a key and a slug. It rejects nulls at construction,
 * always reports API interest, and derives its id, equality and hash from these fields.
 */
package unnamed;

import de.calteto.android.base.consts.TagType;

public final class TagContentKey implements Dependency {

    public final TagType tagType;
    public final String tagKey;
    public final String tagSlug;

    public TagContentKey(String tagKey, TagType tagType, String tagSlug) {
        // Each getClass call throws NullPointerException on a null argument, so no field is ever
        // null.
        tagType.getClass();
        tagKey.getClass();
        tagSlug.getClass();
        
        this.tagType = tagType;
        this.tagKey = tagKey;
        this.tagSlug = tagSlug;
    }

    @Override
    public final String id() {
        // The slug is not part of the id. Two keys that differ only in slug share an id while
        // equals still tells them apart.
        return this.tagType.getIdentifier() + this.tagKey + this.tagType.getPlayableType().name();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof TagContentKey)) return false;

        TagContentKey tagEntity = (TagContentKey) obj;
        TagType tt = tagEntity.tagType;

        // Tag types are compared by reference, and the strings are compared through PayloadUtils.
        if (this.tagType != tt) return false;
        else if (!PayloadUtils.objectsEqual(this.tagKey, tagEntity.tagKey)) return false;
        else if (!PayloadUtils.objectsEqual(this.tagSlug, tagEntity.tagSlug)) return false;

        return true;
    }

    @Override
    public final boolean hasApiInterest() { return true; }

    @Override
    public final int hashCode() {
        return (this.tagType.hashCode() * 31 + this.tagKey.hashCode()) * 31 + this.tagSlug.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("TagKey(tagType=").append(this.tagType)
                .append(", tagKey=").append(this.tagKey).append(", tagSlug=").append(this.tagSlug).append(")").toString();
    }
}
