/*
 * Resumes a suspended call on the owner: each resumption stores the value passed back, sets the
 * top bit of continuationState and calls owner.containsKey again with this wrapper.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
 
    public String tag;
    public Object result;
    public final Id5DataStore owner;
    public int continuationState;


    public ContinuationWrapper(Id5DataStore id5Module, ContinuationImpl completion) {
        super(completion);
        this.owner = id5Module;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return this.owner.containsKey(null, this);
    }
}
