/*
 * Immutable request to clear shown errors. It carries whether to close at once instead of
 * animating, and a source string that is exposed by a getter and included in the tab-separated
 * toString output.
 */
package de.calteto.android.event;

public class ClearErrorEvent
{
    private final boolean mImmediate;
    private final String mSource;

    public ClearErrorEvent(boolean immediate, String source) {
        mImmediate = immediate;
        mSource = source;
    }

    public boolean isImmediate() {
        return mImmediate;
    }

    public String getSource() {
        return mSource;
    }

    @Override
    public String toString()
    {
        return String.format("ClearErrorEvent\tisImmediate:%s\tsource:%s", mImmediate, mSource);
    }
}
