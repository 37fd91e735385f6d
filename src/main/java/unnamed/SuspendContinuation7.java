/*
 * Continuation frame for SuspendTarget.execute. invokeSuspend stores the result, sets the sign bit
 * of label to mark resumption and calls execute again with a null argument.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation7 extends ContinuationImpl {
   public Object result;
   public int label;
   public final SuspendTarget owner;

   public SuspendContinuation7(SuspendTarget owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
