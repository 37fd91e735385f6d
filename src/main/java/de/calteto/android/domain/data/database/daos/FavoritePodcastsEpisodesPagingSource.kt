/*
 * Converts a page of rows from the limit/offset query into Episode objects, each carrying the
 * EpisodeUserData and EpisodeExternalData stored under its episode id. convertRows executes as the
 * lambda given to E3.b_2.g with the dao's __db. It makes one pass that records ids in two maps,
 * lets the dao's fetch methods fill them, and then makes a second pass that builds each Episode.
 * Columns sit at fixed positions 0 to 16, so the query must select them in the order listed below.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.H_2
import androidx.room.T_2
import androidx.room.paging.d_2

import de.calteto.android.domain.models.Episode
import de.calteto.android.domain.models.EpisodeCoreData
import de.calteto.android.domain.models.EpisodeExternalData
import de.calteto.android.domain.models.EpisodeUserData

/**
 * A d_2 over Episode. The query, database and tables go to the superclass, and the dao supplies
 * __db and the relationship fetch methods used in convertRows.
 */
internal class FavoritePodcastsEpisodesPagingSource(
    sqLiteQuery: T_2, private val dao: EpisodeDao_Impl, db: H_2, vararg tables: String
) :
    d_2<Episode>(sqLiteQuery, db, *tables) {
    /**
     * Returns the Episodes in row order. An empty page leaves both maps empty, still calls both
     * fetches, and returns an empty list.
     */
    override suspend fun convertRows(
        limitOffsetQuery: T_2,
        itemCount: Int
    ): List<Episode> = E3.b_2.g(dao.__db, true, false) { _connection ->
        val _result: List<Episode>
        // The statement is built by _connection.t1 from limitOffsetQuery.f(), and the function
        // returned by e() is invoked with it before reading begins.
        val _stmt: I3.d_2 = _connection.t1(limitOffsetQuery.f())
        limitOffsetQuery.e().invoke(_stmt)
        try {
            // Positional layout: id 0, title 1, logos 2 to 8 from smallest to largest size,
            // striking colours 9 and 10, parentTitle 11, description 12, parentId 13, publishDate
            // 14, duration 15, url 16. A reordered select would misplace values.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfTitle: Int = 1
            val _columnIndexOfLogo44x44: Int = 2
            val _columnIndexOfLogo100x100: Int = 3
            val _columnIndexOfLogo175x175: Int = 4
            val _columnIndexOfLogo300x300: Int = 5
            val _columnIndexOfLogo630x630: Int = 6
            val _columnIndexOfLogo1200x1200: Int = 7
            val _columnIndexOfLogo2160x2160: Int = 8
            val _columnIndexOfStrikingColor1: Int = 9
            val _columnIndexOfStrikingColor2: Int = 10
            val _columnIndexOfParentTitle: Int = 11
            val _columnIndexOfDescription: Int = 12
            val _columnIndexOfParentId: Int = 13
            val _columnIndexOfPublishDate: Int = 14
            val _columnIndexOfDuration: Int = 15
            val _columnIndexOfUrl: Int = 16
            // Keyed by episode id, each map starts with null per id and is filled by the dao's
            // fetch method for its relation.
            val _collectionRelationship: r.a_2<String, EpisodeUserData?> = r.a_2()
            val _collectionRelationship_1: r.a_2<String, EpisodeExternalData?> = r.a_2()
            // Gathering pass: only column 0 is read, once for each map.
            while (_stmt.n1()) {
                val _tmpKey: String
                _tmpKey = _stmt.Z0(_columnIndexOfId)
                _collectionRelationship.put(_tmpKey, null)
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.Z0(_columnIndexOfId)
                _collectionRelationship_1.put(_tmpKey_1, null)
            }
            // The second loop relies on this reset to start again at the first row.
            _stmt.reset()
            // These calls sit between the passes because the building pass only reads the maps.
            // Ids left at null give Episodes with a null relation.
            dao.__fetchRelationshipEpisodeUserDataAsdeRadioAndroidDomainModelsEpisodeUserData(_connection, _collectionRelationship)
            dao.__fetchRelationshipEpisodeExternalDataAsdeRadioAndroidDomainModelsEpisodeExternalData(_connection, _collectionRelationship_1)
            val _result_1: MutableList<Episode> = ArrayList<Episode>()
            while (_stmt.n1()) {
                val _item_2: EpisodeCoreData
                val _tmpId: String
                // id, title and parentId are read without isNull. Each of the other fourteen
                // columns is tested first and set to null when isNull reports true.
                _tmpId = _stmt.Z0(_columnIndexOfId)
                val _tmpTitle: String
                _tmpTitle = _stmt.Z0(_columnIndexOfTitle)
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
                val _tmpParentTitle: String?
                if (_stmt.isNull(_columnIndexOfParentTitle)) {
                    _tmpParentTitle = null
                } else {
                    _tmpParentTitle = _stmt.Z0(_columnIndexOfParentTitle)
                }
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.Z0(_columnIndexOfDescription)
                }
                val _tmpParentId: String
                _tmpParentId = _stmt.Z0(_columnIndexOfParentId)
                val _tmpPublishDate: Long?
                if (_stmt.isNull(_columnIndexOfPublishDate)) {
                    _tmpPublishDate = null
                } else {
                    // The value from getLong is already a Long, so toLong has no effect.
                    _tmpPublishDate = _stmt.getLong(_columnIndexOfPublishDate).toLong()
                }
                val _tmpDuration: Int?
                if (_stmt.isNull(_columnIndexOfDuration)) {
                    _tmpDuration = null
                } else {
                    // toInt keeps the low 32 bits, so a stored 3000000000 becomes -1294967296.
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
                }
                val _tmpUrl: String?
                if (_stmt.isNull(_columnIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _stmt.Z0(_columnIndexOfUrl)
                }
                // Seventeen values in column order, id to url. The constructor's parameter order
                // determines the field each one fills.
                _item_2 = EpisodeCoreData(_tmpId, _tmpTitle, _tmpLogo44x44, _tmpLogo100x100, _tmpLogo175x175, _tmpLogo300x300, _tmpLogo630x630, _tmpLogo1200x1200, _tmpLogo2160x2160, _tmpStrikingColor1, _tmpStrikingColor2, _tmpParentTitle, _tmpDescription, _tmpParentId, _tmpPublishDate, _tmpDuration, _tmpUrl)
                val _tmpRelation: EpisodeUserData?
                val _tmpKey_2: String
                _tmpKey_2 = _stmt.Z0(_columnIndexOfId)
                // The current row's id is the key that the first pass inserted and the fetches
                // filled.
                _tmpRelation = _collectionRelationship.get(_tmpKey_2)
                val _tmpRelation_1: EpisodeExternalData?
                val _tmpKey_3: String
                _tmpKey_3 = _stmt.Z0(_columnIndexOfId)
                _tmpRelation_1 = _collectionRelationship_1.get(_tmpKey_3)
                // Each row contributes one Episode, so repeated ids yield repeated Episodes that
                // share the same relation objects.
                _result_1.add(Episode(_item_2, _tmpRelation, _tmpRelation_1))
            }
            _result = _result_1
        } finally {
            // Closing happens in finally, whether the passes finish or something throws.
            _stmt.close()
        }
        // _result is the lambda's final value, handed back to E3.b_2.g.
        _result
    }
}
