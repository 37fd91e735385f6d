/*
 * Immutable value pairing gesture data with its context, compared, hashed and printed by both
 * fields.
 */
package unnamed;

public final class GestureEvent extends AbstractResult {
    public final GestureData data;
    public final GestureContext context;

    public GestureEvent(GestureData data, GestureContext gestureContext) {
        this.data = data;
        this.context = gestureContext;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof GestureEvent) {
            GestureEvent gestureEvent = (GestureEvent) obj;
            return this.data.equals(gestureEvent.data) && this.context.equals(gestureEvent.context);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Matches equals: both fields feed the hash as 31 times the data hash plus the context
        // hash, so equal events hash alike; either field being null makes equals or hashCode
        // throw.
        return this.context.hashCode() + (this.data.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Gesture(data=" + this.data + ", context=" + this.context + ")";
    }
}
