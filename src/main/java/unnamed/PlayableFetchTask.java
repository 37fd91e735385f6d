/*
 * Fetches stations or podcasts for a network-bound resource, choosing each step's behaviour by the
 * byte kind: 3 a station list, 2 stations by id, and any other value a podcast list. Each database
 * read is observed as LiveData, trimmed to the query's limit, and paired with an API call whose
 * answer is converted and then saved. The convert and save steps agree on shapes: list kinds use a
 * Pair of PlayableList and tag wrappers, and kind 2 uses a list of wrappers. The argument must be
 * a List of ids for kind 2 and a FlowBuilder2 for every other kind, or the casts throw
 * ClassCastException.
 */
package unnamed;

import android.text.TextUtils;

import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.PlayableList;
import de.calteto.android.base.models.PlayableTagsWrapper;
import de.calteto.android.data.remote.media.PlayableApiEntity;
import de.calteto.android.data.remote.media.PlayableListApiEntity;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import kotlin.Pair;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The station and podcast fetches of FavoriteStationsRepository by kind: 1 a podcast list, 2
 * stations by id, 3 a station list. Moved here from PlayableSyncTask's kinds 1 to 3 (its episode
 * and subscription kinds stay there).
 */
public final class PlayableFetchTask extends NetworkBoundResource
{
    /**
     * For kind 2 this holds the station ids; for the other kinds it holds the FlowBuilder2 query.
     */
    public final Object argument;
    public final BaseRepository source;
    public final byte kind;
    
    /**
     * The FlowBuilder2 serves as both the superclass query and the kept argument, which suits the
     * list kinds.
     */
    public PlayableFetchTask(final BaseRepository source, final FlowBuilder2 argument, final byte kind) {
        super(source, argument);
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }
    
    public PlayableFetchTask(final BaseRepository source, final Object argument, final FlowBuilder2 query, final byte kind) {
        // The query goes to the superclass while the separate argument is kept here. Callers may
        // pass different objects for the two.
        super(source, query);
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }
    
    @Override
    public final LiveData loadFromDatabase() {
        final byte kind;
        kind = this.kind;
        final BaseRepository source = this.source;
        final Object argument = this.argument;
        // A kind outside 2 and 3 reaches the podcast branch, so kind 1 and any unknown value
        // behave the same.
        switch (kind) {
            case 3: {
                return FlowLiveDataConversions.asLiveData(((BaseNowPlaying) source).repository.observeStationsOfListByIds((FlowBuilder2) argument));
            }
            case 2: {
                return FlowLiveDataConversions.asLiveData(((BaseNowPlaying) source).repository.observeStationsByIds((List) argument));
            }
            default: {
                final PlayableRepository repository = ((BaseNowPlaying) source).repository;
                final FlowBuilder2 query = (FlowBuilder2) argument;
                final PodcastDao podcastDao = repository.database.getPodcastDao();
                // This cache key hash is also the list id that convertRemoteResult gives the
                // PlayableList, so saved pages are found again by this observation.
                final long key = query.cacheKeyHash();
                // The observation re-emits when any table of the podcasts or the list relation
                // changes.
                return FlowLiveDataConversions.asLiveData(podcastDao.observePodcastsOfList(key));
            }
        }
    }
    
    @Override
    public final Object mapLocalResult(final Object value) {
        final List list = (List) value;
        final byte kind;
        kind = this.kind;
        final Object argument = this.argument;
        // Kinds 3 and default apply the query's limit. For example, eight stored items with a
        // limit of 5 give the first five, and a null limit keeps all of them. Kotlin's take throws
        // IllegalArgumentException for a negative limit.
        switch (kind) {
            case 3: {
                return (((FlowBuilder2) argument).limit == null ? list : kotlin.collections.CollectionsKt.take(list, ((FlowBuilder2) argument).limit));
            }
            case 2: {
                // Kind 2 is never trimmed, because its argument is an id list with no limit.
                return list;
            }
            default: {
                return (((FlowBuilder2) argument).limit == null ? list : kotlin.collections.CollectionsKt.take(list, ((FlowBuilder2) argument).limit));
            }
        }
    }
    
    // Kind 2: stations not stored yet wait for the API call (an empty list is no answer yet).
    @Override
    public boolean waitsForRemote(final Object value) {
        // Kinds 1 and 3 always return false here, so a stored list, even an empty one, counts as
        // an answer for them.
        return this.kind == 2 && ((List) value).isEmpty();
    }

    @Override
    public final Response loadRemoteApiData(final PagingConfig pagingConfig) throws java.io.IOException {
        final byte kind;
        kind = this.kind;
        final Object argument = this.argument;
        final BaseRepository source = this.source;
        // Kind 3 and the default both call getStationsBySystemName with the paging config. Only
        // convertRemoteResult tells stations from podcasts, by the PlayableType it passes.
        switch (kind) {
            case 3: {
                Log2.logger.debug("fetchAllStations loadRemoteApiData called with: apiData = [%s]", pagingConfig);
                return ((BaseNowPlaying) source).remoteSource.getStationsBySystemName(pagingConfig);
            }
            case 2: {
                final PlayableRemoteSource remoteSource = ((BaseNowPlaying) source).remoteSource;
                // Station ids are joined with commas into one request parameter. An empty list
                // produces an empty string.
                final String s = TextUtils.join(",", (List) argument);
                // Kind 2 ignores the paging config and asks for all the ids in one details
                // request.
                return remoteSource.getDetails(s, PlayableType.STATION);
            }
            default: {
                return ((BaseNowPlaying) source).remoteSource.getStationsBySystemName(pagingConfig);
            }
        }
    }
    
    @Override
    public final void saveRemoteResult(final Object o, final PagingConfig pagingConfig) {
        final byte kind;
        kind = this.kind;
        final BaseRepository source = this.source;
        switch (kind) {
            case 3: {
                // The Pair comes from convertRemoteResult for this kind: the PlayableList first,
                // then the tag wrappers.
                final Pair pair = (Pair) o;
                Log2.logger.debug("fetchAllStations saveRemoteResult called with: data = [%s], apiData = [%s]", pair, pagingConfig);
                final PlayableRepository repository = ((BaseNowPlaying) source).repository;
                final PlayableList playableList = (PlayableList) pair.getFirst();
                final Iterable wrappers = (Iterable) pair.getSecond();
                // Presizes the list to the wrappers' size when it is known, and to 10 otherwise.
                final ArrayList list = new ArrayList<>(wrappers instanceof Collection ? ((Collection) wrappers).size() : 10);
                for (final PlayableTagsWrapper wrapper : (Iterable<PlayableTagsWrapper>) wrappers) {
                    // Only each wrapper's playable is passed on; the tags carried by the wrappers
                    // are not saved in this path.
                    list.add(wrapper.getPlayable());
                }
                // A zero offset marks the first page, which is passed on so that save can treat
                // that page differently from later ones.
                repository.savePlayableList(playableList, list, pagingConfig, pagingConfig.getOffset() == 0);
                return;
            }
            case 2: {
                final List data = (List) o;
                Log2.logger.debug("fetchStationsFull saveRemoteResult with: data = %s, apiData = {%s}", data, pagingConfig);
                ((BaseNowPlaying) source).repository.savePlayables(data, PlayableType.STATION);
                return;
            }
            default: {
                final Pair pair = (Pair) o;
                final PlayableRepository repository = ((BaseNowPlaying) source).repository;
                final PlayableList playableList = (PlayableList) pair.getFirst();
                final Iterable wrappers = (Iterable) pair.getSecond();
                final ArrayList list = new ArrayList<>(wrappers instanceof Collection ? ((Collection) wrappers).size() : 10);
                for (final PlayableTagsWrapper wrapper : (Iterable<PlayableTagsWrapper>) wrappers) {
                    list.add(wrapper.getPlayable());
                }
                // The first-page flag is worked out the same way as in kind 3: an offset of 0
                // gives true, and an offset of 20 gives false.
                repository.savePlayableList(playableList, list, pagingConfig, pagingConfig.getOffset() == 0);
                return;
            }
        }
    }
    
    @Override
    public final Object convertRemoteResult(final Object o) {
        final byte kind;
        kind = this.kind;
        final Object argument = this.argument;
        switch (kind) {
            case 3: {
                final PlayableListApiEntity playableListApiEntity = (PlayableListApiEntity) o;
                // The query's cache key hash becomes the id of the stored list.
                return PlayableMapper.toPlayableList(((FlowBuilder2) argument).cacheKeyHash(), PlayableType.STATION, playableListApiEntity);
            }
            case 2: {
                final Iterable entities = (List) o;
                final ArrayList list = new ArrayList<>();
                for (final PlayableApiEntity entity : (Iterable<PlayableApiEntity>) entities) {
                    PlayableTagsWrapper wrapper;
                    // Null entities and entities whose conversion yields null are dropped, so the
                    // result may be shorter than the input.
                    if (entity == null) {
                        wrapper = null;
                    }
                    else {
                        // Passing true includes the station's detail data (homepage, description,
                        // families, languages, continent), which the list kinds leave out.
                        wrapper = PlayableMapper.toStationWrapper(entity, true);
                    }
                    if (wrapper != null) {
                        list.add(wrapper);
                    }
                }
                return list;
            }
            default: {
                final PlayableListApiEntity playableListApiEntity = (PlayableListApiEntity) o;
                // This is the same mapping as kind 3 but typed as PODCAST, so podcast core and
                // detail models are built and category tags are used.
                return PlayableMapper.toPlayableList(((FlowBuilder2) argument).cacheKeyHash(), PlayableType.PODCAST, playableListApiEntity);
            }
        }
    }
}
