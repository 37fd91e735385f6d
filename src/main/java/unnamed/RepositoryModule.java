package unnamed;

import de.calteto.android.data.remote.api.CoreApiNonCached;
import de.calteto.android.data.remote.api.GrzApi;
import android.app.Application;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.consts.SearchType;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Bindings of the repositories that the screens read.
 */
public final class RepositoryModule {
    public final int flags;

    public RepositoryModule(int flags) {
        this.flags = flags;
    }

    /** Episodes: lists, bookmarks, downloads and their refresh from the API. */
    public EpisodeRefreshRunner provideEpisodeRefreshRunner(PlayableRepository repository, DebugModeAware debugModeAware, PlayableRemoteSource remoteSource, CoroutineContextHolder contextHolder) {
        return new EpisodeRefreshRunner(repository, debugModeAware, remoteSource, contextHolder);
    }

    /** The tags of a type in the order the remote configuration prefers. */
    public TagSortFetcher provideTagSortFetcher(PlayableRepository repository, PlayableRemoteSource remoteSource, CoroutineContextHolder contextHolder) {
        return new TagSortFetcher(repository, remoteSource, contextHolder);
    }

    /**
     * The player's state and queue; it reads the station repository (stations) and the episode
     * repository (episodes) and reports refused items.
     */
    public PlayerRepository providePlayerRepository(PlayableRepository repository, SyncContract syncContract, FlowOwner stationRepository, EpisodeRefreshRunner episodeRepository, PlayableRemoteSource remoteSource, NetworkStateMonitor networkStateMonitor, DebugModeAware debugModeAware) {
        return new PlayerRepository(repository, syncContract, stationRepository, episodeRepository, remoteSource, networkStateMonitor, debugModeAware);
    }

    /** Search of stations, podcasts and episodes, pageSize items per page. */
    public SearchRepository provideSearchRepository(PlayableRepository repository, PlayableRemoteSource remoteSource, int pageSize, CoroutineContextHolder contextHolder) {
        return new SearchRepository(repository, remoteSource, pageSize, contextHolder);
    }

    /** The favourites monitor, started and stopped with cross-device sync. */
    public FavoriteSyncTask provideFavoriteSyncTask(SyncContract syncContract, UserAuthController userAuthController) {
        return new FavoriteSyncTask(syncContract, userAuthController);
    }

    /** The account server (sign-in) and the user API, with the user's data kept locally. */
    public RemoteRepository provideRemoteRepository(GrzApi grzApi, CoreApiNonCached userApi, UserLocalDataSource localDataSource, String packageName) {
        return new RemoteRepository(grzApi, userApi, localDataSource, packageName);
    }

    /** Stations: favourites, lists and their now-playing refresh. */
    public FavoriteStationsRepository provideFavoriteStationsRepository(PlayableRepository repository, PlayableRemoteSource remoteSource, CoroutineContextHolder contextHolder) {
        return new FavoriteStationsRepository(repository, remoteSource, contextHolder);
    }

    /** The sync of the user's favourites and recents with the API (the sync contract). */
    public FavoritesAndRecentsSync provideFavoritesAndRecentsSync(PlayableRepository repository, PlayableRemoteSource remoteSource, Id5DataStore dataStore, FlowOwner stationRepository, EpisodeRefreshRunner episodeRepository, CoroutineContextHolder contextHolder) {
        return new FavoritesAndRecentsSync(repository, remoteSource, dataStore, stationRepository, episodeRepository, contextHolder);
    }

    /** The recents monitor: the recently played stations and episodes and their sync. */
    public EpisodeRepository provideEpisodeRepository(SyncContract syncContract, UserAuthController userAuthController, PlayerRepository playerRepository, EpisodeRefreshRunner episodeRepository) {
        return new EpisodeRepository(syncContract, userAuthController, playerRepository, episodeRepository);
    }

    /** Sends the recent episode changes not yet synced when the app goes to the background. */
    public EpisodeSendMonitor provideEpisodeSendMonitor(FavoritesAndRecentsSync sync, UserAuthController userAuthController) {
        return new EpisodeSendMonitor(sync, userAuthController);
    }

    /** The search results as media items: stations are searched as stations, episodes as podcasts. */
    public SearchRepository2 provideSearchRepository2(SearchRepository searchRepository) {
        Map<MediaType, SearchType> types = new EnumMap<>(MediaType.class);
        types.put(MediaType.STATION, SearchType.SEARCH_STATIONS);
        types.put(MediaType.EPISODE, SearchType.SEARCH_PODCASTS);
        return new SearchRepository2(searchRepository, types, Collections.emptyMap());
    }

    public SearchViewModel provideSearchViewModel(Application application, SearchRepository searchRepository, DebugModeAware debugModeAware) {
        return new SearchViewModel(application, searchRepository, debugModeAware);
    }

    /** The tags of a type for the tag list modules, in the order the tag sort fetcher gives. */
    public TagListViewModel provideTagListViewModel(TagSortFetcher tagSortFetcher) {
        return new TagListViewModel(tagSortFetcher);
    }

    /** The episode lists' view model, shared by the main activity and the episode lists. */
    public EpisodeListViewModel provideEpisodeListViewModel(Application application, EpisodeRefreshRunner episodeRepository, FlowOwner stationRepository, DownloadController downloadController, AccountManager accountManager, SyncContract syncContract, EpisodeRepository recentsRepository, ConnectivityHelper connectivityHelper) {
        return new EpisodeListViewModel(application, episodeRepository, stationRepository, downloadController, accountManager, syncContract, recentsRepository, connectivityHelper);
    }

    /** The playables of the detail screens, loaded through the station repository. */
    public PlayableViewModel providePlayableViewModel(FavoriteStationsRepository stationRepository) {
        return new PlayableViewModel(stationRepository);
    }

    /** The station lists of the full-list screens, loaded through the station repository. */
    public PlayableListViewModel providePlayableListViewModel(FavoriteStationsRepository stationRepository) {
        return new PlayableListViewModel(stationRepository);
    }

    /** The user's favourite stations for the list screens. */
    public FavoriteStationsViewModel provideFavoriteStationsViewModel(FavoriteStationsRepository stationRepository) {
        return new FavoriteStationsViewModel(stationRepository);
    }
}
