package unnamed

import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.FavoriteUserData
import de.calteto.android.base.models.Playable

/**
 * Updates the favorites of [type] in the local DB for the given [playables] and
 * afterwards deletes the old recent items of these playables.
 *
 * @param playables The playable list with favorite information
 * @param type The type of the given playables
 * @param retain If true the stored favorites are kept and the given ones are ranked into them,
 * otherwise the given favorites are deleted from the local DB
 */
suspend fun FavoritesRepository.retain(playables: List<Playable>, type: PlayableType, retain: Boolean) {
    // In retain mode the stored favorites are read before the given ones are removed, so their
    // ranks serve as the base.
    if (retain) {
        //
        // The stored favorites are used to calculate the rank values for the favorites passed in this call.
        //
        val cleaned: List<FavoriteUserData> = database.favoriteDao().getFavorites(type)
        // Removing first keeps the given playables from appearing twice after reinsertion.
        removeFavorites(playables.map { it.getId() }, type)

        var reinsertedFavorites: List<FavoriteUserData> = cleaned

        // Update favorite user data for playable items
        for (playable in playables) {
            // Playables without favorite data get new data built from their identifier, using its
            // default rank.
            var data: FavoriteUserData? = playable.getFavorite()
            if (data == null) {
                data = FavoriteUserData.from(playable.getIdentifier())
            }

            // Insert the favorite at its rank
            reinsertedFavorites = FavoriteRanks.insertWithRank(
                reinsertedFavorites, data, data.getFavoriteRank(), FavoriteRankComparator(2)
            )
        }

        // Finally, store the favorites
        database.favoriteDao().clearFavorites(type)
        saveFavoritesByType(reinsertedFavorites, type)
    } else {
        //
        // Delete the given favorites from the local DB.
        //
        val dao = database.favoriteDao()
        val ids = playables.map { it.getId() }

        // Only stations and podcasts have favorite tables; other types throw.
        when (type) {
            PlayableType.STATION -> {
                val builder = StringBuilder("DELETE FROM StationFavoriteUserData WHERE favoriteId IN (")
                // One placeholder per id; the ids are bound as arguments rather than spliced into
                // the SQL.
                SqlStrings.appendPlaceholders(ids.size, builder)
                val delSQL: String = builder.append(")").toString()
                RoomQueries.perform(dao.db, false, true, DeleteByIdsStatement(3, delSQL, ids))
            }

            PlayableType.PODCAST -> {
                val builder = StringBuilder("DELETE FROM PodcastFavoriteUserData WHERE favoriteId IN (")
                SqlStrings.appendPlaceholders(ids.size, builder)
                val delSQL: String = builder.append(")").toString()
                RoomQueries.perform(dao.db, false, true, DeleteByIdsStatement(2, delSQL, ids))
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Both branches end by deleting old recent items of the given playables, with duplicate ids
    // merged.
    val ids = playables.map { it.getId() }

    val dist: Set<String> = ids.toSet()
    deleteOldRecentItems(dist, type)
}
