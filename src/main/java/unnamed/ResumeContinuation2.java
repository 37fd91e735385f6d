/*
 * Continuation frame for ResumeTarget.resumeSuspended. invokeSuspend stores the result, sets the
 * sign bit of label to mark resumption, then calls the static resume with the owner.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation2 extends ContinuationImpl {
   public Object result;
   public int label;
   public final ResumeTarget owner;

   public ResumeContinuation2(ResumeTarget owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ResumeTarget.resumeSuspended(this.owner, this);
   }
}
