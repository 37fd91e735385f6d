/*
 * Starts a now-playing refresh by wrapping the playables in a NowPlayingQueue and a FlowBuilder2
 * and running a NowPlayingTask; an empty list is only logged.
 */
package unnamed;

import java.util.ArrayList;

public abstract class NowPlayingRefresher extends BaseNowPlaying {
    public final void refreshNowPlaying(ArrayList playables) {
        // Logging comes before the empty check, so empty calls still appear in the log.
        Log2.logger.info("refreshNowPlaying called with %s", playables.size());
        if (playables.isEmpty()) {
            return;
        }

        NowPlayingQueue queue = new NowPlayingQueue(playables);
        FlowBuilder2 builder = new FlowBuilder2(queue, null, null);
        new NowPlayingTask(this, playables, builder).execute();
    }

    public NowPlayingRefresher(PlayableRepository repository, PlayableRemoteSource remoteSource, CoroutineContextHolder contextHolder) {
        super(repository, remoteSource, contextHolder);
    }
}
