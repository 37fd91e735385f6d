// Stand-in for Airship's com.urbanairship.json.JsonValue (the SDK is not served by Maven Central): one
// value of a push's or an in-app message's JSON data; a nested object is a JsonMap.
package com.urbanairship.json;

import java.util.Map;

public final class JsonValue {
    private final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    /** Wraps a string, number, boolean, map (as a JsonMap) or JsonValue; null stays a null value. */
    @SuppressWarnings("unchecked")
    public static JsonValue wrap(Object value) {
        if (value instanceof JsonValue) return (JsonValue) value;
        if (value instanceof Map) return new JsonValue(new JsonMap((Map<String, ?>) value));
        return new JsonValue(value);
    }

    public Object getValue() {
        return value;
    }

    /** The value if it is a string, else null. */
    public String getString() {
        return value instanceof String ? (String) value : null;
    }

    @Override
    public String toString() {
        return value instanceof String ? "\"" + value + "\"" : String.valueOf(value);
    }
}
