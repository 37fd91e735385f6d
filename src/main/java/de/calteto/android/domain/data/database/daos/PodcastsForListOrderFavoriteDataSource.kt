/*
 * Maps each limit-offset page of podcast rows to Podcast objects enriched with detail, user,
 * external, tag and tag-relation data. convertRows steps through one prepared statement twice. The
 * first time, it only records row ids as keys in five maps and passes those maps to the _impl
 * relationship fetchers. After resetting, it walks the rows again and builds each Podcast from the
 * row's columns plus the map entries for its id. No sorting happens here, so the result follows
 * the row order of the constructor's query.
 */
package de.calteto.android.domain.data.database.daos

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import de.calteto.android.domain.data.database.converters.ListConverters
import de.calteto.android.domain.models.Podcast
import de.calteto.android.domain.models.PodcastCoreData
import de.calteto.android.domain.models.PodcastDetailData
import de.calteto.android.domain.models.PodcastExternalData
import de.calteto.android.domain.models.PodcastTagRelation
import de.calteto.android.domain.models.PodcastUserData
import de.calteto.android.domain.models.Tag

/**
 * Paging source yielding Podcast. sourceQuery and tables go to the base LimitOffsetPagingSource,
 * which turns the query into page queries and invalidates on changes to those tables. _impl
 * supplies the database and relationship fetchers.
 */
internal class PodcastsForListOrderFavoriteDataSource(
    sourceQuery: RoomRawQuery,
    private val _impl: PlayableDao_Impl, db: RoomDatabase, vararg tables: String
) : LimitOffsetPagingSource<Podcast>(sourceQuery, db, *tables) {
    /**
     * The base class calls this with the page query already limited and offset. The result has one
     * Podcast per row, and an empty page leads to empty maps, empty fetch input and an empty list.
     */
    protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
            List<Podcast> {
        // Executes the block against _impl.__db as a read-only connection outside any transaction,
        // and returns the block's last value.
        return performSuspending(_impl.__db, true, false) { _connection ->
            val _sql: String = limitOffsetQuery.sql
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Binds the page's arguments before the first step, because the query executes with
            // whatever is bound when stepping starts.
            limitOffsetQuery.getBindingFunction().invoke(_stmt)
            try {
                // Column positions for all thirteen columns are found by name once and used for
                // every row. A missing column stops the call at getColumnIndexOrThrow, before any
                // row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfLogo44x44: Int = getColumnIndexOrThrow(_stmt, "logo44x44")
                val _columnIndexOfLogo100x100: Int = getColumnIndexOrThrow(_stmt, "logo100x100")
                val _columnIndexOfLogo175x175: Int = getColumnIndexOrThrow(_stmt, "logo175x175")
                val _columnIndexOfLogo300x300: Int = getColumnIndexOrThrow(_stmt, "logo300x300")
                val _columnIndexOfLogo630x630: Int = getColumnIndexOrThrow(_stmt, "logo630x630")
                val _columnIndexOfLogo1200x1200: Int = getColumnIndexOrThrow(_stmt, "logo1200x1200")
                val _columnIndexOfLogo2160x2160: Int = getColumnIndexOrThrow(_stmt, "logo2160x2160")
                val _columnIndexOfStrikingColor1: Int =
                    getColumnIndexOrThrow(_stmt, "strikingColor1")
                val _columnIndexOfStrikingColor2: Int =
                    getColumnIndexOrThrow(_stmt, "strikingColor2")
                val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
                val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
                // Maps keyed by podcast id, one per relation. The three single-value maps are
                // seeded with null and the two list maps with empty lists.
                val _collectionDetailData: ArrayMap<String, PodcastDetailData?> =
                    ArrayMap<String, PodcastDetailData?>()
                val _collectionUserData: ArrayMap<String, PodcastUserData?> =
                    ArrayMap<String, PodcastUserData?>()
                val _collectionExternalData: ArrayMap<String, PodcastExternalData?> =
                    ArrayMap<String, PodcastExternalData?>()
                val _collectionTags: ArrayMap<String, MutableList<Tag>> =
                    ArrayMap<String, MutableList<Tag>>()
                val _collectionTagRelation: ArrayMap<String, MutableList<PodcastTagRelation>> =
                    ArrayMap<String, MutableList<PodcastTagRelation>>()
                // Register every row's id first so related entities can be loaded in bulk
                while (_stmt.step()) {
                    // Re-putting null for an id seen earlier in the page leaves a single key with
                    // a null value.
                    val _key: String = _stmt.getText(_columnIndexOfId)
                    _collectionDetailData.put(_key, null)
                    val _key_1: String = _stmt.getText(_columnIndexOfId)
                    _collectionUserData.put(_key_1, null)
                    val _key_2: String = _stmt.getText(_columnIndexOfId)
                    _collectionExternalData.put(_key_2, null)
                    val _key_3: String = _stmt.getText(_columnIndexOfId)
                    // Only the first occurrence of an id creates its list. For ids p, q, p there
                    // are two keys, and both p rows receive the identical list instance.
                    if (!_collectionTags.containsKey(_key_3)) {
                        _collectionTags.put(_key_3, ArrayList<Tag>())
                    }
                    val _key_4: String = _stmt.getText(_columnIndexOfId)
                    if (!_collectionTagRelation.containsKey(_key_4)) {
                        _collectionTagRelation.put(_key_4, ArrayList<PodcastTagRelation>())
                    }
                }
                // Rewinds the statement before its first row while keeping bindings, so the
                // following loop revisits exactly these rows.
                _stmt.reset()
                // The fetchers share this connection and run within the same read. They depend on
                // the keys gathered in the first pass and must finish before the second pass reads
                // the maps.
                _impl.__fetchRelationshipPodcastDetailDataAsdeRadioAndroidDomainModelsPodcastDetailData(
                    _connection,
                    _collectionDetailData
                )
                _impl.__fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(
                    _connection,
                    _collectionUserData
                )
                _impl.__fetchRelationshipPodcastExternalDataAsdeRadioAndroidDomainModelsPodcastExternalData(
                    _connection,
                    _collectionExternalData
                )
                _impl.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag_1(_connection, _collectionTags)
                _impl.__fetchRelationshipPodcastTagRelationAsdeRadioAndroidDomainModelsPodcastTagRelation(
                    _connection,
                    _collectionTagRelation
                )
                // Items are added in step order, so index n corresponds to the page's nth row.
                val _result: MutableList<Podcast> = ArrayList<Podcast>()
                // Second pass: nullable columns are tested with isNull before getText, mapping SQL
                // NULL to Kotlin null. id is read directly.
                while (_stmt.step()) {
                    val _item: Podcast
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
                    val _tmpCategories: String?
                    if (_stmt.isNull(_columnIndexOfCategories)) {
                        _tmpCategories = null
                    } else {
                        _tmpCategories = _stmt.getText(_columnIndexOfCategories)
                    }
                    // The categories column text, null or not, is passed to
                    // ListConverters.toStringList, whose output is stored in PodcastCoreData.
                    val _tmpCategories_1: MutableList<String>? =
                        ListConverters.toStringList(_tmpCategories)
                    val _tmpAuthor: String?
                    if (_stmt.isNull(_columnIndexOfAuthor)) {
                        _tmpAuthor = null
                    } else {
                        _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
                    }
                    // Core fields come from the current row, and related values come from the maps
                    // via this row's id. get gives null where nothing is stored, and getValue
                    // throws on an absent key; every id here became a key during the first pass.
                    _item = Podcast(
                        PodcastCoreData(
                            _tmpId,
                            _tmpName,
                            _tmpLogo44x44,
                            _tmpLogo100x100,
                            _tmpLogo175x175,
                            _tmpLogo300x300,
                            _tmpLogo630x630,
                            _tmpLogo1200x1200,
                            _tmpLogo2160x2160,
                            _tmpStrikingColor1,
                            _tmpStrikingColor2,
                            _tmpCategories_1,
                            _tmpAuthor
                        ),
                        _collectionDetailData.get(_stmt.getText(_columnIndexOfId)),
                        _collectionUserData.get(_stmt.getText(_columnIndexOfId)),
                        _collectionExternalData.get(_stmt.getText(_columnIndexOfId)),
                        _collectionTags.getValue(_stmt.getText(_columnIndexOfId)),
                        _collectionTagRelation.getValue(_stmt.getText(_columnIndexOfId))
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                // Closes the statement on both the normal and the exceptional path, once the work
                // inside try ends.
                _stmt.close()
            }
        }
    }
}
