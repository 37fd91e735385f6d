/*
 * Room DAO for the single player state row and for choosing episodes to download automatically.
 * Queue and queue-title writes go through merge methods. Each merge first inserts a default
 * PlayerState, then runs an UPDATE aimed at playerStateId 0, both inside one transaction, because
 * the UPDATE alone changes nothing on an empty table. Blocking wrappers let non-coroutine callers
 * run those merges.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import de.calteto.android.domain.models.Episode
import de.calteto.android.domain.models.PlayerState
import kotlinx.coroutines.runBlocking

@Dao
abstract class StateDao {

    /**
     * LIMIT 1 returns whichever row SQLite yields first, or null when the table is empty.
     */
    @Query(value = "SELECT * FROM PlayerState LIMIT 1")
    abstract suspend fun fetchPlayerStateImmediate(): PlayerState?

    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query(value = """SELECT Episode.*, EpisodeCoreData.*, UserEpisodeDetail.* FROM Episode
        LEFT OUTER JOIN EpisodeCoreData ON (Episode.episodeId = EpisodeCoreData.id)
        INNER JOIN Podcast ON (`Episode`.`podcastId` = `Podcast`.`podcastId`)
        LEFT OUTER JOIN UserEpisodeDetail ON (Episode.episodeId = UserEpisodeDetail.episodeId)
        WHERE Episode.localUri is null AND `Podcast`.`autoDownload` = 1 AND `Episode`.`podcastId` IN (:podcasts)
        ORDER BY `Episode`.`publicationDate` DESC LIMIT 3
    """)
    /**
     * Returns undownloaded episodes (localUri null) of podcasts that have autoDownload on and are
     * listed in podcasts, newest first. LIMIT 3 caps the combined result: with two podcasts
     * holding five such episodes each, only the three newest across both come back, not three per
     * podcast.
     */
    abstract suspend fun selectAutoDownloadCandidatesImmediate(podcasts: Collection<String>): List<Episode>

    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query(value = """SELECT DISTINCT
      `Episode`.episodeId AS episodeId,
      `Episode`.podcastId AS podcastId,
      `Episode`.contentUrl AS contentUrl,
      `Episode`.localUri AS localUri,
      `Episode`.downloadId AS downloadId,
      `Episode`.displayValues AS displayValues,
      `Episode`.duration AS duration,
      `Episode`.publicationDate AS publicationDate,
      `EpisodeCoreData`.*,
      `UserEpisodeDetail`.*
        FROM `Episode`
        INNER JOIN `Podcast` ON (`Episode`.`podcastId` = `Podcast`.`podcastId`)
        LEFT OUTER JOIN `EpisodeCoreData` ON (`Episode`.episodeId = `EpisodeCoreData`.id)
        LEFT OUTER JOIN `UserEpisodeDetail` ON (`Episode`.episodeId = `UserEpisodeDetail`.episodeId)
        WHERE `Episode`.localUri IS NULL AND `Podcast`.`autoDownload` = 1
        GROUP BY `Episode`.podcastId
        ORDER BY `Episode`.publicationDate DESC
    """)
    /**
     * GROUP BY podcastId collapses the matches to one row per podcast. ORDER BY then sorts those
     * rows by publicationDate, newest first, with no limit on how many podcasts appear.
     */
    abstract suspend fun selectAutoDownloadCandidatesImmediate(): List<Episode>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertOrReplace(playerState: PlayerState)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertOrIgnore(playerState: PlayerState)

    @Query(value = "UPDATE PlayerState SET queue = :queueJson WHERE playerStateId = 0")
    abstract suspend fun updatePlayerQueue(queueJson: String?)

    @Query(value = "UPDATE PlayerState SET queueTitle = :title WHERE playerStateId = 0")
    abstract suspend fun updatePlayerQueueTitle(title: String?)


    // Makes sure the default state row exists before updating its queue
    @Transaction
    open suspend fun mergePlayerQueue(queueJson: String?) {

        val state = PlayerState()

        // IGNORE leaves an existing row untouched, so any stored state survives, and only a
        // missing row is created before the UPDATE.
        insertOrIgnore(state)
        updatePlayerQueue(queueJson)
    }

    fun mergePlayerQueueBlocking(queueJson: String) {
        // runBlocking holds the calling thread until the transaction finishes; this wrapper only
        // accepts a non-null queue.
        runBlocking {
            mergePlayerQueue(queueJson)
        }
    }

    @Transaction
    open suspend fun mergePlayerQueueTitle(title: String?) {

        val state = PlayerState()

        insertOrReplace(state)
        updatePlayerQueueTitle(title)
    }

    fun mergePlayerQueueTitleBlocking(title: String) {
        runBlocking {
            mergePlayerQueueTitle(title)
        }
    }
}
