// Stand-in for Airship's com.urbanairship.json.JsonMap (the SDK is not served by Maven Central): a JSON
// object's members by name.
package com.urbanairship.json;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonMap {
    private final Map<String, JsonValue> map = new LinkedHashMap<>();

    public JsonMap(Map<String, ?> values) {
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) map.put(entry.getKey(), JsonValue.wrap(entry.getValue()));
        }
    }

    /** The member of that name, or null. */
    public JsonValue get(String key) {
        return map.get(key);
    }

    public Map<String, JsonValue> getMap() {
        return Collections.unmodifiableMap(map);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
