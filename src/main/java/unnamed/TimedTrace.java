/*
 * Measures one traced event from start to finish with the uptime clock, then logs its duration and
 * any recorded failure once. After finish, calls to start, setFailure or finish only report an
 * error and leave the trace unchanged.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimedTrace {
    public final short eventType;
    public final AtomicBoolean finished;
    public final TraceLogger logger;
    public long endTime;
    public long startTime;
    public Throwable failure;

    public TimedTrace(int n, TraceLogger logger) {
        this.finished = new AtomicBoolean(false);
        this.startTime = -1L;
        this.endTime = -1L;
        this.failure = null;
        this.eventType = (short)n;
        this.logger = logger;
    }

    public final void start() {
        AtomicBoolean atomicBoolean = this.finished;
        if (!atomicBoolean.get()) {
            this.startTime = SystemClock.uptimeMillis();
            return;
        }
        TraceErrors.report("Finished trace.");
    }

    public final void setFailure(Throwable throwable) {
        if (!this.finished.get()) {
            this.failure = throwable;
            return;
        }
        TraceErrors.report("Finished trace.");
    }

    public final void finish() {
        AtomicBoolean finished = this.finished;
        // getAndSet lets only the first finish log, even when threads race.
        if (!finished.getAndSet(true)) {
            this.endTime = SystemClock.uptimeMillis();
            long duration;
            if (finished.get()) {
                // If start was never called, startTime is still -1 and the logged duration is
                // endTime plus one.
                duration = this.endTime - this.startTime;
            } else {
                duration = -1L;
            }
            // The logger receives eventType minus one, so type 3 is logged as 2.
            this.logger.log(this.eventType - 1, duration, null, this.failure);
            return;
        }
        TraceErrors.report("Finished trace.");
    }
}
