/*
 * Writes a PodcastExternalData as one row of the PodcastExternalData table through Room's insert
 * adapter. createQuery supplies a five-column INSERT OR REPLACE, and bind fills it: the id as
 * text, the playlist flag as an integer, two optional texts, and the episodes list encoded as text
 * by ListConverters.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import de.calteto.android.domain.data.database.converters.ListConverters
import de.calteto.android.domain.models.PodcastExternalData

class PodcastExternalDataInsertionAdapter : EntityInsertAdapter<PodcastExternalData>() {
  /**
   * A conflicting row is deleted and replaced, so every column takes the new entity's value.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `PodcastExternalData` (`podcastId`,`isPlaylist`,`updates`,`subTitle`,`episodes`) VALUES (?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: PodcastExternalData) {
    statement.bindText(1, entity.podcastId)
    // SQLite has no boolean type, so true is stored as 1 and false as 0.
    val _tmp: Int = if (entity.isPlaylist) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    val _tmpUpdates: String? = entity.updates
    if (_tmpUpdates == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpUpdates)
    }
    val _tmpSubTitle: String? = entity.subTitle
    if (_tmpSubTitle == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpSubTitle)
    }
    val _tmpEpisodes: List<String>? = entity.episodes
    // A null result from the converter is stored as NULL.
    val _tmp_1: String? = ListConverters.fromStringList(_tmpEpisodes)
    if (_tmp_1 == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmp_1)
    }
  }
}
