// Stand-in for Airship's analytics event (shrunk to unnamed.we in the app; the SDK is not served by Maven
// Central): its type and, in c, its data.
package unnamed;

import com.urbanairship.json.JsonValue;

public final class we {
    public final String a;
    public final JsonValue c;

    public we(String type, JsonValue data) {
        this.a = type;
        this.c = data;
    }
}
