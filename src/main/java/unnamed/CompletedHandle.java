/*
 * `Handle` that always reports itself completed. It ignores failures and never reports one,
 * `resume` always returns false, and each instance owns its own fresh `ResultHolder`.
 */
package unnamed;

public final class CompletedHandle implements Handle {
   public final ResultHolder result = new ResultHolder();

   @Override
   public final void fail(Throwable cause) {
   }

   @Override
   public final Throwable getFailure() {
      return null;
   }

   @Override
   public final ResultHolder getResult() {
      return this.result;
   }

   @Override
   public final Object resume(int index, ContinuationImpl continuation) {
      return false;
   }

   @Override
   public final boolean isCompleted() {
      return true;
   }
}
