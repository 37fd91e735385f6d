/*
 * Immutable value holding an audience id, optional JSON reporting metadata and an f53-typed
 * time-to-live, with value equality and JSON output. equals checks the type, then the id, then the
 * metadata via v55.d, then the TTL via f53.e. hashCode combines the three with a factor of 31 and
 * counts null metadata as 0.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class AudienceSticky implements ce5 {
    public final String audienceId;
    public final JsonValue reportingMetadata;
    public final long lastAccessTtl;

    public AudienceSticky(String str, JsonValue jsonValue, long j) {
        this.audienceId = str;
        this.reportingMetadata = jsonValue;
        this.lastAccessTtl = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof AudienceSticky) ? false : !this.audienceId.equals(((AudienceSticky) obj).audienceId) ? false : v55.d(this.reportingMetadata, ((AudienceSticky) obj).reportingMetadata) && f53.e(this.lastAccessTtl, ((AudienceSticky) obj).lastAccessTtl);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.audienceId.hashCode() * 31;
        JsonValue jsonValue = this.reportingMetadata;
        hashCode = (hashCode + (jsonValue == null ? 0 : jsonValue.hashCode())) * 31;
        n02 companion = f53.b;
        return Long.hashCode(this.lastAccessTtl) + hashCode;
    }

    @Override
    public final JsonValue toJsonValue() {
        // Three key-value pairs go to yi1.S, and JsonValue.Companion.i wraps the result. The TTL
        // is first converted by f53.f into a Long.
        ws7[] pairs = new ws7[3];
        pairs[0] = new ws7("", this.audienceId);
        pairs[1] = new ws7("reporting_metadata", this.reportingMetadata);
        Long ttl = f53.f(this.lastAccessTtl);
        pairs[2] = new ws7("last_access_ttl", ttl);
        return JsonValue.Companion.i(yi1.S(pairs));
    }

    @Override
    public final String toString() {
        return "AudienceSticky(id=" + this.audienceId + ", reportingMetadata=" + this.reportingMetadata + ", lastAccessTtl=" + f53.s(this.lastAccessTtl) + ")";
    }
}
