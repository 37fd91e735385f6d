/*
 * Wraps an Executor and lets the mode decide what happens when the delegate rejects a task. Mode 0
 * reports the RejectedExecutionException to a failure target, mode 1 lets it propagate, and any
 * other mode records it as the failure of a completable task. The runnable is passed to the
 * delegate unchanged.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ExecutorWrapper implements Executor {
    public final byte mode;
    public final Executor delegate;
    public final Object target;

    public ExecutorWrapper(Executor executor, Object target, byte mode) {
        this.mode = mode;
        this.delegate = executor;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        byte mode = this.mode;
        Object target = this.target;
        Executor executor = this.delegate;
        switch (mode) {
            case 0:
                try {
                    executor.execute(runnable);
                    return;
                } catch (RejectedExecutionException e) {
                    ((FailureTarget) target).onRejected(e);
                    return;
                }
            case 1:
                executor.execute(runnable);
                return;
            default:
                // The target is cast before execute runs, so a wrongly typed target fails even
                // when the delegate would accept the runnable.
                CompletableResult task = (CompletableTask) target;
                try {
                    executor.execute(runnable);
                    return;
                } catch (RejectedExecutionException e2) {
                    task.setFailure(e2);
                    return;
                }
        }
    }
}
