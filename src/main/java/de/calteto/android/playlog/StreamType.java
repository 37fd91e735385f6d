/*
 * Names three stream types, each paired with a label string returned by getValue.
 */
package de.calteto.android.playlog;

public enum StreamType
{
    VBR("VBR"),
    CBR("CBR"),
    Unknown("Unknown");

    private final String mValue;

    StreamType( String val )
    {
        mValue = val;
    }

    public String getValue()
    {
        return mValue;
    }
}
