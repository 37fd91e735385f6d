/*
 * Holds a clock and delay ranges keyed by job, and computes retry delays. computeDelay grows the
 * job's base delay by a power of three for each attempt and scales it by a damping factor. It then
 * clamps the result between the gap from the clock to the given time and the job's maximum delay.
 */
package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap delayRanges;

    public SchedulerConfig(Clock clock, HashMap delayRanges) {
        this.clock = clock;
        this.delayRanges = delayRanges;
    }

    public final long computeDelay(JobKey jobKey, long nowMs, int numRuns) {
        DelayRange delayRange;
        double factor;
        long baseDelay;
        long remaining = nowMs - this.clock.getTime();
        int attempt = numRuns - 1;
        // Every job key passed in needs an entry; a missing one causes a NullPointerException on
        // the next line.
        DelayRange ranges = (DelayRange) this.delayRanges.get(jobKey);
        long base = ranges.baseDelay;
        if (base > 1) {
            baseDelay = base;
            delayRange = ranges;
            // Example: base 1000 and numRuns 2 give attempt 1 and a factor of max(1, ln 10000 / ln
            // 1000) = 4/3, so the raw delay is 3 × 1000 × 4/3 = 4000 before clamping.
            factor = Math.max(1.0d, Math.log(10000.0d) / Math.log(base * attempt));
        } else {
            // a base delay of at most 1 is treated as 2 for the damping factor
            factor = Math.max(1.0d, Math.log(10000.0d) / Math.log(2L * attempt));
            delayRange = ranges;
            baseDelay = base;
        }
        // With numRuns 1, attempt is 0 and the log argument is 0. ln 0 is negative infinity, so
        // the factor falls back to 1 and the raw delay equals the base. A gap larger than the raw
        // delay wins, and maxDelay caps both.
        return Math.min(Math.max((long) (Math.pow(3.0d, attempt) * baseDelay * factor), remaining), delayRange.maxDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
            return this.clock.equals(schedulerConfig.clock) && this.delayRanges.equals(schedulerConfig.delayRanges);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.delayRanges.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.delayRanges + "}";
    }
}
