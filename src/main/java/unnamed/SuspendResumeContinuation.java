package unnamed;

public final class SuspendResumeContinuation extends i12 {
   public Object result;
   public int label;
   public final TaskRunner runner;

   public SuspendResumeContinuation(TaskRunner runner, i12 completion) {
      super(completion);
      this.runner = runner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the label so the suspend call knows it is being resumed.
      this.label |= Integer.MIN_VALUE;
      result = this.runner.execute(null, this);
      return result;
   }
}
