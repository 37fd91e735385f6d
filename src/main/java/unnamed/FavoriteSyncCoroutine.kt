/*
 * Clears the stored favorites of one sync type and rewrites them from the pending items. It asks
 * the repository to save the ids and keeps the ids whose result is not -1. It then upserts every
 * pending item with its position in a Room transaction. For playable types it also prunes old
 * recent items against the pending ids.
 */
package unnamed

import androidx.room.withTransaction
import de.calteto.android.base.consts.FavoriteSyncType
import de.calteto.android.base.models.EpisodeBookmarkUserData
import de.calteto.android.base.models.PodcastFavoriteUserData
import de.calteto.android.base.models.StationFavoriteUserData
import de.calteto.android.data.remote.user.FavoriteItem

/**
 * Stores the synced favorites of one [FavoriteSyncType] and returns the ids that were updated.
 */
class FavoriteSyncCoroutine(
	private val repository: PlayableRepository,
	private val syncType: FavoriteSyncType,
	private val pendingItems: Collection<FavoriteItem>
) {

	suspend fun run(): Set<String> {
		val db = repository.database

		val pending = pendingItems

		// Prepare the local store for this type.
		when (syncType) {
			is FavoriteSyncType.Playable -> db.getSearchDao().deleteAllFavorites(syncType.playableType)
			FavoriteSyncType.Episode -> db.getStationDao().deleteAllEpisodeBookmarks()
			else -> throw NoWhenBranchMatchedException()
		}

		// The clear above has already run, so an empty pending list leaves that type's store empty
		// and reports no updated ids.
		if (pending.isEmpty()) {
			return emptySet()
		}

		val ids = pending.map { it.id }
		val syncResults = repository.saveFavoritesForSync(ArrayList(ids), syncType)

		// Pair each item with the value returned for it.
		val table = pending.zip(syncResults)

		// filter -> keep != -1
		val filtered = table.filter { it.second != -1L }

		// zip pairs by index and stops at the shorter list. For example, pending ids [a, b, c]
		// with results [5, -1, 7] give {a, c}, and a shorter result list drops the trailing items.
		val updatedIds = filtered.map { (it.first as FavoriteItem).id }.toSet()

		when (syncType) {
			FavoriteSyncType.Playable.Station -> {
				val dao = db.getSearchDao()
				// The index is the stored position, so the first pending item gets 0 and iteration
				// order fixes the favorites' order.
				val rows = pending.mapIndexed { idx, fav ->
					StationFavoriteUserData(fav.id, idx, fav.getAddedAtInstant())
				}
				db.withTransaction {
					dao.upsertStationFavorites(rows)
				}
			}
			FavoriteSyncType.Playable.Podcast -> {
				val dao = db.getPodcastDao()
				val rows = pending.mapIndexed { idx, fav ->
					PodcastFavoriteUserData(fav.id, idx, fav.getAddedAtInstant())
				}
				db.withTransaction {
					dao.upsertPodcastFavorites(rows)
				}
			}
			FavoriteSyncType.Episode -> {
				val dao = db.getStationDao()
				val rows = pending.mapIndexed { idx, fav ->
					EpisodeBookmarkUserData(fav.id, idx, fav.getAddedAtInstant())
				}
				db.withTransaction {
					dao.upsertEpisodeBookmarks(rows)
				}
			}
			else -> throw NoWhenBranchMatchedException()
		}

		if (syncType is FavoriteSyncType.Playable) {
			val preparedIds = pending.map { it.id }.toSet()
			repository.deleteOldRecentItems(preparedIds, syncType.playableType)
		}

		return updatedIds
	}

}
