/*
 * Pairs a mutable counter with a reentrant lock in one object.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class CountedLock {

    public int count;

    public final ReentrantLock lock = new ReentrantLock();
}
