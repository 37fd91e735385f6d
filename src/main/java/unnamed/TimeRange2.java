/*
 * Holds a start and end time pair; the no-argument constructor sets both to -9223372036854775807,
 * which is one above Long.MIN_VALUE.
 */
package unnamed;

public final class TimeRange2 {
    public long endUs;
    public long startUs;

    public TimeRange2() {
        this.startUs = -9223372036854775807L;
        this.endUs = -9223372036854775807L;
    }

    /**
     * The int argument is discarded, so this behaves like the two-long constructor.
     */
    public TimeRange2(long startUs, int ignored, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public TimeRange2(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
