/*
 * Property accessor for a Timestamp's seconds. get casts its argument to Timestamp and returns
 * getSeconds boxed as a Long, and SECONDS is the shared instance.
 */
package unnamed;

import com.google.firebase.Timestamp;

public final class TimestampSecondsField extends PropertyAccessor {
    public TimestampSecondsField(Class owner, String name, String desc, int flags) {
        super(owner, name, desc, flags);
    }

    @Override
    public final Object get(Object instance) {
        return ((Timestamp) instance).getSeconds();
    }

    public static final TimestampSecondsField SECONDS = new TimestampSecondsField(
            Timestamp.class,
            "seconds",
            "getSeconds()J",
            0
    );
}
