/*
 * Base for sections: a fixed header and id, with each subclass supplying its element count.
 */
package de.calteto.android.viewmodel.model;

public abstract class Section
{
    public final String mHeader;
    public final long mId;

    public Section( final String header, final long id )
    {
        this.mHeader = header;
        this.mId = id;
    }

    public abstract int getNumberOfElements();
}
