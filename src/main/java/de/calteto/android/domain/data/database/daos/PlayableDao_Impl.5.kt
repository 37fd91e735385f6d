/*
 * Runs SQL against a connection and turns the rows into Podcast objects. Each Podcast carries its
 * core columns plus detail, user, external, tag and tag-relation data. Every Podcast reader
 * follows the same two passes: bind the arguments, step through all rows to collect ids as keys in
 * one map per relation, hand those maps to the __fetchRelationship loaders, reset the statement,
 * then step again to build objects that take their related data from the maps by id. The maps must
 * be fully seeded before the loaders run, and the second pass runs the same query again. The
 * reader methods prepare their own statement and close it in a finally block, while the Bind
 * helpers only set arguments on a statement their caller owns.
 */
package de.calteto.android.domain.data.database.daos

import E3.getColumnIndexOrThrow
import I3.SQLiteConnection
import I3.SQLiteStatement
import de.calteto.android.domain.data.database.converters.ListConverters
import de.calteto.android.domain.models.Podcast
import de.calteto.android.domain.models.PodcastCoreData
import de.calteto.android.domain.models.PodcastDetailData
import de.calteto.android.domain.models.PodcastExternalData
import de.calteto.android.domain.models.PodcastTagRelation
import de.calteto.android.domain.models.PodcastUserData
import de.calteto.android.domain.models.Tag
import r.ArrayMap

/**
 * Callers pass in the SQL text. Every Podcast query's result must therefore expose the columns
 * looked up by name here: "id", "name", the seven logo sizes, the two colours, "categories" and
 * "author". The number of placeholders must also match exactly what each method binds.
 */
class PlayableDao_Impl : PlayableDao() {

    /**
     * Returns the first Podcast row of a query that has one text placeholder, or null when the
     * query yields no rows. Relations are still loaded for every row seen in the first pass. If
     * the SQL returns ids "a" and "b", both ids are seeded and fetched, but only "a" becomes the
     * result.
     */
    private fun fetchPodcastBlock(sql: String, id: String, _connection: SQLiteConnection): Podcast? {
        val _sql: String = sql
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Placeholder positions start at 1, and the single id fills position 1.
            val _argIndex: Int = 1
            _stmt.bindText(_argIndex, id)
            // Column positions are resolved by name once, before any step. Every later read, on
            // both passes, uses these same indexes.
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
            val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            // One map per relation, keyed by podcast id. Single-valued relations (detail, user,
            // external) start each id at null, and list relations (tags, tag relations) start it
            // at an empty list. The empty list is what later lets getValue find every id.
            val _collectionDetailData: ArrayMap<String, PodcastDetailData?> = ArrayMap<String, PodcastDetailData?>()
            val _collectionUserData: ArrayMap<String, PodcastUserData?> = ArrayMap<String, PodcastUserData?>()
            val _collectionExternalData: ArrayMap<String, PodcastExternalData?> = ArrayMap<String, PodcastExternalData?>()
            val _collectionTags: ArrayMap<String, ArrayList<Tag?>> = ArrayMap<String, ArrayList<Tag?>>()
            val _collectionTagRelations: ArrayMap<String, ArrayList<PodcastTagRelation?>> = ArrayMap<String, ArrayList<PodcastTagRelation?>>()
            // Collect the keys first, load the relations in bulk, then rewind and build the result
            while (_stmt.step()) {
                // All five maps receive the same id, and reading it repeatedly gives the same text
                // because the row has not moved. A repeated id in a later row just overwrites null
                // with null.
                val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
                _collectionDetailData.put(_tmpKey_1, null)
                val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
                _collectionUserData.put(_tmpKey_2, null)
                val _tmpKey_3: String = _stmt.getText(_columnIndexOfId)
                _collectionExternalData.put(_tmpKey_3, null)
                val _tmpKey_4: String = _stmt.getText(_columnIndexOfId)
                // The containsKey check keeps the existing list for a repeated id instead of
                // replacing it with a fresh empty one. Any data a loader adds therefore lands in
                // the single list that every row with that id shares.
                if (!_collectionTags.containsKey(_tmpKey_4)) {
                    _collectionTags.put(_tmpKey_4, ArrayList<Tag?>())
                }
                val _tmpKey_5: String = _stmt.getText(_columnIndexOfId)
                if (!_collectionTagRelations.containsKey(_tmpKey_5)) {
                    _collectionTagRelations.put(_tmpKey_5, ArrayList<PodcastTagRelation?>())
                }
            }
            // Rewinds so that the next step starts over at the first row. The id bound above is
            // not bound again, so this second run relies on reset leaving the binding in place.
            _stmt.reset()
            // The loaders receive the seeded maps, and the build step below reads from those same
            // maps. Whatever a loader stores under an id is what that Podcast gets, and an id left
            // as seeded gives null related data or an empty list. All five loaders must run after
            // the first pass and before the second.
            __fetchRelationshipPodcastDetailDataAsdeRadioAndroidDomainModelsPodcastDetailData(_connection, _collectionDetailData)
            __fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(_connection, _collectionUserData)
            __fetchRelationshipPodcastExternalDataAsdeRadioAndroidDomainModelsPodcastExternalData(_connection, _collectionExternalData)
            __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag_1(_connection, _collectionTags)
            __fetchRelationshipPodcastTagRelationAsdeRadioAndroidDomainModelsPodcastTagRelation(_connection, _collectionTagRelations)
            val _result: Podcast?
            if (_stmt.step()) {
                // Nullable columns are checked with isNull before getText, so an SQL NULL becomes
                // Kotlin null. The id is read without a check and is treated as always present.
                // categories goes through ListConverters.toStringList, which receives null for a
                // NULL column. For related data, get returns the stored value or null. getValue
                // needs the id to be a key, and the first pass made it one for this row.
                _result = Podcast(
                    coreData = PodcastCoreData(
                        id = _stmt.getText(_columnIndexOfId),
                        name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
                        logo44x44 = if (_stmt.isNull(_columnIndexOfLogo44x44)) null else _stmt.getText(_columnIndexOfLogo44x44),
                        logo100x100 = if (_stmt.isNull(_columnIndexOfLogo100x100)) null else _stmt.getText(_columnIndexOfLogo100x100),
                        logo175x175 = if (_stmt.isNull(_columnIndexOfLogo175x175)) null else _stmt.getText(_columnIndexOfLogo175x175),
                        logo300x300 = if (_stmt.isNull(_columnIndexOfLogo300x300)) null else _stmt.getText(_columnIndexOfLogo300x300),
                        logo630x630 = if (_stmt.isNull(_columnIndexOfLogo630x630)) null else _stmt.getText(_columnIndexOfLogo630x630),
                        logo1200x1200 = if (_stmt.isNull(_columnIndexOfLogo1200x1200)) null else _stmt.getText(_columnIndexOfLogo1200x1200),
                        logo2160x2160 = if (_stmt.isNull(_columnIndexOfLogo2160x2160)) null else _stmt.getText(_columnIndexOfLogo2160x2160),
                        strikingColor1 = if (_stmt.isNull(_columnIndexOfStrikingColor1)) null else _stmt.getText(_columnIndexOfStrikingColor1),
                        strikingColor2 = if (_stmt.isNull(_columnIndexOfStrikingColor2)) null else _stmt.getText(_columnIndexOfStrikingColor2),
                        categories = ListConverters.toStringList(if (_stmt.isNull(_columnIndexOfCategories)) null else _stmt.getText(_columnIndexOfCategories)),
                        author = if (_stmt.isNull(_columnIndexOfAuthor)) null else _stmt.getText(_columnIndexOfAuthor),
                    ),
                    detailData = _collectionDetailData.get(_stmt.getText(_columnIndexOfId)),
                    userData = _collectionUserData.get(_stmt.getText(_columnIndexOfId)),
                    externalData = _collectionExternalData.get(_stmt.getText(_columnIndexOfId)),
                    tags = _collectionTags.getValue(_stmt.getText(_columnIndexOfId)),
                    tagRelations = _collectionTagRelations.getValue(_stmt.getText(_columnIndexOfId)),
                )
            } else {
                // When the second pass finds no row, for example because the id matches nothing,
                // the result is null rather than an exception.
                _result = null
            }
            return _result
        } finally {
            // Closing in finally releases the statement on every path, including a throw from a
            // column lookup or from one of the loaders.
            _stmt.close()
        }
    }

    /**
     * Collects the text of the first column of every row, in the order the query returns the rows.
     * No arguments are bound, so the SQL must contain no placeholders. A query with no rows gives
     * an empty list.
     */
    private fun fetchPodcastFavoriteIdsImmediateBlock(sql: String, _connection: SQLiteConnection): List<String> {
        val _sql: String = sql
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _result: MutableList<String> = mutableListOf<String>()
            while (_stmt.step()) {
                val _item: String
                // Reads by position rather than by name, so the wanted value must be the first
                // selected column.
                _item = _stmt.getText(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same steps and result as fetchPodcastBlock: one bound id, relations loaded for every row of
     * the first pass, and the first row built, or null if there is none.
     */
    private fun fetchPodcastImmediateBlock(sql: String, id: String, _connection: SQLiteConnection): Podcast? {
        val _sql: String = sql
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _argIndex: Int = 1
            _stmt.bindText(_argIndex, id)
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
            val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            val _collectionDetailData: ArrayMap<String, PodcastDetailData?> = ArrayMap<String, PodcastDetailData?>()
            val _collectionUserData: ArrayMap<String, PodcastUserData?> = ArrayMap<String, PodcastUserData?>()
            val _collectionExternalData: ArrayMap<String, PodcastExternalData?> = ArrayMap<String, PodcastExternalData?>()
            val _collectionTags: ArrayMap<String, ArrayList<Tag?>> = ArrayMap<String, ArrayList<Tag?>>()
            val _collectionTagRelations: ArrayMap<String, ArrayList<PodcastTagRelation?>> = ArrayMap<String, ArrayList<PodcastTagRelation?>>()
            // Collect the keys first, load the relations in bulk, then rewind and build the result
            while (_stmt.step()) {
                val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
                _collectionDetailData.put(_tmpKey_1, null)
                val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
                _collectionUserData.put(_tmpKey_2, null)
                val _tmpKey_3: String = _stmt.getText(_columnIndexOfId)
                _collectionExternalData.put(_tmpKey_3, null)
                val _tmpKey_4: String = _stmt.getText(_columnIndexOfId)
                if (!_collectionTags.containsKey(_tmpKey_4)) {
                    _collectionTags.put(_tmpKey_4, ArrayList<Tag?>())
                }
                val _tmpKey_5: String = _stmt.getText(_columnIndexOfId)
                if (!_collectionTagRelations.containsKey(_tmpKey_5)) {
                    _collectionTagRelations.put(_tmpKey_5, ArrayList<PodcastTagRelation?>())
                }
            }
            // As in fetchPodcastBlock, the rewind keeps the bound id, so the single step below
            // sees the same first row the first pass started with.
            _stmt.reset()
            __fetchRelationshipPodcastDetailDataAsdeRadioAndroidDomainModelsPodcastDetailData(_connection, _collectionDetailData)
            __fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(_connection, _collectionUserData)
            __fetchRelationshipPodcastExternalDataAsdeRadioAndroidDomainModelsPodcastExternalData(_connection, _collectionExternalData)
            __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag_1(_connection, _collectionTags)
            __fetchRelationshipPodcastTagRelationAsdeRadioAndroidDomainModelsPodcastTagRelation(_connection, _collectionTagRelations)
            val _result: Podcast?
            if (_stmt.step()) {
                _result = Podcast(
                    coreData = PodcastCoreData(
                        id = _stmt.getText(_columnIndexOfId),
                        name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
                        logo44x44 = if (_stmt.isNull(_columnIndexOfLogo44x44)) null else _stmt.getText(_columnIndexOfLogo44x44),
                        logo100x100 = if (_stmt.isNull(_columnIndexOfLogo100x100)) null else _stmt.getText(_columnIndexOfLogo100x100),
                        logo175x175 = if (_stmt.isNull(_columnIndexOfLogo175x175)) null else _stmt.getText(_columnIndexOfLogo175x175),
                        logo300x300 = if (_stmt.isNull(_columnIndexOfLogo300x300)) null else _stmt.getText(_columnIndexOfLogo300x300),
                        logo630x630 = if (_stmt.isNull(_columnIndexOfLogo630x630)) null else _stmt.getText(_columnIndexOfLogo630x630),
                        logo1200x1200 = if (_stmt.isNull(_columnIndexOfLogo1200x1200)) null else _stmt.getText(_columnIndexOfLogo1200x1200),
                        logo2160x2160 = if (_stmt.isNull(_columnIndexOfLogo2160x2160)) null else _stmt.getText(_columnIndexOfLogo2160x2160),
                        strikingColor1 = if (_stmt.isNull(_columnIndexOfStrikingColor1)) null else _stmt.getText(_columnIndexOfStrikingColor1),
                        strikingColor2 = if (_stmt.isNull(_columnIndexOfStrikingColor2)) null else _stmt.getText(_columnIndexOfStrikingColor2),
                        categories = ListConverters.toStringList(if (_stmt.isNull(_columnIndexOfCategories)) null else _stmt.getText(_columnIndexOfCategories)),
                        author = if (_stmt.isNull(_columnIndexOfAuthor)) null else _stmt.getText(_columnIndexOfAuthor),
                    ),
                    detailData = _collectionDetailData.get(_stmt.getText(_columnIndexOfId)),
                    userData = _collectionUserData.get(_stmt.getText(_columnIndexOfId)),
                    externalData = _collectionExternalData.get(_stmt.getText(_columnIndexOfId)),
                    tags = _collectionTags.getValue(_stmt.getText(_columnIndexOfId)),
                    tagRelations = _collectionTagRelations.getValue(_stmt.getText(_columnIndexOfId)),
                )
            } else {
                // An empty result yields null; no exception is raised for a missing id.
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns one Podcast per row of a query whose placeholders are filled from ids. The list
     * follows the row order the SQL produces, not the iteration order of the set.
     */
    private fun fetchPodcastsBlock(sql: String, ids: Set<String>, _connection: SQLiteConnection): List<Podcast> {
        val _sql: String = sql
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Binds each id to consecutive positions in the set's iteration order. For ids {"x",
            // "y", "z"} the positions are 1, 2 and 3, so the SQL must hold exactly ids.size
            // placeholders. An empty set binds nothing.
            var _argIndex: Int = 1
            for (_item: String in ids) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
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
            val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            val _collectionDetailData: ArrayMap<String, PodcastDetailData?> = ArrayMap<String, PodcastDetailData?>()
            val _collectionUserData: ArrayMap<String, PodcastUserData?> = ArrayMap<String, PodcastUserData?>()
            val _collectionExternalData: ArrayMap<String, PodcastExternalData?> = ArrayMap<String, PodcastExternalData?>()
            val _collectionTags: ArrayMap<String, ArrayList<Tag?>> = ArrayMap<String, ArrayList<Tag?>>()
            val _collectionTagRelations: ArrayMap<String, ArrayList<PodcastTagRelation?>> = ArrayMap<String, ArrayList<PodcastTagRelation?>>()
            // Collect the keys first, load the relations in bulk, then rewind and build the result
            while (_stmt.step()) {
                // Across several ids the maps gain one key per distinct id. If the query returns
                // the same id twice, there is still one key, and both rows later share the same
                // related objects and the same list instances.
                val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
                _collectionDetailData.put(_tmpKey_1, null)
                val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
                _collectionUserData.put(_tmpKey_2, null)
                val _tmpKey_3: String = _stmt.getText(_columnIndexOfId)
                _collectionExternalData.put(_tmpKey_3, null)
                val _tmpKey_4: String = _stmt.getText(_columnIndexOfId)
                if (!_collectionTags.containsKey(_tmpKey_4)) {
                    _collectionTags.put(_tmpKey_4, ArrayList<Tag?>())
                }
                val _tmpKey_5: String = _stmt.getText(_columnIndexOfId)
                if (!_collectionTagRelations.containsKey(_tmpKey_5)) {
                    _collectionTagRelations.put(_tmpKey_5, ArrayList<PodcastTagRelation?>())
                }
            }
            // The rewind keeps every bound id, so the building pass walks the same rows in the
            // same order as the key pass.
            _stmt.reset()
            __fetchRelationshipPodcastDetailDataAsdeRadioAndroidDomainModelsPodcastDetailData(_connection, _collectionDetailData)
            __fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(_connection, _collectionUserData)
            __fetchRelationshipPodcastExternalDataAsdeRadioAndroidDomainModelsPodcastExternalData(_connection, _collectionExternalData)
            __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag_1(_connection, _collectionTags)
            __fetchRelationshipPodcastTagRelationAsdeRadioAndroidDomainModelsPodcastTagRelation(_connection, _collectionTagRelations)
            // Grows in row order. With no rows the result is empty, and the loaders above were
            // still called, with empty maps.
            val _result: MutableList<Podcast> = mutableListOf<Podcast>()
            while (_stmt.step()) {
                val _item_1: Podcast
                // Built exactly as in the single-row readers. Each id read here was seeded during
                // the first pass over these same rows, so getValue finds its list.
                _item_1 = Podcast(
                    coreData = PodcastCoreData(
                        id = _stmt.getText(_columnIndexOfId),
                        name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
                        logo44x44 = if (_stmt.isNull(_columnIndexOfLogo44x44)) null else _stmt.getText(_columnIndexOfLogo44x44),
                        logo100x100 = if (_stmt.isNull(_columnIndexOfLogo100x100)) null else _stmt.getText(_columnIndexOfLogo100x100),
                        logo175x175 = if (_stmt.isNull(_columnIndexOfLogo175x175)) null else _stmt.getText(_columnIndexOfLogo175x175),
                        logo300x300 = if (_stmt.isNull(_columnIndexOfLogo300x300)) null else _stmt.getText(_columnIndexOfLogo300x300),
                        logo630x630 = if (_stmt.isNull(_columnIndexOfLogo630x630)) null else _stmt.getText(_columnIndexOfLogo630x630),
                        logo1200x1200 = if (_stmt.isNull(_columnIndexOfLogo1200x1200)) null else _stmt.getText(_columnIndexOfLogo1200x1200),
                        logo2160x2160 = if (_stmt.isNull(_columnIndexOfLogo2160x2160)) null else _stmt.getText(_columnIndexOfLogo2160x2160),
                        strikingColor1 = if (_stmt.isNull(_columnIndexOfStrikingColor1)) null else _stmt.getText(_columnIndexOfStrikingColor1),
                        strikingColor2 = if (_stmt.isNull(_columnIndexOfStrikingColor2)) null else _stmt.getText(_columnIndexOfStrikingColor2),
                        categories = ListConverters.toStringList(if (_stmt.isNull(_columnIndexOfCategories)) null else _stmt.getText(_columnIndexOfCategories)),
                        author = if (_stmt.isNull(_columnIndexOfAuthor)) null else _stmt.getText(_columnIndexOfAuthor),
                    ),
                    detailData = _collectionDetailData.get(_stmt.getText(_columnIndexOfId)),
                    userData = _collectionUserData.get(_stmt.getText(_columnIndexOfId)),
                    externalData = _collectionExternalData.get(_stmt.getText(_columnIndexOfId)),
                    tags = _collectionTags.getValue(_stmt.getText(_columnIndexOfId)),
                    tagRelations = _collectionTagRelations.getValue(_stmt.getText(_columnIndexOfId)),
                )
                // A duplicated row in the query produces a duplicated Podcast entry, because
                // nothing here filters repeats.
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Sets both arguments of a statement prepared elsewhere. It does not prepare, step, reset or
     * close the statement, so those steps and the statement's lifetime stay with the caller.
     */
    private fun fetchPodcastsForListBind(
        favoritesIsInverted: Long,
        limit: Int,
        _stmt: SQLiteStatement,
    ) {
        var _argIndex: Int = 1
        // favoritesIsInverted goes to position 1 unchanged as a Long. The code gives it no
        // particular range.
        _stmt.bindLong(_argIndex, favoritesIsInverted)
        // Positions are fixed rather than counted, so the SQL must place favoritesIsInverted first
        // and the limit second.
        _argIndex = 2
        // The limit is widened from Int to Long, so a limit of 20 is bound as 20L. Widening keeps
        // every Int value exactly, including negative ones.
        _stmt.bindLong(_argIndex, limit.toLong())
    }

    /**
     * Builds a Podcast for every row of a query, binding only favoritesIsInverted at position 1.
     * Unlike the list Bind helpers, it binds nothing at position 2, so it suits SQL that has a
     * single placeholder.
     */
    private fun fetchPodcastsForListImmediateBlock(
        sql: String,
        favoritesIsInverted: Long,
        _connection: SQLiteConnection,
    ): List<Podcast> {
        val _sql: String = sql
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _argIndex: Int = 1
            // Only one argument is set here; the query's row count is whatever its SQL yields,
            // since no limit is bound.
            _stmt.bindLong(_argIndex, favoritesIsInverted)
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
            val _columnIndexOfCategories: Int = getColumnIndexOrThrow(_stmt, "categories")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            val _collectionDetailData: ArrayMap<String, PodcastDetailData?> = ArrayMap<String, PodcastDetailData?>()
            val _collectionUserData: ArrayMap<String, PodcastUserData?> = ArrayMap<String, PodcastUserData?>()
            val _collectionExternalData: ArrayMap<String, PodcastExternalData?> = ArrayMap<String, PodcastExternalData?>()
            val _collectionTags: ArrayMap<String, ArrayList<Tag?>> = ArrayMap<String, ArrayList<Tag?>>()
            val _collectionTagRelations: ArrayMap<String, ArrayList<PodcastTagRelation?>> = ArrayMap<String, ArrayList<PodcastTagRelation?>>()
            // Collect the keys first, load the relations in bulk, then rewind and build the result
            while (_stmt.step()) {
                // Same key collection as fetchPodcastsBlock: one key per distinct id across all
                // rows, with each tag list created once.
                val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
                _collectionDetailData.put(_tmpKey_1, null)
                val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
                _collectionUserData.put(_tmpKey_2, null)
                val _tmpKey_3: String = _stmt.getText(_columnIndexOfId)
                _collectionExternalData.put(_tmpKey_3, null)
                val _tmpKey_4: String = _stmt.getText(_columnIndexOfId)
                if (!_collectionTags.containsKey(_tmpKey_4)) {
                    _collectionTags.put(_tmpKey_4, ArrayList<Tag?>())
                }
                val _tmpKey_5: String = _stmt.getText(_columnIndexOfId)
                if (!_collectionTagRelations.containsKey(_tmpKey_5)) {
                    _collectionTagRelations.put(_tmpKey_5, ArrayList<PodcastTagRelation?>())
                }
            }
            // The rewind keeps the favoritesIsInverted binding for the building pass.
            _stmt.reset()
            // The loaders run once for the whole result, with every id already seeded, rather than
            // once per row.
            __fetchRelationshipPodcastDetailDataAsdeRadioAndroidDomainModelsPodcastDetailData(_connection, _collectionDetailData)
            __fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(_connection, _collectionUserData)
            __fetchRelationshipPodcastExternalDataAsdeRadioAndroidDomainModelsPodcastExternalData(_connection, _collectionExternalData)
            __fetchRelationshipTagAsdeRadioAndroidDomainModelsTag_1(_connection, _collectionTags)
            __fetchRelationshipPodcastTagRelationAsdeRadioAndroidDomainModelsPodcastTagRelation(_connection, _collectionTagRelations)
            // Filled in row order. No rows gives an empty list.
            val _result: MutableList<Podcast> = mutableListOf<Podcast>()
            while (_stmt.step()) {
                val _item_1: Podcast
                _item_1 = Podcast(
                    coreData = PodcastCoreData(
                        id = _stmt.getText(_columnIndexOfId),
                        name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
                        logo44x44 = if (_stmt.isNull(_columnIndexOfLogo44x44)) null else _stmt.getText(_columnIndexOfLogo44x44),
                        logo100x100 = if (_stmt.isNull(_columnIndexOfLogo100x100)) null else _stmt.getText(_columnIndexOfLogo100x100),
                        logo175x175 = if (_stmt.isNull(_columnIndexOfLogo175x175)) null else _stmt.getText(_columnIndexOfLogo175x175),
                        logo300x300 = if (_stmt.isNull(_columnIndexOfLogo300x300)) null else _stmt.getText(_columnIndexOfLogo300x300),
                        logo630x630 = if (_stmt.isNull(_columnIndexOfLogo630x630)) null else _stmt.getText(_columnIndexOfLogo630x630),
                        logo1200x1200 = if (_stmt.isNull(_columnIndexOfLogo1200x1200)) null else _stmt.getText(_columnIndexOfLogo1200x1200),
                        logo2160x2160 = if (_stmt.isNull(_columnIndexOfLogo2160x2160)) null else _stmt.getText(_columnIndexOfLogo2160x2160),
                        strikingColor1 = if (_stmt.isNull(_columnIndexOfStrikingColor1)) null else _stmt.getText(_columnIndexOfStrikingColor1),
                        strikingColor2 = if (_stmt.isNull(_columnIndexOfStrikingColor2)) null else _stmt.getText(_columnIndexOfStrikingColor2),
                        categories = ListConverters.toStringList(if (_stmt.isNull(_columnIndexOfCategories)) null else _stmt.getText(_columnIndexOfCategories)),
                        author = if (_stmt.isNull(_columnIndexOfAuthor)) null else _stmt.getText(_columnIndexOfAuthor),
                    ),
                    detailData = _collectionDetailData.get(_stmt.getText(_columnIndexOfId)),
                    userData = _collectionUserData.get(_stmt.getText(_columnIndexOfId)),
                    externalData = _collectionExternalData.get(_stmt.getText(_columnIndexOfId)),
                    tags = _collectionTags.getValue(_stmt.getText(_columnIndexOfId)),
                    tagRelations = _collectionTagRelations.getValue(_stmt.getText(_columnIndexOfId)),
                )
                // Each row becomes one entry, so repeated ids give repeated entries that share the
                // same related objects.
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Binds the same two positions with the same values as fetchPodcastsForListBind. Only the SQL
     * on the statement the caller supplies can make the row order differ.
     */
    private fun fetchPodcastsForListOrderAlphabeticalBind(
        favoritesIsInverted: Long,
        limit: Int,
        _stmt: SQLiteStatement,
    ) {
        // favoritesIsInverted at position 1, as in every list Bind helper here.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, favoritesIsInverted)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
    }

    /**
     * Identical bindings to the other list Bind helpers. Any ordering comes from the SQL the
     * caller prepared, not from this method.
     */
    private fun fetchPodcastsForListOrderFavoriteBind(
        favoritesIsInverted: Long,
        limit: Int,
        _stmt: SQLiteStatement,
    ) {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, favoritesIsInverted)
        // The limit goes to position 2 and is widened to Long, so 50 is bound as 50L.
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
    }

    /**
     * Identical bindings to the other list Bind helpers. The statement stays open, and the caller
     * still has to step and close it.
     */
    private fun fetchPodcastsForListOrderRecentBind(
        favoritesIsInverted: Long,
        limit: Int,
        _stmt: SQLiteStatement,
    ) {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, favoritesIsInverted)
        // The limit is always bound second, so SQL paired with this helper must put its limit
        // placeholder after the favoritesIsInverted one.
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
    }
}
