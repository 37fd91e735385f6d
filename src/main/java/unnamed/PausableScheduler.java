/*
 * Pauses a scheduled task while in the background and resumes it with the remaining delay on
 * return to the foreground. The scheduler registers itself as an observer in its constructor.
 * Going to the background cancels a pending future and stores the deadline minus the current time.
 * Coming back reschedules the task for that remainder if the future was cancelled.
 * onForegroundChanged is synchronized, so its transitions do not interleave.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PausableScheduler implements ForegroundObserver {
    public final ScheduledExecutorService executor;
    public ScheduledFuture future;
    public PendingTask task;
    public long deadline = -1;
    public long remainingDelay = -1;
    public boolean paused = false;

    public PausableScheduler(ScheduledExecutorService scheduledExecutorService) {
        this.executor = scheduledExecutorService;
        ComponentRegistry.INSTANCE.cache.register(this);
    }

    @Override
    public synchronized void onForegroundChanged(boolean z) {
        if (z) {
            if (this.paused) {
                // Needs a positive remainder: e.g. deadline 10000 with a pause at 7000 stores
                // 3000, and the task is rescheduled for 3000 ms. A remainder at or below zero
                // leaves the task unscheduled.
                if (this.remainingDelay > 0 && this.future != null && this.future.isCancelled()) {
                    this.future = this.executor.schedule(this.task, this.remainingDelay, TimeUnit.MILLISECONDS);
                }
                this.paused = false;
            }
        } else if (!this.paused) {
            if (this.future != null && !this.future.isDone()) {
                this.future.cancel(true);
                this.remainingDelay = this.deadline - SystemClock.elapsedRealtime();
            } else {
                // -1 records that there was nothing pending to resume.
                this.remainingDelay = -1L;
            }
            this.paused = true;
        }
    }
}
