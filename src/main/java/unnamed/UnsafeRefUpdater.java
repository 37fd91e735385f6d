/*
 * Performs field updates on e7f, j7f and i7f objects with synchronized blocks instead of atomic
 * instructions. Each compare-and-set locks the owning object, compares by reference and writes
 * only on a match. The getAndClear methods swap in a shared tombstone, i7f.c or b7f.d, and return
 * the previous value. The i7f setters write without locking.
 */
package unnamed;

public final class UnsafeRefUpdater extends pj {

    @Override
    public final void setThread(i7f node, Thread newValue) {
        node.a = newValue;
    }

    @Override
    public final void setNext(i7f node, i7f newValue) {
        node.b = newValue;
    }

    @Override
    public final boolean compareAndSetWaiter(j7f latch, i7f expect, i7f update) {
        // Comparison uses reference identity (!=), not equals, so only the exact expected object
        // allows the swap.
        synchronized (latch) {
            if (latch.c != expect) {
                return false;
            }
            latch.c = update;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetState(e7f lock, b7f expect, b7f update) {
        synchronized (lock) {
            if (lock.b != expect) {
                return false;
            }
            lock.b = update;
            return true;
        }
    }

    @Override
    public final i7f getAndClearWaiter(e7f lock) {
        i7f tombstone = i7f.c;
        synchronized (lock) {
            i7f previous = lock.c;
            // The write is skipped when the tombstone is already set, so repeated calls change
            // nothing, and callers get the tombstone back to detect this.
            if (previous != tombstone) {
                lock.c = tombstone;
            }
            return previous;
        }
    }

    @Override
    public final b7f getAndClearListeners(e7f lock) {
        b7f tombstone = b7f.d;
        synchronized (lock) {
            b7f previous = lock.b;
            if (previous != tombstone) {
                lock.b = tombstone;
            }
            return previous;
        }
    }

    @Override
    public final boolean compareAndSetItem(j7f latch, Object expect, Object update) {
        synchronized (latch) {
            if (latch.a != expect) {
                return false;
            }
            latch.a = update;
            return true;
        }
    }
}
