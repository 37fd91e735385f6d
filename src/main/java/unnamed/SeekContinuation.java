/*
 * Saves the suspended state of FragmentBinding.seek and keeps state and result while that call is
 * suspended.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeekContinuation extends ContinuationImpl {
   public SeekState state;
   public Object result;
   public int label;
   public final FragmentBinding binding;

   public SeekContinuation(FragmentBinding binding, ContinuationImpl completion) {
      super(completion);
      this.binding = binding;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the re-entered seek call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.binding.seek(null, this);
   }
}
