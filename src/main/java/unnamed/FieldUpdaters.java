/*
 * Holds two shared atomic updaters for PendingAggregateState, created once when the class loads:
 * one for a Set-typed reference field and one for an int field. Callers can then update those
 * fields atomically without keeping an atomic object per instance.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaters extends TypeUtil{
   public static final AtomicReferenceFieldUpdater setUpdater;
   public static final AtomicIntegerFieldUpdater intUpdater;

   static {
      setUpdater = AtomicReferenceFieldUpdater.newUpdater(PendingAggregateState.class, Set.class, "");
      intUpdater = AtomicIntegerFieldUpdater.newUpdater(PendingAggregateState.class, "");
   }

   public FieldUpdaters() {
      super();
   }
}
