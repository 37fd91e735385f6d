/*
 * Immutable record of one attribute change: an action string, a key, a JSON value and a timestamp
 * string. It compares by all four fields and can render itself as a JSON object or as debug text.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.Objects;

public final class AttributeMutation implements JsonConvertible {
    public final String action;
    public final String key;
    public final JsonValue value;
    public final String timestamp;

    public AttributeMutation(String action, String key, JsonValue value, String timestamp) {
        this.action = action;
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Equality requires the exact same class. action and key are compared by calling equals on
        // this object's fields, so they must be non-null on the receiver.
        if (obj != null && AttributeMutation.class.equals(obj.getClass())) {
            AttributeMutation other = (AttributeMutation) obj;
            if (this.action.equals(other.action)
                    && this.key.equals(other.key)
                    && PayloadUtils.objectsEqual(this.value, other.value)) {
                return PayloadUtils.objectsEqual(this.timestamp, other.timestamp);
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal mutations get equal hashes.
        return Objects.hash(new Object[]{this.action, this.key, this.value, this.timestamp});
    }

    @Override
    public final JsonValue toJsonValue() {
        JsonObjectMap map = CollectionUtils.jsonMapOf(
                new Pair2("action", this.action),
                new Pair2("key", this.key),
                new Pair2("value", this.value),
                new Pair2("timestamp", this.timestamp)
        );

        return JsonValue.Companion.i(map);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AttributeMutation{action='");
        sb.append(this.action);
        // The text form labels the key as name, while the JSON form labels it key.
        sb.append("', name='");
        sb.append(this.key);
        sb.append("', value=");
        sb.append(this.value);
        sb.append(", timestamp='");
        sb.append(this.timestamp);
        sb.append("'}");

        return sb.toString();
    }
}
