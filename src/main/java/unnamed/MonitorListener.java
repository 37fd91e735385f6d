/*
 * Ties a remote monitor's coroutine to a lifecycle. Each resume after the first launches the
 * monitor job when none is running, and each pause cancels the job and drops it.
 */
package unnamed;

public final class MonitorListener implements LifecycleCallbacks {
    public final Object owner;
    public LaunchedJob monitorJob;
    /**
     * True until the first resume, which only clears it and launches nothing.
     */
    public boolean firstStart;
    public final RemoteMonitor type;

    public MonitorListener(RemoteMonitor remoteMonitor, Object obj) {
        this.type = remoteMonitor;
        this.owner = obj;
        this.firstStart = true;
    }

    @Override
    public final void onPause(LifecycleSource lifecycleSource) {
        Log2.INSTANCE.debug("onPause remoteMonitor for type = %s", this.owner);
        JobHandle job = this.monitorJob;
        if (job != null) {
            job.cancel(null);
        }
        // Dropping the reference lets the next resume launch a fresh job.
        this.monitorJob = null;
    }

    @Override
    public final void onResume(LifecycleSource lifecycleSource) {
        JobHandle job = this.monitorJob;
        // A job that is still active is left running, so repeated resumes never start a second
        // one.
        if (job == null || !job.isActive()) {
            Logger2 logger = Log2.INSTANCE;
            Object[] args = {this.owner, Boolean.valueOf(this.firstStart)};
            logger.debug("onResume remoteMonitor for type = %s, isFirstStart = %s", args);
            if (!this.firstStart) {
                RemoteMonitor remoteMonitor = this.type;
                CoroutineScope3 coroutineScope3 = remoteMonitor.scope;
                // When the monitor has no scope, monitorJob stays null and nothing is launched.
                this.monitorJob = coroutineScope3 != null ? CoroutineLauncher.launch(coroutineScope3, null, null, new ContinuationLambda(remoteMonitor, this, null, (byte) 14), 3) : null;
                return;
            }
            this.firstStart = false;
        }
    }
}
