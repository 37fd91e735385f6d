/*
 * Pairs a name with SystemClock.elapsedRealtime read at construction, in milliseconds since boot,
 * a clock that keeps counting through deep sleep.
 */
package unnamed;

import android.os.SystemClock;

public final class TimestampedName {
    public final long createdAtMillis;
    public final String name;
    public TimestampedName(ClockProvider clockProvider, String string) {
        super();
        this.name = string;
        ((DefaultClock)clockProvider.getClock()).getClass();
        this.createdAtMillis = SystemClock.elapsedRealtime();
    }
}
