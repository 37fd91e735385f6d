/*
 * Base for events: each stamps a time and a fresh identifier when built, and subclasses build the
 * JsonMap. By default it is a custom event and is recorded.
 */
package unnamed;

import android.content.Context;

public abstract class BaseEvent {
    public final long timestamp;
    public final String sessionId;

    public BaseEvent(long timestamp, int flags) {
        // When flag bit 2 is set, the given timestamp is ignored and the current clock time is
        // used.
        long timestamp2 = (flags & 2) != 0 ? System.currentTimeMillis() : timestamp;
        this.timestamp = timestamp2;
        String id = IndentKt.newId();
        this.sessionId = id;
    }

    public abstract JsonMap buildEvent(Context context, StateStore store);

    public EventType getEventType() {
        return EventType.CUSTOM_EVENT;
    }

    public boolean shouldRecord() {
        return true;
    }
}
