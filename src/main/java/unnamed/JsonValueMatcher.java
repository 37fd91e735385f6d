/*
 * Tests whether a JSON-convertible value matches a ValueCondition after stepping down from its
 * root. apply converts the candidate to a JsonValue, steps through each scope entry and then the
 * optional key, and hands the value it reaches to the condition. equals and hashCode use the same
 * four fields, and toJsonValue writes them under "key", "scope", "value" and "ignore_case".
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class JsonValueMatcher implements JsonConvertible, ValuePredicate {
    public final String key;
    public final List scope;
    public final ValueCondition valueCondition;
    public final Boolean ignoreCase;

    public JsonValueMatcher(String key, List scope, ValueCondition valueCondition, Boolean ignoreCase) {
        this.key = key;
        this.scope = scope;
        this.valueCondition = valueCondition;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public final boolean apply(Object candidate) {
        JsonConvertible convertible = (JsonConvertible) candidate;
        convertible.getClass();
        JsonValue value = convertible.toJsonValue();
        // Each scope entry in turn is passed to optMap().b on the current value; the walk stops
        // early once a step gives a JSON null, and that null is what gets matched.
        Iterator<String> it = ((List<String>) this.scope).iterator();
        while (it.hasNext()) {
            value = value.optMap().b(it.next());
            if (value.isNull()) {
                break;
            }
        }
        String key = this.key;
        // With a null key, the condition is applied to the value the scope walk reached.
        if (key != null) {
            value = value.optMap().b(key);
        }
        Boolean ignoreCase = this.ignoreCase;
        // A null ignoreCase counts as false.
        return this.valueCondition.matches(value, ignoreCase != null && ignoreCase.booleanValue());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && JsonValueMatcher.class.equals(obj.getClass())) {
            JsonValueMatcher other = (JsonValueMatcher) obj;
            // scope is compared with its own equals, so it has to be non-null here, while key and
            // ignoreCase may be null.
            return PayloadUtils.objectsEqual(this.key, other.key) && this.scope.equals(other.scope)
                    && PayloadUtils.objectsEqual(this.ignoreCase, other.ignoreCase)
                    && this.valueCondition.equals(other.valueCondition);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.key, this.scope, this.valueCondition, this.ignoreCase);
    }

    @Override
    public final JsonValue toJsonValue() {
        KeyValuePair[] pairs = new KeyValuePair[4];
        pairs[0] = new KeyValuePair("key", this.key);
        pairs[1] = new KeyValuePair("scope", this.scope);
        pairs[2] = new KeyValuePair("value", this.valueCondition.toJsonValue());
        pairs[3] = new KeyValuePair("ignore_case", this.ignoreCase);
        JsonObjectMap map = CollectionUtils.jsonMapOf(pairs);
        return JsonValue.Companion.i(map);
    }
}
