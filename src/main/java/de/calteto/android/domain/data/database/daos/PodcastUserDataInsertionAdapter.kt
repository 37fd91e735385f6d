/*
 * Writes a PodcastUserData as one row of the PodcastUserData table through Room's insert adapter.
 * createQuery supplies a ten-column INSERT OR REPLACE, and bind fills it in column order. The five
 * boolean flags are stored as 1 or 0, the nullable rank, info and start time as NULL or their
 * value, and the speed as a floating-point number.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import de.calteto.android.domain.models.PodcastUserData

class PodcastUserDataInsertionAdapter : EntityInsertAdapter<PodcastUserData>() {
  /**
   * Replacing on conflict overwrites every stored flag for the podcast, so the entity must carry
   * the full current state.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `PodcastUserData` (`podcastId`,`detailSeen`,`isFavorite`,`favoriteRank`,`playableInfo`,`hasFetchedFull`,`startedTime`,`isSubscribed`,`isAutoDownload`,`speed`) VALUES (?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: PodcastUserData) {
    statement.bindText(1, entity.podcastId)
    // Booleans are bound as integers: true becomes 1 and false becomes 0.
    val _tmp: Int = if (entity.detailSeen) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    val _tmp_1: Int = if (entity.isFavorite) 1 else 0
    statement.bindLong(3, _tmp_1.toLong())
    // A podcast without a rank gets NULL in column 4; otherwise the Int is widened to Long.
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
    // The speed is bound as a REAL, so a value such as 1.5 is kept as 1.5.
    statement.bindDouble(10, entity.speed)
  }
}
