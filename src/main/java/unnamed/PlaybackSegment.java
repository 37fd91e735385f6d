/*
 * Immutable time span with a speed divisor, holding start and end in milliseconds. Equality and
 * hashing cover all three fields, and toString prints them.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;

public final class PlaybackSegment {
    public final long endTimeMs;
    public final int speedDivisor;
    public final long startTimeMs;

    public PlaybackSegment(long startTimeMs, int speedDivisor, long endTimeMs) {
        // Start must be strictly below end, so a zero-length segment such as 500 to 500 fails the
        // check; speedDivisor is not checked.
        Assertions.checkArgument(startTimeMs < endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Requires an exact class match rather than instanceof, so only PlaybackSegment instances
        // can be equal.
        if (!PlaybackSegment.class.equals(object.getClass())) {
            return false;
        }
        PlaybackSegment segment = (PlaybackSegment) object;
        long j2 = this.startTimeMs;
        long j3 = segment.startTimeMs;
        if (j2 != j3) {
            return false;
        }
        long j4 = this.endTimeMs;
        long j5 = segment.endTimeMs;
        if (j4 != j5) {
            return false;
        }
        return this.speedDivisor == segment.speedDivisor;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields equals compares, so equal segments hash alike.
        return Objects.hash(new Object[]{this.startTimeMs, this.endTimeMs, this.speedDivisor});
    }

    @Override
    public final String toString() {
        String device = DeviceInfo.NAME;
        Locale english = Locale.US;
        StringBuilder sBuilder = HashUtil.builderWith(this.startTimeMs, "Segment: startTimeMs=", ", endTimeMs=");
        sBuilder.append(this.endTimeMs);
        sBuilder.append(", speedDivisor=");
        sBuilder.append(this.speedDivisor);
        return sBuilder.toString();
    }
}
