/*
 * Network-bound resource for station tags. The remote step fetches every tag list from the API in
 * a blocking call and turns the TagType-keyed map into a Kotlin Map. That map is stored through
 * TagSortLoader. The local step observes the database tags of one TagType as LiveData and maps
 * each emission by reordering it to follow the caller's tag id list, then capping it at limit.
 */
package unnamed;

import de.calteto.android.base.consts.TagType;
import de.calteto.android.data.remote.media.TagApiEntity;
import de.calteto.android.data.remote.media.TagStationListApiEntity;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import de.calteto.android.base.models.TagWithSubTags;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class TagStationListLoader extends NetworkBoundResource {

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
    public final Response loadRemoteApiData(PagingConfig config) throws java.io.IOException {
        // execute() runs the request synchronously on the calling thread. I/O failures surface as
        // IOException.
        Response response = repository.remoteSource.getApi().getStationTags().execute();
        return Objects.requireNonNull(response);
    }

    @Override
    public final Object convertRemoteResult(Object o) {
        TagStationListApiEntity param = (TagStationListApiEntity) o;
        Objects.requireNonNull(param);
        Map<TagType, List<TagApiEntity>> tagLists = param.getTagLists();
        // Copies each map entry into a Pair and rebuilds a map from them. Keys stay unique because
        // they come from a map.
        ArrayList pairs = new ArrayList<>(tagLists.size());
        for (Map.Entry<TagType, List<TagApiEntity>> entry : tagLists.entrySet()) {
            pairs.add(new Pair(entry.getKey(), entry.getValue()));
        }
        return MapsKt.toMap(pairs);
    }

    @Override
    public final void saveRemoteResult(Object o, PagingConfig config) {
        Map result = (Map) o;
        Objects.requireNonNull(result);
        TagSortLoader.saveTags(repository.repository, TagSortLoader.toTags(result));
    }

    @Override
    public final LiveData loadFromDatabase() {
        return FlowLiveDataConversions.asLiveData(repository.repository.observeTagsByType(tagType));
    }

    @Override
    public final Object mapLocalResult(Object value) {
        List list = (List) value;
        // Tags whose id appears in tags sort by that position, and unlisted ids get tags.size() so
        // they come last. For example, tags [7, 3] and ids 3, 9, 7 give 7, 3, 9, because
        // sortedWith is stable.
        Comparator<TagWithSubTags> lookup = Comparator.comparingInt(tag -> tags.contains(tag.getTag().getTagId()) ? tags.indexOf(tag.getTag().getTagId()) : tags.size());
        list = CollectionsKt.sortedWith(list, lookup);
        // Keeps at most limit entries. A limit of 0 gives an empty list, and a negative limit
        // makes take throw IllegalArgumentException.
        list = CollectionsKt.take(list, this.limit);
        return list;
    }
}
