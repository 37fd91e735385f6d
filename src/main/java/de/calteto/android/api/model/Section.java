package de.calteto.android.api.model;

/**
 * Grouping with a display header and id, both fixed at construction; subclasses decide how many
 * elements they hold.
 */
public abstract class Section {

    private final long mId;
    private final String mHeader;

    public Section(final String header, final long id) {
        mHeader = header;
        mId = id;
    }

    /**
     * Returns the display name of this section.
     *
     * @return the display name of this section
     */
    public String getName() {
        return mHeader;
    }

    /**
     * Returns the id of this section.
     *
     * @return the id of this section
     */
    public long getId() {
        return mId;
    }

    /**
     * Returns the number of elements included in this section.
     *
     * @return number of elements included in this section
     */
    public abstract int getNumberOfElements();

}
