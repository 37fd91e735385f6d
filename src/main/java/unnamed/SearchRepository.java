/*
 * Runs paged searches for episodes, podcasts and stations on top of NowPlayingRefresher. Each
 * method wraps the query in a SearchDependency tagged with its SearchType, pairs it with the seed
 * in a FlowBuilder2, and passes that to NetworkPagingSource.createNetworkPagingFlow together with
 * a page loader, data source loader, saver and entity mapper. Both loaders get one byte kind per
 * search type (0 episodes, 1 podcasts, 2 stations) and the mapper gets that kind plus 6.
 */
package unnamed;

import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.consts.SearchType;

import kotlinx.coroutines.flow.Flow;

import java.util.HashSet;

public final class SearchRepository extends NowPlayingRefresher {
    public final int pageSize;

    public SearchRepository(
        PlayableRepository repository,
        PlayableRemoteSource remoteSource,
        int pageSize,
        CoroutineContextHolder coroutineContextHolder
    ) {
        super(repository, remoteSource, coroutineContextHolder);
        this.pageSize = pageSize;
    }

    public final Flow searchEpisodes(Long since, Integer seed, String query, HashSet filters) {
        // since and filters go into the dependency unchanged; episodes use their own saver, while
        // podcasts and stations share PlayableListSaver with a PlayableType.
        SearchDependency apiData = new SearchDependency(SearchType.SEARCH_EPISODES, query, filters, since);
        FlowBuilder2 repoData = new FlowBuilder2(apiData, seed, null);
        return NetworkPagingSource.createNetworkPagingFlow(
            this,
            repoData,
            new SearchPageLoader(this, repoData, (byte) 0),
            new SearchDataSourceLoader(this, (byte) 0),
            new EpisodeSearchSaver(this),
            new PlayableEntityMapper(repoData, (byte) 6)
        );
    }

    public final Flow searchPodcasts(Long since, Integer seed, String query, HashSet filters) {
        SearchDependency apiData = new SearchDependency(SearchType.SEARCH_PODCASTS, query, filters, since);
        FlowBuilder2 repoData = new FlowBuilder2(apiData, seed, null);
        // The single-element array fills the %s placeholder with repoData.
        Object[] logData = new Object[]{repoData};
        Log2.logger.log("searchPodcasts called with: apiData = [%s]", logData);
        return NetworkPagingSource.createNetworkPagingFlow(
            this,
            repoData,
            new SearchPageLoader(this, repoData, (byte) 1),
            new SearchDataSourceLoader(this, (byte) 1),
            new PlayableListSaver(this, PlayableType.PODCAST),
            new PlayableEntityMapper(repoData, (byte) 7)
        );
    }

    public final Flow searchStations(Integer seed, String query) {
        // Stations take no time bound or filters, so both are passed as null.
        SearchDependency apiData = new SearchDependency(SearchType.SEARCH_STATIONS, query, null, null);
        FlowBuilder2 repoData = new FlowBuilder2(apiData, seed, null);
        Object[] logData = new Object[]{repoData};
        Log2.logger.log("searchStations called with: repoData = [%s]", logData);
        return NetworkPagingSource.createNetworkPagingFlow(
            this,
            repoData,
            new SearchPageLoader(this, repoData, (byte) 2),
            new SearchDataSourceLoader(this, (byte) 2),
            new PlayableListSaver(this, PlayableType.STATION),
            new PlayableEntityMapper(repoData, (byte) 8)
        );
    }
}
