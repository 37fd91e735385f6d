/*
 * Parsing takes the version substring found by VersionStrings.findVersion, splits it on dots,
 * drops trailing empty pieces and parses up to the first three pieces into parts. Comparison walks
 * the three parts in major, minor, patch order and returns at the first difference.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

/**
 * A version made of up to three numeric parts ({@code <major>.<minor>.<patch>}), compared
 * part by part. Missing parts count as zero.
 */
public final class SemanticVersion implements Comparable<SemanticVersion> {

    /**
     * Always three entries; any part absent from the string stays 0.
     */
    public final int[] parts;

    /**
     * Creates a new instance from a version string.
     *
     * @param versionString A version string in <b>&lt;major.minor.patch&gt;</b> form.
     */
    public SemanticVersion(String versionString) {
        parts = new int[]{0, 0, 0};

        Pattern versionPattern = VersionFormat.PATTERN;
        // When no version is found, parts stay 0.0.0.
        String version = VersionStrings.findVersion(versionString);
        String[] versionParts;
        if (version != null) {
            List pieces = new Regex("\\.").split(version, 0);
            Collection trimmed;
            // drops trailing empty pieces
            dropTrailingEmpty: {
                if (!pieces.isEmpty()) {
                    // Walks back from the end to the last non-empty piece; for example, "1.2."
                    // splits to "1", "2", "", the walk stops at index 1, and take keeps 2 pieces.
                    ListIterator iterator = pieces.listIterator(pieces.size());
                    while (iterator.hasPrevious()) {
                        if (((String) iterator.previous()).length() != 0) {
                            trimmed = CollectionsKt.take(pieces, iterator.nextIndex() + 1);
                            break dropTrailingEmpty;
                        }
                    }
                }
                // Reached when the list is empty or every piece is empty.
                trimmed = EmptyList.INSTANCE;
            }
            versionParts = (String[]) trimmed.toArray(new String[0]);
            if (versionParts == null) {
                versionParts = new String[0];
            }
        } else {
            versionParts = new String[0];
        }
        for (int i = 0; i < 3 && versionParts.length > i; i++) {
            // Pieces beyond the third are ignored; a non-numeric or empty inner piece, as in
            // "1..2", makes parseInt throw NumberFormatException.
            parts[i] = Integer.parseInt(versionParts[i]);
        }
    }

    public int compareParts(SemanticVersion other) {

        for (int i = 0; i < 3; i++) {
            // Only the sign is returned; for example, 1.4.0 against 1.2.9 differs by 2 at the
            // minor part and returns 1.
            int diff = this.parts[i] - other.parts[i];
            if (diff != 0) {
                return diff > 0 ? 1 : -1;
            }
        }
        return 0;
    }

    @Override
    public int compareTo(SemanticVersion o) {
        return compareParts(o);
    }
}
