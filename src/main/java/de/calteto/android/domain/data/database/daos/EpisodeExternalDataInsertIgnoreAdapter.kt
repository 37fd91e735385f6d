/*
 * Adds an EpisodeExternalData row with INSERT OR IGNORE, so an existing conflicting row keeps its
 * size. bind puts episodeId at position 1 and size, or NULL when absent, at position 2.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.EpisodeExternalData

@Suppress("UNCHECKED_CAST")
internal class EpisodeExternalDataInsertIgnoreAdapter : EntityInsertAdapter<EpisodeExternalData>() {
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `EpisodeExternalData` (`episodeId`,`size`) VALUES (?,?)"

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
