package de.calteto.android.viewmodel.model;

import de.calteto.android.api.model.Section;

/**
 * Model class representing
 * a section shown while loading, containing no {@link Station} or {@link StrippedStation}
 * objects.
 */
public class LoadingSection extends Section {
    public LoadingSection(String header, long id){
        super(header, id);
    }

    @Override
    public int getNumberOfElements() {
        // Counts as one element so the loading placeholder occupies a single row while real
        // content is fetched.
        return 1;
    }
}
