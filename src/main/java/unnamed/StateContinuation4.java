package unnamed;

public final class StateContinuation4 extends ContinuationBase {
   public int label;
   public final RefreshCoordinator owner;
   public Object result;

   public StateContinuation4(RefreshCoordinator owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sets the top bit of the label before re-entering the suspending call
      this.label |= Integer.MIN_VALUE;
      return this.owner.load(this);
   }
}
