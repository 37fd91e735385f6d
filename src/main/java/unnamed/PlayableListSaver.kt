package unnamed

import androidx.room.withTransaction

import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.PlayableList
import de.calteto.android.base.models.PlayableTagsWrapper

/**
 * Stores one API page of a station or podcast list (the pair PlayableEntityMapper makes): the
 * playables with their tags, then the list row with its entries; the first page (offset 0)
 * replaces the list's entries. All of it is one transaction that ends before the mediator reports
 * the page, so the list's database source is invalidated once, by the whole page.
 */
class PlayableListSaver(
    private val source: BaseNowPlaying,
    private val type: PlayableType,
) : suspend (Any?, PagingConfig) -> Unit {
    override suspend fun invoke(result: Any?, request: PagingConfig) {
        val pair = result as Pair<*, *>
        val list = pair.first as PlayableList
        val wrappers = (pair.second as List<*>).filterIsInstance<PlayableTagsWrapper>()
        val repository = source.repository
        repository.database.withTransaction {
            repository.savePlayableTags(type, wrappers)
            repository.database.getSearchDao()
                .upsertPlayableListWithItems(list, wrappers.map { it.playable }, request.offset == 0, request.offset)
        }
    }
}
