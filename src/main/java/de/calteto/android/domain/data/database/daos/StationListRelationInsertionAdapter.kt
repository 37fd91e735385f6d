/*
 * Writes a StationListRelation row, which links a playable list id to a station id with an
 * optional insert index. It goes through Room's insert adapter using INSERT OR IGNORE.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import de.calteto.android.domain.models.database.StationListRelation

class StationListRelationInsertionAdapter : EntityInsertAdapter<StationListRelation>() {
  /**
   * With OR IGNORE, a row that hits a constraint conflict is skipped and the existing row, with
   * its insertIndex, stays unchanged.
   */
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `StationListRelation` (`playableListId`,`stationId`,`insertIndex`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: StationListRelation) {
    statement.bindLong(1, entity.playableListId)
    statement.bindText(2, entity.stationId)
    // A missing index is stored as NULL; otherwise the Int is widened to Long.
    val _tmpInsertIndex: Int? = entity.insertIndex
    if (_tmpInsertIndex == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpInsertIndex.toLong())
    }
  }
}
