/*
 * Immutable holder for three optional values: a boolean flag, a JSON context and a URL string. It
 * provides value equality and a hash over all three fields, writes JSON under the keys bypass,
 * context and url, and has a readable string form.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class AdditionalAudienceCheckOverrides implements JsonConvertible {

    public final Boolean bypass;
    public final JsonValue context;
    public final String url;

    public AdditionalAudienceCheckOverrides(
            Boolean bypass,
            JsonValue context,
            String url
    ) {
        this.bypass = bypass;
        this.context = context;
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdditionalAudienceCheckOverrides)) return false;
        AdditionalAudienceCheckOverrides that = (AdditionalAudienceCheckOverrides) o;
        if (!PayloadUtils.objectsEqual(this.bypass, that.bypass)) return false;
        if (!PayloadUtils.objectsEqual(this.context, that.context)) return false;
        if (!PayloadUtils.objectsEqual(this.url, that.url)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses a multiplier of 31 over bypass, context and url, the same three fields that equals
        // compares, so equal instances get equal hashes. A null field adds 0, so an instance with
        // all fields null hashes to 0.
        int result = (this.bypass == null ? 0 : this.bypass.hashCode()) * 31;
        result = (result + (this.context == null ? 0 : this.context.hashCode())) * 31;
        return result + (this.url == null ? 0 : this.url.hashCode());
    }

    @Override
    public final JsonValue toJsonValue() {
        // Every field is passed here even when it is null; jsonMapOf decides what a null entry
        // becomes.
        final JsonObjectMap json = CollectionUtils.jsonMapOf(
                new Pair2("bypass", this.bypass),
                new Pair2("context", this.context),
                new Pair2("url", this.url)
        );
        return JsonValue.Companion.i(json);
    }

    @Override
    public final String toString() {
        // The url value and the closing parenthesis are handed to finishString to complete the
        // text that the builder has started.
        return CommonHelpers.finishString(new StringBuilder("AdditionalAudienceCheckOverrides(bypass=").append(this.bypass)
                .append(", context=").append(this.context).append(", url="), this.url, ")");
    }
}
