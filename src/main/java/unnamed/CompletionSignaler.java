/*
 * Cancels a pending continuation when its parent job is cancelled, first settling the reusable
 * slot of its dispatched delegate through compare-and-swap so that a claimed continuation receives
 * the cancellation cause.
 */
package unnamed;

import sun.misc.Unsafe;

public final class CompletionSignaler extends ErrorHandler {
    public final PendingContinuation future;

    public CompletionSignaler(PendingContinuation future) {
        this.future = future;
    }

    @Override
    public final boolean runsOnCancelling() {
        return true;
    }

    @Override
    public final void handle(Throwable cause) {
        ParentJob parent = this.getJob();
        PendingContinuation future = this.future;
        Throwable threadException = future.cancellationCause(parent);
        if (future.isReusable()) {
            DispatchedFrame _results = (DispatchedFrame) future.delegate;
            long offset = DispatchedFrame.REUSABLE_OFFSET;

            retry:
            while (true) {
                Object o = UnsafeAccess.UNSAFE.getObjectVolatile(_results, offset);
                CompackUtil compactUtil = SerialExecutor.CLAIMED;
                // If the slot holds the claimed marker, swap in the cause and return without
                // cancelling here; if another thread changed the slot meanwhile, re-read it in the
                // outer loop.
                if (ObjectUtils.areEqual(o, compactUtil)) {
                    // claimed: hand the cause over to the dispatched continuation
                    Unsafe unsafe;
                    do {
                        unsafe = UnsafeAccess.UNSAFE;
                        if (unsafe.compareAndSwapObject(_results, DispatchedFrame.REUSABLE_OFFSET, compactUtil, threadException)) {
                            return;
                        }
                    } while (unsafe.getObjectVolatile(_results, offset) == compactUtil);
                    continue;
                }

                // A Throwable already in the slot ends the handler without cancelling.
                if (o instanceof Throwable) {
                    return;
                }

                Unsafe unsafe;
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    // Any other value is cleared to null, retrying while it stays unchanged,
                    // before falling through to cancel.
                    if (unsafe.compareAndSwapObject(_results, DispatchedFrame.REUSABLE_OFFSET, o, null)) {
                        break retry;
                    }
                } while (unsafe.getObjectVolatile(_results, offset) == o);
            }
        }

        future.cancel(threadException);
        // Reusable continuations are cancelled but not detached.
        if (!future.isReusable()) {
            future.detach();
        }
    }
}
