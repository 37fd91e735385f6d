/*
 * Collects JSON members in insertion order and wraps the map in a JsonObject when build is called.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public final class JsonObjectBuilder {

    public final LinkedHashMap entries = new LinkedHashMap();

    public final JsonObject build() {
        return new JsonObject(this.entries);
    }

    public final JsonElement put(String str, JsonElement jsonElement) {
        // Throws NullPointerException for a null element, and returns the element previously
        // stored under the key, or null.
        jsonElement.getClass();
        return (JsonElement) this.entries.put(str, jsonElement);
    }
}
