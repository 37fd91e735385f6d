/*
 * JSON-serializable condition that wraps a single deferred value; its equality, hash and JSON form
 * all come from that one value.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class DeferredCondition extends ConditionBase {

    public final ConditionValue deferred;

    public DeferredCondition(ConditionValue deferred) {
        this.deferred = deferred;
    }

    @Override
    public final JsonValue toJsonValue() {
        // Builds a two-entry map: a type tag of ConditionType.DEFERRED, and the wrapped value
        // under "deferred".
        JsonMap builder = CollectionUtils.mapOf(new Pair2[]{new Pair2("type", ConditionType.DEFERRED), new Pair2("deferred", this.deferred)});
        return JsonValue.Companion.i(builder);
    }

    @Override
    public final String toString() {
        return "Deferred(deferred=" + deferred + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof DeferredCondition) {
            // deferred is dereferenced here and in hashCode, so it must not be null.
            return deferred.equals(((DeferredCondition) other).deferred);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return deferred.hashCode();
    }
}
