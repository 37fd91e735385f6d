/*
 * Serves podcast lists, favorites, recommendations and recent plays by wrapping a list key and its
 * arguments in a RepoData packet, or by passing PlayableType.PODCAST to the inherited
 * PlayableRepository helpers. Podcast playlists are the one exception. They go through an
 * anonymous CombinedRepository.PagedResource that reads the database, subscribes to
 * RemoteConfigManager playlist updates and stores each extracted list through the inherited
 * executor. Auto-download changes are written on that same executor.
 */
package de.calteto.android.data.repositories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import androidx.paging.d_2;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.MemoryCacheSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.datasources.RemoteConfigManager;
import de.calteto.android.data.datasources.packets.ListKey;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.PodcastListSystemName;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;

import contracts.IPodcastRepository;
import contracts.Resource;

import java.util.Set;

import util.SetUtils;

import logging.Logger;

/**
 * {@link IPodcastRepository} implementation
 */
public class PodcastRepository extends PlayableRepository implements IPodcastRepository {

    private static final String TAG = "PodcastRepository";

    /**
     * The same instance is handed to the superclass; it is kept here so the playlist resource and
     * the auto-download write can call it directly.
     */
    private final DatabaseDataSource mDatabaseProcessor;
    private final PlayableMapper mPlayableMapper;

    public PodcastRepository(@NonNull DatabaseDataSource databaseProcessor,
                             @NonNull RadioNetworkDataSource mediaService,
                             @NonNull MemoryCacheSource memoryCache,
                             @NonNull PlayableMapper mapper,
                             @NonNull TimeoutRuleBase ruleManager) {
        super(databaseProcessor, mediaService, memoryCache, mapper, ruleManager);
        Logger.tag(TAG).log("PodcastRepository:init");

        this.mPlayableMapper = mapper;
        this.mDatabaseProcessor = databaseProcessor;
    }

    /**
     * Each call builds a new paged resource for this packet and returns its mapped LiveData;
     * displayType is captured for the map override below.
     */
    private LiveData fetchPodcastPlaylists(
            @NonNull final RepoData<ListKey> packet,
            @NonNull final DisplayType displayType) {

        CombinedRepository.PagedResource<PlayableEntity, UiListItem, ListKey, PlayableListEntity> playableProcessor
                = new CombinedRepository.PagedResource<PlayableEntity, UiListItem, ListKey, PlayableListEntity>(packet) {

            @Override
            protected d_2.b_2 loadLocalData() {
                // Registers for remote playlist updates before handing back the database query for
                // this packet; the null and true arguments are passed as they are.
                initPrefetch();
                return mDatabaseProcessor.fetchPlayablesForList(packet, null, true);
            }

            private void initPrefetch() {
                // Subscribe to prefetch updates
                RemoteConfigManager.INSTANCE.subscribePodcastPlaylists((payload, expectMore) -> {
                    // The logged payload is turned into a list entity by the mapper; a null result
                    // means this update carried nothing usable.
                    Logger.tag(TAG).log("subscribePodcastPlaylists update -> payload = [%s], expectMore = [%s]", payload, expectMore);
                    PlayableListEntity result = mPlayableMapper.extract(payload);

                    // No usable result in this update
                    if (result == null) {
                        // Only report NOT_FOUND once no more updates are expected and no earlier update succeeded
                        if (!expectMore && mPrefetchStatus.getValue() != Resource.Status.UPDATED) {
                            // For example, null updates with expectMore true, then false, end as
                            // NOT_FOUND; if any earlier update set UPDATED, a final empty update
                            // leaves it UPDATED.
                            mPrefetchStatus.setValue(Resource.Status.NOT_FOUND);
                        }

                        // If there are still elements to be updated, we simply skip the rest

                    } else {
                        // Looks like we have (a) valid result(s) for this member

                        // Update status
                        mPrefetchStatus.setValue(Resource.Status.UPDATED);

                        // Key the list by the numeric key of this request
                        result.setId(packet.uniqueNumericKey());

                        // The result is persisted on the inherited executor rather than on the
                        // thread that delivered the update, after its id has been set from the
                        // packet.
                        getExecutor().execute(() -> {
                            mDatabaseProcessor.savePlayableListForPodcastPlaylist(result);
                        });
                    }
                });
            }

            @Override
            protected Playable map(@NonNull PlayableEntity entity) {
                PlayableMapper mapper = mPlayableMapper;
                // Uses the display type passed to fetchPodcastPlaylists, so every item in one
                // resource is mapped the same way.
                return mapper.map(entity, displayType);
            }

            @Override
            protected boolean shouldRefreshInitially(@NonNull RepoData<ListKey> packet) {
                // Playlists never request an initial refresh; their content comes from the
                // database query and the prefetch subscription.
                return false;
            }

            @Override
            protected int getNextItemOffset() {
                // The offset of the next page is read from the database for this same packet.
                return mDatabaseProcessor.fetchPlayableRequestOffset(packet);
            }
        };

        return playableProcessor.getMappedResource();
    }

    /**
     * The nullable slug and the limit go into the packet unchanged; sorting is off and the cache
     * flag is true.
     */
    public LiveData fetchSimilarPodcasts(@Nullable String slug,
                                         @NonNull DisplayType displayType,
                                         int limit) {
        final RepoData<ListKey> packet = RepoData.of(
                new ListKey(StaticPodcastListSystemName.PODCASTS_SIMILAR), limit, slug);

        return fetchPlayableList(packet, SortBy.NONE, displayType, true);
    }

    @Override
    public LiveData fetchPodcastsOfFamilies(@Nullable String slug,
                                            @NonNull Set<String> families,
                                            @NonNull DisplayType displayType) {
        // SetUtils joins the families into one query value; unlike the overload further down, this
        // packet carries no limit and the slug parameter is not used.
        final RepoData<ListKey> packet = RepoData.of(
                new ListKey(StaticPodcastListSystemName.PODCASTS_IN_FAMILIES), SetUtils.toQueryValue(families));

        return fetchPlayableList(packet, SortBy.NONE, displayType, true);
    }

    @Override
    public void setAutoDownloadValue(@NonNull final PlayableIdentifier identifier,
                                     final boolean enabled) {
        getExecutor().execute(() -> {
            // The stored auto-download value equals enabled. Enabling first marks the podcast as a
            // favorite and then stores true. Disabling only stores false and leaves the favorite
            // flag untouched.
            boolean isFavoriteValue = enabled; // if enabled, we simply set this Podcast as favorite as well
            if (enabled) {
                mDatabaseProcessor.saveFavoriteValue(identifier, true);
            }

            mDatabaseProcessor.savePodcastAutoDownloadValue(identifier.getSlug(), isFavoriteValue);
        });
    }

    public LiveData fetchPodcastFavorites(@NonNull DisplayType displayType) {
        // A null query is passed where the other overload passes its int.
        return fetchFavorites(PlayableType.PODCAST, displayType, null);
    }

    @Override
    public LiveData fetchPodcastFavorites(@NonNull DisplayType displayType, int query) {
        return fetchFavorites(PlayableType.PODCAST, displayType, query);
    }

    @Override
    public LiveData fetchAllPodcastFavorites(@NonNull DisplayType displayType) {
        return fetchUnPagedFavorites(PlayableType.PODCAST, displayType);
    }

    @Override
    public LiveData fetchPodcastListByName(@NonNull PodcastListSystemName listSystemName,
                                           @NonNull DisplayType displayType,
                                           @Nullable SortBy sortBy,
                                           @Nullable Integer limit) {
        // Podcast playlists are loaded through their own paged resource
        if (listSystemName == StaticPodcastListSystemName.PODCAST_PLAYLIST) {
            return fetchPodcastPlaylists(RepoData.of(new ListKey(listSystemName), limit), displayType);
        } else {
            // All other list names use the generic paged list with the caller's sort order and the
            // cache flag set to true.
            return fetchPlayableList(RepoData.of(new ListKey(listSystemName), limit), sortBy, displayType, true);
        }
    }

    @Override
    public LiveData fetchRecommendations() {
        return fetchRecommendations(PlayableType.PODCAST);
    }

    @Override
    public LiveData fetchSimilarPodcasts(@Nullable String slug,
                                         @NonNull DisplayType displayType) {
        // Like the overload with a limit, but the packet holds only the slug.
        return fetchPlayableList(
                RepoData.of(new ListKey(StaticPodcastListSystemName.PODCASTS_SIMILAR), slug),
                SortBy.NONE, displayType, true);
    }

    @Override
    public LiveData fetchPodcastsOfFamilies(@NonNull Set<String> families,
                                            @NonNull DisplayType displayType,
                                            int limit) {
        final RepoData<ListKey> packet = RepoData.of(
                new ListKey(StaticPodcastListSystemName.PODCASTS_IN_FAMILIES), limit, SetUtils.toQueryValue(families));

        return fetchPlayableList(packet, SortBy.NONE, displayType, true);
    }

    @Override
    public LiveData hasFavorites() {
        return hasFavorites(PlayableType.PODCAST);
    }

    @Override
    public Playable fetchLastFavoritePodcast() {
        // Returns a Playable directly rather than LiveData.
        return fetchLastFavoriteImmediate(PlayableType.PODCAST);
    }

    public LiveData fetchLastPlayedPodcast() {
        return fetchLastPlayedPlayable(PlayableType.PODCAST);
    }
}
