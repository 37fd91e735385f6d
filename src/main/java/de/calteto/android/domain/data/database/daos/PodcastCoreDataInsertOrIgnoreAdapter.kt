/*
 * Inserts PodcastCoreData rows with INSERT OR IGNORE. createQuery gives SQL with thirteen
 * placeholders, and Room calls bind once per entity to fill them before running the statement. A
 * row that conflicts with stored data on a table constraint is dropped without an error, so this
 * adapter leaves existing core data unchanged. Every column except id can be NULL.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.data.database.converters.ListConverters
import de.calteto.android.domain.models.PodcastCoreData

internal class PodcastCoreDataInsertOrIgnoreAdapter :
  EntityInsertAdapter<PodcastCoreData>() {
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `PodcastCoreData` (`id`,`name`,`logo44x44`,`logo100x100`,`logo175x175`,`logo300x300`,`logo630x630`,`logo1200x1200`,`logo2160x2160`,`strikingColor1`,`strikingColor2`,`categories`,`author`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Index n binds the n-th name in the SQL column list. Adding or moving a column means changing
   * both the query string and these indices together, or values land in the wrong columns.
   */
  protected override fun bind(statement: SQLiteStatement, entity: PodcastCoreData) {
    // id has a non-null type here, so it is bound directly with no NULL branch.
    statement.bindText(1, entity.id)
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpName)
    }
    // The seven logo fields follow one after another into placeholders 3 through 9. Each is bound
    // as text, or as NULL where it is missing.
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
    // The categories list is turned into a single string by ListConverters before binding. When
    // that call returns null, the column is stored as NULL.
    val _tmpCategories: String? = ListConverters.fromStringList(entity.categories)
    if (_tmpCategories == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpCategories)
    }
    val _tmpAuthor: String? = entity.author
    if (_tmpAuthor == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpAuthor)
    }
  }
}
