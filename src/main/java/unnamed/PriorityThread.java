/*
 * A Thread whose run behaviour is chosen by which constructor was used, stored in mode. A name
 * alone (mode 0) makes a worker that drains a shared timed-entry queue until the pooled head is
 * handed back. A Runnable with or without a name (modes 2 and 1) sets an Android thread priority
 * and then runs the Runnable. A thread group with a name (mode 3) drops to the lowest priority and
 * waits on its own monitor until interrupted. Higher priority numbers mean less CPU preference on
 * Android.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.locks.ReentrantLock;

public final class PriorityThread extends Thread {
    public final byte mode;

    public PriorityThread(String str) {
        this.mode = 0;
        super(str);
    }

    public PriorityThread(ThreadGroup threadGroup, String str) {
        this.mode = 3;
        super(threadGroup, str);
    }

    public PriorityThread(Runnable runnable) {
        this.mode = 1;
        super(runnable);
    }

    public PriorityThread(Runnable runnable, String str) {
        this.mode = 2;
        super(runnable, str);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // The outer loop makes mode 0 resume waiting after an InterruptedException. It can exit
        // only when awaitNext returns the pooled head.
        switch (this.mode) {
            case 0:
                while (true) {
                    try {
                        while (true) {
                            ReentrantLock reentrantLock = PooledTimedEntry.lock;
                            // awaitNext is called with the shared lock held. The finally block
                            // releases it even on the return path and when waiting is interrupted.
                            reentrantLock.lock();
                            PooledTimedEntry entry;
                            try {
                                entry = TimedEntryQueue.awaitNext();
                                // the head itself being returned means the queue is idle: stop this thread
                                if (entry == PooledTimedEntry.pooledHead) {
                                    PooledTimedEntry.pooledHead = null;
                                    return;
                                }
                            } finally {
                                reentrantLock.unlock();
                            }
                            // A returned entry is recycled after the lock is released, so
                            // recycling never blocks other users of the queue lock. A null result
                            // simply loops.
                            if (entry != null) {
                                entry.onRecycle();
                            }
                        }
                    } catch (InterruptedException unused) {
                    }
                }
            case 1:
                // Mode 1 uses priority 9, mode 2 uses 10, and mode 3 uses 19. super.run then
                // executes the Runnable passed to the constructor.
                Process.setThreadPriority(9);
                super.run();
                break;
            case 2:
                Process.setThreadPriority(10);
                super.run();
                break;
            default:
                Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        // wait is repeated in a loop, so spurious wake-ups and notify calls do not
                        // end the thread. Only an interrupt leaves the loop, and run then returns.
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException unused2) {
                    }
                }
                break;
        }
    }
}
