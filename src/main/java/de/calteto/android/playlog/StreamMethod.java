/*
 * Names the two stream methods, live stream or podcast, with the label sent in play logs.
 */
package de.calteto.android.playlog;

public enum StreamMethod
{
    Stream("stream"),
    Podcast("podcast");

    private final String mValue;

    StreamMethod( String val )
    {
        mValue = val;
    }

    public String getValue()
    {
        return mValue;
    }
}
