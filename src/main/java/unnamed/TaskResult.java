/*
 * Immutable result of a task, carrying its state, error details, a body descriptor and an optional
 * response code. The overrides expose state, code and body through ResultBase; errorDetails is
 * reachable only through its field.
 */
package unnamed;

public final class TaskResult extends ResultBase {

   public final TaskState state;
   public final ErrorInfo errorDetails;
   public final Descriptor body;
   public final Integer responseCode;


   public TaskResult(TaskState state, ErrorInfo errorDetails, Descriptor body, Integer responseCode) {
      super();
      this.state = state;
      this.errorDetails = errorDetails;
      this.body = body;
      this.responseCode = responseCode;
   }

   @Override
   public final Owner getState() {
      return this.state;
   }

   @Override
   public final Integer getCode() {
      return this.responseCode;
   }

   @Override
   public final Descriptor getPayload() {
      return this.body;
   }
}
