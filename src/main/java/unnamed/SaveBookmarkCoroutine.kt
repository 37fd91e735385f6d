package unnamed

import de.calteto.android.base.models.EpisodeBookmarkUserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlin.time.Clock

/**
 * Bookmarks an episode at a place of the bookmark list, or removes its bookmark
 * (EpisodeRefreshRunner.saveEpisodeBookmark launches it on the runner's scope). Adding follows
 * EpisodeBookmarkSaver's steps: a core row is stored for the episode when it has none, the new
 * bookmark is put at [position] (kept inside the list) among the stored ones, and all of them are
 * stored again with their new ranks. [completion] is the compiled lambda's continuation slot; the
 * call site passes null.
 */
class SaveBookmarkCoroutine(
    private val runner: EpisodeRefreshRunner,
    private val identifier: String,
    private val isBookmark: Boolean,
    private val position: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = runner.repository
        val dao = repository.database.getStationDao()
        if (!isBookmark) {
            dao.deleteEpisodeBookmark(identifier)
            return
        }
        val bookmarks = dao.observeEpisodeBookmarksForSync().first()
            .filter { it.favoriteId != identifier }
            .toMutableList()
        repository.saveEpisodeCoreDataList(listOf(identifier))
        bookmarks.add(position.coerceIn(0, bookmarks.size), EpisodeBookmarkUserData(identifier, position, Clock.System.now()))
        dao.upsertEpisodeBookmarks(
            bookmarks.mapIndexed { rank, bookmark -> EpisodeBookmarkUserData(bookmark.favoriteId, rank, bookmark.favoriteTime) }
        )
    }
}
