/*
 * Builds a sorted tag list for one TagType from the tag-shortlist JSON in remote config. It then
 * starts a loader that returns the result as ObservableData. The shortlist is parsed with Gson,
 * and the sub-list matching the tag type is picked from either the station or the podcast section.
 * Parse failures, missing sections and missing lists all become an empty list before loading.
 * Station tag types go to TagStationListLoader and every other type to PodcastTagSortLoader.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.consts.TagType;
import de.calteto.android.base.data.entities.firebase.RemotePodcastTagShortList;
import de.calteto.android.base.data.entities.firebase.RemoteStationTagShortList;
import de.calteto.android.base.data.entities.firebase.RemoteTagShortList;

import java.util.List;
import java.util.Objects;

public final class TagSortFetcher extends BaseNowPlaying {
    public final ObservableData getConfigSort2(TagType tagType, int n2) {
        List<String> countries;
        List<String> listEmptyList;
        Objects.requireNonNull(tagType);
        Log2.logger.debug("getConfigSort with: tagType = [%s]", tagType);
        RemoteTagShortList data = null;
        // The raw JSON string comes from the TAG_SHORTLISTS config key.
        String string = JsonHelper.getSafeString2(ConfigKey.TAG_SHORTLISTS);
        try {
            // A blank string skips parsing and leaves data null, which then follows the same path
            // as a parse failure.
            if (!kotlin.text.StringsKt.isBlank(string)) {
                data = JsonHelper.gson.fromJson(string, new TypeToken<RemoteTagShortList>() {
                });
            }
        } catch (Exception e) {
            // Any exception while parsing is logged with the raw string and swallowed, so data
            // stays null.
            Log2.logger.error(e, "Failed to parse JSON: ".concat(string));
        }
        // When data is null the switch is skipped, so an unlisted tag type still goes on with an
        // empty list instead of reaching the default branch.
        if (data == null) {
            Log2.logger.warn("short list is null. Data error?");
            listEmptyList = null;
        } else {
            switch (tagType) {
                case STATION_CITY:
                    // Each station case reads from getStationLists; a missing station section
                    // gives null here, not an exception.
                    RemoteStationTagShortList shortListWrapper = data.getStationLists();
                    countries = shortListWrapper != null ? shortListWrapper.getCities() : null;
                    listEmptyList = countries;
                    break;
                case STATION_LANGUAGE:
                    RemoteStationTagShortList shortListWrapper2 = data.getStationLists();
                    countries = shortListWrapper2 != null ? shortListWrapper2.getLanguages() : null;
                    listEmptyList = countries;
                    break;
                case STATION_GENRE:
                    RemoteStationTagShortList shortListWrapper3 = data.getStationLists();
                    countries = shortListWrapper3 != null ? shortListWrapper3.getGenres() : null;
                    listEmptyList = countries;
                    break;
                case STATION_COUNTRY:
                    RemoteStationTagShortList shortListWrapper4 = data.getStationLists();
                    countries = shortListWrapper4 != null ? shortListWrapper4.getCountries() : null;
                    listEmptyList = countries;
                    break;
                case STATION_TOPIC:
                    RemoteStationTagShortList shortListWrapper5 = data.getStationLists();
                    countries = shortListWrapper5 != null ? shortListWrapper5.getTopics() : null;
                    listEmptyList = countries;
                    break;
                case PODCAST_LANGUAGE:
                    // Podcast cases read from getPodcastLists instead, with the same null
                    // fallback.
                    RemotePodcastTagShortList shortListWrapper6 = data.getPodcastLists();
                    countries = shortListWrapper6 != null ? shortListWrapper6.getLanguages() : null;
                    listEmptyList = countries;
                    break;
                case PODCAST_CATEGORY:
                    RemotePodcastTagShortList shortListWrapper7 = data.getPodcastLists();
                    countries = shortListWrapper7 != null ? shortListWrapper7.getCategories() : null;
                    listEmptyList = countries;
                    break;
                default:
                    // Any tag type not listed above reaches Unreachable.fail; if that returns, the
                    // method returns null rather than an ObservableData.
                    Unreachable.fail();
                    return null;
            }
        }
        Log2.logger.debug("Exiting getConfigSort() with: [%s]", listEmptyList);
        if (listEmptyList == null) {
            // Null is replaced with an empty list, so both loaders always get a list.
            listEmptyList = java.util.Collections.emptyList();
        }
        ObservableData data11;
        // Only STATION goes to the station loader; any other playable type takes the podcast
        // branch.
        if (tagType.getPlayableType() == PlayableType.STATION) {
            PlayableTypeFilter data1 = new PlayableTypeFilter(tagType.getPlayableType());
            FlowBuilder2 flowBuilder2 = new FlowBuilder2(data1, null, null);
            // Both loaders get this fetcher, the tag type, the chosen list, n2 and a FlowBuilder2
            // that wraps a filter for the tag's playable type.
            TagStationListLoader stationLoader = new TagStationListLoader(this, tagType, listEmptyList, n2, flowBuilder2);
            stationLoader.start();
            // The loader's data field is read right after start() and returned to the caller.
            data11 = stationLoader.data;
        } else {
            PlayableTypeFilter data2 = new PlayableTypeFilter(tagType.getPlayableType());
            FlowBuilder2 currentElement = new FlowBuilder2(data2, null, null);
            PodcastTagSortLoader podcastLoader = new PodcastTagSortLoader(this, tagType, listEmptyList, n2, currentElement);
            podcastLoader.start();
            data11 = podcastLoader.data;
        }
        return data11;
    }

    /**
     * All three data and scheduling dependencies are passed through to BaseNowPlaying.
     */
    public TagSortFetcher(PlayableRepository localDataSource, PlayableRemoteSource remoteDataSource, CoroutineContextHolder scheduler) {
        super(localDataSource, remoteDataSource, scheduler);
    }
}
