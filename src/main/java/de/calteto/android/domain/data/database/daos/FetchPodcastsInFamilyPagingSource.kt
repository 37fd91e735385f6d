/*
 * Turns one page of podcast rows from a limit/offset query into Podcast objects for Room paging.
 * The base LimitOffsetPagingSource supplies the query with its page bounds, and convertRows runs
 * it on a read-only connection from playableDao's database, outside any transaction. The statement
 * is stepped twice. The first pass gathers each row's id as a key in five maps, which then go to
 * playableDao's relationship fetchers. The second pass builds each Podcast from its own columns
 * plus what those maps hold. The statement is closed in a finally block whether conversion
 * succeeds or throws.
 */
package de.calteto.android.domain.data.database.daos

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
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
import kotlin.collections.getValue

/**
 * Paging source whose only override is the row conversion. Loading, page bounds and invalidation
 * when the given tables change are left to LimitOffsetPagingSource.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class FetchPodcastsInFamilyPagingSource(
  limitOffsetQuery: RoomRawQuery,
  private val playableDao: PlayableDao_Impl,
  db: RoomDatabase,
  tables: Array<String>,
) : LimitOffsetPagingSource<Podcast>(limitOffsetQuery
  , db
  , *tables
) {
  /**
   * Podcasts come back in the order the query yields rows. An empty page gives an empty list: both
   * loops end at once, and the fetchers are still called with empty maps.
   */
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<Podcast> = performSuspending(playableDao.__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
    // Arguments must be bound before the first step() call. Bindings survive the reset() below, so
    // the second pass reads the same page.
    limitOffsetQuery.getBindingFunction().invoke(_stmt)
    try {
      // Columns are read by fixed position, not by name. The query must select id, name and the
      // rest through orderStamp in exactly this order, 0 to 12. A reordered SELECT would not fail;
      // it would put values into the wrong fields.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfSuggestedMaxBitrate: Int = 2
      val _columnIndexOfTimeLastServerSync: Int = 3
      val _columnIndexOfTotalPageCount: Int = 4
      val _columnIndexOfCountryCode: Int = 5
      val _columnIndexOfCountryShort: Int = 6
      val _columnIndexOfLastPageIndex: Int = 7
      val _columnIndexOfTotalItemCount: Int = 8
      val _columnIndexOfQueryKey: Int = 9
      val _columnIndexOfImageUrl: Int = 10
      val _columnIndexOfTags: Int = 11
      val _columnIndexOfOrderStamp: Int = 12
      // Detail, user and external data are one-to-one: each id maps to a single value or null.
      val _collectionRelationshipPodcastDetailData: MutableMap<String, PodcastDetailData?> =
          ArrayMap<String, PodcastDetailData?>()
      val _collectionRelationshipPodcastUserData: MutableMap<String, PodcastUserData?> =
          ArrayMap<String, PodcastUserData?>()
      val _collectionRelationshipPodcastExternalData: MutableMap<String, PodcastExternalData?> =
          ArrayMap<String, PodcastExternalData?>()
      // Tags and tag relations are one-to-many: each id maps to its own list.
      val _collectionTags: MutableMap<String, ArrayList<Tag>> = ArrayMap<String, ArrayList<Tag>>()
      val _collectionTagRelations: MutableMap<String, ArrayList<PodcastTagRelation>> =
          ArrayMap<String, ArrayList<PodcastTagRelation>>()
      // Collect the keys of all rows so the related entities can be loaded in bulk
      while (_stmt.step()) {
        val _tmpKey: String
        // The id is read with getText and no null check, so every row must carry a non-null id.
        _tmpKey = _stmt.getText(_columnIndexOfId)
        // Putting null only registers the id as a key. A repeated id overwrites null with null, so
        // each id is requested once.
        _collectionRelationshipPodcastDetailData.put(_tmpKey, null)
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        _collectionRelationshipPodcastUserData.put(_tmpKey_1, null)
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_columnIndexOfId)
        _collectionRelationshipPodcastExternalData.put(_tmpKey_2, null)
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(_columnIndexOfId)
        // The containsKey check keeps the first list for an id. If a page holds the same id twice,
        // both Podcasts share that one list.
        if (!_collectionTags.containsKey(_tmpKey_3)) {
          _collectionTags.put(_tmpKey_3, ArrayList())
        }
        val _tmpKey_4: String
        _tmpKey_4 = _stmt.getText(_columnIndexOfId)
        if (!_collectionTagRelations.containsKey(_tmpKey_4)) {
          _collectionTagRelations.put(_tmpKey_4, ArrayList())
        }
      }
      // Rewinds the statement so the second loop reads the same rows again. Without this, step()
      // would return false at once and the page would come back empty.
      _stmt.reset()
      // Each fetcher gets the open connection and one map. The values read in the second pass are
      // whatever these calls leave in the maps, so the calls must run after the key pass and
      // before the build pass.
      playableDao.__fetchRelationshipPodcastDetailDataAsdeRadioAndroidDomainModelsPodcastDetailData(_connection,
          _collectionRelationshipPodcastDetailData)
      playableDao.__fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(_connection,
          _collectionRelationshipPodcastUserData)
      playableDao.__fetchRelationshipPodcastExternalDataAsdeRadioAndroidDomainModelsPodcastExternalData(_connection,
          _collectionRelationshipPodcastExternalData)
      playableDao.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag_1(_connection,
          _collectionTags)
      playableDao.__fetchRelationshipPodcastTagRelationAsdeRadioAndroidDomainModelsPodcastTagRelation(_connection,
          _collectionTagRelations)
      val _result: MutableList<Podcast> = ArrayList<Podcast>()
      while (_stmt.step()) {
        val _item: Podcast
        val _tmpCoreData: PodcastCoreData
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpSuggestedMaxBitrate: String?
        if (_stmt.isNull(_columnIndexOfSuggestedMaxBitrate)) {
          _tmpSuggestedMaxBitrate = null
        } else {
          _tmpSuggestedMaxBitrate = _stmt.getText(_columnIndexOfSuggestedMaxBitrate)
        }
        val _tmpTimeLastServerSync: String?
        if (_stmt.isNull(_columnIndexOfTimeLastServerSync)) {
          _tmpTimeLastServerSync = null
        } else {
          _tmpTimeLastServerSync = _stmt.getText(_columnIndexOfTimeLastServerSync)
        }
        val _tmpTotalPageCount: String?
        if (_stmt.isNull(_columnIndexOfTotalPageCount)) {
          _tmpTotalPageCount = null
        } else {
          _tmpTotalPageCount = _stmt.getText(_columnIndexOfTotalPageCount)
        }
        val _tmpCountryCode: String?
        if (_stmt.isNull(_columnIndexOfCountryCode)) {
          _tmpCountryCode = null
        } else {
          _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
        }
        val _tmpCountryShort: String?
        if (_stmt.isNull(_columnIndexOfCountryShort)) {
          _tmpCountryShort = null
        } else {
          _tmpCountryShort = _stmt.getText(_columnIndexOfCountryShort)
        }
        val _tmpLastPageIndex: String?
        if (_stmt.isNull(_columnIndexOfLastPageIndex)) {
          _tmpLastPageIndex = null
        } else {
          _tmpLastPageIndex = _stmt.getText(_columnIndexOfLastPageIndex)
        }
        val _tmpTotalItemCount: String?
        if (_stmt.isNull(_columnIndexOfTotalItemCount)) {
          _tmpTotalItemCount = null
        } else {
          _tmpTotalItemCount = _stmt.getText(_columnIndexOfTotalItemCount)
        }
        val _tmpQueryKey: String?
        if (_stmt.isNull(_columnIndexOfQueryKey)) {
          _tmpQueryKey = null
        } else {
          _tmpQueryKey = _stmt.getText(_columnIndexOfQueryKey)
        }
        val _tmpImageUrl: String?
        if (_stmt.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null
        } else {
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
        }
        var _tmp: String?
        if (_stmt.isNull(_columnIndexOfTags)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfTags)
        }
        val _tmpTags: List<String>?
        _tmpTags = ListConverters.toStringList(_tmp)
        val _tmpOrderStamp: String?
        if (_stmt.isNull(_columnIndexOfOrderStamp)) {
          _tmpOrderStamp = null
        } else {
          _tmpOrderStamp = _stmt.getText(_columnIndexOfOrderStamp)
        }
        _tmpCoreData = PodcastCoreData(_tmpId,_tmpName,_tmpSuggestedMaxBitrate,_tmpTimeLastServerSync,_tmpTotalPageCount,_tmpCountryCode,_tmpCountryShort,_tmpLastPageIndex,_tmpTotalItemCount,_tmpQueryKey,_tmpImageUrl,_tmpTags,_tmpOrderStamp)
        val _tmpDetailData: PodcastDetailData?
        _tmpDetailData = _collectionRelationshipPodcastDetailData.get(_stmt.getText(_columnIndexOfId))
        val _tmpUserData: PodcastUserData?
        _tmpUserData = _collectionRelationshipPodcastUserData.get(_stmt.getText(_columnIndexOfId))
        val _tmpExternalData: PodcastExternalData?
        _tmpExternalData = _collectionRelationshipPodcastExternalData.get(_stmt.getText(_columnIndexOfId))
        val _tmpTagsCollection: MutableList<Tag>
        // getValue throws if the key is missing. The first pass added a list for each id, so the
        // lookup succeeds as long as the second pass yields the same ids.
        _tmpTagsCollection = _collectionTags.getValue(_stmt.getText(_columnIndexOfId))
        val _tmpTagRelationsCollection: MutableList<PodcastTagRelation>
        _tmpTagRelationsCollection =
            _collectionTagRelations.getValue(_stmt.getText(_columnIndexOfId))
        _item = Podcast(_tmpCoreData,_tmpDetailData,_tmpUserData,_tmpExternalData,_tmpTagsCollection,_tmpTagRelationsCollection)
        _result.add(_item)
      }
      _result
    } finally {
      // Runs on success and on any exception from reading, converting or fetching, so the prepared
      // statement does not stay open.
      _stmt.close()
    }
  }
}
