/*
 * Turns an input object into an Observer, picking one of three behaviours by the kind byte given
 * at construction and casting the stored target to the type that behaviour needs. Kind 0 checks an
 * error code and may start a recovery. Kind 1 runs a job on a background executor. Every other
 * kind wraps a value that is already pending.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmk;

public final class DispatchingFunction3
        implements AsyncTransform {
    public final byte kind;
    public final Object target;

    public DispatchingFunction3(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Observer apply(Object object) {
        switch (this.kind) {
            case 0: {
                ErrorRecoveryHandler handler = (ErrorRecoveryHandler) this.target;
                int code = ((zzmk) object).a;
                // error codes after which a recovery is started
                boolean recoverable = code == 29501 || code == 29537 || code == 29538 || code == 29539 || code == 29540 || code == 29541 || code == 29542 || code == 29543 || code == 29544;
                // Recovery starts only when no one holds the handler's guard; either way the
                // shared COMPLETED task is returned.
                if (recoverable && !handler.guard.isHeld()) {
                    handler.recover();
                }
                return CustomCommandTask.COMPLETED;
            }
            case 1: {
                TaskScheduler scheduler = (TaskScheduler) this.target;
                TaskInput input = (TaskInput) object;
                BoundRunnable runnable = new BoundRunnable(scheduler, input, (byte) 23);
                TaskExecutor executor = scheduler.executors.background();
                // The same ObservedTask goes to the executor and back to the caller, so the caller
                // observes the job it submitted.
                ObservedTask task = new ObservedTask(runnable);
                executor.execute(task);
                return task;
            }
            default: {
                PendingWork work = (PendingWork) this.target;
                return FutureSupport.wrap((Observer) work.pending.get());
            }
        }
    }
}
