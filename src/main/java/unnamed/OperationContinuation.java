/*
 * Resumes a suspendable operation. invokeSuspend stores the incoming result, marks the state, and
 * calls the operation's execute again with this frame. The result, state and tag fields carry
 * values between the suspended call and the resumed one.
 */
package unnamed;

public final class OperationContinuation extends ContinuationFrame {
    public final SuspendOperation function;
    public Object result;
    public int state;
    public String tag;

    /**
     * The completion frame goes to the superclass; on resumption, execute receives null as its
     * first argument.
     */
    public OperationContinuation(SuspendOperation operation, ContinuationFrame completion) {
        super(completion);
        this.function = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that it is being resumed
        this.state |= Integer.MIN_VALUE;
        return this.function.execute(null, this);
    }
}
