/*
 * Continuation for Id5DataStore.getId5Data. On resume it stores the outcome, sets the sign bit of
 * label and calls getId5Data again with itself, so the suspended call carries on.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation21 extends ContinuationImpl {
    public int label;
    public final Id5DataStore result;
    public String value;
    public Object delegate;

    public SuspendContinuation21(Id5DataStore store, ContinuationImpl capacity) {
        super(capacity);
        this.result = store;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.delegate = outcome;
        this.label |= 0x80000000;
        return this.result.getId5Data(this);
    }
}
