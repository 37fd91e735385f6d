/*
 * Resumption record for the suspending clearId5Cache call on Id5DataStore: invokeSuspend stores
 * the delivered result, sets the sign bit of resultState to mark a resume, and re-enters that
 * method with this record.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public final Id5DataStore owner;

    public CoroutineContinuation(Id5DataStore id5DataStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = id5DataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.clearId5Cache(this);
    }
}
