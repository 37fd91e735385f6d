/*
 * Converts one page of station rows from a limit/offset query into Station objects for a Room
 * paging source. convertRows runs the bound page query on a read-only connection from
 * playableDao's database, outside a transaction, after resolving every column index by name. The
 * first pass over the rows puts each id as a key into four maps, which playableDao's relationship
 * fetchers then receive. The statement is then reset, and a second pass combines each row's
 * columns with the related values left in those maps. Row order is taken as the query yields it;
 * this code applies none of its own.
 */
package de.calteto.android.domain.data.database.daos

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.data.database.converters.FieldConverters
import de.calteto.android.domain.data.database.converters.ListConverters
import de.calteto.android.domain.models.Station
import de.calteto.android.domain.models.StationCoreData
import de.calteto.android.domain.models.StationDetailData
import de.calteto.android.domain.models.StationTagRelation
import de.calteto.android.domain.models.StationUserData
import de.calteto.android.domain.models.Stream
import de.calteto.android.domain.models.Tag
import kotlin.collections.getValue

/**
 * Paging source that supplies only the row conversion. Loading, page bounds and invalidation when
 * the listed tables change are inherited from LimitOffsetPagingSource.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class FetchStationsForListPagingSource(
  limitOffsetQuery: RoomRawQuery,
  private val playableDao: PlayableDao_Impl,
  db: RoomDatabase,
  tables: Array<String>,
) : LimitOffsetPagingSource<Station>(limitOffsetQuery
  , db
  , *tables
) {
  /**
   * The result keeps query order. An empty page returns an empty list after calling the fetchers
   * with empty maps.
   */
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<Station> = performSuspending(playableDao.__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
    // Arguments must be bound before the first step(). They remain bound after reset(), so the
    // second pass reads the same page.
    limitOffsetQuery.getBindingFunction().invoke(_stmt)
    try {
      // Indices are resolved by column name once per page. getColumnIndexOrThrow throws when a
      // name is absent from the result, so schema or query drift fails loudly here.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfLogo44x44: Int = getColumnIndexOrThrow(_stmt, "logo44x44")
      val _columnIndexOfLogo100x100: Int = getColumnIndexOrThrow(_stmt, "logo100x100")
      val _columnIndexOfLogo175x175: Int = getColumnIndexOrThrow(_stmt, "logo175x175")
      val _columnIndexOfLogo300x300: Int = getColumnIndexOrThrow(_stmt, "logo300x300")
      val _columnIndexOfLogo630x630: Int = getColumnIndexOrThrow(_stmt, "logo630x630")
      val _columnIndexOfLogo1200x1200: Int = getColumnIndexOrThrow(_stmt, "logo1200x1200")
      val _columnIndexOfLogo2160x2160: Int = getColumnIndexOrThrow(_stmt, "logo2160x2160")
      val _columnIndexOfStrikingColor1: Int = getColumnIndexOrThrow(_stmt, "strikingColor1")
      val _columnIndexOfStrikingColor2: Int = getColumnIndexOrThrow(_stmt, "strikingColor2")
      val _columnIndexOfHasValidStreams: Int = getColumnIndexOrThrow(_stmt, "hasValidStreams")
      val _columnIndexOfIsBlocked: Int = getColumnIndexOrThrow(_stmt, "isBlocked")
      val _columnIndexOfAdParams: Int = getColumnIndexOrThrow(_stmt, "adParams")
      val _columnIndexOfStreams: Int = getColumnIndexOrThrow(_stmt, "streams")
      val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      val _columnIndexOfTopics: Int = getColumnIndexOrThrow(_stmt, "topics")
      val _columnIndexOfGenres: Int = getColumnIndexOrThrow(_stmt, "genres")
      // One-to-one relations: each id maps to one detail or user value, or null.
      val _collectionRelationshipStationDetailData: MutableMap<String, StationDetailData?> =
          ArrayMap<String, StationDetailData?>()
      val _collectionRelationshipStationUserData: MutableMap<String, StationUserData?> =
          ArrayMap<String, StationUserData?>()
      // One-to-many relations: each id maps to its own list of tags or tag relations.
      val _collectionTags: MutableMap<String, ArrayList<Tag>> = ArrayMap<String, ArrayList<Tag>>()
      val _collectionTagRelations: MutableMap<String, ArrayList<StationTagRelation>> =
          ArrayMap<String, ArrayList<StationTagRelation>>()
      // Collect the keys of all rows so the related entities can be loaded in bulk
      while (_stmt.step()) {
        val _tmpKey: String
        // There is no null check on the id, so every row must carry one.
        _tmpKey = _stmt.getText(_columnIndexOfId)
        // Putting null only registers the key. A duplicate id replaces null with null, so the id
        // is requested once.
        _collectionRelationshipStationDetailData.put(_tmpKey, null)
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        _collectionRelationshipStationUserData.put(_tmpKey_1, null)
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_columnIndexOfId)
        // The containsKey guard keeps the first list. Rows repeating an id within a page end up
        // sharing one list.
        if (!_collectionTags.containsKey(_tmpKey_2)) {
          _collectionTags.put(_tmpKey_2, ArrayList())
        }
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(_columnIndexOfId)
        if (!_collectionTagRelations.containsKey(_tmpKey_3)) {
          _collectionTagRelations.put(_tmpKey_3, ArrayList())
        }
      }
      // Rewinds the statement for the build pass. Skipping it would leave the second loop with no
      // rows and return an empty page.
      _stmt.reset()
      // The fetchers share the connection and each gets one map. The second pass reads what they
      // leave there, so these calls must sit between the two loops.
      playableDao.__fetchRelationshipStationDetailDataAsdeRadioAndroidDomainModelsStationDetailData(_connection,
          _collectionRelationshipStationDetailData)
      playableDao.__fetchRelationshipStationUserDataAsdeRadioAndroidDomainModelsStationUserData(_connection,
          _collectionRelationshipStationUserData)
      playableDao.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection,
          _collectionTags)
      playableDao.__fetchRelationshipStationTagRelationAsdeRadioAndroidDomainModelsStationTagRelation(_connection,
          _collectionTagRelations)
      val _result: MutableList<Station> = ArrayList<Station>()
      while (_stmt.step()) {
        val _item: Station
        val _tmpCoreData: StationCoreData
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpLogo44x44: String?
        if (_stmt.isNull(_columnIndexOfLogo44x44)) {
          _tmpLogo44x44 = null
        } else {
          _tmpLogo44x44 = _stmt.getText(_columnIndexOfLogo44x44)
        }
        val _tmpLogo100x100: String?
        if (_stmt.isNull(_columnIndexOfLogo100x100)) {
          _tmpLogo100x100 = null
        } else {
          _tmpLogo100x100 = _stmt.getText(_columnIndexOfLogo100x100)
        }
        val _tmpLogo175x175: String?
        if (_stmt.isNull(_columnIndexOfLogo175x175)) {
          _tmpLogo175x175 = null
        } else {
          _tmpLogo175x175 = _stmt.getText(_columnIndexOfLogo175x175)
        }
        val _tmpLogo300x300: String?
        if (_stmt.isNull(_columnIndexOfLogo300x300)) {
          _tmpLogo300x300 = null
        } else {
          _tmpLogo300x300 = _stmt.getText(_columnIndexOfLogo300x300)
        }
        val _tmpLogo630x630: String?
        if (_stmt.isNull(_columnIndexOfLogo630x630)) {
          _tmpLogo630x630 = null
        } else {
          _tmpLogo630x630 = _stmt.getText(_columnIndexOfLogo630x630)
        }
        val _tmpLogo1200x1200: String?
        if (_stmt.isNull(_columnIndexOfLogo1200x1200)) {
          _tmpLogo1200x1200 = null
        } else {
          _tmpLogo1200x1200 = _stmt.getText(_columnIndexOfLogo1200x1200)
        }
        val _tmpLogo2160x2160: String?
        if (_stmt.isNull(_columnIndexOfLogo2160x2160)) {
          _tmpLogo2160x2160 = null
        } else {
          _tmpLogo2160x2160 = _stmt.getText(_columnIndexOfLogo2160x2160)
        }
        val _tmpStrikingColor1: String?
        if (_stmt.isNull(_columnIndexOfStrikingColor1)) {
          _tmpStrikingColor1 = null
        } else {
          _tmpStrikingColor1 = _stmt.getText(_columnIndexOfStrikingColor1)
        }
        val _tmpStrikingColor2: String?
        if (_stmt.isNull(_columnIndexOfStrikingColor2)) {
          _tmpStrikingColor2 = null
        } else {
          _tmpStrikingColor2 = _stmt.getText(_columnIndexOfStrikingColor2)
        }
        val _tmpHasValidStreams: Boolean
        val _tmp: Int
        // Stored as integers: nonzero means true and 0 means false; for example, 1 gives true. A
        // NULL column reads as 0 in SQLite and so becomes false.
        _tmp = _stmt.getLong(_columnIndexOfHasValidStreams).toInt()
        _tmpHasValidStreams = _tmp != 0
        val _tmpIsBlocked: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
        _tmpIsBlocked = _tmp_1 != 0
        val _tmpAdParams: String?
        if (_stmt.isNull(_columnIndexOfAdParams)) {
          _tmpAdParams = null
        } else {
          _tmpAdParams = _stmt.getText(_columnIndexOfAdParams)
        }
        val _tmpStreams: List<Stream>?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfStreams)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfStreams)
        }
        // FieldConverters turns the single text value into a list of Stream and is given null when
        // the column is NULL.
        _tmpStreams = FieldConverters.toStreams(_tmp_2)
        val _tmpCity: String?
        if (_stmt.isNull(_columnIndexOfCity)) {
          _tmpCity = null
        } else {
          _tmpCity = _stmt.getText(_columnIndexOfCity)
        }
        val _tmpCountry: String?
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpCountry = null
        } else {
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
        }
        val _tmpTopics: List<String>?
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfTopics)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfTopics)
        }
        // Topics and genres each arrive as one text value and are split into lists by
        // ListConverters, which receives null for a NULL column.
        _tmpTopics = ListConverters.toStringList(_tmp_3)
        val _tmpGenres: List<String>?
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfGenres)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfGenres)
        }
        _tmpGenres = ListConverters.toStringList(_tmp_4)
        // The arguments are positional, and most are nullable Strings. Reordering
        // StationCoreData's parameters must be repeated here, or values shift into the wrong
        // fields without a compile error.
        _tmpCoreData = StationCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpHasValidStreams,_tmpIsBlocked,_tmpAdParams,_tmpStreams,_tmpCity,_tmpCountry,_tmpTopics,_tmpGenres)
        val _tmpDetailData: StationDetailData?
        _tmpDetailData =
            _collectionRelationshipStationDetailData.get(_stmt.getText(_columnIndexOfId))
        val _tmpUserData: StationUserData?
        _tmpUserData = _collectionRelationshipStationUserData.get(_stmt.getText(_columnIndexOfId))
        val _tmpTagsCollection: MutableList<Tag>
        // getValue throws if the key is absent. Every id got a list in the first pass, so this
        // succeeds while the second pass sees the same ids.
        _tmpTagsCollection = _collectionTags.getValue(_stmt.getText(_columnIndexOfId))
        val _tmpTagRelationsCollection: MutableList<StationTagRelation>
        _tmpTagRelationsCollection =
            _collectionTagRelations.getValue(_stmt.getText(_columnIndexOfId))
        _item =
            Station(_tmpCoreData,_tmpDetailData,_tmpUserData,_tmpTagsCollection,_tmpTagRelationsCollection)
        _result.add(_item)
      }
      _result
    } finally {
      // Always closes the prepared statement, whether the page was built or an exception was
      // thrown while reading, converting or fetching.
      _stmt.close()
    }
  }
}
