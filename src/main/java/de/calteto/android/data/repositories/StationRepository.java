/*
 * Answers station queries by passing PlayableType.STATION to the inherited type-based helpers, or
 * by wrapping a StaticStationListSystemName key, an optional limit and one argument (slug or
 * Location) in a RepoData packet. Paged lists go to fetchPlayableList and unpaged ones to
 * fetchUnPagedList. Unlike the podcast repository, named lists take the cache flag from the
 * caller, and family lookups can be answered from local data alone.
 */
package de.calteto.android.data.repositories;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.MemoryCacheSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.datasources.packets.ListKey;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.FilterBy;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.android.domain.models.Playable;

import contracts.IStationRepository;

import java.util.List;

import logging.Logger;

/**
 * Extension of the {@link PlayableRepository} class providing station specific queries.
 */
public class StationRepository extends PlayableRepository implements IStationRepository {

    private static final String TAG = "StationRepository";

    /**
     * All collaborators go to the superclass; this class keeps no state of its own besides the log
     * tag.
     */
    public StationRepository(@NonNull DatabaseDataSource databaseProcessor,
                             @NonNull RadioNetworkDataSource mediaService,
                             @NonNull MemoryCacheSource memoryCache,
                             @NonNull PlayableMapper mapper,
                             @NonNull TimeoutRuleBase ruleManager) {
        super(databaseProcessor, mediaService, memoryCache, mapper, ruleManager);
        Logger.tag(TAG).log("StationRepository:init");
    }

    public LiveData fetchStationFavorites(@NonNull DisplayType displayType) {
        // A null query is passed where the other overload passes its int.
        return fetchFavorites(PlayableType.STATION, displayType, null);
    }

    @Override
    public LiveData fetchStationFavorites(@NonNull DisplayType displayType, int query) {
        return fetchFavorites(PlayableType.STATION, displayType, query);
    }

    @Override
    public LiveData fetchAllStationFavorites(@NonNull DisplayType displayType) {
        return fetchUnPagedFavorites(PlayableType.STATION, displayType);
    }

    @Override
    public LiveData fetchStationFavoritesFull() {
        // The second argument is always null here.
        return fetchFavoritesFull(PlayableType.STATION, null);
    }

    @Override
    public LiveData fetchLastPlayedStation() {
        return fetchLastPlayedPlayable(PlayableType.STATION);
    }

    @Override
    public LiveData fetchLastPlayedStations(@Nullable Integer limit) {
        // The nullable limit is passed through unchanged to the inherited query.
        return fetchLastPlayedPlayables(PlayableType.STATION, limit);
    }

    @Override
    public LiveData hasFavorites() {
        return hasFavorites(PlayableType.STATION);
    }

    @Override
    public Playable fetchLastFavoriteStation() {
        // Returns a Playable directly rather than LiveData.
        return fetchLastFavoriteImmediate(PlayableType.STATION);
    }

    @Override
    public LiveData fetchRecommendations() {
        return fetchRecommendations(PlayableType.STATION);
    }

    @Override
    public LiveData fetchStationListByName(@NonNull ListSystemName listSystemName,
                                           @NonNull DisplayType displayType,
                                           @Nullable SortBy sortBy,
                                           @Nullable Integer limit,
                                           boolean fromCache) {
        // The caller's fromCache value reaches fetchPlayableList, while the podcast lists always
        // pass true.
        return fetchPlayableList(RepoData.of(new ListKey(listSystemName), limit), sortBy, displayType, fromCache);
    }

    @Override
    public LiveData fetchTopStations(@Nullable Integer limit) {
        RepoData<ListKey> packet = RepoData.of(new ListKey(StaticStationListSystemName.STATIONS_TOP), limit);
        // Top stations are fetched unpaged, with null for the sort order, the filters and the
        // display type.
        return fetchUnPagedList(packet, null, null, null);
    }

    @Override
    public LiveData fetchSimilarStations(@Nullable String slug,
                                         @NonNull DisplayType displayType,
                                         @Nullable Integer limit) {
        // Uses the fetchPlayableList overload that takes only the packet and the display type, so
        // no sort order or cache flag is given here.
        return fetchPlayableList(
                RepoData.of(new ListKey(StaticStationListSystemName.STATIONS_SIMILAR), limit, slug),
                displayType);
    }

    @Override
    public LiveData fetchAllSimilarStations(@Nullable String slug,
                                            @Nullable DisplayType displayType,
                                            @Nullable Integer limit,
                                            @Nullable List<FilterBy> filterByCriteria) {
        // The packet matches fetchSimilarStations, but the list is unpaged and the caller's filter
        // criteria and nullable display type are applied.
        RepoData<ListKey> packet = RepoData.of(new ListKey(StaticStationListSystemName.STATIONS_SIMILAR),
                limit, slug);
        return fetchUnPagedList(packet, null, filterByCriteria, displayType);
    }

    @Override
    public LiveData fetchStationsInFamily(@NonNull PlayableIdentifier identifier,
                                          @NonNull DisplayType displayType,
                                          @Nullable Integer limit,
                                          boolean fallbackToLocalData) {
        // When true, the family is queried locally by the full identifier; otherwise a remote list
        // is requested keyed by the identifier's slug.
        if (fallbackToLocalData) {
            return fetchPlayablesInFamilyLocal(identifier, limit, displayType);

        } else {
            return fetchPlayableList(
                    RepoData.of(new ListKey(StaticStationListSystemName.STATIONS_IN_FAMILY), limit, identifier.getSlug()),
                    displayType);
        }
    }

    @Override
    public LiveData fetchLocalStations(@NonNull Location query,
                                       @NonNull DisplayType displayType) {
        // The Location is the packet's query argument; no limit is given.
        return fetchPlayableList(
                RepoData.of(new ListKey(StaticStationListSystemName.STATIONS_LOCAL), query),
                displayType);
    }

    @Override
    public LiveData fetchLocalStations(@NonNull Location query,
                                       @NonNull DisplayType displayType, int limit) {
        // Same as the overload above, with the limit added to the packet before the Location.
        return fetchPlayableList(
                RepoData.of(new ListKey(StaticStationListSystemName.STATIONS_LOCAL), limit, query),
                displayType);
    }

}
