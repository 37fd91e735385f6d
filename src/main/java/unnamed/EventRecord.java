/*
 * Immutable snapshot of an AnalyticsEvent, built for storage or transport. The constructor copies
 * type, id and session, formats the millisecond timestamp as an ISO date string and measures the
 * JSON payload's size in UTF-8 bytes. equals, hashCode and toString all cover the same six fields,
 * so equal records hash alike.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class EventRecord {
    public final String type;
    public final String eventId;
    public final String time;
    public final JsonValue data;
    public final String sessionId;
    /**
     * Size in bytes, not characters: a JSON text of 8 characters where one is é counts as 9.
     */
    public final int eventSize;

    public EventRecord(AnalyticsEvent event) {
        String type = event.eventType.value;
        String eventId = event.eventId;
        IsoDateFormat format = IsoDates.FORMAT;
        TimeSpanCompanion companion = TimeSpan.COMPANION;
        // The epoch-millisecond timestamp is first wrapped as a time span in milliseconds, then
        // formatted by IsoDates into the stored string.
        String time = IsoDates.format(TimeSpans.toTimeSpan(event.timestamp, TimeSpanUnit.MILLISECONDS));
        JsonValue data = event.data;
        String sessionId = event.sessionId;
        String json = data.toString();
        Charset charset = StandardCharsets.UTF_8;
        // UTF-8 is fixed here, so the size does not depend on the platform's default charset.
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        this.type = type;
        this.eventId = eventId;
        this.time = time;
        this.data = data;
        this.sessionId = sessionId;
        this.eventSize = length;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof EventRecord)) {
            return false;
        }

        EventRecord record = (EventRecord) other;
        // type, eventId and time are compared with String.equals on this record's fields, so each
        // must be non-null for equals to work.
        if(!this.type.equals(record.type)) {
            return false;
        }

        if(!this.eventId.equals(record.eventId)) {
            return false;
        }

        if(!this.time.equals(record.time)) {
            return false;
        }

        // data and sessionId go through PayloadUtils.areEqual, the same helper used for sessionId,
        // which hashCode treats as nullable.
        if(!PayloadUtils.areEqual(this.data, record.data)) {
            return false;
        }

        if(!PayloadUtils.areEqual(this.sessionId, record.sessionId)) {
            return false;
        }

        return this.eventSize == record.eventSize;
    }

    @Override
    public final int hashCode() {
        // type, eventId and time are folded in order through HashCodes.mixString with multiplier
        // 31, starting from 0 because Integer.hashCode(0) is 0.
        int hash = HashCodes.mixString(HashCodes.mixString(HashCodes.mixString(Integer.hashCode(0) * 31, 31, this.type), 31, this.eventId), 31, this.time);
        int withData = (this.data.hashCode() + hash) * 31;
        String sessionId = this.sessionId;
        // A null sessionId adds 0, matching equals, which accepts two null session ids as equal
        // through the same helper.
        int withSession = (withData + (sessionId != null ? sessionId.hashCode() : 0)) * 31;
        return Integer.hashCode(this.eventSize) + withSession;
    }

    @Override
    public final String toString() {
        // The text is labelled EventEntity with a fixed id=0 rather than the class's own name.
        StringBuilder builder = StringBuilding.start("EventEntity(id=0, type=", this.type, ", eventId=", this.eventId, ", time=");
        builder.append(this.time);
        builder.append(", data=");
        builder.append(this.data);
        builder.append(", sessionId=");
        builder.append(this.sessionId);
        builder.append(", eventSize=");
        builder.append(this.eventSize);
        builder.append(")");
        return builder.toString();
    }
}
