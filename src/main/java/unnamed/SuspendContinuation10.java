/*
 * Holds the label and result for StateMachine.process across suspensions.
 */
package unnamed;

public final class SuspendContinuation10 extends i12 {
    public int label;
    public final StateMachine owner;
    public ResultHolder2 resultHolder;
    public Object result;

    public SuspendContinuation10(StateMachine stateMachine, i12 completion) {
        super(completion);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before process is re-entered with this same object, from
        // which process reads result and label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
