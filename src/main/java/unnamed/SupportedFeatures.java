/*
 * Builds, once at class initialisation, an ordered set of FeatureKey values from the FeatureEntry
 * list mapped through FeatureRegistry.lookup, combined by ListUtils.plus with the three
 * FeatureFlags feature lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class SupportedFeatures {
    public static final LinkedHashSet supportedFeatures;

    static {
        Iterable entries = (Iterable) FeatureEntry.entries;
        FeatureGroup defaultGroup = FeatureRegistry.defaultGroup;
        ArrayList mapped = new ArrayList<>(CollectionUtils.sizeOrDefault(entries, 10));
        for (FeatureEntry entry : (Iterable<FeatureEntry>) entries) {
            entry.getClass();
            // A null result from the lookup makes the later getClass throw, failing class
            // initialisation.
            mapped.add(FeatureRegistry.lookup.get(entry.id));
        }
        ArrayList withPrimary = ListUtils.plus(FeatureFlags.primary.features(), mapped);
        ArrayList withSecondary = ListUtils.plus(FeatureFlags.secondary.features(), withPrimary);
        ArrayList all = ListUtils.plus(FeatureFlags.tertiary.features(), withSecondary);
        // LinkedHashSet keeps first-insertion order and drops any key equal to one already added.
        LinkedHashSet set = new LinkedHashSet<>();
        for (FeatureSpec spec : (ArrayList<FeatureSpec>) all) {
            spec.getClass();
            set.add(new FeatureKey(spec.name(), spec.group.id()));
        }
        supportedFeatures = set;
    }
}
