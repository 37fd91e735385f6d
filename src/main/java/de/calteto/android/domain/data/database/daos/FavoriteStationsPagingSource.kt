/*
 * Turns one page of favourite-station rows into Station objects for a Room limit/offset paging
 * source. convertRows runs the page query on a read-only connection and makes two passes over the
 * same bound statement. The first pass collects each row's id from column 0 into four maps, which
 * are then handed to the dao's relationship fetchers. After a reset, the second pass reads the
 * nineteen core columns, decoding integer flags and text-encoded lists. It then joins each station
 * with the detail data, user data, tags and tag relations found in the maps under its id.
 */
package de.calteto.android.domain.data.database.daos

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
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

/**
 * Paging source whose items are stations. The base class gets the query and the tables it watches
 * for invalidation. The dao supplies the database and the relationship fetchers used during
 * conversion.
 */
class FavoriteStationsPagingSource(
  query: RoomRawQuery,
  private val `dao`: PlayableDao_Impl,
  db: RoomDatabase,
  tables: Array<String>,
) : LimitOffsetPagingSource<Station>(query, db, *tables) {
  /**
   * The base class calls this with the query already limited to one page. The result has one
   * Station per row, in query order.
   */
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<Station> {
    val __db: RoomDatabase = this@FavoriteStationsPagingSource.dao.__db
    // Read-only connection, no transaction; the coroutine suspends until the block returns.
    return performSuspending(__db, true, false, object : Function1<SQLiteConnection,
        List<Station>> {
      override operator fun invoke(_connection: SQLiteConnection): List<Station> {
        // The arguments are bound once before the first pass and survive the reset, so both passes
        // read identical rows.
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          // Keys are station ids. Detail and user data start as null, and tags and tag relations
          // start as empty lists.
          val _collectionDetailData: MutableMap<String, StationDetailData?> = ArrayMap()
          val _collectionUserData: MutableMap<String, StationUserData?> = ArrayMap()
          val _collectionTags: MutableMap<String, MutableList<Tag>> = ArrayMap()
          val _collectionTagRelations: MutableMap<String, MutableList<StationTagRelation>> =
              ArrayMap()
          // The first pass registers each distinct id once. A repeated id adds no key, and the
          // containsKey checks keep the list already stored.
          while (_stmt.step()) {
            val _tmpKey: String
            _tmpKey = _stmt.getText(0)
            _collectionDetailData.put(_tmpKey, null)
            val _tmpKey_1: String
            _tmpKey_1 = _stmt.getText(0)
            _collectionUserData.put(_tmpKey_1, null)
            val _tmpKey_2: String
            _tmpKey_2 = _stmt.getText(0)
            if (!_collectionTags.containsKey(_tmpKey_2)) {
              _collectionTags.put(_tmpKey_2, mutableListOf())
            }
            val _tmpKey_3: String
            _tmpKey_3 = _stmt.getText(0)
            if (!_collectionTagRelations.containsKey(_tmpKey_3)) {
              _collectionTagRelations.put(_tmpKey_3, mutableListOf())
            }
          }
          // Rewinds the statement without clearing its bindings, so the second pass steps through
          // the same page again.
          _stmt.reset()
          // All four maps must be passed to their fetchers before the second pass, because that
          // pass only reads the maps.
          dao.__fetchRelationshipStationDetailDataAsdeRadioAndroidDomainModelsStationDetailData(_connection,
              _collectionDetailData)
          dao.__fetchRelationshipStationUserDataAsdeRadioAndroidDomainModelsStationUserData(_connection,
              _collectionUserData)
          dao.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection,
              _collectionTags)
          dao.__fetchRelationshipStationTagRelationAsdeRadioAndroidDomainModelsStationTagRelation(_connection,
              _collectionTagRelations)
          val _result: MutableList<Station> = mutableListOf()
          // The second pass reads columns 0 to 18 positionally. Nullable text columns go through
          // an isNull check, while the id in column 0 and the two flag columns are read directly.
          while (_stmt.step()) {
            val _item: Station
            val _tmpCoreData: StationCoreData
            val _tmpId: String
            _tmpId = _stmt.getText(0)
            val _tmpName: String?
            if (_stmt.isNull(1)) {
              _tmpName = null
            } else {
              _tmpName = _stmt.getText(1)
            }
            val _tmpLogo44x44: String?
            if (_stmt.isNull(2)) {
              _tmpLogo44x44 = null
            } else {
              _tmpLogo44x44 = _stmt.getText(2)
            }
            val _tmpLogo100x100: String?
            if (_stmt.isNull(3)) {
              _tmpLogo100x100 = null
            } else {
              _tmpLogo100x100 = _stmt.getText(3)
            }
            val _tmpLogo175x175: String?
            if (_stmt.isNull(4)) {
              _tmpLogo175x175 = null
            } else {
              _tmpLogo175x175 = _stmt.getText(4)
            }
            val _tmpLogo300x300: String?
            if (_stmt.isNull(5)) {
              _tmpLogo300x300 = null
            } else {
              _tmpLogo300x300 = _stmt.getText(5)
            }
            val _tmpLogo630x630: String?
            if (_stmt.isNull(6)) {
              _tmpLogo630x630 = null
            } else {
              _tmpLogo630x630 = _stmt.getText(6)
            }
            val _tmpLogo1200x1200: String?
            if (_stmt.isNull(7)) {
              _tmpLogo1200x1200 = null
            } else {
              _tmpLogo1200x1200 = _stmt.getText(7)
            }
            val _tmpLogo2160x2160: String?
            if (_stmt.isNull(8)) {
              _tmpLogo2160x2160 = null
            } else {
              _tmpLogo2160x2160 = _stmt.getText(8)
            }
            val _tmpStrikingColor1: String?
            if (_stmt.isNull(9)) {
              _tmpStrikingColor1 = null
            } else {
              _tmpStrikingColor1 = _stmt.getText(9)
            }
            val _tmpStrikingColor2: String?
            if (_stmt.isNull(10)) {
              _tmpStrikingColor2 = null
            } else {
              _tmpStrikingColor2 = _stmt.getText(10)
            }
            val _tmpIsLive: Boolean
            val _tmp: Int
            // The flag is stored as an integer, and any nonzero value means true: 1 gives true and
            // 0 gives false. A NULL read through getLong comes back as 0, so it is false.
            _tmp = _stmt.getLong(11).toInt()
            _tmpIsLive = _tmp != 0
            val _tmpIsOnline: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(12).toInt()
            _tmpIsOnline = _tmp_1 != 0
            val _tmpHomepageUrl: String?
            if (_stmt.isNull(13)) {
              _tmpHomepageUrl = null
            } else {
              _tmpHomepageUrl = _stmt.getText(13)
            }
            val _tmpStreams: List<Stream>?
            val _tmp_2: String?
            if (_stmt.isNull(14)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(14)
            }
            // Column 14 holds the streams as one text value, which FieldConverters decodes into
            // the stream list; NULL reaches the converter as null.
            _tmpStreams = FieldConverters.toStreams(_tmp_2)
            val _tmpCountry: String?
            if (_stmt.isNull(15)) {
              _tmpCountry = null
            } else {
              _tmpCountry = _stmt.getText(15)
            }
            val _tmpCity: String?
            if (_stmt.isNull(16)) {
              _tmpCity = null
            } else {
              _tmpCity = _stmt.getText(16)
            }
            val _tmpLanguages: List<String>?
            val _tmp_3: String?
            if (_stmt.isNull(17)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(17)
            }
            // Languages in column 17 and aliases in column 18 are both single text values decoded
            // by ListConverters.
            _tmpLanguages = ListConverters.toStringList(_tmp_3)
            val _tmpAliases: List<String>?
            val _tmp_4: String?
            if (_stmt.isNull(18)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getText(18)
            }
            _tmpAliases = ListConverters.toStringList(_tmp_4)
            // The argument order must match both the StationCoreData constructor and the column
            // indices above. Moving a column in the query means updating both.
            _tmpCoreData = StationCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpIsLive,_tmpIsOnline,_tmpHomepageUrl,_tmpStreams,_tmpCountry,_tmpCity,_tmpLanguages,_tmpAliases)
            val _tmpDetailData: StationDetailData?
            val _tmpKey_4: String
            _tmpKey_4 = _stmt.getText(0)
            // get yields null for an id whose value stayed null or that is absent, so the station
            // gets a null detail or user field.
            _tmpDetailData = _collectionDetailData.get(_tmpKey_4)
            val _tmpUserData: StationUserData?
            val _tmpKey_5: String
            _tmpKey_5 = _stmt.getText(0)
            _tmpUserData = _collectionUserData.get(_tmpKey_5)
            val _tmpTags: MutableList<Tag>
            val _tmpKey_6: String
            _tmpKey_6 = _stmt.getText(0)
            // getValue cannot miss here because the first pass created a list for every id.
            // Stations that share an id share one list instance.
            _tmpTags = _collectionTags.getValue(_tmpKey_6)
            val _tmpTagRelations: MutableList<StationTagRelation>
            val _tmpKey_7: String
            _tmpKey_7 = _stmt.getText(0)
            _tmpTagRelations = _collectionTagRelations.getValue(_tmpKey_7)
            _item = Station(_tmpCoreData,_tmpDetailData,_tmpUserData,_tmpTags,_tmpTagRelations)
            _result.add(_item)
          }
          // An empty page returns an empty list.
          return _result
        } finally {
          // The statement is closed on both normal return and exception.
          _stmt.close()
        }
      }
    })
  }
}
