/*
 * Runs tasks one at a time on a wrapped Executor and keeps at most one task waiting. A task
 * submitted while another runs replaces any task already waiting. Each task is wrapped so that,
 * when it ends normally or by exception, scheduleNext either starts the waiting task or clears the
 * active slot.
 */
package de.calteto.android.service;

import android.util.Log;

import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {

    private final static String TAG = SerialExecutor.class.getSimpleName();

    private final Executor mExecutor;
    private Runnable mActive;
    private Runnable mNextTask = null;

    public SerialExecutor(Executor executor) {
        this.mExecutor = executor;
    }

    // 'synchronize' ensures we queue new tasks atomically
    @Override
    public synchronized void execute(final Runnable r) {
        Log.d(TAG, "execute() - Enqueuing: " + r.toString());
        // Example: A is running, then B and C are submitted. C overwrites B, so after A only C
        // runs and B never does.
        mNextTask = new Runnable() {
            @Override
            public void run() {
                try {
                    r.run();
                } finally {
                    // In finally so that an exception thrown by r still hands control to the next
                    // task.
                    scheduleNext();
                }
            }
        };
        Log.d(TAG, "execute() - has active task: " + (mActive != null));
        // Starts the wrapper at once when nothing is running. Otherwise it waits until the active
        // task's finally calls scheduleNext.
        if (mActive == null) {
            scheduleNext();
        }
    }

    // 'synchronized' ensures we fetch the 'mActive' runnable atomically
    protected synchronized void scheduleNext() {
        Log.d(TAG, "scheduleNext() - Existing queue has next task to clobber: " + (mNextTask != null));
        // With nothing waiting, this sets mActive to null, which lets the next execute start its
        // task immediately.
        if ((mActive = mNextTask) != null) {
            mNextTask = null;
            Log.d(TAG, "scheduleNext() - Executing: " + mActive.toString());
            mExecutor.execute(mActive);
        }
    }
}
