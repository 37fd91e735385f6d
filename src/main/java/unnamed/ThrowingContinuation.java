package unnamed;

/**
 * Resumption frame for CatchingCalls.call that keeps the exception, the resumed value and the
 * state bits.
 */
public final class ThrowingContinuation extends ContinuationFrame {
    public Throwable exception;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that it is being resumed
        this.state |= Integer.MIN_VALUE;
        // Every argument except the frame is null on resume, so the callee relies on its saved
        // state.
        return CatchingCalls.call(null, null, null, this);
    }

    public ThrowingContinuation(ContinuationHandle continuation) {
        super(continuation);
    }
}
