/*
 * Inserts per-station user state with INSERT OR IGNORE, so a conflicting row is skipped and stored
 * favourites and flags stay unchanged. bind fills seven placeholders from one StationUserData.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.StationUserData

internal class StationUserDataInsertOrIgnoreAdapter : EntityInsertAdapter<StationUserData>() {
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `StationUserData` (`stationId`,`isFavorite`,`favoriteRank`,`detailSeen`,`playableInfo`,`hasFetchedFull`,`startedTime`) VALUES (?,?,?,?,?,?,?)"

  /**
   * The column order differs from PodcastUserData's: isFavorite comes before detailSeen here.
   * Indices cannot be copied between the two adapters.
   */
  protected override fun bind(statement: SQLiteStatement, entity: StationUserData) {
    statement.bindText(1, entity.stationId)
    // Flags are stored as 1 or 0. For example, isFavorite = true binds 1 at index 2.
    val _tmp: Int = if (entity.isFavorite) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    val _tmpFavoriteRank: Int? = entity.favoriteRank
    if (_tmpFavoriteRank == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpFavoriteRank.toLong())
    }
    val _tmp_1: Int = if (entity.detailSeen) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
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
  }
}
