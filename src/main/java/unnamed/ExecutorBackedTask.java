/*
 * Aggregate future task that runs one CallableTask on that task's own executor and forwards
 * cancellation to it.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

public final class ExecutorBackedTask extends AggregateFutureTask {
    public CallableTask task;

    @Override
    public final void cancelTask() {
        CallableTask runnable = this.task;
        if (runnable != null) {
            runnable.cancel();
        }
    }

    @Override
    public final void releaseResources(int discard) {
        // Inputs are always dropped, but the task reference is cleared only when discard is 1.
        this.inputs = null;
        if (discard == 1) {
            this.task = null;
        }
    }

    @Override
    public final void runTask() {
        CallableTask runnable = this.task;
        if (runnable != null) {
            try {
                // An executor that refuses the task is reported by setting the exception on the
                // task's future, so the failure is never lost.
                runnable.executor.execute(runnable);
            } catch (RejectedExecutionException e) {
                runnable.future.setException(e);
            }
        }
    }

    public ExecutorBackedTask(FutureList flag1, boolean flagOne, boolean flagTwo) {
        super(flag1, flagOne, flagTwo);
    }
}
