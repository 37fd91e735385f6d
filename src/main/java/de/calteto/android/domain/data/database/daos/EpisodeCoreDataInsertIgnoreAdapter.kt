/*
 * Inserts an EpisodeCoreData row with INSERT OR IGNORE. If a row with a conflicting key already
 * exists, it is left as it was and the new values are dropped without an error. createQuery gives
 * the SQL and bind fills the 17 placeholders in column order. The binding matches
 * EpisodeCoreDataInsertAdapter; only the conflict clause differs, so the two must be kept in step
 * when columns change.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.EpisodeCoreData

@Suppress("UNCHECKED_CAST")
internal class EpisodeCoreDataInsertIgnoreAdapter : EntityInsertAdapter<EpisodeCoreData>() {
  /**
   * Bind positions follow this column list exactly, so the list, the 17 question marks and the
   * indexes in bind must change together.
   */
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `EpisodeCoreData` (`id`,`title`,`logo44x44`,`logo100x100`,`logo175x175`,`logo300x300`,`logo630x630`,`logo1200x1200`,`logo2160x2160`,`strikingColor1`,`strikingColor2`,`parentTitle`,`description`,`parentId`,`publishDate`,`duration`,`url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Indexes run from 1 to 17. A null field is bound explicitly as SQL NULL, so, for example, an
   * absent url stores NULL at position 17 rather than any text.
   */
  protected override fun bind(statement: SQLiteStatement, entity: EpisodeCoreData) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.title)
    val _tmpLogo44x44: String? = entity.logo44x44
    if (_tmpLogo44x44 == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpLogo44x44)
    }
    val _tmpLogo100x100: String? = entity.logo100x100
    if (_tmpLogo100x100 == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpLogo100x100)
    }
    val _tmpLogo175x175: String? = entity.logo175x175
    if (_tmpLogo175x175 == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpLogo175x175)
    }
    val _tmpLogo300x300: String? = entity.logo300x300
    if (_tmpLogo300x300 == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpLogo300x300)
    }
    val _tmpLogo630x630: String? = entity.logo630x630
    if (_tmpLogo630x630 == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpLogo630x630)
    }
    val _tmpLogo1200x1200: String? = entity.logo1200x1200
    if (_tmpLogo1200x1200 == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpLogo1200x1200)
    }
    val _tmpLogo2160x2160: String? = entity.logo2160x2160
    if (_tmpLogo2160x2160 == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpLogo2160x2160)
    }
    val _tmpStrikingColor1: String? = entity.strikingColor1
    if (_tmpStrikingColor1 == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpStrikingColor1)
    }
    val _tmpStrikingColor2: String? = entity.strikingColor2
    if (_tmpStrikingColor2 == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpStrikingColor2)
    }
    val _tmpParentTitle: String? = entity.parentTitle
    if (_tmpParentTitle == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpParentTitle)
    }
    val _tmpDescription: String? = entity.description
    if (_tmpDescription == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpDescription)
    }
    statement.bindText(14, entity.parentId)
    val _tmpPublishDate: Long? = entity.publishDate
    if (_tmpPublishDate == null) {
      statement.bindNull(15)
    } else {
      statement.bindLong(15, _tmpPublishDate)
    }
    // duration is an Int converted to Long before binding. publishDate at position 15 is already a
    // Long and goes in unchanged.
    val _tmpDuration: Int? = entity.duration
    if (_tmpDuration == null) {
      statement.bindNull(16)
    } else {
      statement.bindLong(16, _tmpDuration.toLong())
    }
    val _tmpUrl: String? = entity.url
    if (_tmpUrl == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpUrl)
    }
  }
}
