/*
 * Re-fetches and stores the user's favourite and recently played stations and podcasts during the
 * V4 migration, given only their ids. Each public entry point dispatches by PlayableType to one of
 * four pipelines. A pipeline builds a SimpleResource that skips local data, loads details for the
 * ids over the network, validates them, and saves them through the migration mapper into the
 * database. Its LiveData is observed forever, and every emission marks that pipeline's preference
 * flag as done; once all four flags are set, subscribers are notified.
 */
package de.calteto.android.data.repositories;

import static de.calteto.android.domain.consts.StaticPodcastListSystemName.LAST_LISTENED_PODCASTS;
import static de.calteto.android.domain.consts.StaticPodcastListSystemName.PODCASTS_MY_FAVOURITES;
import static de.calteto.android.domain.consts.StaticStationListSystemName.LAST_LISTENED_STATIONS;
import static de.calteto.android.domain.consts.StaticStationListSystemName.STATIONS_MY_FAVOURITES;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import util.ListUtil;

import de.calteto.android.data.api.ApiData;
import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.datasources.packets.ListKey;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.data.mappers.V4MigrationMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.StaticStationListSystemName;

import remote.RemoteSingle;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import migration.V4MigrationPreferenceDomain;

import subscription.SubscriptionDomain;

import domain.BookmarkAndRecentFetcher;
import domain.Resource;

import logging.Log;

/**
 * Repository for handling the V4 migration for Stations and Podcasts
 */
public class V4MigrationRepository extends CombinedRepository implements BookmarkAndRecentFetcher {
    private static final String TAG = V4MigrationRepository.class.getSimpleName();

    /**
     * The network source is used only for the details lookup by id, and the database source only
     * to save the prepared lists.
     */
    private final RadioNetworkDataSource mNetworkProcessor;
    private final DatabaseDataSource mDatabaseProcessor;

    private final V4MigrationMapper mMigrationMapper;
    /**
     * Progress flags read by checkFinished; each of the four callbacks below sets exactly one of
     * them.
     */
    private final V4MigrationPreferenceDomain mV4MigrationPreferencesDomain;
    private final SubscriptionDomain mSubscriptionDomain;

    public V4MigrationRepository( @NonNull final DatabaseDataSource databaseProcessor,
                                  @NonNull final RadioNetworkDataSource networkProcessor,
                                  @NonNull final V4MigrationMapper migrationMapper,
                                  @NonNull final V4MigrationPreferenceDomain migrationPrefRepository,
                                  @NonNull final SubscriptionDomain subscriptionDomain,
                                  @NonNull final TimeoutRuleBase configuration )
    {
        // The timeout configuration is handed to CombinedRepository; this class does not read it
        // itself.
        super( configuration );

        mNetworkProcessor = networkProcessor;
        mDatabaseProcessor = databaseProcessor;

        mMigrationMapper = migrationMapper;
        mV4MigrationPreferencesDomain = migrationPrefRepository;
        mSubscriptionDomain = subscriptionDomain;
    }

    /**
     * Must be called on the main thread, because the pipelines it starts register observers with
     * LiveData.observeForever, which LiveData only allows there.
     */
    @Override
    public void fetchAndStoreBookmarks( @NonNull List<String> bookmarks,
                                        @NonNull PlayableType playableType )
    {
        Log.INSTANCE.tag( TAG );
        Log.INSTANCE.debug( "fetchAndStoreBookmarks() with: subdomains = [%s], playableType = [%s]", bookmarks, playableType );
        // Only STATION and PODCAST start a pipeline; any other type is only logged as an error and
        // sets no flag.
        switch ( playableType )
        {
            case STATION:
                fetchAndStoreBookmarkedStations( bookmarks );
                break;
            case PODCAST:
                fetchAndStoreBookmarkedPodcasts( bookmarks );
                break;
            default:
                Log.INSTANCE.tag( TAG );
                Log.INSTANCE.error( "Unknown type for bookmarks: [%s]", playableType );
        }
    }

    /**
     * Same main-thread rule and dispatch as fetchAndStoreBookmarks, but for recently played lists.
     */
    @Override
    public void fetchAndStoreRecents( @NonNull List<String> recents,
                                      @NonNull PlayableType playableType )
    {
        Log.INSTANCE.tag( TAG );
        Log.INSTANCE.debug( "fetchAndStoreRecents() called with: subdomains = [%s], playableType = [%s]", recents, playableType );
        switch ( playableType )
        {
            case STATION:
                fetchAndStoreRecentStations( recents );
                break;
            case PODCAST:
                fetchAndStoreRecentPodcasts( recents );
                break;
            default:
                Log.INSTANCE.tag( TAG );
                Log.INSTANCE.error( "Unknown type for recents: [%s]", playableType );
        }
    }

    /**
     * Runs after each flag is set; because the flags never reset, every callback that runs after
     * all four steps are done sends a subscriber update again.
     */
    private void checkFinished() {
        if ( mV4MigrationPreferencesDomain.isV4MigrationFinished() ) {
            mSubscriptionDomain.sendSubscriberUpdate();
        }
    }

    private void fetchAndStoreBookmarkedPodcasts( @NonNull List<String> bookmarks )
    {
        LiveData<Resource<PlayableListEntity>> _bookmarks = fetchPodcasts( bookmarks, PODCASTS_MY_FAVOURITES );
        // Observing forever keeps the pipeline active without a lifecycle owner; the observer
        // receives every Resource the LiveData emits.
        _bookmarks.observeForever( this::onBookmarkedPodcastsChanged );
    }

    /**
     * Any emitted Resource, whatever its status, marks favourite podcasts as migrated; the
     * Resource itself is only logged.
     */
    private void onBookmarkedPodcastsChanged( @NonNull Resource<PlayableListEntity> playableListEntityResource )
    {
        Log.INSTANCE.tag( TAG );
        Log.INSTANCE.debug( "fetchAndStoreBookmarks.onChanged() with: playableListEntityResource = [%s]", playableListEntityResource );
        mV4MigrationPreferencesDomain.setV4MigrationFavoritePodcasts();
        checkFinished();
    }

    /**
     * Same as the podcast case, for favourite stations keyed by STATIONS_MY_FAVOURITES.
     */
    private void fetchAndStoreBookmarkedStations( @NonNull List<String> recents )
    {
        LiveData<Resource<PlayableListEntity>> _bookmarks = fetchStations( recents, STATIONS_MY_FAVOURITES );
        _bookmarks.observeForever( this::onBookmarkedStationsChanged );
    }

    private void onBookmarkedStationsChanged( @NonNull Resource<PlayableListEntity> playableListEntityResource )
    {
        Log.INSTANCE.tag( TAG );
        Log.INSTANCE.debug( "fetchAndStoreBookmarks.onChanged() with: playableListEntityResource = [%s]", playableListEntityResource );
        mV4MigrationPreferencesDomain.setV4MigrationFavoriteStations();
        checkFinished();
    }

    private void fetchAndStoreRecentPodcasts( @NonNull List<String> recents )
    {
        LiveData<Resource<PlayableListEntity>> _recents = fetchPodcasts( recents, LAST_LISTENED_PODCASTS );
        _recents.observeForever( this::onRecentPodcastsChanged );
    }

    private void onRecentPodcastsChanged( @NonNull Resource<PlayableListEntity> playableListEntityResource )
    {
        Log.INSTANCE.tag( TAG );
        Log.INSTANCE.debug( "fetchAndStoreRecents.onChanged() called with: playableListEntityResource = [%s]", playableListEntityResource );
        mV4MigrationPreferencesDomain.setV4MigrationLastHeardPodcasts();
        checkFinished();
    }

    private void fetchAndStoreRecentStations( @NonNull List<String> recents )
    {
        LiveData<Resource<PlayableListEntity>> _recents = fetchStations( recents, LAST_LISTENED_STATIONS );
        _recents.observeForever( this::onRecentStationsChanged );
    }

    /**
     * Marks recent stations as migrated on every emission, then checks whether all four steps are
     * done.
     */
    private void onRecentStationsChanged( @NonNull Resource<PlayableListEntity> playableListEntityResource )
    {
        Log.INSTANCE.tag( TAG );
        Log.INSTANCE.debug( "fetchAndStoreRecents.onChanged() called with: playableListEntityResource = [%s]", playableListEntityResource );
        mV4MigrationPreferencesDomain.setV4MigrationLastHeardStations();
        checkFinished();
    }

    /**
     * Builds a one-shot pipeline for station ids keyed by the given list name and returns the
     * LiveData produced by getMappedResource; the anonymous overrides below define each stage.
     */
    @MainThread
    private LiveData<Resource<PlayableListEntity>> fetchStations( @NonNull List<String> recents,
                                                                  @NonNull StaticStationListSystemName stationsSystemName )
    {
        // The key carries the list name; saveRemoteResult here uses stationsSystemName directly
        // rather than reading it back from the key.
        final RepoData repoData = RepoData.of( new ListKey( stationsSystemName ) );
        return new SimpleResource<List<PlayableEntity>, PlayableListEntity, ListKey>( repoData )
        {
            // No local copy is offered: the returned MutableLiveData never receives a value here,
            // so the result depends on the remote load.
            @NonNull
            @Override
            @MainThread
            public LiveData<List<PlayableEntity>> loadLocalData()
            {
                // do nothing
                return new MutableLiveData<>();
            }

            @WorkerThread
            @NonNull
            @Override
            public RemoteSingle<List<PlayableEntity>> loadRemoteData( @Nullable ApiData<ListKey> data )
                    throws IOException
            {
                // Sends the id strings, converted by ListUtil, to the network source for station
                // details; an IOException from here propagates to SimpleResource.
                return mNetworkProcessor.getDetailsForPlayables( ListUtil.convert( recents ), PlayableType.STATION );
            }

            // Reports UPDATED for any input, including null, so the status never depends on the
            // entities.
            @NonNull
            @Override
            @MainThread
            public Resource.Status getStatus( @Nullable List<PlayableEntity> entities )
            {
                // doesn't matter
                return Resource.Status.UPDATED;
            }

            @WorkerThread
            @Override
            public void saveRemoteResult( @NonNull List<PlayableEntity> detailedEntities,
                                          @NonNull ApiData<ListKey> data )
            {
                Log.INSTANCE.tag( TAG );
                Log.INSTANCE.debug( "saveRemoteResult() called with: entities = [%s]", detailedEntities );
                // The mapper attaches the station list name, totalCount and timestamps and, for
                // the favourites list, marks each entity as favourite before the list is written.
                mDatabaseProcessor.savePlayableList(
                        mMigrationMapper.prepare( detailedEntities, stationsSystemName ), data );
            }

            @Override
            public boolean validate( @Nullable List<PlayableEntity> entities )
            {
                Log.INSTANCE.tag( TAG );
                Log.INSTANCE.debug( "validate() called with: entities = [%s]", entities );
                // validatePlayables edits this list in place, dropping entries that fail
                // PlayableEntity.validate.
                return validatePlayables( entities, PlayableType.STATION );
            }

            // Returning null means this pipeline builds no PlayableListEntity from the response;
            // the stored list is the one prepared in saveRemoteResult.
            @Nullable
            @Override
            @MainThread
            public PlayableListEntity map( @NonNull List<PlayableEntity> entities )
            {
                // also no map necessary
                return null;
            }
        }.getMappedResource();
    }

    /**
     * Same shape as fetchStations but for podcast ids; it differs in the extra argument passed to
     * RepoData.of and in how the result is saved.
     */
    @MainThread
    private LiveData<Resource<PlayableListEntity>> fetchPodcasts( @NonNull List<String> recents,
                                                                  @NonNull StaticPodcastListSystemName podcastsSystemName )
    {
        final RepoData repoData = RepoData.of( new ListKey( podcastsSystemName ), 1000 );
        return new SimpleResource<List<PlayableEntity>, PlayableListEntity, ListKey>( repoData )
        {
            @NonNull
            @Override
            @MainThread
            public LiveData<List<PlayableEntity>> loadLocalData()
            {
                // do nothing
                return new MutableLiveData<>();
            }

            @NonNull
            @Override
            @WorkerThread
            public RemoteSingle<List<PlayableEntity>> loadRemoteData( @Nullable ApiData<ListKey> data )
                    throws IOException
            {
                // Asks for PODCAST details; the id list is converted exactly as in the station
                // pipeline.
                RemoteSingle<List<PlayableEntity>> remoteSingle = mNetworkProcessor.getDetailsForPlayables(
                        ListUtil.convert( recents ), PlayableType.PODCAST );
                return remoteSingle;
            }

            @NonNull
            @Override
            @MainThread
            public Resource.Status getStatus( @Nullable List<PlayableEntity> entities )
            {
                // doesn't matter
                return Resource.Status.UPDATED;
            }

            @Override
            @WorkerThread
            public void saveRemoteResult( @NonNull List<PlayableEntity> detailedEntities,
                                          @NonNull ApiData<ListKey> data )
            {
                Log.INSTANCE.tag( TAG );
                Log.INSTANCE.debug( "saveRemoteResult() called with: entities = [%s]", detailedEntities );
                // Unlike the station pipeline, the list name is read back from the RepoData key
                // built above instead of from the method parameter, and the three-argument
                // savePlayableList is called with true.
                mDatabaseProcessor.savePlayableList(
                        mMigrationMapper.prepare( detailedEntities, ( (ListKey) repoData.getKey() ).getList() ), data, true );
            }

            @Override
            public boolean validate( @Nullable List<PlayableEntity> entities )
            {
                Log.INSTANCE.tag( TAG );
                Log.INSTANCE.debug( "validate() called with: entities = [%s]", entities );
                // Empty or invalid results are handled as in validatePlayables, with PODCAST as
                // the expected type.
                return validatePlayables( entities, PlayableType.PODCAST );
            }

            @Nullable
            @Override
            @MainThread
            public PlayableListEntity map( @NonNull List<PlayableEntity> entities )
            {
                // also no map necessary
                return null;
            }
        }.getMappedResource();
    }

    /**
     * Rejects null input with a NullPointerException and an empty list with false. Otherwise it
     * removes every entry that fails PlayableEntity.validate for the type and returns true, even
     * if that removal leaves the list empty. For example, three fetched entities with one invalid
     * yield true and two remaining entries. The list must support Iterator.remove.
     */
    private boolean validatePlayables( @Nullable List<PlayableEntity> entities,
                                       @NonNull PlayableType type )
    {
        Objects.requireNonNull( entities );
        Objects.requireNonNull( type );

        if ( entities.isEmpty() )
        {
            Log.INSTANCE.tag( TAG );
            Log.INSTANCE.warn( "API Data invalid, expected non-empty result, but found [%s]", entities );
            return false;
        }
        else
        {
            for ( Iterator<PlayableEntity> it = entities.iterator(); it.hasNext(); )
            {
                if ( !PlayableEntity.validate( it.next(), type ) )
                {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // looping.
                    it.remove();
                }
            }
        }
        Log.INSTANCE.tag( TAG );
        Log.INSTANCE.debug( "API Data is valid" );
        return true;
    }
}
