/*
 * Suspension frame for EmitFlow.emit that holds the resumed result and the label, and re-enters
 * emit on the same flow with a null value when resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappedItemContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final EmitFlow flow;


   public MappedItemContinuation(EmitFlow flow, Continuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.emit(null, this);
   }
}
