/*
 * Merges source's entries into target, first replacing target with a mutable copy when it is not
 * mutable; an empty source returns target unchanged.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapMerger {
    public static MergeableMap mergeMaps(Object target, Object source) {
        MergeableMap merged = (MergeableMap)target;
        AbstractMap additions = (MergeableMap)source;
        if(!additions.isEmpty()) {
            if(!merged.mutable) {
                merged = merged.mutableCopy();
            }

            merged.ensureMutable();

            if(!additions.isEmpty()) {
                merged.putAll(additions);
            }
        }

        return merged;
    }
}
