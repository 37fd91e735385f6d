/*
 * Holds the suspended state of FilteringFlowCollector.emit: the label and the last result.
 * invokeSuspend stores the resumed result, sets label's top bit to mark a resumption, and
 * re-enters emit with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectorContinuation
  extends ContinuationImpl {
  public int label;
  public Object result;
  public final FilteringFlowCollector owner;
  public FlowCollectorContinuation(FilteringFlowCollector filteringFlowCollector, Continuation continuation) {
    super(continuation);
    this.owner = filteringFlowCollector;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    this.result = object;
    this.label |= Integer.MIN_VALUE;
    return this.owner.emit(null, this);
  }
}
