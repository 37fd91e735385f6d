/*
 * A continuation for a suspending call: invokeSuspend stores the resumed value, sets the sign bit
 * of label and re-enters BasicAuth.awaitResult with itself.
 */
package unnamed;

public final class SuspendingContinuation4 extends BaseContinuation {

  public SuspendingContinuation4(Resumable completion) {
    super(completion);
  }

  public Object result;
  public StringBuilder builder;
  public int label;

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return BasicAuth.awaitResult(null, 0L, null, this);
  }
}
