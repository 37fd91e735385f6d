/*
 * Value object that wraps a button's identifier string. Two instances are equal when their
 * identifiers match, the hash is taken from the identifier, and the JSON form is a one-entry map
 * under the key "identifier".
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class ButtonIdentifier implements JsonSerializable {
    public final String identifier;

    public ButtonIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonIdentifier)) {
            return false;
        }

        ButtonIdentifier that = (ButtonIdentifier) obj;
        if (!PayloadUtils.objectsEqual(this.identifier, that.identifier)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.identifier.hashCode();
    }

    @Override
    public final JsonValue toJsonValue() {
        // Builds a one-entry map, e.g. identifier "ok" gives "identifier" mapped to "ok", and
        // wraps it as a JsonValue.
        JsonMap a = CollectionUtils.jsonMapOf(new Pair("identifier", this.identifier));
        return JsonValue.Companion.i(a);
    }

    @Override
    public final String toString() {
        // For identifier "ok" this yields Button(identifier=ok).
        return StringUtils.concat("Button(identifier=", this.identifier, ")");
    }
}
