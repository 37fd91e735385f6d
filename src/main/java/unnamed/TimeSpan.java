/*
 * Declares eight operations covering offsets, ranges, UTC conversion, and adding or subtracting
 * milliseconds.
 */
package unnamed;

public interface TimeSpan {
    long addTo(TimeSpan instant, long ms);

    long getOffset();

    TimeRange getRange(TimeSpan zone, boolean forceAligned);

    boolean isFixed();

    long subtractFrom(TimeSpan instant, long ms);

    TimeSpan toUtc();

    long toLocalMillis(long utcMillis);

    long toOffsetMillis(long localMillis);
}
