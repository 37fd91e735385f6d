/*
 * Inserts per-podcast user state with INSERT OR IGNORE, so a row that conflicts with stored state
 * is skipped and the stored flags and rank remain. bind fills ten placeholders in column order
 * from one PodcastUserData.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.PodcastUserData

internal class PodcastUserDataInsertOrIgnoreAdapter : EntityInsertAdapter<PodcastUserData>() {
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `PodcastUserData` (`podcastId`,`detailSeen`,`isFavorite`,`favoriteRank`,`playableInfo`,`hasFetchedFull`,`startedTime`,`isSubscribed`,`isAutoDownload`,`speed`) VALUES (?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: PodcastUserData) {
    statement.bindText(1, entity.podcastId)
    // SQLite has no boolean type, so each flag is stored as integer 1 for true and 0 for false.
    // The same mapping is used below for isFavorite, hasFetchedFull, isSubscribed and
    // isAutoDownload.
    val _tmp: Int = if (entity.detailSeen) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    val _tmp_1: Int = if (entity.isFavorite) 1 else 0
    statement.bindLong(3, _tmp_1.toLong())
    val _tmpFavoriteRank: Int? = entity.favoriteRank
    if (_tmpFavoriteRank == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpFavoriteRank.toLong())
    }
    val _tmpPlayableInfo: String? = entity.playableInfo
    if (_tmpPlayableInfo == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpPlayableInfo)
    }
    val _tmp_2: Int = if (entity.hasFetchedFull) 1 else 0
    statement.bindLong(6, _tmp_2.toLong())
    // A null startedTime is stored as NULL; otherwise the Long is bound unchanged.
    val _tmpStartedTime: Long? = entity.startedTime
    if (_tmpStartedTime == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpStartedTime)
    }
    val _tmp_3: Int = if (entity.isSubscribed) 1 else 0
    statement.bindLong(8, _tmp_3.toLong())
    val _tmp_4: Int = if (entity.isAutoDownload) 1 else 0
    statement.bindLong(9, _tmp_4.toLong())
    // speed is bound as a REAL after widening to Double, and it has no NULL branch.
    statement.bindDouble(10, entity.speed.toDouble())
  }
}
