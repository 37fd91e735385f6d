package unnamed;

import com.urbanairship.analytics.CustomEvent;

import java.util.Map;

/**
 * Sends a tracking event with its parameters as an Airship custom event; each parameter goes out
 * under its key's string.
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(TrackingEvent event, Map<ContentKeyType, String> params) {
        CustomEvent.Builder builder = CustomEvent.newBuilder(event.eventName);
        for (Map.Entry<ContentKeyType, String> entry : params.entrySet()) {
            builder.addProperty(entry.getKey().value, entry.getValue());
        }
        builder.build().track();
    }
}
