/*
 * Stores an EpisodeExternalData as one row with INSERT OR REPLACE. bind puts episodeId at position
 * 1 and size at position 2, or NULL when size is absent. A conflicting row is replaced along with
 * its size.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.EpisodeExternalData

@Suppress("UNCHECKED_CAST")
internal class EpisodeExternalDataInsertAdapter : EntityInsertAdapter<EpisodeExternalData>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `EpisodeExternalData` (`episodeId`,`size`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: EpisodeExternalData) {
    statement.bindText(1, entity.episodeId)
    val _tmpSize: Long? = entity.size
    if (_tmpSize == null) {
      statement.bindNull(2)
    } else {
      statement.bindLong(2, _tmpSize)
    }
  }
}
