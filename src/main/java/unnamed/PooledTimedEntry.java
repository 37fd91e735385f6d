/*
 * Enter and exit move a per-entry state byte under one class-wide lock. Enter runs only when a
 * frame is present or count is nonzero, and then needs state 0: it sets the state to 1 and
 * schedules the entry. Exit resets the state to 0 and releases the entry to the shared pool if it
 * was still 1.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PooledTimedEntry extends AbstractPoolEntry {
    public long startTime;
    public byte state;
    public int poolIndex = -1;
    public static final ObjectPool pool;
    public static final ReentrantLock lock;
    public static final Condition condition;
    public static final char timeoutMillis;
    public static final long timeoutNanos;
    public static PooledTimedEntry pooledHead;

    static {
        ObjectPool pool2 = new ObjectPool((byte) 12, false);
        pool2.slots = new PooledTimedEntry[8];
        pool = pool2;
        lock = new ReentrantLock();
        Condition c = lock.newCondition();
        c.getClass();
        condition = c;
        // 60000 fits in a char, whose range ends at 65535; timeoutNanos is the same 60 seconds in
        // nanoseconds.
        timeoutMillis = 60000;
        timeoutNanos = 60000000000L;
    }

    public void onRecycle() {
    }

    public final void enter() {
        boolean hasFrame = this.hasFrame;
        long count = this.count;
        if (count != 0) {
            hasFrame = true;
        }
        if (hasFrame) {
            ReentrantLock lk = lock;
            lk.lock();
            try {
                byte s = this.state;
                int i = 1;
                if (s == 0) {
                    this.state = (byte) i;
                    Dimens.schedule(this);
                } else {
                    throw new IllegalStateException("Unbalanced enter/exit");
                }
            } finally {
                lk.unlock();
            }
        }
    }

    public final boolean exit() {
        ReentrantLock lk = lock;
        lk.lock();
        try {
            byte s = this.state;
            this.state = (byte) 0;
            // Still 1 means nothing changed the state after enter, so the entry returns to the
            // pool and false comes back; only state 2 returns true.
            if (s == 1) {
                pool.release(this);
                return false;
            }
            return s == 2;
        } finally {
            lk.unlock();
        }
    }
}
