/*
 * Stores a podcast-to-tag link with INSERT OR REPLACE. On a constraint conflict, SQLite deletes
 * the old row and inserts this one, so the newer orderIndex wins.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.PodcastTagRelation

internal class PodcastTagRelationInsertOrReplaceAdapter :
  EntityInsertAdapter<PodcastTagRelation>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `PodcastTagRelation` (`id`,`tagId`,`orderIndex`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: PodcastTagRelation) {
    // All three values are non-null, so they are bound directly without NULL checks.
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.tagId)
    statement.bindLong(3, entity.orderIndex.toLong())
  }
}
