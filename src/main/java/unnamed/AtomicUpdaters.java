/*
 * Provides five static AtomicReferenceFieldUpdater instances, created once when the class
 * initializes and shared by all callers. They target reference fields of FutureWaiter (a Thread
 * and a next FutureWaiter) and of FutureState (a FutureWaiter, a FutureListener and an Object
 * value), so those fields can be compare-and-set atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaters
extends AtomicHelper {
    public static final AtomicReferenceFieldUpdater waiterThreadUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureWaiter.class , Thread.class , "");
    public static final AtomicReferenceFieldUpdater waiterNextUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureWaiter.class , FutureWaiter.class, "");
    public static final AtomicReferenceFieldUpdater waitersUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureState.class , FutureWaiter.class , "");
    public static final AtomicReferenceFieldUpdater listenersUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureState.class , FutureListener.class , "");
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(FutureState.class , Object.class , "");
}
