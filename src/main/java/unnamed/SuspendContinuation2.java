/*
 * Suspension frame for machine.execute that keeps the resume result and state between suspensions.
 * On resume it stores the result, sets the top bit of state and calls execute again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation2 extends ContinuationImpl {
   public final PendingOperation machine;
   public Object result;
   public int state;
   public SizedPlaceholder owner;

   public SuspendContinuation2(PendingOperation machine, ContinuationImpl prev) {
      super(prev);
      this.machine = machine;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.state |= 0x80000000;
      return this.machine.execute(this);
   }
}
