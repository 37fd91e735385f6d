/*
 * Links a playable list to a podcast with INSERT OR IGNORE. If a new link conflicts with a stored
 * one, the stored row is kept and so is its insertIndex.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.database.PodcastListRelation

internal class PodcastListRelationInsertOrIgnoreAdapter :
  EntityInsertAdapter<PodcastListRelation>() {
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `PodcastListRelation` (`playableListId`,`podcastId`,`insertIndex`) VALUES (?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: PodcastListRelation) {
    statement.bindLong(1, entity.playableListId)
    statement.bindText(2, entity.podcastId)
    // insertIndex is optional: null is stored as NULL, and any other value is widened to Long.
    val _tmpInsertIndex: Int? = entity.insertIndex
    if (_tmpInsertIndex == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpInsertIndex.toLong())
    }
  }
}
