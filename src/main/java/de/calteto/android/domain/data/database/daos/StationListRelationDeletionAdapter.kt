/*
 * Deletes the single StationListRelation row whose playableListId and stationId both equal the
 * entity's values. Rows matching only one key are kept.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.database.StationListRelation

internal class StationListRelationDeletionAdapter :
  EntityDeleteOrUpdateAdapter<StationListRelation>() {
  protected override fun createQuery(): String =
      "DELETE FROM `StationListRelation` WHERE `playableListId` = ? AND `stationId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: StationListRelation) {
    statement.bindLong(1, entity.playableListId)
    statement.bindText(2, entity.stationId)
  }
}
