/*
 * Holds the suspended state of KeyedMutexPool.getOrCreateMutex: label, first, value and state.
 * invokeSuspend stores the incoming result in value, sets label's top bit to mark a resumption,
 * and re-enters that method with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation5 extends ContinuationImpl {
  public final KeyedMutexPool owner;
  public int label;
  public Object first;
  public Object value;
  public ResultHolder2 state;
  public StateContinuation5(KeyedMutexPool keyedMutexPool, ContinuationImpl continuation) {
    super(continuation);
    this.owner = keyedMutexPool;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    this.value = object;
    this.label |= Integer.MIN_VALUE;
    return this.owner.getOrCreateMutex(null, this);
  }
}
