/*
 * Pairs a name with a JSONObject payload, both set once in the constructor.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonEntry {
    public final String name;
    public final JSONObject payload;

    public JsonEntry(String name, JSONObject payload) {
        this.name = name;
        this.payload = payload;
    }
}
