/*
 * Keeps the state of a suspended CallRunner.execute call. On resume it stores the result, sets the
 * top bit of label, and calls execute again with null for the first two arguments and itself as
 * the continuation. flow, error, label and result carry state between those calls.
 */
package unnamed;

import java.io.IOException;

public final class SuspendCallContinuation extends i12 {
    public PendingCall flow;
    public IOException error;
    public final CallRunner owner;
    public int label;
    public Object result;

    public SuspendCallContinuation(CallRunner runner, final i12 continuation) {
        super(continuation);
        this.owner = runner;
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, null, this);
    }
}
