/*
 * Supplies a station's song list as LiveData by building a fresh SimpleResource on each fetchSongs
 * call. The database LiveData feeds the mediated result, where each entity list is mapped to
 * songs. When the key has API interest and an initial refresh is allowed, the network list is
 * fetched on the executor. Valid results are then written back to the database.
 */
package de.calteto.android.data.repositories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import de.calteto.android.data.api.ApiData;
import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.datasources.packets.SongKey;
import de.calteto.android.data.entities.SongEntity;
import de.calteto.android.data.mappers.MediaItemMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.models.Song;

import domain.MediaItemProvider;
import domain.Resource;

import java.io.IOException;
import java.util.List;

import logging.Logger;

import retrofit2.Response;

/**
 * Repository for dealing with making queries for fetching {@link Song}s.
 */
public class MediaItemRepository extends CombinedRepository implements MediaItemProvider {

    private static final String TAG = MediaItemRepository.class.getSimpleName();

    private final DatabaseDataSource mDatabaseDataSource;
    private final RadioNetworkDataSource mNetworkDataSource;
    private final MediaItemMapper mMediaItemMapper;

    public MediaItemRepository(DatabaseDataSource databaseDataSource,
                               RadioNetworkDataSource networkDataSource,
                               final TimeoutRuleBase timeoutRuleBase) {
        super(timeoutRuleBase);

        mMediaItemMapper = new MediaItemMapper();
        mDatabaseDataSource = databaseDataSource;
        mNetworkDataSource = networkDataSource;
    }

    @Override
    public LiveData<Resource<List<Song>>> fetchSongs(@NonNull String stationId, @Nullable Integer limit) {
        // getMappedResource starts the resource right away: it observes the database, posts
        // LOADING and may schedule a network refresh.
        return new SimpleResource<List<SongEntity>, List<Song>, SongKey>(RepoData.of(new SongKey(stationId))) {
            @Override
            protected LiveData<List<SongEntity>> loadLocalData() {
                return mDatabaseDataSource.fetchSongs(stationId);
            }

            @Override
            protected Response<List<SongEntity>> loadRemoteApiData(@NonNull ApiData<SongKey> request) throws IOException {
                // Builds its own RepoData from stationId and the caller's limit; the request's
                // offset and item count are not used here.
                return mNetworkDataSource.getSongList(RepoData.of(new SongKey(stationId), limit));
            }

            @Override
            protected Resource.Status getStatus(List<SongEntity> entity) {
                // Overrides the UPDATED default, so every database emission is published as
                // CACHED, whatever the API status is.
                return Resource.Status.CACHED;
            }

            @Override
            protected List<Song> map(List<SongEntity> entities) {
                Logger.tag(TAG).verbose("fetchSongs map() called with: entities = [%s]", entities);
                // The limit given to fetchSongs is passed on to the mapper, which also sorts the
                // list.
                return mMediaItemMapper.mapSortTrim(entities, limit);
            }

            @Override
            protected void saveRemoteResult(@NonNull List<SongEntity> data, @NonNull ApiData<SongKey> request) {
                Logger.tag(TAG).verbose("fetchSongs saveRemoteResult() called with: data = [%s]", data);
                // Runs only after validate accepts the list and hasFetched has updated the safety
                // timeout.
                mDatabaseDataSource.saveSongList(request, data);
            }

            @Override
            protected boolean validate(List<SongEntity> data) {
                // A false result skips saving, and the API status becomes NOT_FOUND.
                return SongEntity.validate(data);
            }
        }.getMappedResource();
    }
}
