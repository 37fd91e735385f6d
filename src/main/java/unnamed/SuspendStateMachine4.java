/*
 * Continuation for SuspendingSource.load: on resume it stores the result, sets the high bit of
 * label, and calls load again, passing itself with placeholder 0L and null arguments.
 */
package unnamed;

public final class SuspendStateMachine4 extends SuspendContinuation {
    public long startTime;
    public PlatformInfo scope;
    public ResourceHolder flow;
    public Object result;
    public int label;
    public final SuspendingSource owner;

    public SuspendStateMachine4(SuspendingSource owner, SuspendContinuation context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        result = suspendResult;
        label |= Integer.MIN_VALUE;
        return owner.load(0L, null, null, this);
    }

}
