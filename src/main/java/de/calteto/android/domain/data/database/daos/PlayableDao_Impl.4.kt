/*
 * Turns query rows into Station, Podcast and PlayableList models and row counts, each reader
 * taking a SQL string and a b_2 connection and closing its d_2 statement in a finally block. The
 * Station and Podcast readers work in two passes: first they collect the column-0 id of every row
 * into keyed maps, then the owning PlayableDao_Impl fills those maps through its relationship
 * loaders, and after reset a second pass builds each model from fixed column positions and
 * attaches related data looked up by the same id. Every map is created inside the call, so no
 * state is shared between calls. The PlayableList readers instead get column positions from l_2.d
 * by column name before reading rows.
 */
package de.calteto.android.domain.data.database.daos

import E3.l_2
import I3.b_2
import I3.d_2
import de.calteto.android.domain.data.database.converters.FieldConverters
import de.calteto.android.domain.data.database.converters.ListConverters
import de.calteto.android.domain.models.PlayableList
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
import de.calteto.android.domain.models.Tag
import r.a_2

/**
 * Concrete PlayableDao whose row readers sit in the companion object and take an instance as impl,
 * because the relationship loaders they call are reached through that instance rather than from
 * the companion itself.
 */
@Suppress("UNCHECKED_CAST")
class PlayableDao_Impl : PlayableDao() {

    // Row readers executed on the database connection by the DAO's query methods.
    private companion object {

        /**
         * Returns at most one Station, built from the first row of the query, or null when the
         * query yields no rows. The key pass still walks every row, so relationship loaders are
         * handed ids for all rows even though only the first is turned into a model.
         */
        private fun fetchLastFavoriteStationImmediateLambda(
            _sql: String,
            impl: PlayableDao_Impl,
            _connection: b_2,
        ): Station? {
            // The statement opened here is closed in the finally block, whether the method returns
            // normally or an exception comes from a column read, a converter or one of the
            // relationship loaders.
            val _stmt: d_2 = _connection.t1(_sql)
            try {
                // Detail and user data are single values per station id, so these maps hold
                // nullable values; each id starts at null, and whatever the loader leaves there is
                // what the Station receives.
                val _mapDetailDataManualWorkaround: a_2<String, StationDetailData?> =
                    a_2<String, StationDetailData?>()
                val _mapUserDataManualWorkaround: a_2<String, StationUserData?> =
                    a_2<String, StationUserData?>()
                // Tags and tag relations are lists per station id; a list is created for each id
                // before the loaders run, which is what the later getValue lookups depend on.
                val _mapTagManualWorkaround: a_2<String, MutableList<Tag>> = a_2<String,
                    MutableList<Tag>>()
                val _mapStationTagRelationManualWorkaround: a_2<String, MutableList<StationTagRelation>>
                        = a_2<String, MutableList<StationTagRelation>>()
                // Collect all keys first so related rows can be loaded in bulk.
                while (_stmt.n1()) {
                    // Column 0 is read as a non-null String key; the same column later becomes the
                    // local id of StationCoreData, so map keys and model ids come from the same
                    // value.
                    val _key: String = _stmt.Z0(0)
                    // A repeated id only overwrites null with null, which is harmless because
                    // nothing has been loaded into the maps while this loop runs.
                    _mapDetailDataManualWorkaround.put(_key, null)
                    _mapUserDataManualWorkaround.put(_key, null)
                    // The containsKey check keeps a single list per id; two rows with the same id
                    // end up sharing one list instead of the second row replacing the first row's
                    // list.
                    if (!_mapTagManualWorkaround.containsKey(_key)) {
                        _mapTagManualWorkaround.put(_key, ArrayList<Tag>())
                    }
                    if (!_mapStationTagRelationManualWorkaround.containsKey(_key)) {
                        _mapStationTagRelationManualWorkaround.put(_key, ArrayList<StationTagRelation>())
                    }
                }
                // reset puts the statement back to its start so the rows walked by the key loop
                // can be read again to build the model; without it the second pass would find no
                // row and return null.
                _stmt.reset()
                // The four loaders run after all keys are collected and before any model is built,
                // so each receives the full key set in one call and fills its own map, using the
                // same connection as the main query.
                impl.__fetchRelationshipStationDetailDataAsdeRadioAndroidDomainModelsStationDetailData(_connection, _mapDetailDataManualWorkaround)
                impl.__fetchRelationshipStationUserDataAsdeRadioAndroidDomainModelsStationUserData(_connection, _mapUserDataManualWorkaround)
                impl.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection, _mapTagManualWorkaround)
                impl.__fetchRelationshipStationTagRelationAsdeRadioAndroidDomainModelsStationTagRelation(_connection, _mapStationTagRelationManualWorkaround)
                // _result is assigned exactly once on each branch below, which lets it be a val
                // declared without an initializer.
                val _result: Station?
                if (_stmt.n1()) {
                    val _tmpStationCoreData: StationCoreData
                    val _tmpLocal_id: String
                    // The local id is read without an isNull check, matching its non-null String
                    // type; columns 1 to 10 that follow are nullable and get the isNull guard.
                    _tmpLocal_id = _stmt.Z0(0)
                    val _tmpId: String?
                    if (_stmt.isNull(1)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.Z0(1)
                    }
                    val _tmpShareHref: String?
                    if (_stmt.isNull(2)) {
                        _tmpShareHref = null
                    } else {
                        _tmpShareHref = _stmt.Z0(2)
                    }
                    val _tmpStationName: String?
                    if (_stmt.isNull(3)) {
                        _tmpStationName = null
                    } else {
                        _tmpStationName = _stmt.Z0(3)
                    }
                    val _tmpHomeCountry: String?
                    if (_stmt.isNull(4)) {
                        _tmpHomeCountry = null
                    } else {
                        _tmpHomeCountry = _stmt.Z0(4)
                    }
                    val _tmpNumberOfVotes: String?
                    if (_stmt.isNull(5)) {
                        _tmpNumberOfVotes = null
                    } else {
                        _tmpNumberOfVotes = _stmt.Z0(5)
                    }
                    val _tmpPosition: String?
                    if (_stmt.isNull(6)) {
                        _tmpPosition = null
                    } else {
                        _tmpPosition = _stmt.Z0(6)
                    }
                    val _tmpClickcount: String?
                    if (_stmt.isNull(7)) {
                        _tmpClickcount = null
                    } else {
                        _tmpClickcount = _stmt.Z0(7)
                    }
                    val _tmpClicktrend: String?
                    if (_stmt.isNull(8)) {
                        _tmpClicktrend = null
                    } else {
                        _tmpClicktrend = _stmt.Z0(8)
                    }
                    val _tmpStationDescription: String?
                    if (_stmt.isNull(9)) {
                        _tmpStationDescription = null
                    } else {
                        _tmpStationDescription = _stmt.Z0(9)
                    }
                    val _tmpLocalEntry: String?
                    if (_stmt.isNull(10)) {
                        _tmpLocalEntry = null
                    } else {
                        _tmpLocalEntry = _stmt.Z0(10)
                    }
                    val _tmpIsVideo: Boolean
                    // Column 11 is stored as an integer flag: the Long is narrowed to Int and
                    // compared with zero, so a stored 0 gives false and a stored 1 or 2 gives
                    // true.
                    val _tmp: Int = _stmt.getLong(11).toInt()
                    _tmpIsVideo = _tmp != 0
                    val _tmpIsAd: Boolean
                    // Column 12 follows the same zero-means-false rule and, like column 11, is
                    // read without a null check.
                    val _tmp_1: Int = _stmt.getLong(12).toInt()
                    _tmpIsAd = _tmp_1 != 0
                    val _tmpSyndicationLink: String?
                    if (_stmt.isNull(13)) {
                        _tmpSyndicationLink = null
                    } else {
                        _tmpSyndicationLink = _stmt.Z0(13)
                    }
                    val _tmpStreams: String?
                    if (_stmt.isNull(14)) {
                        _tmpStreams = null
                    } else {
                        _tmpStreams = _stmt.Z0(14)
                    }
                    // The raw text of column 14, which may be null, goes through
                    // FieldConverters.toStreams before it is stored on the core data.
                    val _tmpStreamsConverted = FieldConverters.toStreams(_tmpStreams)
                    val _tmpTags: String?
                    if (_stmt.isNull(15)) {
                        _tmpTags = null
                    } else {
                        // Column 15 stays as raw text on StationCoreData; the Tag objects for the
                        // Station come separately from the tag map filled by the loader.
                        _tmpTags = _stmt.Z0(15)
                    }
                    val _tmpPlace: String?
                    if (_stmt.isNull(16)) {
                        _tmpPlace = null
                    } else {
                        _tmpPlace = _stmt.Z0(16)
                    }
                    val _tmpModifiable: String?
                    if (_stmt.isNull(17)) {
                        _tmpModifiable = null
                    } else {
                        _tmpModifiable = _stmt.Z0(17)
                    }
                    // Columns 17 and 18 are both turned into lists by ListConverters.toStringList,
                    // each passed its possibly null raw text.
                    val _tmpModifiableConverted = ListConverters.toStringList(_tmpModifiable)
                    val _tmpChangedUuids: String?
                    if (_stmt.isNull(18)) {
                        _tmpChangedUuids = null
                    } else {
                        _tmpChangedUuids = _stmt.Z0(18)
                    }
                    val _tmpChangedUuidsConverted = ListConverters.toStringList(_tmpChangedUuids)
                    // Arguments are positional and mostly String?, so the compiler would not catch
                    // two of them being swapped; the order must follow the StationCoreData
                    // constructor and the column positions together.
                    _tmpStationCoreData = StationCoreData(_tmpLocal_id,_tmpId,_tmpShareHref,_tmpStationName,_tmpHomeCountry,_tmpNumberOfVotes,_tmpPosition,_tmpClickcount,_tmpClicktrend,_tmpStationDescription,_tmpLocalEntry,_tmpIsVideo,_tmpIsAd,_tmpSyndicationLink,_tmpStreamsConverted,_tmpTags,_tmpPlace,_tmpModifiableConverted,_tmpChangedUuidsConverted)
                    val _tmpDetailData: StationDetailData?
                    _tmpDetailData = _mapDetailDataManualWorkaround.get(_stmt.Z0(0))
                    val _tmpUserData: StationUserData?
                    _tmpUserData = _mapUserDataManualWorkaround.get(_stmt.Z0(0))
                    val _tmpTags_1: MutableList<Tag>
                    // getValue throws when the id is absent, but the key pass created a list for
                    // every column-0 value, and this row was among those rows, so the lookup finds
                    // its entry.
                    _tmpTags_1 = _mapTagManualWorkaround.getValue(_stmt.Z0(0))
                    val _tmpTagRelations: MutableList<StationTagRelation>
                    _tmpTagRelations = _mapStationTagRelationManualWorkaround.getValue(_stmt.Z0(0))
                    // Station combines the core data with the four related values, all looked up
                    // by the same column-0 id.
                    _result = Station(_tmpStationCoreData,_tmpDetailData,_tmpUserData,_tmpTags_1,_tmpTagRelations)
                } else {
                    // With no rows the key pass put nothing into the maps, so the loaders were
                    // handed empty maps before the method returns null here.
                    _result = null
                }
                return _result
            } finally {
                // Closing here also covers the early exits, so the statement is released exactly
                // once per call.
                _stmt.close()
            }
        }

        /**
         * Returns every row as a Podcast in the order the query yields them, with limit passed to
         * the statement before any row is read; no rows give an empty list, not null.
         */
        private fun fetchLastPlayedPodcastsLambda(
            _sql: String,
            limit: Int,
            impl: PlayableDao_Impl,
            _connection: b_2,
        ): List<Podcast> {
            val _stmt: d_2 = _connection.t1(_sql)
            try {
                var _argIndex: Int = 1
                // limit is widened from Int to Long without change, so any Int value, including 0
                // or a negative one, is passed through to o at index 1 as given.
                _stmt.o(_argIndex, limit.toLong())
                // Podcasts have three single-valued relations (detail, user and external data) and
                // two list relations, one more single-valued map than the station readers build.
                val _mapDetailManualWorkaround: a_2<String, PodcastDetailData?> =
                    a_2<String, PodcastDetailData?>()
                val _mapUserManualWorkaround: a_2<String, PodcastUserData?> =
                    a_2<String, PodcastUserData?>()
                val _mapExternalDataManualWorkaround: a_2<String, PodcastExternalData?> =
                    a_2<String, PodcastExternalData?>()
                val _mapTagManualWorkaround: a_2<String, MutableList<Tag>> = a_2<String,
                    MutableList<Tag>>()
                val _mapPodcastTagRelationManualWorkaround: a_2<String, MutableList<PodcastTagRelation>>
                        = a_2<String, MutableList<PodcastTagRelation>>()
                // Collect all keys first so related rows can be loaded in bulk.
                while (_stmt.n1()) {
                    // The column-0 id is the key for all five maps and later becomes the local id
                    // of PodcastCoreData.
                    val _key: String = _stmt.Z0(0)
                    _mapDetailManualWorkaround.put(_key, null)
                    _mapUserManualWorkaround.put(_key, null)
                    // External data gets its own null entry per id, in the same way as detail and
                    // user data.
                    _mapExternalDataManualWorkaround.put(_key, null)
                    if (!_mapTagManualWorkaround.containsKey(_key)) {
                        _mapTagManualWorkaround.put(_key, ArrayList<Tag>())
                    }
                    // As for stations, duplicate ids keep the first list created, so rows with the
                    // same id share their relation lists.
                    if (!_mapPodcastTagRelationManualWorkaround.containsKey(_key)) {
                        _mapPodcastTagRelationManualWorkaround.put(_key, ArrayList<PodcastTagRelation>())
                    }
                }
                // Rewinds the statement so the second pass starts from the first row again after
                // the key loop has walked all of them.
                _stmt.reset()
                impl.__fetchRelationshipPodcastDetailDataAsdeRadioAndroidDomainModelsPodcastDetailData(_connection, _mapDetailManualWorkaround)
                impl.__fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(_connection, _mapUserManualWorkaround)
                impl.__fetchRelationshipPodcastExternalDataAsdeRadioAndroidDomainModelsPodcastExternalData(_connection, _mapExternalDataManualWorkaround)
                // Podcast tags go through the _1 variant of the tag loader, while the station
                // readers use the variant without the suffix.
                impl.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag_1(_connection, _mapTagManualWorkaround)
                impl.__fetchRelationshipPodcastTagRelationAsdeRadioAndroidDomainModelsPodcastTagRelation(_connection, _mapPodcastTagRelationManualWorkaround)
                // The list is filled in row order, so whatever ordering the SQL applies is the
                // order callers receive.
                val _result: MutableList<Podcast> = ArrayList<Podcast>()
                // Second pass builds one Podcast per row; two rows with id "a" give two Podcast
                // objects that refer to the same tag list and tag-relation list objects.
                while (_stmt.n1()) {
                    val _item: Podcast
                    val _tmpPodcastCoreData: PodcastCoreData
                    val _tmpLocal_id: String
                    // The local id at column 0 is read without a null check, matching its non-null
                    // type.
                    _tmpLocal_id = _stmt.Z0(0)
                    val _tmpId: String?
                    if (_stmt.isNull(1)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.Z0(1)
                    }
                    val _tmpPodcastTitle: String?
                    if (_stmt.isNull(2)) {
                        _tmpPodcastTitle = null
                    } else {
                        _tmpPodcastTitle = _stmt.Z0(2)
                    }
                    val _tmpModificationDate: String?
                    if (_stmt.isNull(3)) {
                        _tmpModificationDate = null
                    } else {
                        _tmpModificationDate = _stmt.Z0(3)
                    }
                    val _tmpRssId: String?
                    if (_stmt.isNull(4)) {
                        _tmpRssId = null
                    } else {
                        _tmpRssId = _stmt.Z0(4)
                    }
                    val _tmpStatus: String?
                    if (_stmt.isNull(5)) {
                        _tmpStatus = null
                    } else {
                        _tmpStatus = _stmt.Z0(5)
                    }
                    // Column 6 is kept as nullable text here; unlike the station flags, it is not
                    // turned into a Boolean.
                    val _tmpIsDead: String?
                    if (_stmt.isNull(6)) {
                        _tmpIsDead = null
                    } else {
                        _tmpIsDead = _stmt.Z0(6)
                    }
                    val _tmpRegularUpdateDue: String?
                    if (_stmt.isNull(7)) {
                        _tmpRegularUpdateDue = null
                    } else {
                        _tmpRegularUpdateDue = _stmt.Z0(7)
                    }
                    // Columns 7 and 8 are also passed through as nullable text, with no numeric
                    // conversion.
                    val _tmpEpisodeCount: String?
                    if (_stmt.isNull(8)) {
                        _tmpEpisodeCount = null
                    } else {
                        _tmpEpisodeCount = _stmt.Z0(8)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(9)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.Z0(9)
                    }
                    val _tmpChannelUrl: String?
                    if (_stmt.isNull(10)) {
                        _tmpChannelUrl = null
                    } else {
                        _tmpChannelUrl = _stmt.Z0(10)
                    }
                    val _tmpChangedUuids: String?
                    if (_stmt.isNull(11)) {
                        _tmpChangedUuids = null
                    } else {
                        _tmpChangedUuids = _stmt.Z0(11)
                    }
                    // Only column 11 goes through a converter; column 12 that follows is stored as
                    // read.
                    val _tmpChangedUuidsConverted = ListConverters.toStringList(_tmpChangedUuids)
                    val _tmpLastUpdate: String?
                    if (_stmt.isNull(12)) {
                        _tmpLastUpdate = null
                    } else {
                        _tmpLastUpdate = _stmt.Z0(12)
                    }
                    // The thirteen positional arguments must follow the PodcastCoreData
                    // constructor order; most are String?, so a swapped pair would compile and
                    // quietly mix up fields.
                    _tmpPodcastCoreData = PodcastCoreData(_tmpLocal_id,_tmpId,_tmpPodcastTitle,_tmpModificationDate,_tmpRssId,_tmpStatus,_tmpIsDead,_tmpRegularUpdateDue,_tmpEpisodeCount,_tmpDescription,_tmpChannelUrl,_tmpChangedUuidsConverted,_tmpLastUpdate)
                    val _tmpDetailData: PodcastDetailData?
                    _tmpDetailData = _mapDetailManualWorkaround.get(_stmt.Z0(0))
                    val _tmpUserData: PodcastUserData?
                    _tmpUserData = _mapUserManualWorkaround.get(_stmt.Z0(0))
                    val _tmpExternalData: PodcastExternalData?
                    _tmpExternalData = _mapExternalDataManualWorkaround.get(_stmt.Z0(0))
                    val _tmpTags: MutableList<Tag>
                    // getValue finds an entry for every row because the key pass created a list
                    // for each column-0 value before the loaders ran.
                    _tmpTags = _mapTagManualWorkaround.getValue(_stmt.Z0(0))
                    val _tmpTagRelations: MutableList<PodcastTagRelation>
                    _tmpTagRelations = _mapPodcastTagRelationManualWorkaround.getValue(_stmt.Z0(0))
                    // The Podcast combines the core data with the three single values and two
                    // lists looked up by the row's id.
                    _item = Podcast(_tmpPodcastCoreData,_tmpDetailData,_tmpUserData,_tmpExternalData,_tmpTags,_tmpTagRelations)
                    _result.add(_item)
                }
                // The returned list is the MutableList built above, exposed through the List
                // return type.
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Same two-pass shape as fetchLastFavoriteStationImmediateLambda, with only the SQL
         * supplied by the caller differing: returns the Station built from the first row, or null
         * when there are no rows.
         */
        private fun fetchLastPlayedStationLambda(
            _sql: String,
            impl: PlayableDao_Impl,
            _connection: b_2,
        ): Station? {
            // Opened before the try so that the finally block only runs once a statement exists to
            // close.
            val _stmt: d_2 = _connection.t1(_sql)
            try {
                // Each of these maps is new for this call and is dropped when the method returns,
                // so nothing carries over between calls.
                val _mapDetailDataManualWorkaround: a_2<String, StationDetailData?> =
                    a_2<String, StationDetailData?>()
                val _mapUserDataManualWorkaround: a_2<String, StationUserData?> =
                    a_2<String, StationUserData?>()
                val _mapTagManualWorkaround: a_2<String, MutableList<Tag>> = a_2<String,
                    MutableList<Tag>>()
                val _mapStationTagRelationManualWorkaround: a_2<String, MutableList<StationTagRelation>>
                        = a_2<String, MutableList<StationTagRelation>>()
                // Collect all keys first so related rows can be loaded in bulk.
                while (_stmt.n1()) {
                    // Column 0 provides the key here and the local id of the model later, so the
                    // two always match.
                    val _key: String = _stmt.Z0(0)
                    _mapDetailDataManualWorkaround.put(_key, null)
                    _mapUserDataManualWorkaround.put(_key, null)
                    // Lists are created only for ids not yet seen, so repeated ids keep the first
                    // list and both rows point at it.
                    if (!_mapTagManualWorkaround.containsKey(_key)) {
                        _mapTagManualWorkaround.put(_key, ArrayList<Tag>())
                    }
                    if (!_mapStationTagRelationManualWorkaround.containsKey(_key)) {
                        _mapStationTagRelationManualWorkaround.put(_key, ArrayList<StationTagRelation>())
                    }
                }
                // Without this reset the check that follows would run after the key loop had
                // consumed every row, and the method would return null even for a non-empty
                // result.
                _stmt.reset()
                // All loaders run before the model is built, so the lookups below see maps that
                // are already filled.
                impl.__fetchRelationshipStationDetailDataAsdeRadioAndroidDomainModelsStationDetailData(_connection, _mapDetailDataManualWorkaround)
                impl.__fetchRelationshipStationUserDataAsdeRadioAndroidDomainModelsStationUserData(_connection, _mapUserDataManualWorkaround)
                impl.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection, _mapTagManualWorkaround)
                impl.__fetchRelationshipStationTagRelationAsdeRadioAndroidDomainModelsStationTagRelation(_connection, _mapStationTagRelationManualWorkaround)
                // Assigned once on each branch, which is why it can be a val with no initializer.
                val _result: Station?
                if (_stmt.n1()) {
                    val _tmpStationCoreData: StationCoreData
                    val _tmpLocal_id: String
                    // The non-null local id comes first, and the nullable text columns 1 to 10
                    // follow with isNull guards.
                    _tmpLocal_id = _stmt.Z0(0)
                    val _tmpId: String?
                    if (_stmt.isNull(1)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.Z0(1)
                    }
                    val _tmpShareHref: String?
                    if (_stmt.isNull(2)) {
                        _tmpShareHref = null
                    } else {
                        _tmpShareHref = _stmt.Z0(2)
                    }
                    val _tmpStationName: String?
                    if (_stmt.isNull(3)) {
                        _tmpStationName = null
                    } else {
                        _tmpStationName = _stmt.Z0(3)
                    }
                    val _tmpHomeCountry: String?
                    if (_stmt.isNull(4)) {
                        _tmpHomeCountry = null
                    } else {
                        _tmpHomeCountry = _stmt.Z0(4)
                    }
                    val _tmpNumberOfVotes: String?
                    if (_stmt.isNull(5)) {
                        _tmpNumberOfVotes = null
                    } else {
                        _tmpNumberOfVotes = _stmt.Z0(5)
                    }
                    val _tmpPosition: String?
                    if (_stmt.isNull(6)) {
                        _tmpPosition = null
                    } else {
                        _tmpPosition = _stmt.Z0(6)
                    }
                    val _tmpClickcount: String?
                    if (_stmt.isNull(7)) {
                        _tmpClickcount = null
                    } else {
                        _tmpClickcount = _stmt.Z0(7)
                    }
                    val _tmpClicktrend: String?
                    if (_stmt.isNull(8)) {
                        _tmpClicktrend = null
                    } else {
                        _tmpClicktrend = _stmt.Z0(8)
                    }
                    val _tmpStationDescription: String?
                    if (_stmt.isNull(9)) {
                        _tmpStationDescription = null
                    } else {
                        _tmpStationDescription = _stmt.Z0(9)
                    }
                    val _tmpLocalEntry: String?
                    if (_stmt.isNull(10)) {
                        _tmpLocalEntry = null
                    } else {
                        _tmpLocalEntry = _stmt.Z0(10)
                    }
                    val _tmpIsVideo: Boolean
                    // Integer flag at column 11: zero becomes false and any other value that
                    // survives toInt becomes true.
                    val _tmp: Int = _stmt.getLong(11).toInt()
                    _tmpIsVideo = _tmp != 0
                    val _tmpIsAd: Boolean
                    val _tmp_1: Int = _stmt.getLong(12).toInt()
                    _tmpIsAd = _tmp_1 != 0
                    val _tmpSyndicationLink: String?
                    if (_stmt.isNull(13)) {
                        _tmpSyndicationLink = null
                    } else {
                        _tmpSyndicationLink = _stmt.Z0(13)
                    }
                    val _tmpStreams: String?
                    if (_stmt.isNull(14)) {
                        _tmpStreams = null
                    } else {
                        _tmpStreams = _stmt.Z0(14)
                    }
                    // The streams column is converted by FieldConverters.toStreams, while the
                    // other text columns stay as strings.
                    val _tmpStreamsConverted = FieldConverters.toStreams(_tmpStreams)
                    val _tmpTags: String?
                    if (_stmt.isNull(15)) {
                        _tmpTags = null
                    } else {
                        _tmpTags = _stmt.Z0(15)
                    }
                    val _tmpPlace: String?
                    if (_stmt.isNull(16)) {
                        _tmpPlace = null
                    } else {
                        _tmpPlace = _stmt.Z0(16)
                    }
                    val _tmpModifiable: String?
                    if (_stmt.isNull(17)) {
                        _tmpModifiable = null
                    } else {
                        _tmpModifiable = _stmt.Z0(17)
                    }
                    // The column 17 raw text, null or not, is handed to
                    // ListConverters.toStringList.
                    val _tmpModifiableConverted = ListConverters.toStringList(_tmpModifiable)
                    val _tmpChangedUuids: String?
                    if (_stmt.isNull(18)) {
                        _tmpChangedUuids = null
                    } else {
                        _tmpChangedUuids = _stmt.Z0(18)
                    }
                    val _tmpChangedUuidsConverted = ListConverters.toStringList(_tmpChangedUuids)
                    // Positional construction; a change to the column order in the SQL must be
                    // matched here and in the reads above.
                    _tmpStationCoreData = StationCoreData(_tmpLocal_id,_tmpId,_tmpShareHref,_tmpStationName,_tmpHomeCountry,_tmpNumberOfVotes,_tmpPosition,_tmpClickcount,_tmpClicktrend,_tmpStationDescription,_tmpLocalEntry,_tmpIsVideo,_tmpIsAd,_tmpSyndicationLink,_tmpStreamsConverted,_tmpTags,_tmpPlace,_tmpModifiableConverted,_tmpChangedUuidsConverted)
                    val _tmpDetailData: StationDetailData?
                    _tmpDetailData = _mapDetailDataManualWorkaround.get(_stmt.Z0(0))
                    val _tmpUserData: StationUserData?
                    _tmpUserData = _mapUserDataManualWorkaround.get(_stmt.Z0(0))
                    val _tmpTags_1: MutableList<Tag>
                    // getValue is safe from missing keys here because the key pass filled every id
                    // read from column 0.
                    _tmpTags_1 = _mapTagManualWorkaround.getValue(_stmt.Z0(0))
                    val _tmpTagRelations: MutableList<StationTagRelation>
                    _tmpTagRelations = _mapStationTagRelationManualWorkaround.getValue(_stmt.Z0(0))
                    // Only this first row becomes a Station; any further rows were used only to
                    // collect keys.
                    _result = Station(_tmpStationCoreData,_tmpDetailData,_tmpUserData,_tmpTags_1,_tmpTagRelations)
                } else {
                    // No rows means the loaders saw empty maps and null is returned.
                    _result = null
                }
                return _result
            } finally {
                // The statement is released whether the method returns a Station, returns null or
                // throws.
                _stmt.close()
            }
        }

        /**
         * Reads the first row into a Station or returns null, using the same two passes as the
         * other single-station readers: key collection, related data loading, reset, then
         * construction.
         */
        private fun fetchLastPlayedStationImmediateLambda(
            _sql: String,
            impl: PlayableDao_Impl,
            _connection: b_2,
        ): Station? {
            // The finally block that closes this statement also runs when a loader or converter
            // throws.
            val _stmt: d_2 = _connection.t1(_sql)
            try {
                // Single-valued relation maps: each id starts at null, and after loading they hold
                // the detail and user data per station id.
                val _mapDetailDataManualWorkaround: a_2<String, StationDetailData?> =
                    a_2<String, StationDetailData?>()
                val _mapUserDataManualWorkaround: a_2<String, StationUserData?> =
                    a_2<String, StationUserData?>()
                // List relation maps: each id gets an empty list before the loaders run, so the
                // getValue calls below never miss an id.
                val _mapTagManualWorkaround: a_2<String, MutableList<Tag>> = a_2<String,
                    MutableList<Tag>>()
                val _mapStationTagRelationManualWorkaround: a_2<String, MutableList<StationTagRelation>>
                        = a_2<String, MutableList<StationTagRelation>>()
                // Collect all keys first so related rows can be loaded in bulk.
                while (_stmt.n1()) {
                    // The key is the non-null column-0 value, also used as the local id of the
                    // model.
                    val _key: String = _stmt.Z0(0)
                    _mapDetailDataManualWorkaround.put(_key, null)
                    _mapUserDataManualWorkaround.put(_key, null)
                    // Repeated ids keep the list created for their first row.
                    if (!_mapTagManualWorkaround.containsKey(_key)) {
                        _mapTagManualWorkaround.put(_key, ArrayList<Tag>())
                    }
                    if (!_mapStationTagRelationManualWorkaround.containsKey(_key)) {
                        _mapStationTagRelationManualWorkaround.put(_key, ArrayList<StationTagRelation>())
                    }
                }
                // Rewinds to the first row for the construction pass.
                _stmt.reset()
                // Same four station loaders as the other station readers, all called with the
                // shared connection before any row is read a second time.
                impl.__fetchRelationshipStationDetailDataAsdeRadioAndroidDomainModelsStationDetailData(_connection, _mapDetailDataManualWorkaround)
                impl.__fetchRelationshipStationUserDataAsdeRadioAndroidDomainModelsStationUserData(_connection, _mapUserDataManualWorkaround)
                impl.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection, _mapTagManualWorkaround)
                impl.__fetchRelationshipStationTagRelationAsdeRadioAndroidDomainModelsStationTagRelation(_connection, _mapStationTagRelationManualWorkaround)
                // Either the first row's Station or null.
                val _result: Station?
                if (_stmt.n1()) {
                    val _tmpStationCoreData: StationCoreData
                    val _tmpLocal_id: String
                    // The local id is read without a null check, matching its non-null type.
                    _tmpLocal_id = _stmt.Z0(0)
                    val _tmpId: String?
                    if (_stmt.isNull(1)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.Z0(1)
                    }
                    val _tmpShareHref: String?
                    if (_stmt.isNull(2)) {
                        _tmpShareHref = null
                    } else {
                        _tmpShareHref = _stmt.Z0(2)
                    }
                    val _tmpStationName: String?
                    if (_stmt.isNull(3)) {
                        _tmpStationName = null
                    } else {
                        _tmpStationName = _stmt.Z0(3)
                    }
                    val _tmpHomeCountry: String?
                    if (_stmt.isNull(4)) {
                        _tmpHomeCountry = null
                    } else {
                        _tmpHomeCountry = _stmt.Z0(4)
                    }
                    val _tmpNumberOfVotes: String?
                    if (_stmt.isNull(5)) {
                        _tmpNumberOfVotes = null
                    } else {
                        _tmpNumberOfVotes = _stmt.Z0(5)
                    }
                    val _tmpPosition: String?
                    if (_stmt.isNull(6)) {
                        _tmpPosition = null
                    } else {
                        _tmpPosition = _stmt.Z0(6)
                    }
                    val _tmpClickcount: String?
                    if (_stmt.isNull(7)) {
                        _tmpClickcount = null
                    } else {
                        _tmpClickcount = _stmt.Z0(7)
                    }
                    val _tmpClicktrend: String?
                    if (_stmt.isNull(8)) {
                        _tmpClicktrend = null
                    } else {
                        _tmpClicktrend = _stmt.Z0(8)
                    }
                    val _tmpStationDescription: String?
                    if (_stmt.isNull(9)) {
                        _tmpStationDescription = null
                    } else {
                        _tmpStationDescription = _stmt.Z0(9)
                    }
                    val _tmpLocalEntry: String?
                    if (_stmt.isNull(10)) {
                        _tmpLocalEntry = null
                    } else {
                        _tmpLocalEntry = _stmt.Z0(10)
                    }
                    val _tmpIsVideo: Boolean
                    // Flag columns 11 and 12 are narrowed to Int and compared with zero, so 0
                    // gives false and 1 gives true.
                    val _tmp: Int = _stmt.getLong(11).toInt()
                    _tmpIsVideo = _tmp != 0
                    val _tmpIsAd: Boolean
                    val _tmp_1: Int = _stmt.getLong(12).toInt()
                    _tmpIsAd = _tmp_1 != 0
                    val _tmpSyndicationLink: String?
                    if (_stmt.isNull(13)) {
                        _tmpSyndicationLink = null
                    } else {
                        _tmpSyndicationLink = _stmt.Z0(13)
                    }
                    val _tmpStreams: String?
                    if (_stmt.isNull(14)) {
                        _tmpStreams = null
                    } else {
                        _tmpStreams = _stmt.Z0(14)
                    }
                    // Column 14 is converted to the streams value; null raw text is passed to the
                    // converter as it is.
                    val _tmpStreamsConverted = FieldConverters.toStreams(_tmpStreams)
                    val _tmpTags: String?
                    if (_stmt.isNull(15)) {
                        _tmpTags = null
                    } else {
                        _tmpTags = _stmt.Z0(15)
                    }
                    val _tmpPlace: String?
                    if (_stmt.isNull(16)) {
                        _tmpPlace = null
                    } else {
                        _tmpPlace = _stmt.Z0(16)
                    }
                    val _tmpModifiable: String?
                    if (_stmt.isNull(17)) {
                        _tmpModifiable = null
                    } else {
                        _tmpModifiable = _stmt.Z0(17)
                    }
                    val _tmpModifiableConverted = ListConverters.toStringList(_tmpModifiable)
                    val _tmpChangedUuids: String?
                    if (_stmt.isNull(18)) {
                        _tmpChangedUuids = null
                    } else {
                        _tmpChangedUuids = _stmt.Z0(18)
                    }
                    // Both list columns, 17 and 18, go through ListConverters.toStringList.
                    val _tmpChangedUuidsConverted = ListConverters.toStringList(_tmpChangedUuids)
                    // Constructor arguments follow the column order 0 to 18; the same-typed
                    // String? fields make a swapped pair compile without error.
                    _tmpStationCoreData = StationCoreData(_tmpLocal_id,_tmpId,_tmpShareHref,_tmpStationName,_tmpHomeCountry,_tmpNumberOfVotes,_tmpPosition,_tmpClickcount,_tmpClicktrend,_tmpStationDescription,_tmpLocalEntry,_tmpIsVideo,_tmpIsAd,_tmpSyndicationLink,_tmpStreamsConverted,_tmpTags,_tmpPlace,_tmpModifiableConverted,_tmpChangedUuidsConverted)
                    val _tmpDetailData: StationDetailData?
                    _tmpDetailData = _mapDetailDataManualWorkaround.get(_stmt.Z0(0))
                    val _tmpUserData: StationUserData?
                    _tmpUserData = _mapUserDataManualWorkaround.get(_stmt.Z0(0))
                    val _tmpTags_1: MutableList<Tag>
                    // The tag list for this id may be shared with other rows that had the same id.
                    _tmpTags_1 = _mapTagManualWorkaround.getValue(_stmt.Z0(0))
                    val _tmpTagRelations: MutableList<StationTagRelation>
                    _tmpTagRelations = _mapStationTagRelationManualWorkaround.getValue(_stmt.Z0(0))
                    // Only the first row is turned into a Station.
                    _result = Station(_tmpStationCoreData,_tmpDetailData,_tmpUserData,_tmpTags_1,_tmpTagRelations)
                } else {
                    // No rows gives null.
                    _result = null
                }
                return _result
            } finally {
                // Released exactly once, after the result or the exception has been produced.
                _stmt.close()
            }
        }

        /**
         * Returns all rows as Station objects in query order, with limit passed to the statement
         * at index 1 before the first pass; no rows give an empty list.
         */
        private fun fetchLastPlayedStationsLambda(
            _sql: String,
            limit: Int,
            impl: PlayableDao_Impl,
            _connection: b_2,
        ): List<Station> {
            val _stmt: d_2 = _connection.t1(_sql)
            try {
                var _argIndex: Int = 1
                // limit is widened to Long without change, so the statement receives the caller's
                // Int value exactly.
                _stmt.o(_argIndex, limit.toLong())
                // Maps keyed by station id; single values start at null and lists are created
                // during the key pass.
                val _mapDetailDataManualWorkaround: a_2<String, StationDetailData?> =
                    a_2<String, StationDetailData?>()
                val _mapUserDataManualWorkaround: a_2<String, StationUserData?> =
                    a_2<String, StationUserData?>()
                val _mapTagManualWorkaround: a_2<String, MutableList<Tag>> = a_2<String,
                    MutableList<Tag>>()
                val _mapStationTagRelationManualWorkaround: a_2<String, MutableList<StationTagRelation>>
                        = a_2<String, MutableList<StationTagRelation>>()
                // Collect all keys first so related rows can be loaded in bulk.
                while (_stmt.n1()) {
                    // Column 0 is both the map key and, in the second pass, the local id of each
                    // StationCoreData.
                    val _key: String = _stmt.Z0(0)
                    _mapDetailDataManualWorkaround.put(_key, null)
                    _mapUserDataManualWorkaround.put(_key, null)
                    // A repeated id keeps its first list, so all Stations with that id will share
                    // tag and relation lists.
                    if (!_mapTagManualWorkaround.containsKey(_key)) {
                        _mapTagManualWorkaround.put(_key, ArrayList<Tag>())
                    }
                    if (!_mapStationTagRelationManualWorkaround.containsKey(_key)) {
                        _mapStationTagRelationManualWorkaround.put(_key, ArrayList<StationTagRelation>())
                    }
                }
                // Rewinds so that the construction loop sees every row again from the start.
                _stmt.reset()
                // Loaders fill all four maps for every collected id before any Station is built.
                impl.__fetchRelationshipStationDetailDataAsdeRadioAndroidDomainModelsStationDetailData(_connection, _mapDetailDataManualWorkaround)
                impl.__fetchRelationshipStationUserDataAsdeRadioAndroidDomainModelsStationUserData(_connection, _mapUserDataManualWorkaround)
                impl.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag(_connection, _mapTagManualWorkaround)
                impl.__fetchRelationshipStationTagRelationAsdeRadioAndroidDomainModelsStationTagRelation(_connection, _mapStationTagRelationManualWorkaround)
                // Filled in row order; the SQL decides ordering and how many rows come back.
                val _result: MutableList<Station> = ArrayList<Station>()
                // One Station per row; duplicate ids give separate Station objects with their own
                // core data but shared relation lists.
                while (_stmt.n1()) {
                    val _item: Station
                    val _tmpStationCoreData: StationCoreData
                    val _tmpLocal_id: String
                    // The non-null local id is read without an isNull check.
                    _tmpLocal_id = _stmt.Z0(0)
                    val _tmpId: String?
                    if (_stmt.isNull(1)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.Z0(1)
                    }
                    val _tmpShareHref: String?
                    if (_stmt.isNull(2)) {
                        _tmpShareHref = null
                    } else {
                        _tmpShareHref = _stmt.Z0(2)
                    }
                    val _tmpStationName: String?
                    if (_stmt.isNull(3)) {
                        _tmpStationName = null
                    } else {
                        _tmpStationName = _stmt.Z0(3)
                    }
                    val _tmpHomeCountry: String?
                    if (_stmt.isNull(4)) {
                        _tmpHomeCountry = null
                    } else {
                        _tmpHomeCountry = _stmt.Z0(4)
                    }
                    val _tmpNumberOfVotes: String?
                    if (_stmt.isNull(5)) {
                        _tmpNumberOfVotes = null
                    } else {
                        _tmpNumberOfVotes = _stmt.Z0(5)
                    }
                    val _tmpPosition: String?
                    if (_stmt.isNull(6)) {
                        _tmpPosition = null
                    } else {
                        _tmpPosition = _stmt.Z0(6)
                    }
                    val _tmpClickcount: String?
                    if (_stmt.isNull(7)) {
                        _tmpClickcount = null
                    } else {
                        _tmpClickcount = _stmt.Z0(7)
                    }
                    val _tmpClicktrend: String?
                    if (_stmt.isNull(8)) {
                        _tmpClicktrend = null
                    } else {
                        _tmpClicktrend = _stmt.Z0(8)
                    }
                    val _tmpStationDescription: String?
                    if (_stmt.isNull(9)) {
                        _tmpStationDescription = null
                    } else {
                        _tmpStationDescription = _stmt.Z0(9)
                    }
                    val _tmpLocalEntry: String?
                    if (_stmt.isNull(10)) {
                        _tmpLocalEntry = null
                    } else {
                        _tmpLocalEntry = _stmt.Z0(10)
                    }
                    val _tmpIsVideo: Boolean
                    // Integer flags: 0 gives false and 1 gives true, for both column 11 and column
                    // 12.
                    val _tmp: Int = _stmt.getLong(11).toInt()
                    _tmpIsVideo = _tmp != 0
                    val _tmpIsAd: Boolean
                    val _tmp_1: Int = _stmt.getLong(12).toInt()
                    _tmpIsAd = _tmp_1 != 0
                    val _tmpSyndicationLink: String?
                    if (_stmt.isNull(13)) {
                        _tmpSyndicationLink = null
                    } else {
                        _tmpSyndicationLink = _stmt.Z0(13)
                    }
                    val _tmpStreams: String?
                    if (_stmt.isNull(14)) {
                        _tmpStreams = null
                    } else {
                        _tmpStreams = _stmt.Z0(14)
                    }
                    // Streams text is converted by FieldConverters.toStreams even when it is null.
                    val _tmpStreamsConverted = FieldConverters.toStreams(_tmpStreams)
                    val _tmpTags: String?
                    if (_stmt.isNull(15)) {
                        _tmpTags = null
                    } else {
                        _tmpTags = _stmt.Z0(15)
                    }
                    val _tmpPlace: String?
                    if (_stmt.isNull(16)) {
                        _tmpPlace = null
                    } else {
                        _tmpPlace = _stmt.Z0(16)
                    }
                    val _tmpModifiable: String?
                    if (_stmt.isNull(17)) {
                        _tmpModifiable = null
                    } else {
                        _tmpModifiable = _stmt.Z0(17)
                    }
                    // Columns 17 and 18 become string lists through ListConverters.toStringList.
                    val _tmpModifiableConverted = ListConverters.toStringList(_tmpModifiable)
                    val _tmpChangedUuids: String?
                    if (_stmt.isNull(18)) {
                        _tmpChangedUuids = null
                    } else {
                        _tmpChangedUuids = _stmt.Z0(18)
                    }
                    val _tmpChangedUuidsConverted = ListConverters.toStringList(_tmpChangedUuids)
                    // Positional arguments in column order; changes to the SELECT list must be
                    // mirrored here.
                    _tmpStationCoreData = StationCoreData(_tmpLocal_id,_tmpId,_tmpShareHref,_tmpStationName,_tmpHomeCountry,_tmpNumberOfVotes,_tmpPosition,_tmpClickcount,_tmpClicktrend,_tmpStationDescription,_tmpLocalEntry,_tmpIsVideo,_tmpIsAd,_tmpSyndicationLink,_tmpStreamsConverted,_tmpTags,_tmpPlace,_tmpModifiableConverted,_tmpChangedUuidsConverted)
                    val _tmpDetailData: StationDetailData?
                    _tmpDetailData = _mapDetailDataManualWorkaround.get(_stmt.Z0(0))
                    val _tmpUserData: StationUserData?
                    _tmpUserData = _mapUserDataManualWorkaround.get(_stmt.Z0(0))
                    val _tmpTags_1: MutableList<Tag>
                    // getValue finds every id because the key pass created its list.
                    _tmpTags_1 = _mapTagManualWorkaround.getValue(_stmt.Z0(0))
                    val _tmpTagRelations: MutableList<StationTagRelation>
                    _tmpTagRelations = _mapStationTagRelationManualWorkaround.getValue(_stmt.Z0(0))
                    _item = Station(_tmpStationCoreData,_tmpDetailData,_tmpUserData,_tmpTags_1,_tmpTagRelations)
                    // Each Station is appended as soon as it is built, keeping row order.
                    _result.add(_item)
                }
                // Returns the filled list, empty when the query yields no rows.
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Reads column 0 of the first row as a count, returning 0 when the query yields no row; no
         * parameter is bound.
         */
        private fun fetchNumberOfFavoritePodcastsLambda(_sql: String, _connection: b_2): Int {
            val _stmt: d_2 = _connection.t1(_sql)
            try {
                val _result: Int
                if (_stmt.n1()) {
                    // The Long is narrowed with toInt, so a value above Int.MAX_VALUE, such as
                    // 2147483648, wraps to a negative Int.
                    _result = _stmt.getLong(0).toInt()
                } else {
                    // Defaults to 0 when no row comes back rather than returning null.
                    _result = 0
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Same single-value read as fetchNumberOfFavoritePodcastsLambda: column 0 of the first row
         * as Int, or 0 when there is no row.
         */
        private fun fetchNumberOfFavoriteStationsLambda(_sql: String, _connection: b_2): Int {
            val _stmt: d_2 = _connection.t1(_sql)
            try {
                val _result: Int
                if (_stmt.n1()) {
                    // The count arrives as a Long and is narrowed to Int with toInt.
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Returns the PlayableList for the first row of the query, with id passed at index 1, or
         * null when no row matches.
         */
        private fun fetchPlayableListLambda(_sql: String, id: Long, _connection: b_2): PlayableList? {
            val _stmt: d_2 = _connection.t1(_sql)
            try {
                var _argIndex: Int = 1
                // The id is already a Long, so it is passed to o without conversion.
                _stmt.o(_argIndex, id)
                // Column positions come from l_2.d with each column name, once before any row is
                // read, so this reader does not depend on a fixed column order the way the Station
                // and Podcast readers do.
                val _columnIndexOfId: Int = l_2.d(_stmt, "id")
                val _columnIndexOfSystemName: Int = l_2.d(_stmt, "systemName")
                val _columnIndexOfTitle: Int = l_2.d(_stmt, "title")
                val _columnIndexOfLastModified: Int = l_2.d(_stmt, "lastModified")
                val _columnIndexOfLastLocalModified: Int = l_2.d(_stmt, "lastLocalModified")
                val _columnIndexOfTotalCount: Int = l_2.d(_stmt, "totalCount")
                val _result: PlayableList?
                if (_stmt.n1()) {
                    val _tmpId: Long
                    // id is read without a null check, matching its non-null Long type.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpSystemName: String?
                    if (_stmt.isNull(_columnIndexOfSystemName)) {
                        _tmpSystemName = null
                    } else {
                        _tmpSystemName = _stmt.Z0(_columnIndexOfSystemName)
                    }
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.Z0(_columnIndexOfTitle)
                    }
                    val _tmpLastModified: Long?
                    if (_stmt.isNull(_columnIndexOfLastModified)) {
                        _tmpLastModified = null
                    } else {
                        // The timestamps are read as Long and kept nullable, so a NULL column
                        // becomes null rather than 0.
                        _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
                    }
                    val _tmpLastLocalModified: Long?
                    if (_stmt.isNull(_columnIndexOfLastLocalModified)) {
                        _tmpLastLocalModified = null
                    } else {
                        _tmpLastLocalModified = _stmt.getLong(_columnIndexOfLastLocalModified)
                    }
                    val _tmpTotalCount: Int?
                    if (_stmt.isNull(_columnIndexOfTotalCount)) {
                        _tmpTotalCount = null
                    } else {
                        // totalCount is narrowed from Long to Int with toInt; a NULL column gives
                        // null, not 0.
                        _tmpTotalCount = _stmt.getLong(_columnIndexOfTotalCount).toInt()
                    }
                    // PlayableList is built positionally from the six values in the order they
                    // were read.
                    _result =
                            PlayableList(_tmpId,_tmpSystemName,_tmpTitle,_tmpLastModified,_tmpLastLocalModified,_tmpTotalCount)
                } else {
                    // No matching row gives null.
                    _result = null
                }
                return _result
            } finally {
                // Closed in finally so that an exception from l_2.d or a column read still
                // releases the statement.
                _stmt.close()
            }
        }

        /**
         * Returns every row as a PlayableList, in query order, with systemName passed to J at
         * index 1; no rows give an empty list.
         */
        private fun fetchPlayableListsImmediateLambda(
            _sql: String,
            systemName: String,
            _connection: b_2,
        ): List<PlayableList> {
            val _stmt: d_2 = _connection.t1(_sql)
            try {
                var _argIndex: Int = 1
                // systemName is non-null, so the value passed is always a real string.
                _stmt.J(_argIndex, systemName)
                // Positions are looked up by name once, before the loop, and reused for every row.
                val _columnIndexOfId: Int = l_2.d(_stmt, "id")
                val _columnIndexOfSystemName: Int = l_2.d(_stmt, "systemName")
                val _columnIndexOfTitle: Int = l_2.d(_stmt, "title")
                val _columnIndexOfLastModified: Int = l_2.d(_stmt, "lastModified")
                val _columnIndexOfLastLocalModified: Int = l_2.d(_stmt, "lastLocalModified")
                val _columnIndexOfTotalCount: Int = l_2.d(_stmt, "totalCount")
                val _result: MutableList<PlayableList> = ArrayList<PlayableList>()
                // One PlayableList per row; nullable columns become null instead of default
                // values.
                while (_stmt.n1()) {
                    val _item: PlayableList
                    val _tmpId: Long
                    // The non-null id is read without an isNull guard.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpSystemName: String?
                    if (_stmt.isNull(_columnIndexOfSystemName)) {
                        _tmpSystemName = null
                    } else {
                        _tmpSystemName = _stmt.Z0(_columnIndexOfSystemName)
                    }
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.Z0(_columnIndexOfTitle)
                    }
                    val _tmpLastModified: Long?
                    if (_stmt.isNull(_columnIndexOfLastModified)) {
                        _tmpLastModified = null
                    } else {
                        _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
                    }
                    val _tmpLastLocalModified: Long?
                    if (_stmt.isNull(_columnIndexOfLastLocalModified)) {
                        _tmpLastLocalModified = null
                    } else {
                        _tmpLastLocalModified = _stmt.getLong(_columnIndexOfLastLocalModified)
                    }
                    val _tmpTotalCount: Int?
                    if (_stmt.isNull(_columnIndexOfTotalCount)) {
                        _tmpTotalCount = null
                    } else {
                        // totalCount is narrowed to Int, with NULL becoming null.
                        _tmpTotalCount = _stmt.getLong(_columnIndexOfTotalCount).toInt()
                    }
                    _item =
                            PlayableList(_tmpId,_tmpSystemName,_tmpTitle,_tmpLastModified,_tmpLastLocalModified,_tmpTotalCount)
                    // Appended in row order, so the SQL decides the ordering of the result.
                    _result.add(_item)
                }
                // Returns an empty list when the query yields no rows.
                return _result
            } finally {
                // Statement released after the list is built or after any failure.
                _stmt.close()
            }
        }
    }
}
