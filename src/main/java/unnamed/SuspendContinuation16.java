/*
 * Holds the resume state for a suspended Id5DataStore.getLong call: invokeSuspend stores the
 * result, sets the top bit of label, and re-enters getLong with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation16 extends ContinuationImpl
{
    public Object result;
    public int label;
    public final Id5DataStore function;
    
    public SuspendContinuation16(final Id5DataStore function, final ContinuationImpl continuation) {
        super(continuation);
        this.function = function;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.function.getLong(null, this);
    }
}
