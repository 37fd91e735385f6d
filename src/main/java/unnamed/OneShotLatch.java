/*
 * A one-way gate. open sets signaled once and wakes every thread waiting on the latch's own
 * monitor. await blocks until the latch is opened, and awaitTimeout blocks for at most a given
 * number of milliseconds. Both keep waiting through interrupts and restore the thread's interrupt
 * flag before returning.
 */
package unnamed;

import android.os.SystemClock;

public final class OneShotLatch {
    public boolean signaled;

    public final boolean open() {
        synchronized (this) {
            if (!this.signaled) {
                this.signaled = true;
                this.notifyAll();
                // Only the call that actually opens the latch returns true. Every later call
                // returns false.
                return true;
            } else {
                return false;
            }
        }
    }

    public final synchronized void await() {
        boolean interrupted = false;

        // The loop rechecks the flag, so spurious wakeups and interrupts do not end the wait
        // early.
        while (!this.signaled) {
            try {
                this.wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }

        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public final synchronized boolean awaitTimeout(long timeoutMillis) {
        // A zero or negative timeout never waits and simply reports the current state.
        if (0L < timeoutMillis) {
            long now = SystemClock.elapsedRealtime();
            long deadline = now + timeoutMillis;
            // overflow of the deadline: wait without a limit
            if (deadline < now) {
                this.await();
            } else {
                boolean interrupted;
                // The remaining time is recomputed from the fixed deadline on each pass. For
                // example, with a 500 ms timeout and a wakeup at 200 ms, the thread waits 300 ms
                // more, so wakeups never extend the total.
                for (interrupted = false; !this.signaled && now < deadline; now = SystemClock.elapsedRealtime()) {
                    timeoutMillis = deadline - now;
                    try {
                        this.wait(timeoutMillis);
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }

                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        return this.signaled;
    }
}
