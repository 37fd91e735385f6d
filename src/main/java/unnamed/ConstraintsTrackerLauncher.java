/*
 * Starts a coroutine in a scope built from the given dispatcher to run a task that holds the
 * tracker, work spec and listener, and returns its job.
 */
package unnamed;

public abstract class ConstraintsTrackerLauncher {
    public static final String TAG = Logger4.makeTag("WorkConstraintsTracker");

    public static final CoroutineJob launch(ConstraintsWatcher tracker, WorkItemSpec spec, DispatchContext dispatcher, ConstraintsListener listener) {
        // These calls reject a null tracker, dispatcher or listener; spec is not checked.
        tracker.getClass();
        dispatcher.getClass();
        listener.getClass();
        return ScopeCoordinator.launch(StringResolver.scopeOf(dispatcher), null, null, new SleepTimerTask(tracker, spec, listener, null, (byte) 13), 3);
    }
}
