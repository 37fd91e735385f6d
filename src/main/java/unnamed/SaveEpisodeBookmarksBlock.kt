package unnamed

import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.EpisodeBookmarkUserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.time.Clock

/**
 * Bookmarks several episodes or removes their bookmarks (EpisodeListViewModel.saveBookmarks and
 * removeBookmarks). Moved here from EpisodeBatchUpdateContinuation's mode 0, with the body of its
 * transaction (SaveBookmarksBlock, EpisodeBookmarkContinuation's variant 1): removing deletes the
 * bookmarks of the episodes; adding stores a core row for each episode that has none, puts each
 * episode's bookmark (a new one at rank 0 when it has none) at its rank among the stored ones and
 * stores the whole list again with the new ranks.
 */
class SaveEpisodeBookmarksBlock(
    private val runner: EpisodeRefreshRunner,
    private val episodes: List<Episode>,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = runner.repository
        val dao = repository.database.getStationDao()
        Log2.logger.log("saveEpisodeBookmarks with: items = %s, isBookmark = %s", episodes.map { it.bookmark }, enabled)
        val episodeIds = episodes.map { it.id }
        if (!enabled) {
            for (id in episodeIds) dao.deleteEpisodeBookmark(id)
            return
        }
        val existing = dao.observeEpisodeBookmarksForSync().first()
            .filter { it.favoriteId !in episodeIds }
            .toMutableList()
        repository.saveEpisodeCoreDataList(episodeIds)
        for (episode in episodes) {
            val bookmark = episode.bookmark ?: EpisodeBookmarkUserData(episode.id, 0, Clock.System.now())
            existing.add(bookmark.favoriteRank.coerceIn(0, existing.size), bookmark)
        }
        dao.upsertEpisodeBookmarks(
            existing.mapIndexed { rank, bookmark -> EpisodeBookmarkUserData(bookmark.favoriteId, rank, bookmark.favoriteTime) }
        )
    }
}
