/*
 * Schedules one delayed task on a supplied scheduled executor the first time start is called in
 * the process. The static initialized flag, guarded by the class lock, turns every later start on
 * any instance into a no-op.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PeriodicTaskScheduler implements ServiceState {
    public static boolean initialized;
    public final Supplier3 supplier;
    public final int delayMinutes;

    public PeriodicTaskScheduler(Supplier3 supplier) {
        this.supplier = supplier;
        // Always 10, since Math.max(5, 10) is constant.
        this.delayMinutes = Math.max(5, 10);
    }

    @Override
    public final void start() {
        synchronized (PeriodicTaskScheduler.class) {
            if (!initialized) {
                ScheduledTask task = new ScheduledTask(this);
                final long i2 = this.delayMinutes;
                final TimeUnit i3 = TimeUnit.MINUTES;
                final ScheduledExecutor scheduledExecutorService = (ScheduledExecutor) this.supplier.get();
                // The task is wrapped in a RescheduleTask with the executor and delay and turned
                // into a callable that returns null. It is then scheduled after 10 minutes, and
                // the resulting future gets a DispatchRunnable listener that runs on the direct
                // executor.
                final RescheduleTask u = new RescheduleTask(this, task, scheduledExecutorService, i2);
                final ListenableTask sab2 = new ListenableTask(Executors.callable(u, null));
                final ScheduledFuture future = scheduledExecutorService.executor.schedule(sab2, i2, i3);
                final ScheduledTaskFuture px = new ScheduledTaskFuture(sab2, future);
                px.addListener(new DispatchRunnable((byte) 21, px), DirectExecutor.INSTANCE);
                initialized = true;
            }
        }
    }
}
