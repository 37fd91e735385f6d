/*
 * Coroutine job that sends its outcome to a shared result slot. A normal value completes the slot,
 * cancellation completes it with a wrapper value, and any other failure completes it
 * exceptionally.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompletionJob extends CoroutineBase {
    public final StateHolder stateHolder = new StateHolder(this);

    public CompletionJob(ScopeContext scope) {
        super(scope, true);
    }

    @Override
    public final void onCompletedValue(Object value) {
        stateHolder.deferred.complete(value);
    }

    @Override
    public final void finishInternal(boolean completionHandled, Throwable origException) {
        boolean flagException2 = origException instanceof CancellationException;
        StateHolder holder = this.stateHolder;
        ResultSlot deferred = holder.deferred;
        // Cancellation is stored as a CancelledValue rather than as an exception, so readers of
        // the slot receive it as an ordinary result.
        if (flagException2) {
                CancelledValue cancelledValue = new CancelledValue((CancellationException) origException);
                deferred.complete(cancelledValue);

        } else {
            boolean flagException = deferred.completeExceptionally(origException);
            // The handled flag is set only when completeExceptionally returns true for this call.
            if (flagException) {
                holder.handled = true;
            }
        }
    }

}
