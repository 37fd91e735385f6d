package unnamed

import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.Tag
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The lookups of the push trackers (PushAudioTracker and its four trackers), run on the tracker's
 * own background thread, so they may block: the playable or episode a tracked id names, and the tag
 * ids sent with the event.
 */
object TrackerLookups {

    /** The station or podcast with this id from the database, or null. */
    @JvmStatic
    fun playable(repository: FlowOwner, id: String, type: PlayableType): Playable? =
        (repository as FavoriteStationsRepository).getPlayable(id, type)

    /** The episode with this id from the database, or null. */
    @JvmStatic
    fun episode(episodes: EpisodeRefreshRunner, episodeId: String): Episode? =
        runBlocking { episodes.getEpisode(episodeId) }

    /**
     * The tag ids of a playable's tags of one type (formerly AppUtils.resolveTagIds). When the
     * playable's tag objects match its tag names one for one (both null included), their ids are
     * taken directly; otherwise an empty or missing name list gives an empty list, and the names
     * are looked up among the stored tags of the type (parents and their sub tags). This blocks
     * the calling thread.
     */
    @JvmStatic
    fun resolveTagIds(list: List<Tag>?, list2: List<String>?, tagProvider: TagSortFetcher, type: TagType): List<*>? {
        if (list?.size == list2?.size) {
            return list?.map { it.tagId }
        }
        if (list2.isNullOrEmpty()) {
            return emptyList<String>()
        }
        val stored: List<Tag> = runBlocking { tagProvider.repository.observeTagsByType(type).first() }.flatMap { listOf(it.tag) + it.subTags }
        return stored.filter { it.tagId in list2 }.map { it.tagId }
    }
}
