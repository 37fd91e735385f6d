/*
 * An immutable pair of a system name and a display name, both set once by the constructor.
 */
package de.calteto.android.domain.models;

public class Highlight {
    private final String mSystemName;
    private final String mName;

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
