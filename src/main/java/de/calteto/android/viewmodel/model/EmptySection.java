package de.calteto.android.viewmodel.model;

import de.calteto.android.api.model.Section;

/**
 * Model class representing
 * an empty section containing no {@link Station} or {@link StrippedStation}
 * objects.
 *
 */
public class EmptySection extends Section {
    public EmptySection() {
        super("empty", -1L);
    }

    @Override
    public int getNumberOfElements() {
        // Reports one element so the placeholder still takes a single row in a section list, even
        // though it holds no stations.
        return 1;
    }
}
