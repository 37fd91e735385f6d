/*
 * Throttles download progress and size updates for each episode, launching a coroutine in this
 * component's scope only for values that pass the check. Each setter compares the new value with
 * the last value reported for that episode. Only reported values are stored in the maps, so later
 * calls are measured against them.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class DownloadProgressTracker
        extends ScopedComponent {
    public final PlayableRepository repository;
    public final ConcurrentHashMap<String, Integer> episodeProgress;
    public final ConcurrentHashMap<String, Long> episodeSizes;

    public DownloadProgressTracker(PlayableRepository repository) {
        super((byte) 8);
        this.repository = repository;
        this.episodeSizes = new ConcurrentHashMap<>();
        this.episodeProgress = new ConcurrentHashMap<>();
    }

    public final void setDownloadProgress(int progressPercentage, String episodeId) {
        episodeId.getClass();
        ConcurrentHashMap<String, Integer> map = this.episodeProgress;
        Integer progress = map.get(episodeId);
        // Only report changes of more than 5 percent, plus the start and the end.
        if (
                progress == null ||
                        progressPercentage == 0 ||
                        progressPercentage == 100 ||
                        Math.abs((long) progress - (long) progressPercentage) > ((long) progress * 5) / 100) {
            Log2.tree.debug("setDownloadProgress called with: episodeId = [%s], progressPercentage = [%s]", episodeId, progressPercentage);
            map.put(episodeId, progressPercentage);
            CoroutineLauncher.launch((CoroutineScope3) this.scope, null, null, new EpisodeUpdateBlock(this, episodeId, progressPercentage, null, (byte) 2), 3);
        }
    }

    public final void setDownloadSize(long estimatedSize, String episodeId) {
        episodeId.getClass();
        ConcurrentHashMap<String, Long> map = this.episodeSizes;
        Long size = map.get(episodeId);
        // Same relative 5 percent rule as progress, but without the 100 case: after 1000000 bytes
        // the limit is 50000, so 1060000 is reported and 1040000 is not.
        if (
                size == null ||
                        estimatedSize == 0L ||
                        Math.abs(size - estimatedSize) > (size * 5) / 100) {
            Log2.tree.debug("setDownloadSize called with: episodeId = [%s], estimatedSize = [%s]", episodeId, estimatedSize);
            map.put(episodeId, estimatedSize);
            CoroutineLauncher.launch((CoroutineScope3) this.scope, null, null, new SlugLookupContinuation(this, episodeId, estimatedSize, null, (byte) 0), 3);
            return;
        }
    }
}
