/*
 * Builds Station objects from the rows of one page query, each joined with its detail, user, tag
 * and tag-relation data. convertRows reads the same statement in two passes. The first pass
 * registers every row's id as a key in four local maps. The dao's four relationship methods then
 * receive those maps and the shared connection. The second pass assembles a StationCoreData from
 * nineteen named columns and takes each station's related data from the maps by id, so the calls
 * must keep this order; the maps are created per call and nothing carries over between pages.
 */
package de.calteto.android.domain.data.database.daos

import E3.b_2
import E3.l_2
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
 * Keeps the dao for its database handle and its relationship methods; query, database and table
 * names go unchanged to the superclass constructor.
 */
class FetchStationsForListOrderFavoritePagingSource(
    query: T_2,
    private val dao: PlayableDao_Impl,
    db: H_2,
    tables: Array<String>,
) : d_2<Station>(query, db, tables) {
    /**
     * Returns one Station per row of limitOffsetQuery, in the order the statement yields them, and
     * a repeated id gives a repeated Station. For a page with no rows both loops are skipped, the
     * relationship methods receive empty maps and the result is an empty list.
     */
    protected override suspend fun convertRows(
        limitOffsetQuery: T_2,
        itemCount: Int,
    ): List<Station> = b_2
        .g(dao.__db, true, false) { connection ->
            val _stmt = connection.t1(limitOffsetQuery.f())
            limitOffsetQuery.e().invoke(_stmt)
            // The finally closes the statement on every exit from this block, whether the passes
            // finish or a column read, a converter or a relationship method throws.
            try {
                // The nineteen indexes are computed once per call from the statement and one
                // column name each, then reused for every row of both passes. A renamed column in
                // the query must be mirrored in these strings.
                val _columnIndexOfId: Int = l_2.d(_stmt, "id")
                val _columnIndexOfName: Int = l_2.d(_stmt, "name")
                val _columnIndexOfLogo44x44: Int = l_2.d(_stmt, "logo44x44")
                val _columnIndexOfLogo100x100: Int = l_2.d(_stmt, "logo100x100")
                val _columnIndexOfLogo175x175: Int = l_2.d(_stmt, "logo175x175")
                val _columnIndexOfLogo300x300: Int = l_2.d(_stmt, "logo300x300")
                val _columnIndexOfLogo630x630: Int = l_2.d(_stmt, "logo630x630")
                val _columnIndexOfLogo1200x1200: Int = l_2.d(_stmt, "logo1200x1200")
                val _columnIndexOfLogo2160x2160: Int = l_2.d(_stmt, "logo2160x2160")
                val _columnIndexOfStrikingColor1: Int = l_2.d(_stmt, "strikingColor1")
                val _columnIndexOfStrikingColor2: Int = l_2.d(_stmt, "strikingColor2")
                val _columnIndexOfHasValidStreams: Int = l_2.d(_stmt, "hasValidStreams")
                val _columnIndexOfIsBlocked: Int = l_2.d(_stmt, "isBlocked")
                val _columnIndexOfAdParams: Int = l_2.d(_stmt, "adParams")
                val _columnIndexOfStreams: Int = l_2.d(_stmt, "streams")
                val _columnIndexOfCity: Int = l_2.d(_stmt, "city")
                val _columnIndexOfCountry: Int = l_2.d(_stmt, "country")
                val _columnIndexOfTopics: Int = l_2.d(_stmt, "topics")
                val _columnIndexOfGenres: Int = l_2.d(_stmt, "genres")
                // Each map is keyed by station id: detail and user hold one nullable value per
                // station, while tags and tag relations hold one mutable list per station.
                val _collectionStationDetail: MutableMap<String, StationDetailData?> = r.a_2()
                val _collectionStationUser: MutableMap<String, StationUserData?> = r.a_2()
                val _collectionTag: MutableMap<String, MutableList<Tag>> = r.a_2()
                val _collectionStationTagRelation: MutableMap<String, MutableList<StationTagRelation>> = r.a_2()
                // First pass: collect station ids so related rows can be loaded in bulk
                while (_stmt.n1()) {
                    val _key: String
                    _key = _stmt.Z0(_columnIndexOfId)
                    // For an id that appears twice, the second put writes null over null, so the
                    // detail and user maps still end with one key per distinct station.
                    _collectionStationDetail.put(_key, null)
                    val _key_1: String
                    _key_1 = _stmt.Z0(_columnIndexOfId)
                    _collectionStationUser.put(_key_1, null)
                    val _key_2: String
                    _key_2 = _stmt.Z0(_columnIndexOfId)
                    // The containsKey guard keeps the list already made for a repeated id: for ids
                    // a, b, a the tag map ends with two keys and two lists, and neither is
                    // replaced.
                    if (!_collectionTag.containsKey(_key_2)) {
                        _collectionTag.put(_key_2, ArrayList())
                    }
                    val _key_3: String
                    _key_3 = _stmt.Z0(_columnIndexOfId)
                    if (!_collectionStationTagRelation.containsKey(_key_3)) {
                        _collectionStationTagRelation.put(_key_3, ArrayList())
                    }
                }
                // Rewinds the statement so that the second loop walks the same rows again from the
                // start, after the relationship methods have run.
                _stmt.reset()
                // Each call gets the shared connection and one complete key map. These calls must
                // follow the first pass, which supplies every key, and must precede the second
                // pass. Otherwise its lookups would see only the nulls and empty lists placed in
                // the maps during the first pass.
                dao.__fetchRelationshipStationDetailDataAsdeRadioAndroidDomainModelsStationDetailData(connection, _collectionStationDetail)
                dao.__fetchRelationshipStationUserDataAsdeRadioAndroidDomainModelsStationUserData(connection, _collectionStationUser)
                dao.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(connection, _collectionTag)
                dao.__fetchRelationshipStationTagRelationAsdeRadioAndroidDomainModelsStationTagRelation(connection, _collectionStationTagRelation)
                val _result: MutableList<Station> = ArrayList()
                while (_stmt.n1()) {
                    val _item: Station
                    val _tmpStationCoreData: StationCoreData
                    val _tmpId: String
                    // The id is read into a non-null String without an isNull check, so the query
                    // must not yield a NULL id; the same value is read again below as the key for
                    // all four lookups.
                    _tmpId = _stmt.Z0(_columnIndexOfId)
                    // Each nullable text column below uses one pattern: a SQL NULL becomes a
                    // Kotlin null, and any other value is read with the same call as the id.
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.Z0(_columnIndexOfName)
                    }
                    val _tmpLogo44x44: String?
                    if (_stmt.isNull(_columnIndexOfLogo44x44)) {
                        _tmpLogo44x44 = null
                    } else {
                        _tmpLogo44x44 = _stmt.Z0(_columnIndexOfLogo44x44)
                    }
                    val _tmpLogo100x100: String?
                    if (_stmt.isNull(_columnIndexOfLogo100x100)) {
                        _tmpLogo100x100 = null
                    } else {
                        _tmpLogo100x100 = _stmt.Z0(_columnIndexOfLogo100x100)
                    }
                    val _tmpLogo175x175: String?
                    if (_stmt.isNull(_columnIndexOfLogo175x175)) {
                        _tmpLogo175x175 = null
                    } else {
                        _tmpLogo175x175 = _stmt.Z0(_columnIndexOfLogo175x175)
                    }
                    val _tmpLogo300x300: String?
                    if (_stmt.isNull(_columnIndexOfLogo300x300)) {
                        _tmpLogo300x300 = null
                    } else {
                        _tmpLogo300x300 = _stmt.Z0(_columnIndexOfLogo300x300)
                    }
                    val _tmpLogo630x630: String?
                    if (_stmt.isNull(_columnIndexOfLogo630x630)) {
                        _tmpLogo630x630 = null
                    } else {
                        _tmpLogo630x630 = _stmt.Z0(_columnIndexOfLogo630x630)
                    }
                    val _tmpLogo1200x1200: String?
                    if (_stmt.isNull(_columnIndexOfLogo1200x1200)) {
                        _tmpLogo1200x1200 = null
                    } else {
                        _tmpLogo1200x1200 = _stmt.Z0(_columnIndexOfLogo1200x1200)
                    }
                    val _tmpLogo2160x2160: String?
                    if (_stmt.isNull(_columnIndexOfLogo2160x2160)) {
                        _tmpLogo2160x2160 = null
                    } else {
                        _tmpLogo2160x2160 = _stmt.Z0(_columnIndexOfLogo2160x2160)
                    }
                    val _tmpStrikingColor1: String?
                    if (_stmt.isNull(_columnIndexOfStrikingColor1)) {
                        _tmpStrikingColor1 = null
                    } else {
                        _tmpStrikingColor1 = _stmt.Z0(_columnIndexOfStrikingColor1)
                    }
                    val _tmpStrikingColor2: String?
                    if (_stmt.isNull(_columnIndexOfStrikingColor2)) {
                        _tmpStrikingColor2 = null
                    } else {
                        _tmpStrikingColor2 = _stmt.Z0(_columnIndexOfStrikingColor2)
                    }
                    val _tmpHasValidStreams: Boolean
                    val _tmp: Int
                    // Integer flags become Booleans by comparison with zero after narrowing to
                    // Int: a stored 1 gives true and a stored 0 gives false.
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
                        _tmpAdParams = _stmt.Z0(_columnIndexOfAdParams)
                    }
                    val _tmpStreams: List<Stream>
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfStreams)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.Z0(_columnIndexOfStreams)
                    }
                    // The raw streams text may be null here, yet the result is typed as a non-null
                    // List<Stream>. The same holds for the topics and genres conversions below.
                    _tmpStreams = FieldConverters.toStreams(_tmp_2)
                    val _tmpCity: String?
                    if (_stmt.isNull(_columnIndexOfCity)) {
                        _tmpCity = null
                    } else {
                        _tmpCity = _stmt.Z0(_columnIndexOfCity)
                    }
                    val _tmpCountry: String?
                    if (_stmt.isNull(_columnIndexOfCountry)) {
                        _tmpCountry = null
                    } else {
                        _tmpCountry = _stmt.Z0(_columnIndexOfCountry)
                    }
                    val _tmpTopics: List<String>
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfTopics)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.Z0(_columnIndexOfTopics)
                    }
                    _tmpTopics = ListConverters.toStringList(_tmp_3)
                    val _tmpGenres: List<String>
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfGenres)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.Z0(_columnIndexOfGenres)
                    }
                    _tmpGenres = ListConverters.toStringList(_tmp_4)
                    // Arguments are positional and must follow StationCoreData's constructor
                    // order. Many neighbouring arguments are String?, so swapping two logo sizes
                    // or the two colours would still compile and silently mix up the values.
                    _tmpStationCoreData = StationCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpHasValidStreams,_tmpIsBlocked,_tmpAdParams,_tmpStreams,_tmpCity,_tmpCountry,_tmpTopics,_tmpGenres)
                    val _tmpStationDetail: StationDetailData?
                    val _key_4: String
                    _key_4 = _stmt.Z0(_columnIndexOfId)
                    // A station with no loaded detail gets null here, because the first pass put
                    // null under its id and only the relationship method could replace it. The
                    // user lookup below behaves the same way.
                    _tmpStationDetail = _collectionStationDetail.get(_key_4)
                    val _tmpStationUser: StationUserData?
                    val _key_5: String
                    _key_5 = _stmt.Z0(_columnIndexOfId)
                    _tmpStationUser = _collectionStationUser.get(_key_5)
                    val _tmpTagsCollection: List<Tag>
                    val _key_6: String
                    _key_6 = _stmt.Z0(_columnIndexOfId)
                    // The tag and tag-relation lookups use keys that the first pass created for
                    // every id on this page, each with its own list.
                    _tmpTagsCollection = _collectionTag.j(_key_6)
                    val _tmpTagStationRelationsCollection: List<StationTagRelation>
                    val _key_7: String
                    _key_7 = _stmt.Z0(_columnIndexOfId)
                    _tmpTagStationRelationsCollection = _collectionStationTagRelation.j(_key_7)
                    // A Station takes core data, detail, user data, tags and tag relations in this
                    // order. Detail and user may be null, and either list may stay empty.
                    _item = Station(_tmpStationCoreData,_tmpStationDetail,_tmpStationUser,_tmpTagsCollection,_tmpTagStationRelationsCollection,)
                    _result.add(_item)
                }
                // This list is the value of the lambda and so of convertRows; the finally still
                // closes the statement before the value leaves the block.
                _result
            } finally {
                _stmt.close()
            }
        }
}
