/*
 * Parses one JSON override entry into an optional state matcher and an optional value, and
 * compares, hashes and prints by those two fields. The caller's action decides how the raw value
 * JSON becomes an object, so the same class serves any value type.
 */
package unnamed;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

public final class ViewPropertyOverride {
    public final PredicateGroup whenStateMatcher;
    public final Object value;

    public ViewPropertyOverride(final JsonValue jsonValue, final Action action) throws JsonException {
        jsonValue.getClass();
        // requireMap throws JsonException when the input is not a JSON object. A null result for
        // when_state_matches leaves the matcher null instead of failing.
        final JsonValue stateJson = jsonValue.requireMap().a("when_state_matches");
        Object parsedValue = null;
        PredicateGroup matcher;
        if (stateJson == null) {
            matcher = null;
        }
        else {
            matcher = PredicateParser.parse(stateJson);
        }
        final JsonValue valueJson = jsonValue.requireMap().a("value");
        if (valueJson != null) {
            // action runs only when a value entry is present; otherwise the value stays null.
            parsedValue = action.invoke(valueJson);
        }
        this.whenStateMatcher = matcher;
        this.value = parsedValue;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViewPropertyOverride)) {
            return false;
        }
        final ViewPropertyOverride viewPropertyOverride = (ViewPropertyOverride)o;
        return PayloadUtils.objectsEqual(this.whenStateMatcher, viewPropertyOverride.whenStateMatcher) && PayloadUtils.objectsEqual(this.value, viewPropertyOverride.value);
    }

    @Override
    public final int hashCode() {
        final PredicateGroup whenStateMatcher = this.whenStateMatcher;
        int hashCode = 0;
        int hashCode2;
        if (whenStateMatcher == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = whenStateMatcher.hashCode();
        }
        final Object value = this.value;
        if (value != null) {
            hashCode = value.hashCode();
        }
        // Null fields hash as 0, so an override with neither part hashes to 0.
        return hashCode2 * 31 + hashCode;
    }

    @Override
    public final String toString() {
        return "ViewPropertyOverride(whenStateMatcher=" + this.whenStateMatcher + ", value=" + this.value + ')';
    }
}
