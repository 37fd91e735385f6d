/*
 * Coroutine continuation for ApiClient2.request that holds its suspended state. When resumed, it
 * stores the result, sets the top bit of label and calls request again with null and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link ApiClient2#request}.
 */
public final class SuspendContinuation4 extends ContinuationImpl {
  public SuspendContinuation4(ApiClient2 owner,
    ContinuationImpl source) {
    super(source);
    this.owner = owner;
  }

  public PendingValue pendingValue;
  public final ApiClient2 owner;
  public Object result;
  public int label;

  @Override
  public final Object invokeSuspend(Object invokeResult) {
    result = invokeResult;
    label |= Integer.MIN_VALUE;
    return this.owner.request(null, this);
  }
}
