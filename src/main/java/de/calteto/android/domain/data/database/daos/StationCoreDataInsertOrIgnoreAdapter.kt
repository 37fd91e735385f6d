/*
 * Inserts StationCoreData rows with INSERT OR IGNORE, filling nineteen placeholders from one
 * entity. It matches StationCoreDataInsertOrReplaceAdapter column for column and differs only in
 * the conflict clause. Here a row that clashes with a stored one on a table constraint is skipped,
 * so stored station data is never overwritten. Callers pick this adapter when an existing row must
 * survive.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.data.database.converters.FieldConverters
import de.calteto.android.domain.data.database.converters.ListConverters
import de.calteto.android.domain.models.StationCoreData

internal class StationCoreDataInsertOrIgnoreAdapter :
  EntityInsertAdapter<StationCoreData>() {
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `StationCoreData` (`id`,`name`,`logo44x44`,`logo100x100`,`logo175x175`,`logo300x300`,`logo630x630`,`logo1200x1200`,`logo2160x2160`,`strikingColor1`,`strikingColor2`,`hasValidStreams`,`isBlocked`,`adParams`,`streams`,`city`,`country`,`topics`,`genres`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Binding order must follow the column list exactly. The two station adapters share this list,
   * so any column change has to be made in both query strings and both bind methods.
   */
  protected override fun bind(statement: SQLiteStatement, entity: StationCoreData) {
    // id is non-null and is the only text column bound without a NULL check.
    statement.bindText(1, entity.id)
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpName)
    }
    // Logo fields fill placeholders 3 to 9, from the smallest to the largest size in the column
    // list. Each is bound as NULL when absent.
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
    // Flags are stored as 1 or 0. For example, hasValidStreams = true and isBlocked = false bind 1
    // at index 12 and 0 at index 13.
    val _tmp: Int = if (entity.hasValidStreams) 1 else 0
    statement.bindLong(12, _tmp.toLong())
    val _tmp_1: Int = if (entity.isBlocked) 1 else 0
    statement.bindLong(13, _tmp_1.toLong())
    val _tmpAdParams: String? = entity.adParams
    if (_tmpAdParams == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpAdParams)
    }
    // streams is serialized to one string by FieldConverters. A null result is stored as NULL
    // rather than as text.
    val _tmpStreams: String? = FieldConverters.fromStreams(entity.streams)
    if (_tmpStreams == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpStreams)
    }
    val _tmpCity: String? = entity.city
    if (_tmpCity == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpCity)
    }
    val _tmpCountry: String? = entity.country
    if (_tmpCountry == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpCountry)
    }
    // topics and genres each go through ListConverters into a single text column. Either one
    // becomes NULL when its conversion returns null.
    val _tmpTopics: String? = ListConverters.fromStringList(entity.topics)
    if (_tmpTopics == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpTopics)
    }
    val _tmpGenres: String? = ListConverters.fromStringList(entity.genres)
    if (_tmpGenres == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmpGenres)
    }
  }
}
