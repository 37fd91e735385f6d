/*
 * Saves an EpisodeList with INSERT OR REPLACE. The Long id is bound first, then the four nullable
 * fields in column order, each as NULL when absent. On a conflict, the whole stored row is
 * replaced, so a null title overwrites a stored one.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.EpisodeList

@Suppress("UNCHECKED_CAST")
internal class EpisodeListInsertAdapter : EntityInsertAdapter<EpisodeList>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `EpisodeList` (`id`,`totalCount`,`title`,`lastModified`,`lastLocalModified`) VALUES (?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: EpisodeList) {
    statement.bindLong(1, entity.id)
    // totalCount is an Int widened to Long for binding, so 25 binds as 25. The two modification
    // times are already Long and are stored as given, with no unit conversion.
    val _tmpTotalCount: Int? = entity.totalCount
    if (_tmpTotalCount == null) {
      statement.bindNull(2)
    } else {
      statement.bindLong(2, _tmpTotalCount.toLong())
    }
    val _tmpTitle: String? = entity.title
    if (_tmpTitle == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpTitle)
    }
    val _tmpLastModified: Long? = entity.lastModified
    if (_tmpLastModified == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpLastModified)
    }
    val _tmpLastLocalModified: Long? = entity.lastLocalModified
    if (_tmpLastLocalModified == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmpLastLocalModified)
    }
  }
}
