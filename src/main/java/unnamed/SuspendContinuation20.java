/*
 * Continuation frame for CompositeConfig.execute. On resume it stores the value, sets the label's
 * top bit and calls execute again, passing itself.
 */
package unnamed;

public final class SuspendContinuation20 extends SuspendFrame {
    public int label;
    public Object result;
    public final CompositeConfig owner;

    public SuspendContinuation20(CompositeConfig owner, SuspendFrame continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine for re-entry
        label |= Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
