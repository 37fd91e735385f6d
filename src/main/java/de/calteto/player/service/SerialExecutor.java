/*
 * Runs submitted tasks one at a time on the wrapped executor, keeping only the latest pending one.
 * Each task's wrapper calls scheduleNext when it finishes, which starts the pending task or clears
 * mActive. Both methods synchronize on this instance, so the two fields change together.
 */
package de.calteto.player.service;

import java.util.concurrent.Executor;

import timber.log.Timber;

/**
 * A simple Executor that runs one task at a time on the wrapped executor,
 * keeping only the most recently enqueued task as the next one to run.
 */
public class SerialExecutor implements Executor
{
    private static final String TAG = SerialExecutor.class.getSimpleName();

    private final Executor mExecutor;
    /**
     * Holds at most one waiting task; a later execute call replaces it unseen.
     */
    private       Runnable mNextTask = null;
    private       Runnable mActive;

    public SerialExecutor(final Executor executor)
    {
        mExecutor = executor;
    }

    public synchronized void execute(final Runnable task)
    {
        Timber.tag(TAG).i("execute() - Enqueuing: " + task.toString());
        mNextTask = new Runnable()
        {
            public void run()
            {
                try
                {
                    task.run();
                } finally
                {
                    // Runs in finally so a throwing task still lets the next one start.
                    scheduleNext();
                }
            }
        };
        Timber.tag(TAG).d("execute() - has active task: " + (mActive != null));
        if (mActive == null)
        {
            scheduleNext();
        }
    }

    protected synchronized void scheduleNext()
    {
        Timber.tag(TAG).d("scheduleNext() - Existing queue has next task to clobber: " + (mNextTask != null));
        // With no pending task this nulls mActive, so the next execute starts at once.
        if ((mActive = mNextTask) != null)
        {
            mNextTask = null;
            Timber.tag(TAG).i("scheduleNext() - Executing: " + mActive.toString());
            mExecutor.execute(mActive);
        }
    }
}
