package de.calteto.player.error;

/**
 * Immutable request to remove the current error display, carrying how soon and from where.
 */
public class ClearErrorEvent {
    private final boolean mImmediate;
    private final String  mSource;

    /**
     *
     * @param immediate whether or not this event should be handled synchronously or if a short delay is needed before the
     *                  errorview can be removed
     * @param source specific information where this event or its reaction was triggered
     */
    public ClearErrorEvent(final boolean immediate, final String source) {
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
    public String toString() {
        // Tab separated so the flag and source line up in log output.
        return String.format("ClearErrorEvent\tisImmediate:%s\tsource:%s",
                mImmediate, mSource);
    }
}
