/*
 * Wraps opt-in data as a JSON-convertible payload. The JSON is a flat map with a "type" field set
 * to the opt-in type plus the entries of the data's own JSON map. Equality compares the wrapped
 * data.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class OptInPayload implements JsonConvertible {
    public final OptInData data;

    public OptInPayload(OptInData data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OptInPayload)) {
            return false;
        }
        OptInData optInData = this.data;
        OptInData optInData2 = ((OptInPayload) o).data;
        // Throws NullPointerException if this payload's data is null.
        return optInData.equals(optInData2);
    }

    @Override
    public final int hashCode() {
        return this.data.value.hashCode();
    }

    @Override
    public final JsonValue toJsonValue() {
        JsonFieldMap empty = JsonFieldMap.EMPTY;
        JsonMapBuilder builder = new JsonMapBuilder((byte) 1);
        builder.put("type", OptInType.OPT_IN);
        // optMap turns the data's JSON into a map, so its entries sit beside "type" rather than
        // nested under a key.
        builder.putAll(this.data.toJsonValue().optMap());
        JsonFieldMap build = builder.build();
        return JsonValue.Companion.i(build);
    }

    @Override
    public final String toString() {
        return "OptIn(data=" + this.data + ")";
    }
}
