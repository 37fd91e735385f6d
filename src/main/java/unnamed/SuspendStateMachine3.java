/*
 * Continuation frame for a suspending `collect` call. `invokeSuspend` stores the resumed value and
 * marks the label, then re-enters `EffectHandler.collect` with this frame so the call can continue
 * from its saved state.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine3 extends ContinuationImpl {
   public FlowCollector collector;
   public ValueHolder5 flow;
   public Object result;
   public int label;

   public SuspendStateMachine3(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of `label`; Kotlin's coroutine state-machine convention uses this bit to
      // tell a resumed call from a fresh one.
      this.label |= -2147483648;
      return EffectHandler.collect(null, null, this);
   }
}
