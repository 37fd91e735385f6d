package unnamed;

import java.util.concurrent.TimeUnit;

/** Conversion of the app's delays (DelayConstants, seconds) to milliseconds. */
public final class DurationUtils {
    private DurationUtils() {
    }

    public static long toMillis(long seconds) {
        return TimeUnit.SECONDS.toMillis(seconds);
    }
}
