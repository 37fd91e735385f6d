/*
 * Serves station and podcast data in three styles: one-shot fetch tasks that are started here and
 * expose their ObservableData; paging Flows that NetworkPagingSource builds from a page source, a
 * network call, a saver and a mapper; and direct reads or writes through the inherited repository
 * and coroutine scope. Every list request first packs its filter, limit and optional extra value
 * into a FlowBuilder2 query, which then travels to the task or the paging flow.
 */
package unnamed;

import de.calteto.android.base.consts.PlayableIdentifier;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.consts.PodcastListSystemName;
import de.calteto.android.base.consts.StaticPodcastListSystemName;
import de.calteto.android.base.consts.StationListSystemName;
import de.calteto.android.base.models.Playable;
import de.calteto.android.data.database.AppDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.PagingData;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class FavoriteStationsRepository extends NowPlayingRefresher implements FlowOwner {

    /**
     * A static entry point whose bit mask i selects defaults: when bit 4 is set the passed filters
     * are dropped, so i = 4 turns any filters into null while i = 0 keeps them. The filters only
     * reach the log line, and sortBy is always logged as null. The query goes to a
     * PlayableFetchTask tagged 3, which is started before its data holder is returned.
     */
    public static ObservableData fetchAllStations(
            FavoriteStationsRepository favoriteStationsRepository, FlowBuilder2 repoData,
            List filters, int i) {

        if ((i & 4) != 0) {
            filters = null;
        }
        // Fails with a NullPointerException on a null repository before anything is logged or
        // fetched.
        favoriteStationsRepository.getClass();
        Log2.logger.log("fetchAllStations called with: repoData = {%s}, sortBy = {%s}, filters = {%s}",
                repoData, null, filters);
        PlayableFetchTask episodeSearchFetcher = new PlayableFetchTask(
                favoriteStationsRepository, repoData, (byte) 3);
        episodeSearchFetcher.start();
        return episodeSearchFetcher.data;
    }

    /**
     * Builds a podcast-type query with no limit slot and passes the limit to the FavoritesFetcher
     * itself; the stations variant below differs only in its type filter and fetcher tag 1.
     */
    public final ObservableData fetchAllFavoritePodcasts(Integer num) {
        Log2.logger.log("fetchAllFavoritePodcasts called with: limit = {%s}", num);
        FlowBuilder2 flowBuilder2 = new FlowBuilder2(new TypeFilter(PlayableType.PODCAST), null, null);
        FavoritesFetcher favoritesFetcher = new FavoritesFetcher(this, num, flowBuilder2, (byte) 0);
        favoritesFetcher.start();
        return favoritesFetcher.data;
    }

    public final ObservableData fetchAllFavoriteStations(Integer num) {
        Log2.logger.log("fetchAllFavoriteStations called with: limit = {%s}", num);
        FlowBuilder2 flowBuilder2 = new FlowBuilder2(new TypeFilter(PlayableType.STATION), null, null);
        FavoritesFetcher favoritesFetcher = new FavoritesFetcher(this, num, flowBuilder2, (byte) 1);
        favoritesFetcher.start();
        return favoritesFetcher.data;
    }

    /**
     * Unlike the favorites fetches, this one puts the limit into the query's second slot and
     * chooses the list by its static system name rather than by playable type.
     */
    public final ObservableData fetchAllPodcasts(StaticPodcastListSystemName staticPodcastListSystemName, Integer num) {
        staticPodcastListSystemName.getClass();
        Object[] objArr = new Object[3];
        FlowBuilder2 flowBuilder2 = new FlowBuilder2(new StationNameDependency(staticPodcastListSystemName), num, null);
        objArr[0] = flowBuilder2;
        objArr[1] = null;
        objArr[2] = null;
        Log2.logger.log("fetchAllPodcasts called with: repoData = {%s}, sortBy = {%s}, filters = {%s}", objArr);
        PlayableFetchTask playableSyncTask = new PlayableFetchTask(this, flowBuilder2, (byte) 1);
        playableSyncTask.start();
        return playableSyncTask.data;
    }

    /**
     * Blocks the calling thread in runBlocking on the Default dispatcher until PlayableLookupBlock
     * returns, so a caller on the main thread waits for the whole lookup; a null id or type fails
     * before that.
     */
    public final Playable getPlayable(String id, PlayableType playableType) throws InterruptedException {
        id.getClass();
        playableType.getClass();
        PlayableRepository playableRepository = this.repository;
        playableRepository.getClass();
        return (Playable) kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getDefault(),
                new PlayableLookupBlock(playableType,
                        playableRepository, id));
    }

    public final Flow fetchPodcastsByAuthor(Integer limit, String author) {
        Log2.logger.log("fetchPodcastsByAuthor with author = %s, limit = {%s}", author, limit);
        // A null or empty author returns a flow holding one empty PagingData at once, so no paging
        // source or network call is created.
        if (author == null || author.length() == 0) {
            return FlowKt.flowOf(PagingData.Companion.empty());
        }
        // The author rides in the query's third slot, and the saver stores the results as
        // podcasts, mapped with tag 2 as in fetchPodcastsBySystemName.
        FlowBuilder2 flowBuilder2 = new FlowBuilder2(new StationNameDependency(StaticPodcastListSystemName.PODCASTS_BY_AUTHOR), limit, author);
        return NetworkPagingSource.createNetworkPagingFlow(this, flowBuilder2, new
                PodcastListPages(this), new PlayableListCall(
                        this),
                new PlayableListSaver(this, PlayableType.PODCAST),
                new PlayableEntityMapper(flowBuilder2, (byte) 2));
    }

    /**
     * The paged stations of a station list named by its system name (e.g. the top stations): the
     * station twin of fetchPodcastsByAuthor.
     */
    public final Flow fetchStationsBySystemName(StationListSystemName name, Integer limit) {
        return fetchStationsBySystemName(name, limit, null);
    }

    /** The same, for a list that depends on a value too (the local stations on a location, null if none). */
    public final Flow fetchStationsBySystemName(StationListSystemName name, Integer limit, Object value) {
        Log2.logger.log("fetchStationsBySystemName with name = %s, limit = {%s}", name, limit);
        // The optional value fills the query's third slot, and the results are saved as stations
        // and mapped with tag 3.
        FlowBuilder2 flowBuilder2 = new FlowBuilder2(new StationNameDependency(name), limit, value);
        return NetworkPagingSource.createNetworkPagingFlow(this, flowBuilder2,
                new StationListPages(this), new PlayableListCall(this),
                new PlayableListSaver(this, PlayableType.STATION),
                new PlayableEntityMapper(flowBuilder2, (byte) 3));
    }

    /**
     * The paged podcasts of a podcast list named by its system name (e.g. the top podcasts): the
     * podcast twin of fetchStationsBySystemName.
     */
    public final Flow fetchPodcastsBySystemName(PodcastListSystemName name, Integer limit) {
        Log2.logger.log("fetchPodcastsBySystemName with name = %s, limit = {%s}", name, limit);
        FlowBuilder2 flowBuilder2 = new FlowBuilder2(new StationNameDependency(name), limit, null);
        return NetworkPagingSource.createNetworkPagingFlow(this, flowBuilder2,
                new PodcastListPages(this), new PlayableListCall(this),
                new PlayableListSaver(this, PlayableType.PODCAST),
                new PlayableEntityMapper(flowBuilder2, (byte) 2));
    }

    public final LiveData fetchPlayable(PlayableIdentifier identifier) {
        identifier.getClass();
        // The one slug becomes a singleton set that both filters the query and is copied into the
        // task's own collection.
        Set slugs = Collections.singleton(identifier.getSlug());
        FlowBuilder2 query = new FlowBuilder2(new EpisodeFilterData((Collection) slugs, EpisodeType.PLAYABLE), null, null);
        // A podcast loads through the podcasts-by-id fetch (as syncFavorites does), a station
        // through the stations-by-id one.
        LiveData data;
        if (identifier.getType() == PlayableType.PODCAST) {
            RemoteFetchTask podcastFetcher = new RemoteFetchTask(this, query, new HashSet(slugs));
            podcastFetcher.start();
            data = (LiveData) podcastFetcher.data;
        } else {
            PlayableFetchTask slugFetcher = new PlayableFetchTask(this, new ArrayList(slugs), query, (byte) 2);
            slugFetcher.start();
            data = (LiveData) slugFetcher.data;
        }
        // Maps the loaded data through PlayableByIdentifier and drops repeated equal results, so
        // observers are notified only when the mapped value changes.
        return Transformations.distinctUntilChanged(Transformations.map(data,
                new PlayableByIdentifier(identifier)));
    }

    /**
     * Counts favorites through the search DAO: STATION counts stations, any other type counts
     * podcasts, and the result is true only when the count is above zero.
     */
    public final Boolean hasEntries(PlayableType playableType) {
        PlayableRepository playableRepository = this.repository;
        playableRepository.getClass();
        playableType.getClass();
        AppDatabase database = playableRepository.database;
        return Boolean.valueOf((playableType == PlayableType.STATION ? ((Number)
                database.getSearchDao().countFavorites(PlayableType.STATION)).intValue() : ((Number) database.getSearchDao().countFavorites(
                PlayableType.PODCAST)).intValue()) > 0);
    }

    /**
     * Splits the identifiers by type and handles stations before podcasts; identifiers of any
     * other type are skipped. Each group becomes a list of slugs, deduplicated in first-seen
     * order, and an empty group starts no task. For example, stations a and b plus podcast c give
     * one station task for [a, b] and one podcast task for {c}.
     */
    public final void syncFavorites(Set set) {
        Iterable iterable = (Iterable) set;
        ArrayList arrayList = new ArrayList();
        for (Object next : iterable) {
            if (((PlayableIdentifier) next).getType() == PlayableType.STATION) {
                arrayList.add(next);
            }
        }
        // Setting an empty group to null is what skips its fetch below.
        if (arrayList.isEmpty()) {
            arrayList = null;
        }
        EpisodeType episodeType = EpisodeType.PLAYABLE;
        if (arrayList != null) {
            ArrayList arrayList2 = new ArrayList(arrayList.size());
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                arrayList2.add(((PlayableIdentifier) it2.next()).getSlug());
            }
            Set stationSlugs = new LinkedHashSet(arrayList2);
            // The station slugs are passed twice, as the task's list and inside the query filter,
            // to the same tag 2 task that fetchPlayable uses.
            new PlayableFetchTask(this, new ArrayList(stationSlugs),
                    new FlowBuilder2(new EpisodeFilterData((Collection) stationSlugs, episodeType), null, null),
                    (byte) 2).execute();
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object next3 : iterable) {
            if (((PlayableIdentifier) next3).getType() == PlayableType.PODCAST) {
                arrayList3.add(next3);
            }
        }
        if (arrayList3.isEmpty()) {
            arrayList3 = null;
        }
        if (arrayList3 != null) {
            ArrayList arrayList4 = new ArrayList(arrayList3.size());
            Iterator it3 = arrayList3.iterator();
            while (it3.hasNext()) {
                arrayList4.add(((PlayableIdentifier) it3.next()).getSlug());
            }
            Set podcastSlugs = new LinkedHashSet(arrayList4);
            // Podcasts go through RemoteFetchTask with a HashSet copy of the slugs, matching the
            // podcast branch of fetchPlayable.
            new RemoteFetchTask(this,
                    new FlowBuilder2(new EpisodeFilterData((Collection) podcastSlugs, episodeType), null, null),
                    new HashSet(podcastSlugs)).execute();
        }
    }

    /**
     * Logs the request and launches SaveFavoriteBlock in the scope without waiting, so the save
     * may still be running when this method returns.
     */
    public final void saveFavoriteAt(PlayableIdentifier identifier, boolean isFavorite, int position) {
        identifier.getClass();
        Object[] objArr = {identifier, Boolean.valueOf(isFavorite), Integer.valueOf(position)};
        Log2.logger.log("saveFavoriteAt with: identifier = [%s], isFavorite = [%s], position = {%s}", objArr);
        CoroutineLauncher.launch(scope, null, null, new
                SaveFavoriteBlock(this, identifier, isFavorite, position), 3);
    }

    public FavoriteStationsRepository(PlayableRepository playableRepository, PlayableRemoteSource remoteSource, CoroutineContextHolder contextHolder) {
        super(playableRepository, remoteSource, contextHolder);
    }
}
