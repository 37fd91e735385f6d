/*
 * Immutable key pairing an id with an event type, equal only when both fields match, for use in
 * hash-based lookups.
 */
package unnamed;

public final class OnDeviceStorageKey {
    public final long id;
    public final int eventType;

    public OnDeviceStorageKey(long id, int eventType) {
        this.id = id;
        this.eventType = eventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OnDeviceStorageKey)) {
            return false;
        }
        OnDeviceStorageKey onDeviceStorageKey = (OnDeviceStorageKey) obj;
        if (this.id == onDeviceStorageKey.id && this.eventType == onDeviceStorageKey.eventType) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.id;
        // The long id is folded to an int by xoring its high and low halves, so ids 0 and
        // 4294967297 (2^32 + 1) fold alike. The fold is then xored with 1000003, multiplied by
        // 1000003 with int overflow, and xored with eventType.
        return this.eventType ^ ((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        return "OnDeviceStorageKey{id=" + this.id + ", eventType=" + this.eventType + "}";
    }
}
