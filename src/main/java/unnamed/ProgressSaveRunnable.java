/*
 * Repeating task that saves a download's progress. Each run first cancels its own pending post,
 * then walks the owner's queue. For the first entry that gets past the id check, it writes the
 * update's rounded percent, and past 5 its size, to a weakly held tracker. It then reposts itself
 * a second later. It stops rescheduling on a null update, an out-of-range percent, a collected
 * tracker or an empty queue.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ProgressSaveRunnable implements Runnable {
    public final DownloadQueueState owner;
    public final DownloadUpdate update;
    public final WeakReference ownerRef;

    public ProgressSaveRunnable(DownloadQueueState owner, DownloadUpdate update, WeakReference ownerRef) {
        this.owner = owner;
        this.update = update;
        this.ownerRef = ownerRef;
    }

    @Override
    public final void run() {
        // Removing pending copies first keeps this run from leaving a second instance of itself
        // queued on the handler.
        DownloadScheduler.handler.removeCallbacks(this);

        for (Object item : owner.queue) {
            DownloadUpdate candidate = (DownloadUpdate) item;
            String candidateId = candidate.download.id;

            if (!PayloadUtils.objectsEqual(candidateId, candidateId)) {
                continue;
            }

            Object[] args = new Object[]{update};
            Logger2.INSTANCE.debug("saveProgressAndReschedule with update = %s", args);

            if (update == null) {
                Logger2.INSTANCE.error("saveProgressAndReschedule with illegal update {null}");
                return;
            }

            DownloadProgress progress = update.progress;
            float percent = progress.percent;

            // Example: 42.7 passes and is saved as 42. 100.0, anything above it, or exactly -1.0
            // is rejected, and nothing is reposted.
            boolean invalid = (percent >= 100.0f) || (percent == -1.0f);
            if (invalid) {
                Logger2.INSTANCE.warn("saveProgressAndReschedule with illegal percentage {%s}", percent);
                break;
            }

            int rounded = (int) percent;
            DownloadProgressTracker tracker = (DownloadProgressTracker) ownerRef.get();
            if (tracker == null) {
                break;
            }

            String taskId = update.download.id;
            tracker.setDownloadProgress(rounded, taskId);

            // Size is saved only once the rounded percent is above 5, so at 6 but not at 5.
            if (rounded > 5) {
                String sizeId = update.download.id;
                tracker.setDownloadSize(update.progress.size, sizeId);
            }

            // Reposting happens only after a successful save; every early exit ends the cycle.
            DownloadScheduler.handler.postDelayed(this, 1000L);
            return;
        }
    }
}
