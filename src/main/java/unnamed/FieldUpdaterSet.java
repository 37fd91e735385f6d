/*
 * Implements ComposeRunner's field operations through five AtomicReferenceFieldUpdater objects
 * given by the caller. next and thread on a ThreadNode get ordered lazy writes, while an
 * AsyncResult's listener, value and waiter-head fields get compare-and-set. No other state is
 * kept, so every method acts directly on the object passed to it. Each updater must have been
 * built for the class and field its method touches, or the updater call throws ClassCastException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaterSet extends ComposeRunner {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater dataUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Stores the updaters in argument order without checks; two passed in swapped positions make
     * the methods act on the wrong field.
     */
    public FieldUpdaterSet(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater dataUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.headUpdater = headUpdater;
        this.dataUpdater = dataUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void setNext(ThreadNode threadNode, ThreadNode waiterNode) {
        // lazySet is an ordered store without a full volatile barrier, so other threads may see
        // the new node only later.
        nextUpdater.lazySet(threadNode, waiterNode);
    }

    @Override
    public final void setThread(ThreadNode threadNode, Thread waiterThread) {
        threadUpdater.lazySet(threadNode, waiterThread);
    }

    // The compare-and-set methods retry only while the field still holds the expected value.
    @Override
    public final boolean compareAndSetListener(AsyncResult function, ListenerNode zeroInt, ListenerNode expectedInt) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = dataUpdater;
            // Despite the names, zeroInt is the value expected in the field and expectedInt the
            // one written; true means that swap took effect.
            if (updater.compareAndSet(function, zeroInt, expectedInt)) {
                return true;
            }
        } while (updater.get(function) == zeroInt);
        return false;
    }

    @Override
    public final boolean compareAndSetValue(AsyncResult function, Object oldValue, Object newValue) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = valueUpdater;
            if (updater.compareAndSet(function, oldValue, newValue)) {
                return true;
            }
        } while (updater.get(function) == oldValue);
        return false;
    }

    @Override
    public final boolean compareAndSetWaiter(AsyncResult function, ThreadNode expectedNode, ThreadNode updateNode) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = headUpdater;
            if (updater.compareAndSet(function, expectedNode, updateNode)) {
                return true;
            }
        } while (updater.get(function) == expectedNode);
        return false;
    }
}
