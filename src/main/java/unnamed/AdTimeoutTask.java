/*
 * Runs one of two deferred actions against an AdLoadTask, chosen by the kind byte. Kind 0 advances
 * the task, and every other kind acts as a timeout check.
 */
package unnamed;

import java.io.IOException;

public final class AdTimeoutTask implements Runnable {
    public final byte kind;
    public final AdLoadTask task;

    public AdTimeoutTask(AdLoadTask adLoadTask, byte b) {
        this.kind = b;
        this.task = adLoadTask;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        AdLoadTask adLoadTask = this.task;
        switch (b) {
            case 0:
                adLoadTask.advance();
                return;
            default:
                // A timeout fires only while the task is still pending. It reports an IOException
                // and then cancels the timers; otherwise the run does nothing.
                if (adLoadTask.isPending()) {
                    adLoadTask.notifyError(new IOException("Ad loading timed out"));
                    adLoadTask.cancelTimers();
                    return;
                }
                return;
        }
    }
}
