/*
 * Abstract base for a named group with a numeric id; each subclass says how many elements its
 * group holds.
 */
package de.calteto.player.api.model;

public abstract class Section {

    private final String mHeader;
    private final long mId;

    public Section(final String header, final long id) {
        mHeader = header;
        mId = id;
    }

    public abstract int getNumberOfElements();

    public String getName() {
        return mHeader;
    }

    public long getId() {
        return mId;
    }
}
