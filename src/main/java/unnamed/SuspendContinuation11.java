/*
 * Continuation that keeps the locals of UnknownContentKey.load across a suspension so the call can
 * resume where it stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation11 extends ContinuationImpl {
    public DataSource availability;
    public DataScope dataProvider;
    public ItemFilter fetcher;
    public int step;
    public long timeoutMs;
    public Object result;
    public int label;

    public SuspendContinuation11(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit of label flags a resumption for load, which is re-entered with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return UnknownContentKey.load(null, null, null, null, 0L, this);
    }
}
