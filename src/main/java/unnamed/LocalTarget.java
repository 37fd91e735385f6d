/*
 * Represents one local target kind: every LocalTarget equals every other and all share one fixed
 * hash code, and INSTANCE is a shared copy built with kind 2 and TargetType.LOCAL. toJsonValue
 * wraps a one-entry map, keyed "type", holding the stored TargetType.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class LocalTarget extends ContentBase {
    public static final LocalTarget INSTANCE = new LocalTarget((byte) 2, TargetType.LOCAL);

    public LocalTarget(byte kind, Object value) {
        super(kind, value);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof LocalTarget;
    }

    @Override
    public final int hashCode() {
        return 2126415198;
    }

    @Override
    public final JsonValue toJsonValue() {
        KeyValuePair[] pairs = new KeyValuePair[1];
        TargetType type = (TargetType) this.value;
        pairs[0] = new KeyValuePair("type", type);
        JsonFieldMap map = JsonMaps.of(pairs);
        return JsonValue.Companion.i(map);
    }

    @Override
    public final String toString() {
        return "Local";
    }
}
