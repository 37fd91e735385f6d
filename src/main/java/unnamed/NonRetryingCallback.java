/*
 * Scoped coroutine that answers false to every child cancellation, whatever the cause.
 */
package unnamed;

public final class NonRetryingCallback extends ScopedCoroutine {
   @Override
   public final boolean childCancelled(Throwable cause) {
      return false;
   }

   public NonRetryingCallback(ExecutionContext context, ResumeTarget target) {
      super(context, target);
   }
}
