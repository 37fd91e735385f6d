/*
 * Writes StationDetailData keyed by stationId with INSERT OR REPLACE. On a conflict, the stored
 * detail row is deleted and this one inserted, so all eight columns take the entity's values, and
 * missing fields become NULL. bind fills the placeholders in the order of the column list,
 * converting list-valued fields to text first.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.data.database.converters.ListConverters
import de.calteto.android.domain.models.StationDetailData

internal class StationDetailDataInsertOrReplaceAdapter :
  EntityInsertAdapter<StationDetailData>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `StationDetailData` (`stationId`,`homepageUrl`,`description`,`families`,`languages`,`aliases`,`region`,`continent`) VALUES (?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: StationDetailData) {
    // stationId is non-null and bound directly. The other seven values may each be NULL.
    statement.bindText(1, entity.stationId)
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
    // families, languages and aliases each pass through ListConverters to become one text value. A
    // null conversion result is stored as NULL.
    val _tmpFamilies: String? = ListConverters.fromStringList(entity.families)
    if (_tmpFamilies == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpFamilies)
    }
    val _tmpLanguages: String? = ListConverters.fromStringList(entity.languages)
    if (_tmpLanguages == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpLanguages)
    }
    val _tmpAliases: String? = ListConverters.fromStringList(entity.aliases)
    if (_tmpAliases == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpAliases)
    }
    // region and continent are plain strings, bound as text or NULL.
    val _tmpRegion: String? = entity.region
    if (_tmpRegion == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpRegion)
    }
    val _tmpContinent: String? = entity.continent
    if (_tmpContinent == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpContinent)
    }
  }
}
