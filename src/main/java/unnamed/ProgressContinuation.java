package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for ProgressTarget.animateProgress that keeps label, progress, state and
 * model across suspension. On resume, it records the result, sets the sign bit of label and calls
 * again with null and zero placeholders.
 */
public final class ProgressContinuation extends ContinuationImpl {
   public Object savedValue;
   public int label;
   public float progress;
   public StorageWriter state;
   public kx8 model;
   public final ProgressTarget owner;

   public ProgressContinuation(ProgressTarget owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.savedValue = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.animateProgress(null, null, 0.0F, 0.0F, this);
   }
}
