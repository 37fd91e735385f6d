/*
 * Carries the saved locals and progress label of a suspended EqualityPolicies.processInBatches
 * call. On resumption invokeSuspend stores the result, sets the sign bit of label and calls
 * processInBatches again with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Set;

public final class FlowContinuation extends ContinuationImpl {
    public int label;
    public short S$0;
    public int I$0;
    public int I$1;
    public Set L$0;
    public BatchHandler L$1;
    public Object result;
    public final EqualityPolicies this$0;

    public FlowContinuation(EqualityPolicies equalityPolicies, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = equalityPolicies;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processInBatches(0, null, null, this);
    }
}
