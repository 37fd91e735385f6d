/*
 * Inserts an EpisodeUserData with INSERT OR IGNORE. When a conflicting row already exists, it
 * stays untouched, including its flags and progress, and the call adds nothing. bind fills the 15
 * placeholders in column order, storing Booleans as 0 or 1 and absent nullable values as NULL.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.EpisodeUserData

@Suppress("UNCHECKED_CAST")
internal class EpisodeUserDataInsertIgnoreAdapter : EntityInsertAdapter<EpisodeUserData>() {
  /**
   * The column order here defines bind indexes 1 to 15. Changing one without the other shifts
   * every later value into the wrong column.
   */
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `EpisodeUserData` (`episodeId`,`detailSeen`,`startedTime`,`isFavorite`,`favoriteRank`,`playbackDone`,`playbackDoneTime`,`playbackProgress`,`downloadProgress`,`downloadDone`,`downloadVisible`,`downloadRequested`,`downloadRank`,`downloadStartedTime`,`speed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: EpisodeUserData) {
    statement.bindText(1, entity.episodeId)
    // Each Boolean flag binds 1 for true and 0 for false; for example, isFavorite = false stores 0
    // at position 4.
    val _tmp: Int = if (entity.detailSeen) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    val _tmpStartedTime: Long? = entity.startedTime
    if (_tmpStartedTime == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpStartedTime)
    }
    val _tmp_1: Int = if (entity.isFavorite) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
    val _tmpFavoriteRank: Int? = entity.favoriteRank
    if (_tmpFavoriteRank == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmpFavoriteRank.toLong())
    }
    val _tmp_2: Int = if (entity.playbackDone) 1 else 0
    statement.bindLong(6, _tmp_2.toLong())
    val _tmpPlaybackDoneTime: Long? = entity.playbackDoneTime
    if (_tmpPlaybackDoneTime == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpPlaybackDoneTime)
    }
    val _tmpPlaybackProgress: Long? = entity.playbackProgress
    if (_tmpPlaybackProgress == null) {
      statement.bindNull(8)
    } else {
      statement.bindLong(8, _tmpPlaybackProgress)
    }
    val _tmpDownloadProgress: Int? = entity.downloadProgress
    if (_tmpDownloadProgress == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, _tmpDownloadProgress.toLong())
    }
    val _tmp_3: Int = if (entity.downloadDone) 1 else 0
    statement.bindLong(10, _tmp_3.toLong())
    val _tmp_4: Int = if (entity.downloadVisible) 1 else 0
    statement.bindLong(11, _tmp_4.toLong())
    val _tmp_5: Int = if (entity.downloadRequested) 1 else 0
    statement.bindLong(12, _tmp_5.toLong())
    val _tmpDownloadRank: Int? = entity.downloadRank
    if (_tmpDownloadRank == null) {
      statement.bindNull(13)
    } else {
      statement.bindLong(13, _tmpDownloadRank.toLong())
    }
    val _tmpDownloadStartedTime: Long? = entity.downloadStartedTime
    if (_tmpDownloadStartedTime == null) {
      statement.bindNull(14)
    } else {
      statement.bindLong(14, _tmpDownloadStartedTime)
    }
    statement.bindDouble(15, entity.speed.toDouble())
  }
}
