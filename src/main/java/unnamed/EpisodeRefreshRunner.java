/*
 * Builds episode data streams on the repository, remote source and coroutine scope inherited from
 * BaseNowPlaying. Episode lists for one podcast id, or for the ids gathered by
 * FavoritePodcastIdsQuery, come from NetworkPagingSource flows. Each flow combines a page source,
 * an EpisodeFetchLambda fetch step, a saver that also receives the caller's action, and a
 * PlayableEntityMapper. Bookmark writes are launched in the shared scope and return at once.
 * Episode lookup and download expiry go straight to the station DAO as suspend calls.
 */
package unnamed;

import android.text.TextUtils;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.PlayableIdentifier;

import de.calteto.android.base.models.Episode;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class EpisodeRefreshRunner extends BaseNowPlaying {
    public final DebugModeAware debugModeAware;

    public EpisodeRefreshRunner(
            PlayableRepository repository,
            DebugModeAware debugModeAware,
            PlayableRemoteSource remoteSource,
            CoroutineContextHolder contextHolder) {
        super(repository, remoteSource, contextHolder);
        this.debugModeAware = debugModeAware;
        Log2.logger.debug("EpisodeRepository:init");
    }

    /**
     * The podcast id is wrapped once, and the same params object goes to both the page source and
     * the entity mapper, so they see the same id and limit.
     */
    public static Flow getEpisodeFlow(EpisodeRefreshRunner episodeRefreshRunner, PlayableIdentifier playableIdentifier,
                                       Integer limit, Function1 action, int flags) {
        // With bit value 2 set in flags, any given limit is dropped and the flow is unlimited; for
        // example, flags 3 ignores limit 20. The other bits are not read here.
        if ((flags & 2) != 0) {
            limit = null;
        }
        // Throws NullPointerException at once when the runner is null.
        episodeRefreshRunner.getClass();
        IdHolder data = new IdHolder(playableIdentifier);
        FlowBuilder2 params = new FlowBuilder2(data, limit, null);
        Flow flow = NetworkPagingSource.createNetworkPagingFlow(episodeRefreshRunner, params,
                new EpisodeListPages(params, episodeRefreshRunner),
                new EpisodeFetchLambda(episodeRefreshRunner),
                new EpisodeListSaver(action, episodeRefreshRunner),
                new PlayableEntityMapper(params, (byte) 1));
        return flow;
    }

    /**
     * Builds the id set from a comma-separated string, starts a RemoteFetchTask for those ids as
     * EPISODE type, and returns that task's data mapped through FirstOfListResult.
     */
    public final ObservableData getEpisodesFlow(String flowId) {
        flowId.getClass();
        // LinkedHashSet drops repeated ids but keeps first-seen order, so "a,b,a" becomes {a, b}.
        Set ids = new LinkedHashSet(Arrays.asList(flowId.split(",")));
        EpisodeFilterData source = new EpisodeFilterData((Collection) ids, EpisodeType.EPISODE);
        FlowBuilder2 requestBuilder = new FlowBuilder2(source, null, null);
        RemoteFetchTask episodeCount = new RemoteFetchTask(this, ids, requestBuilder, (byte) 1);
        episodeCount.start();
        FirstOfListResult flowIds = new FirstOfListResult();
        return ObservableData.map(episodeCount.data, flowIds);
    }

    /**
     * The favorite id list is read with runBlocking, so the calling thread waits until the query
     * finishes before any flow is built.
     */
    public final Flow getFavoriteEpisodes(Integer limit, Function1 action) throws InterruptedException {
        Log2.logger.debug("fetchEpisodesOfFavoritePodcasts with limit = [%s]", limit);
        PlayableRepository playableRepository = this.repository;
        playableRepository.getClass();
        List queuedIds = (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new FavoritePodcastIdsQuery(playableRepository));

        // No ids means no request at all: an empty flow is returned and no paging is set up.
        if (queuedIds.isEmpty()) {
            return FlowKt.emptyFlow();

        } else {
            // Ids are joined with commas, so [7, 9] becomes "7,9". This is the same comma form
            // that getEpisodesFlow splits.
            IdHolder data = new IdHolder(Objects.requireNonNull(TextUtils.join(",", queuedIds)));
            FlowBuilder2 requestBuilder = new FlowBuilder2(data, limit, null);
            Flow flow = NetworkPagingSource.createNetworkPagingFlow(this, requestBuilder,
                    new FavoriteEpisodePages(this, limit),
                    new EpisodeFetchLambda(this),
                    new EpisodeDataSaver(this, action),
                    new PlayableEntityMapper(requestBuilder, (byte) 0));
            return flow;
        }
    }

    /**
     * Only logs and launches the save coroutine, so the method returns before the bookmark is
     * written.
     */
    public final void saveEpisodeBookmark(String identifier, int position, boolean isBookmark) {
        identifier.getClass();
        Log2.logger.debug("saveEpisodeBookmark with: identifier = %s, isBookmark = %s, position = %s",
                identifier, isBookmark, position);
        CoroutineLauncher.launch(this.scope, null, null,
                new SaveBookmarkCoroutine(this, identifier, isBookmark, position, null), 3);
    }

    public final void saveMediaBookmark(MediaIdentifier mediaIdentifier, boolean isBookmark) {
        mediaIdentifier.getClass();
        CoroutineLauncher.launch(this.scope, null, null,
                new SaveDownloadRequestBlock(this, mediaIdentifier, isBookmark), 3);
    }

    /**
     * The stored episode with this id, or null (a suspend function for Kotlin callers).
     */
    public final Object getEpisode(String episodeId, Continuation<? super Episode> continuation) {
        return this.repository.database.getStationDao().findEpisode(episodeId, continuation);
    }

    /**
     * The downloaded episodes played to their end more than the given hours ago lose their
     * download (suspend; AutoDeleteEpisodesJob).
     */
    public final Object deleteExpiredDownloads(int hours, Continuation<? super kotlin.Unit> continuation) {
        // The hours are multiplied in long arithmetic, so large values do not overflow int. For
        // example, 24 hours gives a cutoff 86,400,000 ms before the current time.
        return this.repository.database.getStationDao().deleteExpiredDownloads(
                System.currentTimeMillis() - hours * 3600000L, continuation);
    }
}
