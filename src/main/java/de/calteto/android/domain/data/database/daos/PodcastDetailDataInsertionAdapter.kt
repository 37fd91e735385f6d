/*
 * Writes a PodcastDetailData as one row of the PodcastDetailData table through Room's insert
 * adapter. createQuery supplies a six-column INSERT OR REPLACE, and bind fills it from the entity.
 * The three list fields (families, languages and aliases) are each encoded into one text column by
 * ListConverters.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import de.calteto.android.domain.data.database.converters.ListConverters
import de.calteto.android.domain.models.PodcastDetailData

class PodcastDetailDataInsertionAdapter : EntityInsertAdapter<PodcastDetailData>() {
  /**
   * On a conflict, the existing row is replaced as a whole by this one.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `PodcastDetailData` (`podcastId`,`homepageUrl`,`description`,`families`,`languages`,`aliases`) VALUES (?,?,?,?,?,?)"

  /**
   * Indices 1 to 6 follow the column order in createQuery. podcastId is bound unconditionally, and
   * the other fields become NULL when null.
   */
  protected override fun bind(statement: SQLiteStatement, entity: PodcastDetailData) {
    statement.bindText(1, entity.podcastId)
    val _tmpHomepageUrl: String? = entity.homepageUrl
    if (_tmpHomepageUrl == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpHomepageUrl)
    }
    val _tmpDescription: String? = entity.description
    if (_tmpDescription == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpDescription)
    }
    val _tmpFamilies: List<String>? = entity.families
    // Each list goes through fromStringList. A null result is bound as NULL, otherwise the encoded
    // text is bound.
    val _tmp: String? = ListConverters.fromStringList(_tmpFamilies)
    if (_tmp == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmp)
    }
    val _tmp_1: String? = ListConverters.fromStringList(entity.languages)
    if (_tmp_1 == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmp_1)
    }
    val _tmp_2: String? = ListConverters.fromStringList(entity.aliases)
    if (_tmp_2 == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmp_2)
    }
  }
}
