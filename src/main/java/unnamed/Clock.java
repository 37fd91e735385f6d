/*
 * Measures elapsed time in nanoseconds from the moment this class is initialized, using the
 * monotonic System.nanoTime.
 */
package unnamed;

public abstract class Clock implements Ticker {
    public static final long startNanos = System.nanoTime();

    public static long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }

    public static final int defaultFlags = 0;
}
