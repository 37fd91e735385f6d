/*
 * Writes PlayableList rows through Room's insert adapter: createQuery supplies an INSERT OR IGNORE
 * statement, and bind fills its six placeholders from one entity in the same order as the column
 * list. Under OR IGNORE, SQLite skips a row that would break a table constraint instead of raising
 * an error, so an existing row stays as it was.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.PlayableList

internal class PlayableListInsertOrIgnoreAdapter : EntityInsertAdapter<PlayableList>() {
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `PlayableList` (`id`,`systemName`,`title`,`lastModified`,`lastLocalModified`,`totalCount`) VALUES (?,?,?,?,?,?)"

  /**
   * Placeholder indices are 1-based and must line up with the column list in createQuery. Each
   * nullable field is bound as SQL NULL when absent.
   */
  protected override fun bind(statement: SQLiteStatement, entity: PlayableList) {
    statement.bindLong(1, entity.id)
    val _tmpSystemName: String? = entity.systemName
    if (_tmpSystemName == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpSystemName)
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
    val _tmpTotalCount: Int? = entity.totalCount
    if (_tmpTotalCount == null) {
      statement.bindNull(6)
    } else {
      // The Int count is widened to Long because SQLite integers are bound as 64-bit values, so no
      // value can be lost; for example, 250 binds as 250L.
      statement.bindLong(6, _tmpTotalCount.toLong())
    }
  }
}
