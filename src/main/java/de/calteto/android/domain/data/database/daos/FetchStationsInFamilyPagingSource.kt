/*
 * Turns each page of station rows into Station objects in two passes over one statement, reading
 * every column by fixed position rather than by name. The first pass puts each row's id from
 * position 0 into four per-call maps. The dao's relationship methods then receive those maps on
 * the shared connection. The second pass builds StationCoreData from positions 0 to 18 and
 * attaches the related data found in the maps. The query's select list must therefore keep exactly
 * this column order.
 */
package de.calteto.android.domain.data.database.daos

import E3.b_2
import androidx.room.H_2
import androidx.room.T_2
import androidx.room.paging.d_2
import de.calteto.android.domain.data.database.converters.FieldConverters
import de.calteto.android.domain.data.database.converters.ListConverters
import de.calteto.android.domain.models.Station
import de.calteto.android.domain.models.StationCoreData
import de.calteto.android.domain.models.StationDetailData
import de.calteto.android.domain.models.StationTagRelation
import de.calteto.android.domain.models.StationUserData
import de.calteto.android.domain.models.Stream
import de.calteto.android.domain.models.Tag
import ld.j

/**
 * Holds the dao for its database handle and relationship methods; the remaining arguments are
 * handed to the superclass unchanged.
 */
class FetchStationsInFamilyPagingSource(
    query: T_2,
    private val dao: PlayableDao_Impl,
    db: H_2,
    tables: Array<String>,
) : d_2<Station>(query, db, tables) {
    /**
     * Yields one Station per row in statement order, repeats included. With no rows, both loops
     * are skipped, the relationship methods get empty maps, and the list is empty.
     */
    protected override suspend fun convertRows(
        limitOffsetQuery: T_2,
        itemCount: Int,
    ): List<Station> = b_2
        .g(dao.__db, true, false) { connection ->
            val _stmt = connection.t1(limitOffsetQuery.f())
            limitOffsetQuery.e().invoke(_stmt)
            // The finally closes the statement whether the conversion completes or any read,
            // converter or relationship method throws.
            try {
                // Keyed by station id: detail and user maps hold one nullable value each, and tag
                // and tag-relation maps hold one mutable list each.
                val _collectionStationDetail: MutableMap<String, StationDetailData?> = r.a_2()
                val _collectionStationUser: MutableMap<String, StationUserData?> = r.a_2()
                val _collectionTag: MutableMap<String, MutableList<Tag>> = r.a_2()
                val _collectionStationTagRelation: MutableMap<String, MutableList<StationTagRelation>> = r.a_2()
                // First pass: collect station ids so related rows can be loaded in bulk
                while (_stmt.n1()) {
                    val _key: String
                    // Position 0 is taken as the id throughout this method, so the query must
                    // select the id first.
                    _key = _stmt.Z0(0)
                    _collectionStationDetail.put(_key, null)
                    val _key_1: String
                    _key_1 = _stmt.Z0(0)
                    _collectionStationUser.put(_key_1, null)
                    val _key_2: String
                    _key_2 = _stmt.Z0(0)
                    // For a repeated id, the guard keeps the first list: ids p, q, p produce two
                    // keys and two lists.
                    if (!_collectionTag.containsKey(_key_2)) {
                        _collectionTag.put(_key_2, ArrayList())
                    }
                    val _key_3: String
                    _key_3 = _stmt.Z0(0)
                    if (!_collectionStationTagRelation.containsKey(_key_3)) {
                        _collectionStationTagRelation.put(_key_3, ArrayList())
                    }
                }
                // Restarts the statement so the second loop reads the same rows once the
                // relationship methods have run.
                _stmt.reset()
                // These calls must sit between the loops, after every key exists and before any
                // lookup; the second loop reads whatever they leave in the maps.
                dao.__fetchRelationshipStationDetailDataAsdeRadioAndroidDomainModelsStationDetailData(connection, _collectionStationDetail)
                dao.__fetchRelationshipStationUserDataAsdeRadioAndroidDomainModelsStationUserData(connection, _collectionStationUser)
                dao.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(connection, _collectionTag)
                dao.__fetchRelationshipStationTagRelationAsdeRadioAndroidDomainModelsStationTagRelation(connection, _collectionStationTagRelation)
                val _result: MutableList<Station> = ArrayList()
                while (_stmt.n1()) {
                    val _item: Station
                    val _tmpStationCoreData: StationCoreData
                    val _tmpId: String
                    // Position map used below: 0 id, 1 name, 2 to 8 the seven logos from 44x44 to
                    // 2160x2160, 9 and 10 the colours, 11 and 12 the two flags, 13 adParams, 14
                    // streams, 15 city, 16 country, 17 topics, 18 genres. The id has no isNull
                    // check, so it must never be NULL.
                    _tmpId = _stmt.Z0(0)
                    // Each nullable text column maps NULL to null and otherwise reads the value
                    // with the same call as the id.
                    val _tmpName: String?
                    if (_stmt.isNull(1)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.Z0(1)
                    }
                    val _tmpLogo44x44: String?
                    if (_stmt.isNull(2)) {
                        _tmpLogo44x44 = null
                    } else {
                        _tmpLogo44x44 = _stmt.Z0(2)
                    }
                    val _tmpLogo100x100: String?
                    if (_stmt.isNull(3)) {
                        _tmpLogo100x100 = null
                    } else {
                        _tmpLogo100x100 = _stmt.Z0(3)
                    }
                    val _tmpLogo175x175: String?
                    if (_stmt.isNull(4)) {
                        _tmpLogo175x175 = null
                    } else {
                        _tmpLogo175x175 = _stmt.Z0(4)
                    }
                    val _tmpLogo300x300: String?
                    if (_stmt.isNull(5)) {
                        _tmpLogo300x300 = null
                    } else {
                        _tmpLogo300x300 = _stmt.Z0(5)
                    }
                    val _tmpLogo630x630: String?
                    if (_stmt.isNull(6)) {
                        _tmpLogo630x630 = null
                    } else {
                        _tmpLogo630x630 = _stmt.Z0(6)
                    }
                    val _tmpLogo1200x1200: String?
                    if (_stmt.isNull(7)) {
                        _tmpLogo1200x1200 = null
                    } else {
                        _tmpLogo1200x1200 = _stmt.Z0(7)
                    }
                    val _tmpLogo2160x2160: String?
                    if (_stmt.isNull(8)) {
                        _tmpLogo2160x2160 = null
                    } else {
                        _tmpLogo2160x2160 = _stmt.Z0(8)
                    }
                    val _tmpStrikingColor1: String?
                    if (_stmt.isNull(9)) {
                        _tmpStrikingColor1 = null
                    } else {
                        _tmpStrikingColor1 = _stmt.Z0(9)
                    }
                    val _tmpStrikingColor2: String?
                    if (_stmt.isNull(10)) {
                        _tmpStrikingColor2 = null
                    } else {
                        _tmpStrikingColor2 = _stmt.Z0(10)
                    }
                    val _tmpHasValidStreams: Boolean
                    val _tmp: Int
                    // Flags become Boolean by comparing the narrowed Int with zero: 1 gives true,
                    // 0 gives false.
                    _tmp = _stmt.getLong(11).toInt()
                    _tmpHasValidStreams = _tmp != 0
                    val _tmpIsBlocked: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(12).toInt()
                    _tmpIsBlocked = _tmp_1 != 0
                    val _tmpAdParams: String?
                    if (_stmt.isNull(13)) {
                        _tmpAdParams = null
                    } else {
                        _tmpAdParams = _stmt.Z0(13)
                    }
                    val _tmpStreams: List<Stream>
                    val _tmp_2: String?
                    if (_stmt.isNull(14)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.Z0(14)
                    }
                    // The converter may receive null and must return a non-null list; topics and
                    // genres at 17 and 18 follow the same rule.
                    _tmpStreams = FieldConverters.toStreams(_tmp_2)
                    val _tmpCity: String?
                    if (_stmt.isNull(15)) {
                        _tmpCity = null
                    } else {
                        _tmpCity = _stmt.Z0(15)
                    }
                    val _tmpCountry: String?
                    if (_stmt.isNull(16)) {
                        _tmpCountry = null
                    } else {
                        _tmpCountry = _stmt.Z0(16)
                    }
                    val _tmpTopics: List<String>
                    val _tmp_3: String?
                    if (_stmt.isNull(17)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.Z0(17)
                    }
                    _tmpTopics = ListConverters.toStringList(_tmp_3)
                    val _tmpGenres: List<String>
                    val _tmp_4: String?
                    if (_stmt.isNull(18)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.Z0(18)
                    }
                    _tmpGenres = ListConverters.toStringList(_tmp_4)
                    // The argument order must match StationCoreData's constructor. A shifted
                    // column in the query would fill these mostly String? parameters with the
                    // wrong values without any error.
                    _tmpStationCoreData = StationCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpHasValidStreams,_tmpIsBlocked,_tmpAdParams,_tmpStreams,_tmpCity,_tmpCountry,_tmpTopics,_tmpGenres)
                    val _tmpStationDetail: StationDetailData?
                    val _key_4: String
                    _key_4 = _stmt.Z0(0)
                    // Null when no detail was loaded, because the first pass stored null under
                    // this id; the user lookup behaves the same.
                    _tmpStationDetail = _collectionStationDetail.get(_key_4)
                    val _tmpStationUser: StationUserData?
                    val _key_5: String
                    _key_5 = _stmt.Z0(0)
                    _tmpStationUser = _collectionStationUser.get(_key_5)
                    val _tmpTagsCollection: List<Tag>
                    val _key_6: String
                    _key_6 = _stmt.Z0(0)
                    // Both list lookups use keys that the first pass created for this page.
                    _tmpTagsCollection = _collectionTag.j(_key_6)
                    val _tmpTagStationRelationsCollection: List<StationTagRelation>
                    val _key_7: String
                    _key_7 = _stmt.Z0(0)
                    _tmpTagStationRelationsCollection = _collectionStationTagRelation.j(_key_7)
                    // Detail and user may be null, and either list may stay empty.
                    _item = Station(_tmpStationCoreData,_tmpStationDetail,_tmpStationUser,_tmpTagsCollection,_tmpTagStationRelationsCollection,)
                    _result.add(_item)
                }
                // The result of the block; the finally still closes the statement.
                _result
            } finally {
                _stmt.close()
            }
        }
}
