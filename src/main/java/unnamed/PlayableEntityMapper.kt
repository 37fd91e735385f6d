package unnamed

import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.EpisodeList
import de.calteto.android.data.remote.ApiContainerEntity
import de.calteto.android.data.remote.media.EpisodeApiWrapper
import de.calteto.android.data.remote.media.PlayableListApiEntity

/**
 * Turns one API page of a paged list into the list row and its items, as the page handlers store
 * them; the list row's id is the request's cache key hash. [kind] says what the list holds:
 * 0 favorite podcasts' episodes, 1 a podcast's episodes, 6 found episodes (EpisodeList + episodes);
 * 2 podcasts by author, 7 found podcasts (podcasts); 3 station lists (local, family), 8 found
 * stations (stations).
 */
class PlayableEntityMapper(
    private val repoData: FlowBuilder2,
    private val kind: Byte,
) : (ApiContainerEntity<*>) -> Any? {

    override fun invoke(entity: ApiContainerEntity<*>): Any? = when (kind.toInt()) {
        0, 1, 6 -> {
            val wrapper = entity as EpisodeApiWrapper
            Pair(
                EpisodeList(repoData.cacheKeyHash(), wrapper.totalCount),
                EpisodeMapper.toEpisodes(wrapper.validatedElements),
            )
        }
        3, 8 -> PlayableMapper.toPlayableList(repoData.cacheKeyHash(), PlayableType.STATION, entity as PlayableListApiEntity)
        else -> PlayableMapper.toPlayableList(repoData.cacheKeyHash(), PlayableType.PODCAST, entity as PlayableListApiEntity)
    }
}
