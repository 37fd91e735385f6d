/*
 * Deletes the one PodcastListRelation row whose playableListId and podcastId both match the
 * entity. A relation that differs in either key is not touched.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.database.PodcastListRelation

internal class PodcastListRelationDeletionAdapter :
  EntityDeleteOrUpdateAdapter<PodcastListRelation>() {
  protected override fun createQuery(): String =
      "DELETE FROM `PodcastListRelation` WHERE `playableListId` = ? AND `podcastId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: PodcastListRelation) {
    statement.bindLong(1, entity.playableListId)
    statement.bindText(2, entity.podcastId)
  }
}
