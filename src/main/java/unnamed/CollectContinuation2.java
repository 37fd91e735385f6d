/*
 * Keeps the iterator, source, owner and target for ScopeTracker.collect across suspensions. On
 * resume it stores the result, sets the sign bit of suspendFlags and calls collect again, passing
 * only this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class CollectContinuation2 extends ContinuationImpl {

  public int label;
  public CollectSource source;
  public CollectOwner owner;
  public Iterator iterator;
  public Object result;
  public int suspendFlags;
  public CollectTarget collection;

  public CollectContinuation2(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(final Object obj) {
    this.result = obj;
    this.suspendFlags |= Integer.MIN_VALUE;
    return ScopeTracker.collect(null, null, null, this);
  }
}
