/*
 * Holds the suspended state of BoundsFlowHolder.applyBounds: the label and the last result.
 * invokeSuspend stores the result, sets label's top bit to mark a resumption, and re-enters
 * applyBounds with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendEmitContinuation
  extends ContinuationImpl {
  public int label;
  public Object result;
  public final BoundsFlowHolder owner;
  public SuspendEmitContinuation(BoundsFlowHolder boundsFlowHolder, ContinuationImpl continuation) {
    super(continuation);
    this.owner = boundsFlowHolder;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    this.result = object;
    this.label |= Integer.MIN_VALUE;
    return this.owner.applyBounds(null , null , this);
  }
}
