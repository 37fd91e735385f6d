/*
 * Resumes a suspended call on a SwitchingFlowCollector by re-entering its startOnce with this
 * object as the continuation.
 */
package unnamed;

public final class SuspendContinuation12 extends ContinuationBase {
    public int state;
    public Object result;
    public final SwitchingFlowCollector owner;

    public SuspendContinuation12(SwitchingFlowCollector switchingFlowCollector, ContinuationHandle continuation) {
        super(continuation);
        this.owner = switchingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, and the lower bits of state are kept, so startOnce sees both
        // this flag and the stored state.
        this.state |= Integer.MIN_VALUE;
        return this.owner.startOnce(0, this);
    }
}
