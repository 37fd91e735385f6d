/*
 * Stores podcast episodes, their lists and per-episode user state in a Room database through
 * suspending writes. Most methods call performSuspending with a writable transaction and pass it a
 * small statement or DAO-write object. Bulk updates build an IN (...) clause with one placeholder
 * per id. Several paths first upsert a default row, because an SQL UPDATE changes nothing when the
 * row is missing. Calls nest: mergeEpisodeList calls replaceEpisodes, which wraps syncEpisodeData
 * in a transaction, and setDownloadRequested wraps updateDownloadRequested, which runs
 * markDownloadRequested or cancelDownloadRequests and then resetPlaybackDone.
 */
package unnamed

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import de.calteto.android.base.models.Episode
import de.calteto.android.base.models.EpisodeBookmarkUserData
import de.calteto.android.base.models.EpisodeExternalData
import de.calteto.android.base.models.EpisodeList
import de.calteto.android.base.models.EpisodeRecentUserData
import de.calteto.android.base.models.EpisodeRecentUserDataRaw
import de.calteto.android.base.models.EpisodeUserData
import de.calteto.android.base.models.PodcastUserData
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
class EpisodeRepository2(
    val database: RoomDatabase
) {
    /**
     * Resolved on first access to converters() and reused afterwards, so the database lookup
     * happens at most once per repository.
     */
    val typeConverters: Lazy<Converters> = lazy { database.getTypeConverter(Converters::class) }

    /**
     * Each ConvertingEntityAdapter is given the repository itself, while an EntityAdapter gets
     * only its numeric tag.
     */
    val userDataUpdater = ConvertingEntityAdapter(this, 1)

    val bookmarkUpdater = ConvertingEntityAdapter(this, 2)

    val episodeListIdProvider = EntityAdapter(5)

    val downloadStateProvider = EntityAdapter(6)

    val listenedStateProvider = EntityAdapter(7)

    val playbackStateProvider = EntityAdapter(8)

    val externalDataUpdater = ConvertingEntityAdapter(this, 3)

    val recentDataUpdater = ConvertingEntityAdapter(this, 4)

    val userDataProvider = EntityAdapter(9)

    val podcastUserDataUpdater = ConvertingEntityAdapter(this, 0)

    val relationProvider = EntityAdapter(4)

    suspend fun mergeEpisodeList(
        episodeList: EpisodeList,
        episodes: List<Episode>,
        clear: Boolean,
        addedTimeOffset: Int
    ) {
        dza.a.k("mergeEpisodeList with: episodeList = {%s}, episodes = %s", episodeList, episodes)
        // The list row is written before its episodes and relations, inside its own writable
        // transaction.
        performSuspending(database, false, true, DaoEntityWrite(this, episodeList, 26))
        replaceEpisodes(episodes)
        // Example: with addedTimeOffset 10 and three episodes, the relations get the values 10, 11
        // and 12.
        val listId = episodeList.id
        // The position in the given list, shifted by the offset, becomes the rank
        val relations = episodes.mapIndexed { index, episode ->
            EpisodeListRelation(listId, episode.id, index + addedTimeOffset)
        }
        // When clear is set, this statement for the list id runs before the new relations are
        // written.
        if (clear) {
            performBlocking(database, false, true, ListIdStatement(listId, 7))
        }
        performSuspending(database, false, true, DaoListWrite(this, relations, 5))
    }

    suspend fun syncEpisodeData(episodes: List<Episode>) {
        // Titles and descriptions are stored in their sanitized form.
        val transformedCoreData = episodes.map { episode ->
            episode.core.copy(
                title = HtmlSanitizer.toPlainText(episode.core.title),
                description = HtmlSanitizer.sanitize(episode.core.description)
            )
        }
        // This write is the first of three; replaceEpisodes runs all three in one transaction, so
        // core, user and external rows commit together.
        performSuspending(database, false, true, DaoListWrite(this, transformedCoreData, 6))

        // Episodes without user data are dropped by mapNotNull rather than written as empty rows.
        val sanitizedUserList = episodes.mapNotNull { it.user }
        performSuspending(database, false, true, DaoListWrite(this, sanitizedUserList, 4))

        val sanitizedExternalList = episodes.mapNotNull { it.external }
        performSuspending(database, false, true, DaoListWrite(this, sanitizedExternalList, 3))
    }

    suspend fun updateEpisodeSpeed(episodeId: String, playbackSpeed: Float) {
        // This read runs without a transaction; a null podcast id ends the method before anything
        // is written.
        val podcastId = performSuspending(database, true, false, EpisodeIdStatement(episodeId, 12)) as String?
            ?: return
        // Note: we need to insert a row here in case it did not exist yet.
        val podUserData = PodcastUserData(podcastId)
        // The default PodcastUserData row is upserted first, so the speed update below has a row
        // to change.
        performSuspending(database, false, true, DaoEntityUpsert(this, podUserData, 1))
        performSuspending(database, false, true, SpeedStatement(playbackSpeed, podcastId, 0))
        upsertUserData(EpisodeUserData(episodeId))
        // The speed statement runs again, now that upsertUserData has made sure the episode's
        // EpisodeUserData row exists.
        performSuspending(database, false, true, SpeedStatement(playbackSpeed, podcastId, 1))
    }

    suspend fun markDownloadRequested(ids: List<String>, startedTime: Long) {
        // The started time is bound to the first placeholder and the ids follow. Example: three
        // ids give "IN (?,?,?)".
        val builder = StringBuilder().append("UPDATE EpisodeUserData SET downloadRequested = 1, downloadVisible = 1, downloadStartedTime = ? WHERE episodeId IN (")
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        performSuspending(database, false, true, TimedIdsStatement(sql, startedTime, ids))
        // Requesting a download also clears playbackDone for the same ids.
        resetPlaybackDone(ids)
    }

    suspend fun cancelDownloadRequests(ids: List<String>) {
        val builder = StringBuilder().append("UPDATE EpisodeUserData SET downloadRequested = 0, downloadProgress = 0, downloadVisible = 0 WHERE episodeId IN (")
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        // Cancelling resets progress and visibility, then clears playbackDone in the same way as a
        // new request.
        performSuspending(database, false, true, IdsStatement(sql, ids, 3))
        resetPlaybackDone(ids)
    }

    suspend fun setDownloadVisible(ids: ArrayList<String>, visible: Boolean) {
        // Note: we need to insert a row here in case it did not exist yet.
        val userDataList = ids.map { EpisodeUserData(it) }
        // Default rows are inserted first so the UPDATE below reaches ids that had no user data
        // yet.
        performSuspending(database, false, true, DaoListWrite(this, userDataList, 2))
        val builder = StringBuilder()
        builder.append("UPDATE EpisodeUserData SET downloadVisible = ? WHERE episodeId IN (")
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        performSuspending(database, false, true, VisibilityStatement(ids, visible, sql))
    }

    suspend fun updateEpisodeUserData(episodeId: String) {
        // Note: we need to insert a row here in case it did not exist yet.
        upsertUserData(EpisodeUserData(episodeId))
        // Runs only after the upsert above, so the statement finds an existing row.
        performSuspending(database, false, true, EpisodeIdStatement(episodeId, 8))
    }

    suspend fun setDownloadProgress(episodeId: String, progress: Int) {
        // Note: we need to insert a row here in case it did not exist yet.
        upsertUserData(EpisodeUserData(episodeId))
        // The progress value is applied only after the row has been upserted.
        performSuspending(database, false, true, IntValueStatement(progress, episodeId, 0))
    }

    suspend fun updateDownloadRequested(ids: List<String>, requested: Boolean) {
        // Note: we need to insert a row here in case it did not exist yet.
        val userDataList = ids.map { EpisodeUserData(it) }
        performSuspending(database, false, true, DaoListWrite(this, userDataList, 2))
        if (requested) {
            // One timestamp is taken before the update, so every id in the batch gets the same
            // downloadStartedTime.
            val now = System.currentTimeMillis()
            // Nested under the transaction opened by setDownloadRequested, so the inserts and the
            // update commit together.
            performInTransactionSuspending(database) { markDownloadRequested(ids, now) }
        } else {
            performInTransactionSuspending(database) { cancelDownloadRequests(ids) }
        }
    }

    suspend fun updatePlaybackProgress(episodeId: String, playbackProgress: Duration) {
        performSuspending(database, false, true, ProgressStatement(this, playbackProgress, episodeId, 1))
        // Besides the progress itself, every list holding this episode gets its lastLocalModified
        // set to the current time.
        updateEpisodeListsModifiedTime(setOf(episodeId), Clock.System.now())
    }

    suspend fun insertPlaybackProgress(episodeId: String, playbackProgress: Duration) {
        val rawData = EpisodeRecentUserDataRaw(
            episodeId = episodeId,
            lastListenedAt = Clock.System.now(),
            playbackProgress = playbackProgress
        )
        // The raw row is upserted with the current time first, then the progress statement is
        // applied to it.
        performSuspending(database, false, true, DaoEntityUpsert(this, rawData, 0))
        performSuspending(database, false, true, ProgressStatement(this, playbackProgress, episodeId, 0))
    }

    suspend fun updateLastListenedAt(episodeId: String, lastListenedAt: Instant) {
        val rawData = EpisodeRecentUserDataRaw(
            episodeId = episodeId,
            lastListenedAt = lastListenedAt,
            playbackProgress = Duration.ZERO
        )
        // For a row created here, progress starts at Duration.ZERO; the statement that follows
        // applies lastListenedAt.
        performSuspending(database, false, true, DaoEntityUpsert(this, rawData, 0))
        performSuspending(database, false, true, InstantStatement(this, lastListenedAt, episodeId, 11))
    }

    /**
     * Only keys already in the map are filled. Keys with no matching row keep the value they had
     * on entry. An empty map returns at once and never touches the connection.
     */
    // (lines moved to EpisodeDao.kt)
                    val favoriteTime = converters().toInstant(favoriteTimeValue)
                        // (lines moved to EpisodeDao.kt)
                    val lastListenedAt = converters().toInstant(lastListenedAtValue)
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    /**
                     * Column 3 may be SQL NULL; the converter's null result raises
                     * IllegalStateException, so the field is never left unset.
                     */
                    val playbackProgressValue: Long? = if (statement.isNull(3)) null else statement.getLong(3)
                    val playbackProgress = converters().toDuration(playbackProgressValue)
                        ?: throw IllegalStateException("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.")
                    /**
                     * Any nonzero integer in column 4 counts as true.
                     */
                    val playbackDone = statement.getLong(4).toInt() != 0
                    val playbackDoneTimeValue: Long? = if (statement.isNull(5)) null else statement.getLong(5)
                    /**
                     * Unlike lastListenedAt, a null playbackDoneTime is kept, with no exception.
                     */
                    val playbackDoneTime = converters().toInstant(playbackDoneTimeValue)
                    // (lines moved to EpisodeDao.kt)
    fun converters(): Converters {
        // Resolves the lazy converter on first call; later calls return the cached instance.
        return typeConverters.value
    }

    suspend fun deleteExternalData() {
        performSuspending(database, false, true, NoArgStatement(10))
    }

    suspend fun upsertUserData(data: EpisodeUserData) {
        performSuspending(database, false, true, DaoEntityWrite(this, data, 28))
    }

    suspend fun replaceEpisodes(podcastEpisodes: List<Episode>) {
        // Wraps all three writes of syncEpisodeData in one transaction.
        performInTransactionSuspending(database) { syncEpisodeData(podcastEpisodes) }
    }

    suspend fun resetPlaybackDone(ids: List<String>) {
        // Targets EpisodeRecentUserDataRaw, not EpisodeUserData; ids with no row there are left
        // untouched.
        val builder = StringBuilder().append("UPDATE EpisodeRecentUserDataRaw SET playbackDone = 0 WHERE episodeId IN (")
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        performSuspending(database, false, true, IdsStatement(sql, ids, 4))
    }

    suspend fun setDownloadRequested(ids: List<String>, requested: Boolean) {
        // Opens the outer transaction; the transactions inside updateDownloadRequested nest within
        // it.
        performInTransactionSuspending(database) { updateDownloadRequested(ids, requested) }
    }

    suspend fun updateEpisodeListsModifiedTime(ids: Set<String>, time: Instant) {
        val builder = StringBuilder().append("UPDATE EpisodeList SET lastLocalModified = ? WHERE id IN (SELECT episodeListId FROM EpisodeListRelation WHERE episodeId in (")
        appendPlaceholders(builder, ids.size)
        // The closing "))" ends both the IN list and the subquery. Example: ids {"a","b"} give
        // "episodeId in (?,?))".
        val sql = builder.append("))").toString()
        // The time is bound first and the ids after it, in the set's iteration order.
        performSuspending(database, false, true, ListModifiedStatement(sql, this, time, ids, 0))
    }
}
