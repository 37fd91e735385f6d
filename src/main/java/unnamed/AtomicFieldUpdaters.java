/*
 * Shares five reflective updaters for atomic compare-and-set on reference fields of Node and Cell,
 * two on Node fields and three on Cell fields. newUpdater checks each named field when the class
 * loads and fails if the field is missing, not volatile or of another type.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaters extends ChangedFlags {
    public static final AtomicReferenceFieldUpdater threadUpdater =
            AtomicReferenceFieldUpdater.newUpdater(Node.class, Thread.class, "a");
    public static final AtomicReferenceFieldUpdater nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(Node.class, Node.class, "b");
    public static final AtomicReferenceFieldUpdater headUpdater =
            AtomicReferenceFieldUpdater.newUpdater(Cell.class, Node.class, "c");
    public static final AtomicReferenceFieldUpdater stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(Cell.class, Signal.class, "b");
    public static final AtomicReferenceFieldUpdater resultUpdater =
            AtomicReferenceFieldUpdater.newUpdater(Cell.class, Object.class, "a");
}
