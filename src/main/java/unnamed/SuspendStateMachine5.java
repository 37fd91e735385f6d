/*
 * A continuation frame that keeps a suspended call's state between resumptions and re-enters the
 * owner's execute with itself when resumed.
 */
package unnamed;

public final class SuspendStateMachine5 extends ContinuationFrame {
    public int label;
    public SessionRef stateA;
    public RecordItem stateB;
    public String stateC;
    public SyncTarget stateD;
    public ResultHolder stateE;
    public Object result;
    public final ContinuationOwner owner;

    public SuspendStateMachine5(ContinuationOwner owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int currentLabel = this.label;
        // Sets the sign bit on label and keeps the lower bits, e.g. 2 becomes Integer.MIN_VALUE |
        // 2; execute then gets null arguments and this frame.
        this.label = Integer.MIN_VALUE | currentLabel;
        return this.owner.execute(null, null, this);
    }
}
