/*
 * Writes a StationUserData as one row of the StationUserData table through Room's insert adapter.
 * createQuery supplies a seven-column INSERT OR REPLACE, and bind fills it in column order. Flags
 * are stored as 1 or 0, and the nullable rank, info and start time are stored as NULL or their
 * value.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import de.calteto.android.domain.models.StationUserData

class StationUserDataInsertionAdapter : EntityInsertAdapter<StationUserData>() {
  /**
   * On a conflict, SQLite replaces the whole row, so all seven columns take this entity's values.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `StationUserData` (`stationId`,`isFavorite`,`favoriteRank`,`detailSeen`,`playableInfo`,`hasFetchedFull`,`startedTime`) VALUES (?,?,?,?,?,?,?)"

  /**
   * Placeholder n matches the nth column listed above, and stationId is always bound as text.
   */
  protected override fun bind(statement: SQLiteStatement, entity: StationUserData) {
    statement.bindText(1, entity.stationId)
    // isFavorite, detailSeen and hasFetchedFull are each stored as 1 for true and 0 for false.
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
    // A null start time is stored as NULL, and otherwise its Long value is stored directly.
    val _tmpStartedTime: Long? = entity.startedTime
    if (_tmpStartedTime == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpStartedTime)
    }
  }
}
