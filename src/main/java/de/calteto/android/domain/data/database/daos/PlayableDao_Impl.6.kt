/*
 * Builds Podcast and Station objects, and a plain list of strings, from query results on a
 * connection the caller passes in. Each entity-reading method makes two passes over one statement.
 * The first pass puts every row's id as a key into per-relation maps, and those maps then go to
 * this class's __fetchRelationship methods. After reset(), the second pass walks the rows again
 * and combines the core columns with the map entries stored under each id. The maps are local to
 * one call, so calls share no state, and every statement is closed in a finally block.
 */
package de.calteto.android.domain.data.database.daos

import E3.l_2

import I3.b_2
import I3.d_2
import de.calteto.android.domain.data.database.converters.FieldConverters
import de.calteto.android.domain.data.database.converters.ListConverters
import de.calteto.android.domain.models.Podcast
import de.calteto.android.domain.models.PodcastCoreData
import de.calteto.android.domain.models.PodcastDetailData
import de.calteto.android.domain.models.PodcastExternalData
import de.calteto.android.domain.models.PodcastTagRelation
import de.calteto.android.domain.models.PodcastUserData
import de.calteto.android.domain.models.Station
import de.calteto.android.domain.models.StationCoreData
import de.calteto.android.domain.models.StationDetailData
import de.calteto.android.domain.models.StationTagRelation
import de.calteto.android.domain.models.StationUserData
import de.calteto.android.domain.models.Stream
import de.calteto.android.domain.models.Tag

import r.a_2

/**
 * Subclasses PlayableDao. Every method below is private and takes the SQL text and the connection
 * as arguments. The instance arrives again as _impl to reach the relationship loaders, so each
 * call depends only on its parameters and keeps nothing between calls.
 */
class PlayableDao_Impl : PlayableDao() {

    /**
     * Returns one Podcast per result row of _sql, with the elements of _inputSet as positional
     * parameters. An empty result gives an empty list. Rows keep the order the statement yields
     * them in. If the result repeats an id, each repeat becomes its own Podcast, but those
     * Podcasts share the same tag and tag relation list instances.
     */
    private fun fetchPodcastsImmediateLambda42(
        _sql: String,
        _inputSet: Set<String>,
        _impl: PlayableDao_Impl,
        _connection: b_2,
    ): List<Podcast> {
        val _stmt: d_2 = _connection.t1(_sql)
        try {
            // Positions start at 1 and grow by one per element, in the set's iteration order. A
            // set of "a", "b" and "c" uses positions 1, 2 and 3. A Set holds no duplicates, so no
            // id takes two positions, and _sql must hold exactly as many parameters as the set has
            // elements.
            var _argIndex = 1
            for (_item in _inputSet) {
                _stmt.J(_argIndex, _item)
                _argIndex++
            }
            // The column indices are computed once, before any row is read, and reused in both
            // passes. Only "id" is read below without an isNull test, so that column has to hold
            // non-null text in every row.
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
            val _columnIndexOfCategories: Int = l_2.d(_stmt, "categories")
            val _columnIndexOfAuthor: Int = l_2.d(_stmt, "author")
            // There is one map per relation, all keyed by podcast id. The first pass seeds the
            // single-valued maps with null and the list-valued maps with empty lists. The maps
            // then go to the relationship loaders before the second pass reads them back.
            val _collectionDetail: a_2<String, PodcastDetailData?> = a_2()
            val _collectionState: a_2<String, PodcastUserData?> = a_2()
            val _collectionExternalData: a_2<String, PodcastExternalData?> = a_2()
            val _collectionTags: a_2<String, ArrayList<Tag>> = a_2()
            val _collectionTagRelations: a_2<String, ArrayList<PodcastTagRelation>> = a_2()
            // First pass collects the ids so the related rows can be loaded in bulk
            while (_stmt.n1()) {
                // Putting null registers the id as a key. A repeated id only overwrites null with
                // null, so each distinct id appears once among the keys handed to the loaders.
                _collectionDetail.put(_stmt.Z0(_columnIndexOfId), null)
                _collectionState.put(_stmt.Z0(_columnIndexOfId), null)
                _collectionExternalData.put(_stmt.Z0(_columnIndexOfId), null)
                val _tmpKey: String = _stmt.Z0(_columnIndexOfId)
                // The containsKey guard keeps the list already created for a repeated id instead
                // of replacing it. As a result, every row with that id later receives the very
                // same list instance.
                if (!_collectionTags.containsKey(_tmpKey)) {
                    _collectionTags.put(_tmpKey, ArrayList())
                }
                val _tmpKey_1: String = _stmt.Z0(_columnIndexOfId)
                if (!_collectionTagRelations.containsKey(_tmpKey_1)) {
                    _collectionTagRelations.put(_tmpKey_1, ArrayList())
                }
            }
            // reset() sits between the two loops because the first loop has walked every row and
            // the second needs them again from the start. The loaders run after it, while the
            // statement stays open.
            _stmt.reset()
            // The loaders run in this fixed order on the same connection, and each gets only its
            // own map. Podcasts load external data in addition to what stations load, and they use
            // the Tag_1 loader rather than the plain Tag one.
            _impl.__fetchRelationshipPodcastDetailDataAsdeRadioAndroidDomainModelsPodcastDetailData(_connection, _collectionDetail)
            _impl.__fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(_connection, _collectionState)
            _impl.__fetchRelationshipPodcastExternalDataAsdeRadioAndroidDomainModelsPodcastExternalData(_connection, _collectionExternalData)
            _impl.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag_1(_connection, _collectionTags)
            _impl.__fetchRelationshipPodcastTagRelationAsdeRadioAndroidDomainModelsPodcastTagRelation(_connection, _collectionTagRelations)
            val _result: MutableList<Podcast> = mutableListOf()
            // Second pass: builds one Podcast per row, in the same row order as the first pass.
            while (_stmt.n1()) {
                val _item: Podcast
                val _tmpId: String
                _tmpId = _stmt.Z0(_columnIndexOfId)
                // Each nullable text column is tested with isNull first, so a SQL NULL becomes a
                // Kotlin null instead of being read as text. The same pattern repeats for every
                // column below except id.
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
                // categories is stored as a single text value. The raw, possibly null, text goes
                // to ListConverters.toStringList, whose result must be a non-null List<String> to
                // fit _tmpCategories.
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfCategories)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.Z0(_columnIndexOfCategories)
                }
                val _tmpCategories: List<String>
                _tmpCategories = ListConverters.toStringList(_tmp)
                val _tmpAuthor: String?
                if (_stmt.isNull(_columnIndexOfAuthor)) {
                    _tmpAuthor = null
                } else {
                    _tmpAuthor = _stmt.Z0(_columnIndexOfAuthor)
                }
                val _tmpCore: PodcastCoreData
                // Arguments are positional, in this order: id, name, the seven logo sizes from
                // 44x44 to 2160x2160, both striking colors, categories and author, 13 in all.
                // Adding or reordering a column means changing this call and its twin in the
                // method without parameters.
                _tmpCore = PodcastCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpCategories,_tmpAuthor)
                val _tmpDetail: PodcastDetailData?
                val _tmpKey: String
                _tmpKey = _stmt.Z0(_columnIndexOfId)
                // get may yield null here, because the first pass seeded this key with null and a
                // loader need not replace it. The detail, user and external parts of a Podcast can
                // each be null.
                _tmpDetail = _collectionDetail.get(_tmpKey)
                val _tmpState: PodcastUserData?
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.Z0(_columnIndexOfId)
                _tmpState = _collectionState.get(_tmpKey_1)
                val _tmpExternalData: PodcastExternalData?
                val _tmpKey_2: String
                _tmpKey_2 = _stmt.Z0(_columnIndexOfId)
                _tmpExternalData = _collectionExternalData.get(_tmpKey_2)
                val _tmpTags: List<Tag>
                val _tmpKey_3: String
                _tmpKey_3 = _stmt.Z0(_columnIndexOfId)
                // getValue fits because the first pass created a list for every id the statement
                // yields. The list may still be empty when no tags were added to it.
                _tmpTags = _collectionTags.getValue(_tmpKey_3)
                val _tmpTagRelations: List<PodcastTagRelation>
                val _tmpKey_4: String
                _tmpKey_4 = _stmt.Z0(_columnIndexOfId)
                _tmpTagRelations = _collectionTagRelations.getValue(_tmpKey_4)
                // Podcast combines the core columns with the four relation values looked up by
                // this row's id.
                _item = Podcast(_tmpCore,_tmpDetail,_tmpState,_tmpExternalData,_tmpTags,_tmpTagRelations)
                _result.add(_item)
            }
            // Returning inside try still runs the finally block, so the statement is closed before
            // the caller gets the list.
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Does the same two-pass mapping as fetchPodcastsImmediateLambda42, but for SQL without
     * parameters. No parameter loop runs, so _sql must be complete on its own. An empty result
     * yields an empty list.
     */
    private fun fetchPodcastsImmediateLambda43(
        _sql: String,
        _impl: PlayableDao_Impl,
        _connection: b_2,
    ): List<Podcast> {
        val _stmt: d_2 = _connection.t1(_sql)
        try {
            // The column set is the same as in the parameterised variant. A change to the podcast
            // columns has to be made in both methods so they keep producing identical Podcast
            // values.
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
            val _columnIndexOfCategories: Int = l_2.d(_stmt, "categories")
            val _columnIndexOfAuthor: Int = l_2.d(_stmt, "author")
            // The maps are keyed by podcast id, as in the parameterised variant. The list maps
            // must get an empty list for every id in the first pass, because the second pass reads
            // them with getValue.
            val _collectionDetail: a_2<String, PodcastDetailData?> = a_2()
            val _collectionState: a_2<String, PodcastUserData?> = a_2()
            val _collectionExternalData: a_2<String, PodcastExternalData?> = a_2()
            val _collectionTags: a_2<String, ArrayList<Tag>> = a_2()
            val _collectionTagRelations: a_2<String, ArrayList<PodcastTagRelation>> = a_2()
            // First pass collects the ids so the related rows can be loaded in bulk
            while (_stmt.n1()) {
                // Repeated ids collapse to one key per map, so a podcast that appears in several
                // rows is registered once for each relation.
                _collectionDetail.put(_stmt.Z0(_columnIndexOfId), null)
                _collectionState.put(_stmt.Z0(_columnIndexOfId), null)
                _collectionExternalData.put(_stmt.Z0(_columnIndexOfId), null)
                val _tmpKey: String = _stmt.Z0(_columnIndexOfId)
                // Only the first occurrence of an id creates a list, and later rows with the same
                // id reuse it.
                if (!_collectionTags.containsKey(_tmpKey)) {
                    _collectionTags.put(_tmpKey, ArrayList())
                }
                val _tmpKey_1: String = _stmt.Z0(_columnIndexOfId)
                if (!_collectionTagRelations.containsKey(_tmpKey_1)) {
                    _collectionTagRelations.put(_tmpKey_1, ArrayList())
                }
            }
            // The second loop needs the rows again from the start, so reset() comes after the
            // first loop and before the loaders and the second loop.
            _stmt.reset()
            // The five loader calls and their order match the parameterised variant one for one,
            // including the Tag_1 loader for tags.
            _impl.__fetchRelationshipPodcastDetailDataAsdeRadioAndroidDomainModelsPodcastDetailData(_connection, _collectionDetail)
            _impl.__fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(_connection, _collectionState)
            _impl.__fetchRelationshipPodcastExternalDataAsdeRadioAndroidDomainModelsPodcastExternalData(_connection, _collectionExternalData)
            _impl.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag_1(_connection, _collectionTags)
            _impl.__fetchRelationshipPodcastTagRelationAsdeRadioAndroidDomainModelsPodcastTagRelation(_connection, _collectionTagRelations)
            val _result: MutableList<Podcast> = mutableListOf()
            // Map lookups below use the same id column as the first pass, so every key read here
            // was written there.
            while (_stmt.n1()) {
                val _item: Podcast
                val _tmpId: String
                _tmpId = _stmt.Z0(_columnIndexOfId)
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
                // _tmp is the raw categories text. Because the null test comes first, a NULL
                // column reaches toStringList as null rather than as text.
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfCategories)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.Z0(_columnIndexOfCategories)
                }
                val _tmpCategories: List<String>
                _tmpCategories = ListConverters.toStringList(_tmp)
                val _tmpAuthor: String?
                if (_stmt.isNull(_columnIndexOfAuthor)) {
                    _tmpAuthor = null
                } else {
                    _tmpAuthor = _stmt.Z0(_columnIndexOfAuthor)
                }
                val _tmpCore: PodcastCoreData
                // This is the same 13-argument PodcastCoreData call as in the parameterised
                // variant, in the same positional order.
                _tmpCore = PodcastCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpCategories,_tmpAuthor)
                val _tmpDetail: PodcastDetailData?
                val _tmpKey: String
                _tmpKey = _stmt.Z0(_columnIndexOfId)
                // These are nullable lookups. A podcast keeps the null seeded in the first pass
                // for any of these three parts that no loader replaced.
                _tmpDetail = _collectionDetail.get(_tmpKey)
                val _tmpState: PodcastUserData?
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.Z0(_columnIndexOfId)
                _tmpState = _collectionState.get(_tmpKey_1)
                val _tmpExternalData: PodcastExternalData?
                val _tmpKey_2: String
                _tmpKey_2 = _stmt.Z0(_columnIndexOfId)
                _tmpExternalData = _collectionExternalData.get(_tmpKey_2)
                val _tmpTags: List<Tag>
                val _tmpKey_3: String
                _tmpKey_3 = _stmt.Z0(_columnIndexOfId)
                // getValue needs the key seeded in the first pass. A row returned by the second
                // pass but not by the first would have no entry here.
                _tmpTags = _collectionTags.getValue(_tmpKey_3)
                val _tmpTagRelations: List<PodcastTagRelation>
                val _tmpKey_4: String
                _tmpKey_4 = _stmt.Z0(_columnIndexOfId)
                _tmpTagRelations = _collectionTagRelations.getValue(_tmpKey_4)
                _item = Podcast(_tmpCore,_tmpDetail,_tmpState,_tmpExternalData,_tmpTags,_tmpTagRelations)
                _result.add(_item)
            }
            // An empty query result returns an empty list, never null.
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Passes id at positions 1 and 2 and _internalLimit at position 3, for a query that uses the
     * same id twice and then a row limit. With id "x" and a limit of 20, the positions hold x, x
     * and 20. It returns nothing and leaves running the statement to its caller.
     */
    private fun fetchPodcastsInFamilyLambda79(
        id: String,
        _internalLimit: Int,
        _stmt: d_2,
    ) {
        _stmt.J(1, id)
        _stmt.J(2, id)
        // The Int limit is widened with toLong, so every Int value, negatives included, passes
        // unchanged.
        _stmt.o(3, _internalLimit.toLong())
    }

    /**
     * Returns the Station for the single id parameter, or null when the query yields no row. Only
     * the first row becomes the result. The first pass still puts the id of every row into the
     * maps handed to the loaders.
     */
    private fun fetchStationLambda36(
        _sql: String,
        id: String,
        _impl: PlayableDao_Impl,
        _connection: b_2,
    ): Station? {
        val _stmt: d_2 = _connection.t1(_sql)
        try {
            // The id is the only parameter, at position 1.
            _stmt.J(1, id)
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
            // hasValidStreams and isBlocked are read with getLong and turned into Boolean below,
            // so these columns hold integers, not text.
            val _columnIndexOfHasValidStreams: Int = l_2.d(_stmt, "hasValidStreams")
            val _columnIndexOfIsBlocked: Int = l_2.d(_stmt, "isBlocked")
            val _columnIndexOfAdParams: Int = l_2.d(_stmt, "adParams")
            val _columnIndexOfStreams: Int = l_2.d(_stmt, "streams")
            val _columnIndexOfCity: Int = l_2.d(_stmt, "city")
            val _columnIndexOfCountry: Int = l_2.d(_stmt, "country")
            val _columnIndexOfTopics: Int = l_2.d(_stmt, "topics")
            val _columnIndexOfGenres: Int = l_2.d(_stmt, "genres")
            // Station has no external-data relation, so only four maps are built here, against
            // five for podcasts.
            val _collectionDetail: a_2<String, StationDetailData?> = a_2()
            val _collectionState: a_2<String, StationUserData?> = a_2()
            val _collectionTags: a_2<String, ArrayList<Tag>> = a_2()
            val _collectionTagRelations: a_2<String, ArrayList<StationTagRelation>> = a_2()
            // First pass collects the ids so the related rows can be loaded in bulk
            while (_stmt.n1()) {
                // Although at most one Station is returned, this loop still collects every row's
                // id, the same as the list-returning methods do.
                _collectionDetail.put(_stmt.Z0(_columnIndexOfId), null)
                _collectionState.put(_stmt.Z0(_columnIndexOfId), null)
                val _tmpKey: String = _stmt.Z0(_columnIndexOfId)
                if (!_collectionTags.containsKey(_tmpKey)) {
                    _collectionTags.put(_tmpKey, ArrayList())
                }
                val _tmpKey_1: String = _stmt.Z0(_columnIndexOfId)
                if (!_collectionTagRelations.containsKey(_tmpKey_1)) {
                    _collectionTagRelations.put(_tmpKey_1, ArrayList())
                }
            }
            // The mapping below needs the first row again after the first loop has passed over all
            // of them. reset() stands between that loop and the loaders for this reason.
            _stmt.reset()
            // Station tags go through the Tag loader without the _1 suffix, while the podcast
            // methods call Tag_1.
            _impl.__fetchRelationshipStationDetailDataAsdeRadioAndroidDomainModelsStationDetailData(_connection, _collectionDetail)
            _impl.__fetchRelationshipStationUserDataAsdeRadioAndroidDomainModelsStationUserData(_connection, _collectionState)
            _impl.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection, _collectionTags)
            _impl.__fetchRelationshipStationTagRelationAsdeRadioAndroidDomainModelsStationTagRelation(_connection, _collectionTagRelations)
            val _result: Station?
            if (_stmt.n1()) {
                val _tmpId: String
                _tmpId = _stmt.Z0(_columnIndexOfId)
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
                // Booleans are stored as integers and any nonzero value counts as true: 0 gives
                // false, while 1 and 2 both give true. The Long is narrowed with toInt before the
                // test, so only its low 32 bits decide.
                _tmp = _stmt.getLong(_columnIndexOfHasValidStreams).toInt()
                _tmpHasValidStreams = _tmp != 0
                val _tmpIsBlocked: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
                _tmpIsBlocked = _tmp_1 != 0
                // adParams is kept as the raw column text, or null, with no conversion.
                val _tmpAdParams: String?
                if (_stmt.isNull(_columnIndexOfAdParams)) {
                    _tmpAdParams = null
                } else {
                    _tmpAdParams = _stmt.Z0(_columnIndexOfAdParams)
                }
                // streams is stored as text and turned into List<Stream> by
                // FieldConverters.toStreams, which receives null when the column is NULL.
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfStreams)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.Z0(_columnIndexOfStreams)
                }
                val _tmpStreams: List<Stream>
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
                // topics and genres are each stored as text and converted separately with
                // ListConverters.toStringList, the same converter the podcast categories use.
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfTopics)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.Z0(_columnIndexOfTopics)
                }
                val _tmpTopics: List<String>
                _tmpTopics = ListConverters.toStringList(_tmp_3)
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfGenres)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.Z0(_columnIndexOfGenres)
                }
                val _tmpGenres: List<String>
                _tmpGenres = ListConverters.toStringList(_tmp_4)
                val _tmpCore: StationCoreData
                // StationCoreData takes 19 positional arguments: id, name, seven logos, two
                // colors, the two flags, adParams, streams, city, country, topics and genres. The
                // order must match the constructor exactly.
                _tmpCore = StationCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpHasValidStreams,_tmpIsBlocked,_tmpAdParams,_tmpStreams,_tmpCity,_tmpCountry,_tmpTopics,_tmpGenres)
                val _tmpDetail: StationDetailData?
                val _tmpKey: String
                _tmpKey = _stmt.Z0(_columnIndexOfId)
                // Detail and user data are nullable lookups. Tags and tag relations below use
                // getValue, which relies on the keys the first pass created for every id.
                _tmpDetail = _collectionDetail.get(_tmpKey)
                val _tmpState: StationUserData?
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.Z0(_columnIndexOfId)
                _tmpState = _collectionState.get(_tmpKey_1)
                val _tmpTags: List<Tag>
                val _tmpKey_2: String
                _tmpKey_2 = _stmt.Z0(_columnIndexOfId)
                _tmpTags = _collectionTags.getValue(_tmpKey_2)
                val _tmpTagRelations: List<StationTagRelation>
                val _tmpKey_3: String
                _tmpKey_3 = _stmt.Z0(_columnIndexOfId)
                _tmpTagRelations = _collectionTagRelations.getValue(_tmpKey_3)
                // Unlike Podcast, Station takes no external data. Its four relation arguments come
                // from the maps keyed by this row's id.
                _result = Station(_tmpCore,_tmpDetail,_tmpState,_tmpTags,_tmpTagRelations)
            } else {
                _result = null
            }
            // The value is returned from inside try, so the finally block closes the statement
            // first.
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns the text in column 0 of every row, with no parameters and no relation loading. An
     * empty result gives an empty list. The index is fixed at 0, so the wanted value must be the
     * query's first column.
     */
    private fun fetchStationFavoriteIdsImmediateLambda44(
        _sql: String,
        _connection: b_2,
    ): List<String> {
        val _stmt: d_2 = _connection.t1(_sql)
        try {
            val _result: MutableList<String> = mutableListOf()
            while (_stmt.n1()) {
                val _item: String
                // No isNull test precedes this read, unlike the nullable columns elsewhere, so
                // column 0 is treated as non-null text.
                _item = _stmt.Z0(0)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing in finally releases the statement even when iterating throws.
            _stmt.close()
        }
    }

    /**
     * Mirrors fetchStationLambda36 step for step: the same parameter, columns, maps, loaders and
     * first-row-only result. The two methods must be edited together so they keep returning the
     * same Station for the same id.
     */
    private fun fetchStationImmediateLambda50(
        _sql: String,
        id: String,
        _impl: PlayableDao_Impl,
        _connection: b_2,
    ): Station? {
        val _stmt: d_2 = _connection.t1(_sql)
        try {
            // The single parameter goes at position 1, as in fetchStationLambda36.
            _stmt.J(1, id)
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
            // There are four maps keyed by station id. The two single-valued maps get null and the
            // two list maps get empty lists in the first pass.
            val _collectionDetail: a_2<String, StationDetailData?> = a_2()
            val _collectionState: a_2<String, StationUserData?> = a_2()
            val _collectionTags: a_2<String, ArrayList<Tag>> = a_2()
            val _collectionTagRelations: a_2<String, ArrayList<StationTagRelation>> = a_2()
            // First pass collects the ids so the related rows can be loaded in bulk
            while (_stmt.n1()) {
                // Every row's id is registered, even though only the first row is mapped later.
                _collectionDetail.put(_stmt.Z0(_columnIndexOfId), null)
                _collectionState.put(_stmt.Z0(_columnIndexOfId), null)
                val _tmpKey: String = _stmt.Z0(_columnIndexOfId)
                if (!_collectionTags.containsKey(_tmpKey)) {
                    _collectionTags.put(_tmpKey, ArrayList())
                }
                val _tmpKey_1: String = _stmt.Z0(_columnIndexOfId)
                if (!_collectionTagRelations.containsKey(_tmpKey_1)) {
                    _collectionTagRelations.put(_tmpKey_1, ArrayList())
                }
            }
            // reset() follows the first loop so the single-row read below starts again at the
            // first row. The loaders run in between.
            _stmt.reset()
            _impl.__fetchRelationshipStationDetailDataAsdeRadioAndroidDomainModelsStationDetailData(_connection, _collectionDetail)
            _impl.__fetchRelationshipStationUserDataAsdeRadioAndroidDomainModelsStationUserData(_connection, _collectionState)
            _impl.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection, _collectionTags)
            _impl.__fetchRelationshipStationTagRelationAsdeRadioAndroidDomainModelsStationTagRelation(_connection, _collectionTagRelations)
            val _result: Station?
            if (_stmt.n1()) {
                val _tmpId: String
                _tmpId = _stmt.Z0(_columnIndexOfId)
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
                // A nonzero value means true: a stored 0 gives false and 1 gives true. isBlocked
                // below follows the same rule.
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
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfStreams)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.Z0(_columnIndexOfStreams)
                }
                val _tmpStreams: List<Stream>
                // A NULL streams column reaches FieldConverters.toStreams as null.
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
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfTopics)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.Z0(_columnIndexOfTopics)
                }
                val _tmpTopics: List<String>
                _tmpTopics = ListConverters.toStringList(_tmp_3)
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfGenres)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.Z0(_columnIndexOfGenres)
                }
                val _tmpGenres: List<String>
                _tmpGenres = ListConverters.toStringList(_tmp_4)
                val _tmpCore: StationCoreData
                // This is the same 19-argument StationCoreData call as in fetchStationLambda36.
                _tmpCore = StationCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpHasValidStreams,_tmpIsBlocked,_tmpAdParams,_tmpStreams,_tmpCity,_tmpCountry,_tmpTopics,_tmpGenres)
                val _tmpDetail: StationDetailData?
                val _tmpKey: String
                _tmpKey = _stmt.Z0(_columnIndexOfId)
                _tmpDetail = _collectionDetail.get(_tmpKey)
                val _tmpState: StationUserData?
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.Z0(_columnIndexOfId)
                _tmpState = _collectionState.get(_tmpKey_1)
                val _tmpTags: List<Tag>
                val _tmpKey_2: String
                _tmpKey_2 = _stmt.Z0(_columnIndexOfId)
                // getValue finds a key here for any row seen in the first pass, because every such
                // id received an empty list there.
                _tmpTags = _collectionTags.getValue(_tmpKey_2)
                val _tmpTagRelations: List<StationTagRelation>
                val _tmpKey_3: String
                _tmpKey_3 = _stmt.Z0(_columnIndexOfId)
                _tmpTagRelations = _collectionTagRelations.getValue(_tmpKey_3)
                _result = Station(_tmpCore,_tmpDetail,_tmpState,_tmpTags,_tmpTagRelations)
            } else {
                _result = null
            }
            return _result
        } finally {
            // This runs after the return value is computed, and also when any step above throws.
            _stmt.close()
        }
    }
}
