/*
 * Wraps a JsonValue as an AccessModifierBase whose text is the JSON's string form. Equality and
 * hashing depend only on the wrapped JsonValue.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class JsonPayload extends AccessModifierBase {
    public final JsonValue json;

    public JsonPayload(JsonConvertible jsonSerializable) {
        this(jsonSerializable.toJsonValue());
    }

    // converts the source only once and reuses the value for the text and the field
    private JsonPayload(JsonValue json) {
        // The parent receives json.toString(), so the stored text and the json field always come
        // from the same JsonValue.
        super((byte)0, json.toString(), false);
        this.json = json;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity is checked first as a shortcut. Otherwise two payloads are equal only when
        // their JsonValues are equal, which matches hashCode.
        if (this != obj) {
            if ((obj instanceof JsonPayload) && this.json.equals((((JsonPayload) obj).json))) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.json.hashCode();
    }

    @Override
    public final String toString() {
        return "Json(json=" + this.json + ")";
    }
}
