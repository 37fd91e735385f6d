/*
 * Delayed task due at the given time that, when run, resumes its pending continuation on the
 * event-loop dispatcher it was created with.
 */
package unnamed;

public final class ScheduledRunnable extends DelayedTask {
    public final PendingContinuation task;
    public final EventLoopDispatcher dispatcher;

    public ScheduledRunnable(EventLoopDispatcher dispatcher, long time, PendingContinuation continuation) {
        super(time);
        this.dispatcher = dispatcher;
        this.task = continuation;
    }

    @Override
    public final void run() {
        PendingContinuation continuation = this.task;
        EventLoopDispatcher eventLoopDispatcher = this.dispatcher;
        continuation.resumeOn(eventLoopDispatcher);
    }

    @Override
    public final String toString() {
        // Appends the continuation to the base description so the queued task can be told apart.
        return super.toString() + this.task;
    }
}
