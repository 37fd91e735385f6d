/*
 * Writes a PlayableList as one row of the PlayableList table through Room's insert adapter.
 * createQuery supplies the SQL, and bind fills its six placeholders from the entity's fields in
 * column order.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import de.calteto.android.domain.models.PlayableList

class PlayableListInsertionAdapter : EntityInsertAdapter<PlayableList>() {
  /**
   * With OR REPLACE, a row that violates a unique or primary-key constraint makes SQLite delete
   * the conflicting row and insert this one. Saving a list again therefore overwrites all six
   * columns.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `PlayableList` (`id`,`systemName`,`title`,`lastModified`,`lastLocalModified`,`totalCount`) VALUES (?,?,?,?,?,?)"

  /**
   * Placeholder indices are 1-based and follow the column list in createQuery. Each null field
   * becomes SQL NULL.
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
      // The Int count is widened to Long for bindLong, so 25 is stored as the integer 25.
      statement.bindLong(6, _tmpTotalCount.toLong())
    }
  }
}
