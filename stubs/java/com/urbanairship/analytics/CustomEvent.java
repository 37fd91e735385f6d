// Stand-in for Airship's com.urbanairship.analytics.CustomEvent (a named analytics event with
// properties; the SDK is not served by Maven Central). track() hands the event to the Airship
// stand-in's analytics, which keeps it on the device: no Airship server is contacted.
package com.urbanairship.analytics;

import android.util.Log;

import com.urbanairship.Airship;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {
    private final String eventName;
    private final Map<String, String> properties;

    private CustomEvent(Builder builder) {
        eventName = builder.eventName;
        properties = Collections.unmodifiableMap(new LinkedHashMap<>(builder.properties));
    }

    public static Builder newBuilder(String eventName) {
        return new Builder(eventName);
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    /** Adds the event to Airship's analytics; before takeOff it is dropped, as the real SDK does. */
    public CustomEvent track() {
        if (!Airship.i()) {
            Log.e("Airship", "Takeoff must be called before tracking " + eventName);
            return this;
        }
        Airship.a().addEvent(this);
        return this;
    }

    public static class Builder {
        private final String eventName;
        private final Map<String, String> properties = new LinkedHashMap<>();

        public Builder(String eventName) {
            this.eventName = eventName;
        }

        public Builder addProperty(String name, String value) {
            properties.put(name, value);
            return this;
        }

        public CustomEvent build() {
            return new CustomEvent(this);
        }
    }
}
