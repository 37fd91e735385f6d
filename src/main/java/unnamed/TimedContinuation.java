/*
 * Holds the suspended state of TimedRunner.execute: a timestamp, the label and the last result.
 * invokeSuspend stores the result, sets label's top bit, and calls execute again with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends
  ContinuationImpl {
  public long timestamp;
  public int label;
  public Object result;
  public final TimedRunner owner;
  public TimedContinuation(TimedRunner runner, ContinuationImpl continuation) {
    super(continuation);
    this.owner = runner;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    this.result = object;
    this.label |= Integer.MIN_VALUE;
    return this.owner.execute(0L, this);
  }
}
