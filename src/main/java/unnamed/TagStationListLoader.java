package unnamed;

import de.calteto.android.base.consts.TagType;
import de.calteto.android.data.remote.media.TagApiEntity;
import de.calteto.android.data.remote.media.TagStationListApiEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Loads station tag lists remotely, stores them, then reads one tag type back sorted and limited.
 */
public final class TagStationListLoader extends RemoteResourceLoader {

    public final TagSortFetcher repository;
    public final TagType tagType;
    public final List tags;
    public final int limit;

    public TagStationListLoader(TagSortFetcher repository, TagType tagType, List tags, int sortLimit,
                                FlowBuilder2 schedulerProvider) {
        super(repository, schedulerProvider);
        this.repository = repository;
        this.tagType = tagType;
        this.tags = tags;
        this.limit = sortLimit;
    }

    @Override
    public final Response2 createApiCall(PagingConfig config) {
        // Runs synchronously, so it must be called off the main thread.
        Response2 response = repository.remote.api.getStationTags().execute();
        return Objects.requireNonNull(response);
    }

    @Override
    public final Object mapResponse(Object o) {
        TagStationListApiEntity param = (TagStationListApiEntity) o;
        Objects.requireNonNull(param);
        // Turns the map of tag type to tag list into a map rebuilt from key and value pairs.
        Map<TagType, List<TagApiEntity>> tagLists = param.getTagLists();
        ArrayList pairs = new ArrayList<>(tagLists.size());
        for (Map.Entry<TagType, List<TagApiEntity>> entry : tagLists.entrySet()) {
            pairs.add(PairUtils.pairOf(entry.getKey(), entry.getValue()));
        }
        return CollectionUtils2.fromPairs(pairs);
    }

    @Override
    public final void saveResult(Object o, PagingConfig config) {
        List result = (List) o;
        Objects.requireNonNull(result);
        // Always stores under the station tag type, whatever tagType this loader reads back.
        repository.tagDao
                .replaceTags(result, TagType.Companion.stations());
    }

    @Override
    public final PlaybackBinder loadLocal() {
        return repository.tagDao.observeTags(tagType);
    }

    @Override
    public final List postProcess(List list) {
        // Sorts by each tag's position in the requested tags list, then keeps at most limit
        // entries.
        IndexLookups lookup = new IndexLookups(tags, (byte) 3);
        list = ArrayUtils.sortedWith(new ComparatorLambdas((byte) 3, lookup), list);
        // With a limit of 0 the result is empty; a limit above the size keeps everything.
        list = ArrayUtils.take(list, this.limit);
        return list;
    }
}
