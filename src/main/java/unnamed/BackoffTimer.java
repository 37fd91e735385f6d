/*
 * Produces a retry deadline in wall-clock milliseconds: the base delay from fse.v is doubled
 * doublings minus one times, capped by fse.w, and added to the current time.
 */
package unnamed;

public final class BackoffTimer {

    public long nextTime;
    public int doublings;
    public final i7g source;

    public BackoffTimer(i7g source) {
        this.source = source;
        this.doublings = 1;
        this.nextTime = computeDelay();
    }

    public final long computeDelay() {
        Preconditions2.l(this.source);
        long j = (Long) fse.v.a(null);
        long longValue = (Long) fse.w.a(null);
        // Double the base delay once per step, stopping at the maximum
        for (int i = 1; i < doublings; i++) {
            j += j;
            if (j >= longValue) {
                break;
            }
        }
        ((ri2) this.source.v1()).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        // Example: base 1000, cap 5000 and doublings 4 give 2000, 4000 and then 8000, which stops
        // the loop; min then yields 5000 plus now.
        return Math.min(j, longValue) + currentTimeMillis;
    }
}
