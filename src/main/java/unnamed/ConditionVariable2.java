package unnamed;

import android.os.SystemClock;

/**
 * A condition variable that threads can block on until it is opened.
 *
 * <p>This class uses the {@code SystemClock#elapsedRealtime()} time base.
 */
public final class ConditionVariable2 {

    /**
     * Guarded by this object's monitor. No method here sets it back to false, so once opened it
     * stays open.
     */
    public boolean opened;
    public final ClockSource clock;

    /**
     * Creates a new closed condition.
     */
    public ConditionVariable2() {
        this(ClockSource.DEFAULT);
    }

    /**
     * @param clock The reference clock.
     */
    public ConditionVariable2(ClockSource clock) {
        this.clock = clock;
    }

    /**
     * Opens the condition and releases all threads that are blocked.
     *
     * @return {@code true} if the condition was opened, {@code false} if it was already opened.
     */
    public boolean open() {
        synchronized (this) {
            if (opened) {
                return false;
            }
            opened = true;
            notifyAll();
            return true;
        }
    }

    /**
     * Blocks until the condition is opened.
     *
     * @throws InterruptedException If the thread is interrupted.
     */
    public void block() throws InterruptedException {
        synchronized (this) {
            // The loop re-checks the flag after every wake-up, because wait() can return without
            // open() having run.
            while (!opened) {
                // Throws NullPointerException here if the clock was null.
                clock.getClass();
                wait();
            }
        }
    }

    /**
     * Blocks until the condition is opened.
     */
    public void blockUninterruptibly() {
        boolean wasInterrupted = false;
        synchronized (this) {
            while (!opened) {
                try {
                    clock.getClass();
                    wait();
                } catch (InterruptedException e) {
                    wasInterrupted = true;
                }
            }
        }
        // The interrupt is restored only after the monitor is released, so callers still see it.
        if (wasInterrupted) {
            // Restore the interrupted status.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Blocks until the condition is opened or the specified timeout elapses.
     *
     * @param timeoutMs The maximum time to wait in milliseconds.
     * @return {@code true} if the condition was opened, {@code false} if the operation timed out.
     */
    public synchronized boolean blockWithTimeout(long timeoutMs) {
        // A zero or negative timeout does not wait; it only reports the current state.
        if (timeoutMs <= 0) {
            return opened;
        }
        clock.getClass();
        long nowMs = SystemClock.elapsedRealtime();
        long endMs = nowMs + timeoutMs;
        // Example: nowMs = 1000 and timeoutMs = Long.MAX_VALUE wrap to a negative sum, so endMs <
        // nowMs.
        if (endMs < nowMs) {
            // timeoutMs is large enough for (nowMs + timeoutMs) to overflow. Block indefinitely.
            blockUninterruptibly();
        } else {
            boolean wasInterrupted = false;
            synchronized (this) {
                // The remaining time is recomputed from the clock on each pass. The loop condition
                // keeps the wait argument positive, so wait(0), which waits forever, is never
                // called.
                while (!opened && nowMs < endMs) {
                    try {
                        clock.getClass();
                        wait(endMs - nowMs);
                    } catch (InterruptedException e) {
                        wasInterrupted = true;
                    }
                    clock.getClass();
                    nowMs = SystemClock.elapsedRealtime();
                }
            }
            if (wasInterrupted) {
                // Restore the interrupted status.
                Thread.currentThread().interrupt();
            }
        }
        return opened;
    }

}
