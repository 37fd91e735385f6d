/*
 * Continuation passed to SuspendUpdater.update. Its fields keep update's context, input, entry,
 * handle and index across suspension points. On resumption it stores the result, sets the top bit
 * of resumeFlags and calls update again with null, 0 and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public int resumeFlags;

    // State kept across suspension points
    public UpdateContext context;
    public UpdateInput input;
    public UpdateEntry entry;
    public UpdateHandle handle;
    public int index;

    public Object result;

    public final SuspendUpdater initializer;

    public SuspendResultContinuation(SuspendUpdater updater, ContinuationImpl continuation) {
        super(continuation);
        this.initializer = updater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.initializer.update(null, 0, this);
    }
}
