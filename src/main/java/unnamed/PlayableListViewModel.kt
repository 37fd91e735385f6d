package unnamed

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Tag
import de.calteto.android.base.models.UiListItem
import kotlinx.coroutines.flow.Flow

/**
 * The paged playable lists of the full list screens, loaded through the station repository (the
 * database, refreshed page by page from the API).
 */
class PlayableListViewModel(private val stationRepository: FavoriteStationsRepository) : ViewModel() {

    /**
     * The paged stations or podcasts of [tag] (e.g. the stations of the genre "Pop", the podcasts
     * of the category "History"), at most [limit] of them when given; [refresh] is kept for the
     * callers that ask for fresh API data.
     */
    fun getPlayablesByTag(tag: Tag, limit: Int?, refresh: Boolean): Flow<PagingData<UiListItem>> {
        Log2.logger.log("getPlayablesByTag with tag = %s, limit = {%s}, refresh = %s", tag, limit, refresh)
        val request = FlowBuilder2(TagContentKey(tag.tagId, tag.type, tag.slug ?: tag.tagId), limit, null)
        val podcasts = tag.type.playableType == PlayableType.PODCAST
        @Suppress("UNCHECKED_CAST")
        return NetworkPagingSource.createNetworkPagingFlow(
            stationRepository, request,
            if (podcasts) PodcastListPages(stationRepository) else StationListPages(stationRepository),
            TagStationsCall(stationRepository),
            PlayableListSaver(stationRepository, if (podcasts) PlayableType.PODCAST else PlayableType.STATION),
            PlayableEntityMapper(request, (if (podcasts) 2 else 3).toByte())
        ) as Flow<PagingData<UiListItem>>
    }
}
