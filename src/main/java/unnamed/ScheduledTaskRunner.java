/*
 * Holds a TaskScheduler and, on dispatchFailure, sends code 2 through its dispatcher.
 */
package unnamed;

public final class ScheduledTaskRunner {
    public final TaskScheduler owner;

    public ScheduledTaskRunner(TaskScheduler owner) {
        this.owner = owner;
    }

    public final void dispatchFailure() {
        owner.dispatcher.dispatch(2);
    }
}
