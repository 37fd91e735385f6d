/*
 * Holds a text with a replacement string, a flag for which one is shown and a cached layout.
 * Equality and hashing cover all four fields, while toString reports only the layout cache and the
 * flag.
 */
package unnamed;

public final class TextSubstitution {
    public final String originalText;
    public String substitutionText;
    /**
     * This field is mutable and part of equals and hashCode, so changing it, substitutionText or
     * layoutCache while the object sits in a hash-based collection breaks lookups.
     */
    public boolean isShowingSubstitution;
    public LayoutCache layoutCache;

    public TextSubstitution(String originalText, String substitutionText) {
        this.originalText = originalText;
        this.substitutionText = substitutionText;
        this.isShowingSubstitution = false;
        this.layoutCache = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextSubstitution)) return false;
        TextSubstitution other = (TextSubstitution) o;

        if (!PayloadUtils.objectsEqual(this.originalText, other.originalText)) return false;
        if (!PayloadUtils.objectsEqual(this.substitutionText, other.substitutionText)) return false;
        if (this.isShowingSubstitution != other.isShowingSubstitution) return false;
        if (!PayloadUtils.objectsEqual(this.layoutCache, other.layoutCache)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // originalText is hashed directly, the other two fields are folded in through HashUtil
        // with multiplier 31, and the cache hash (0 when null) is added last.
        int hash = originalText.hashCode() * 31;
        hash = HashUtil.mixString(hash, 31, this.substitutionText);
        hash = HashUtil.mixBoolean(hash, 31, this.isShowingSubstitution);
        int cacheHash = (this.layoutCache == null) ? 0 : this.layoutCache.hashCode();
        return hash + cacheHash;
    }

    @Override
    public final String toString() {
        LayoutCache layoutCache = this.layoutCache;
        boolean isShowing = this.isShowingSubstitution;

        StringBuilder sb = new StringBuilder("TextSubstitution(layoutCache=");
        sb.append(layoutCache);
        sb.append(", isShowingSubstitution=");
        sb.append(isShowing);
        sb.append(")");
        return sb.toString();
    }
}
