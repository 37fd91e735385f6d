/*
 * Immutable value holding the time of an impression and the id of the trigger session. Equality
 * and hashing both use the two fields, and it serializes to a JSON map with the keys "date" and
 * "trigger_session_id".
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class LastImpression implements JsonConvertible {
    public final long date;
    public final String triggerSessionId;

    public LastImpression(final long date, final String triggerSessionId) {
        // Rejects a null session id, which hashCode relies on because it calls hashCode on that id
        // directly.
        triggerSessionId.getClass();
        this.date = date;
        this.triggerSessionId = triggerSessionId;
    }

    @Override
    public final boolean equals(final Object o) {
        // The same reference is equal at once; otherwise the type, the date and then the id must
        // all match.
        if (this != o) {
            if (!(o instanceof LastImpression)) {
                return false;
            }
            if (this.date != ((LastImpression) o).date) {
                return false;
            }
            if (!PayloadUtils.objectsEqual(this.triggerSessionId, ((LastImpression) o).triggerSessionId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 times the date hash plus the id hash, which is consistent with
        // equals because equal objects share both fields.
        return this.triggerSessionId.hashCode() + Long.hashCode(this.date) * 31;
    }

    @Override
    public final JsonValue toJsonValue() {
        return JsonValue.Companion.i(JsonMaps.jsonMapOf(new JsonPair[] { new JsonPair("date", Long.valueOf(this.date)), new JsonPair("trigger_session_id", this.triggerSessionId) }));
    }

    @Override
    public final String toString() {
        return "LastImpression(date=" + this.date + ", triggerSessionId=" + this.triggerSessionId + ')';
    }
}
