/*
 * Holds suspension state for KeyedMutexPool.release: on resume it records the result, sets the top
 * bit of flags to mark the call as resumed, and re-enters release with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingInvoker extends ContinuationImpl {
    public Object argument;
    public StateTracker tracker;
    public CounterHolder counter;
    public Object result;
    public int flags;
    public final KeyedMutexPool owner;

    public SuspendingInvoker(KeyedMutexPool keyedMutexPool, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = keyedMutexPool;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return owner.release(null, null, this);
    }
}
