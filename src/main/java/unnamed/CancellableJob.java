/*
 * Contract for a job that can be cancelled, reports its state and completion, and links to a
 * parent job and to input and output data.
 */
package unnamed;

public interface CancellableJob {
    void cancel();

    CancellableJob getParentJob();

    JobState getState();

    boolean isDone();

    JobData getInput();

    JobData getOutput();
}
