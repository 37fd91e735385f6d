/*
 * Suspension record for BooleanEmitContinuation.emit. On resumption it stores the result, sets the
 * sign bit of label so emit sees a resumed call, and re-enters emit with null arguments.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatefulContinuation extends ContinuationImpl {
   public int savedInt;
   public Object result;
   public int label;
   public final BooleanEmitContinuation owner;

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, null, this);
   }

   public StatefulContinuation(BooleanEmitContinuation owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }
}
