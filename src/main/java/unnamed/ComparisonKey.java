/*
 * A name plus two version-like integers whose equality is relaxed when major is unknown. Keys
 * compare by name and minor always, and by major only when both majors are non-negative. hashCode
 * uses only the fields that always take part in equals.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

public class ComparisonKey {
    public final String name;
    public final int major;
    public final int minor;

    public ComparisonKey(String name, int major, int minor) {
        this.name = name;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComparisonKey)) {
            return false;
        }
        ComparisonKey comparisonKey = (ComparisonKey) obj;
        int otherMinor = comparisonKey.minor;
        String otherName = comparisonKey.name;
        int otherMajor = comparisonKey.major;
        int ownMinor = this.minor;
        String ownName = this.name;
        int ownMajor = this.major;
        // A negative major on either side leaves it out of the comparison.
        if (ownMajor < 0 || otherMajor < 0) {
            if (!TextUtils.equals(ownName, otherName) || ownMinor != otherMinor) {
                return false;
            }
            return true;
        } else if (!TextUtils.equals(ownName, otherName) || ownMajor != otherMajor || ownMinor != otherMinor) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // major is left out because equals may ignore it: ("a", -1, 2) equals ("a", 7, 2), so both
        // must hash from ("a", 2) alone.
        return Objects.hash(this.name, Integer.valueOf(this.minor));
    }
}
