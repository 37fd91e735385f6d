package de.calteto.android.domain.models.firebase;

/**
 * Simple model for displaying basic information about a highlights collection in the app
 */
public class Highlight {
    private final String mSystemName;
    private final String mName;

    /**
     * Values are stored as given; neither is checked for null or empty.
     */
    public Highlight(String systemName, String name) {
        mSystemName = systemName;
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public String getSystemName() {
        return mSystemName;
    }
}
