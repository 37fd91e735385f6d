package unnamed;

/**
 * Delays of the main activity's start, in seconds (DurationUtils.toMillis turns them into the
 * milliseconds a Handler takes).
 */
public final class DelayConstants {
    /** After this long the main activity counts as started (BaseMainActivity.isReady). */
    public static final long startupDelay = 3L;

    private DelayConstants() {
    }
}
