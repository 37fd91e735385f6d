/*
 * Completion handler that resumes a waiting continuation with the job's final state.
 */
package unnamed;

public final class ContinuationResumer extends ErrorHandler {

    public final ResumableTask continuation;

    public ContinuationResumer(ResumableTask resumableTask) {
        this.continuation = resumableTask;
    }

    @Override
    public final boolean runsOnCancelling() {
        return false;
    }

    @Override
    public final void onCompletion(Throwable cause) {
        // The cause argument is not used, because the outcome is read back from the job state
        // instead. A FailedState resumes with a failure wrapping its cause, and any other state is
        // unboxed and resumed as a value.
        Object state = getJob().getState();
        boolean failed = state instanceof FailedState;
        ResumeTarget target = this.continuation;
        if (failed) {
            target.resumeWith(ResultFailure.create(((FailedState) state).cause));
            return;
        }
        target.resumeWith(JobStates.unbox(state));
    }
}
