package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide flag so that the time zone rules initializer is installed once only.
 */
public final class TimeZoneInit {
    public static final AtomicBoolean initialized = new AtomicBoolean();

    private TimeZoneInit() {
    }
}
