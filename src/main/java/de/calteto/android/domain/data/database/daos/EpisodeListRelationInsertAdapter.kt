/*
 * Writes one EpisodeListRelation row with INSERT OR REPLACE, linking a numeric list id at position
 * 1 to a text episode id at position 2. On a conflict, the old row is replaced along with its
 * insertIndex.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.database.EpisodeListRelation

@Suppress("UNCHECKED_CAST")
internal class EpisodeListRelationInsertAdapter : EntityInsertAdapter<EpisodeListRelation>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `EpisodeListRelation` (`episodeListId`,`episodeId`,`insertIndex`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: EpisodeListRelation) {
    statement.bindLong(1, entity.episodeListId)
    statement.bindText(2, entity.episodeId)
    // insertIndex stores NULL when absent; otherwise it is widened to Long, so 0 binds as 0.
    val _tmpInsertIndex: Int? = entity.insertIndex
    if (_tmpInsertIndex == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpInsertIndex.toLong())
    }
  }
}
