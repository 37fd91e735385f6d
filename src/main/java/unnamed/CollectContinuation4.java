/*
 * Suspension record for Flow.collect. On resumption it stores the result, sets the sign bit of
 * label so the re-entered collect treats this as a resumed call and not a fresh one, then calls
 * collect again.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation4 extends ContinuationImpl {
   public Object result;
   public int label;
   public final Flow collector;

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.collector.collect(null, this);
   }

   public CollectContinuation4(Flow $collector, Continuation completion) {
      super(completion);
      this.collector = $collector;
   }
}
