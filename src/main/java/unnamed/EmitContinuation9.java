/*
 * Continuation frame for EmitTarget.emit. invokeSuspend stores the resumed result and sets the
 * sign bit of label to mark resumption. It then calls emit again with a null value and this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation9 extends ContinuationImpl {
   public Object result;
   public int label;
   public Object pendingValue;
   public final EmitTarget owner;

   public EmitContinuation9(EmitTarget owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
