/*
 * Cache key for episode data. The id collection is joined into one comma-separated string, and
 * equality and hashing use that string plus the episode type. Two keys match only when they have
 * the same ids in the same order and the same type.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collection;

public final class EpisodeFilterData implements Dependency {
    public final String idString;
    public final EpisodeType type;

    public EpisodeFilterData(Collection ids, EpisodeType type) {
        // Order matters: ids [1,2] give "1,2" and ids [2,1] give "2,1", which are different keys.
        this.idString = TextUtils.join(",", ids);
        this.type = type;
    }

    @Override
    public String id() {
        return idString;
    }

    @Override
    public long getTimeoutMillis() {
        // Five minutes: 5 × 60 × 1000 = 300000 ms.
        return 5 * 60 * 1000L;
    }

    @Override
    public boolean hasApiInterest() {
        return true;
    }

    @Override
    public String toString() {
        return "DetailKey(idString=" + idString + ", type=" + type + ")";
    }

    @Override
    public int hashCode() {
        return 31 * idString.hashCode()
                + type.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpisodeFilterData)) {
            return false;
        }
        EpisodeFilterData other = (EpisodeFilterData) obj;
        // Type is compared by identity, which fits enum-like constants.
        return this.idString.equals(other.idString) && this.type == other.type;
    }
}
