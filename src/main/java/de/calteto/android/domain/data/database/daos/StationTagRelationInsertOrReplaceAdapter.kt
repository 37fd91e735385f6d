/*
 * Saves a station-to-tag link with INSERT OR REPLACE. A conflicting stored row is deleted and this
 * one inserted, so the latest orderIndex is kept.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.StationTagRelation

internal class StationTagRelationInsertOrReplaceAdapter :
  EntityInsertAdapter<StationTagRelation>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `StationTagRelation` (`id`,`tagId`,`orderIndex`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: StationTagRelation) {
    // All values are non-null, and orderIndex is widened to Long for binding.
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.tagId)
    statement.bindLong(3, entity.orderIndex.toLong())
  }
}
