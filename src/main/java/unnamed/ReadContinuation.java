/*
 * Saves the suspended state of AttributeUpdateCollector.runIfEnabled and keeps legacy and result
 * while that call is suspended.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
   public ReadyState legacy;
   public Object result;
   public int label;
   public final AttributeUpdateCollector collector;

   public ReadContinuation(AttributeUpdateCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit lets the re-entered call tell a resumption apart from a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.collector.runIfEnabled(null, this);
   }
}
