/*
 * Turns one page of favourite-podcast rows into Podcast objects for a Room limit/offset paging
 * source. convertRows runs the page query on a read-only connection and walks the result twice. In
 * the first pass it collects each row's id from column 0 as a key in five maps, and those maps
 * then go to the dao's relationship fetchers. After a reset, the second pass reads the thirteen
 * core columns and joins each row with whatever the maps then hold. Both passes must see the same
 * rows, so the statement is reset and not re-prepared, which keeps its bound arguments.
 */
package de.calteto.android.domain.data.database.daos

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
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
 * Paging source whose items are podcasts. The query and the table names go to the base class,
 * which watches those tables to invalidate the source. The dao supplies the database used during
 * conversion and the relationship fetchers.
 */
class FavoritePodcastsPagingSource(
  query: RoomRawQuery,
  private val `dao`: PlayableDao_Impl,
  db: RoomDatabase,
  tables: Array<String>,
) : LimitOffsetPagingSource<Podcast>(query, db, *tables) {
  /**
   * The base class calls this with the query already cut to one page. The result keeps the query's
   * row order and has one Podcast per row, repeated ids included.
   */
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery,
      itemCount: Int): List<Podcast> {
    val __db: RoomDatabase = this@FavoritePodcastsPagingSource.dao.__db
    // Runs the block on a read-only connection outside a transaction, suspending until the list is
    // returned.
    return performSuspending(__db, true, false, object : Function1<SQLiteConnection,
        List<Podcast>> {
      override operator fun invoke(_connection: SQLiteConnection): List<Podcast> {
        // Prepares the page SQL and binds the query's arguments once; both passes below reuse
        // these bindings.
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          // There is one map per relation, keyed by podcast id. Single-valued relations start as
          // null and list relations start as empty lists.
          val _collectionDetailData: MutableMap<String, PodcastDetailData?> = ArrayMap()
          val _collectionUserData: MutableMap<String, PodcastUserData?> = ArrayMap()
          val _collectionExternalData: MutableMap<String, PodcastExternalData?> = ArrayMap()
          val _collectionTags: MutableMap<String, MutableList<Tag>> = ArrayMap()
          val _collectionTagRelations: MutableMap<String, MutableList<PodcastTagRelation>> =
              ArrayMap()
          // The first pass reads only column 0, to register every id on the page. For page ids a,
          // b, a the maps end with the keys a and b. Repeating put(id, null) is harmless, and the
          // containsKey checks keep an existing list instead of replacing it.
          while (_stmt.step()) {
            val _tmpKey: String
            _tmpKey = _stmt.getText(0)
            _collectionDetailData.put(_tmpKey, null)
            val _tmpKey_1: String
            _tmpKey_1 = _stmt.getText(0)
            _collectionUserData.put(_tmpKey_1, null)
            val _tmpKey_2: String
            _tmpKey_2 = _stmt.getText(0)
            _collectionExternalData.put(_tmpKey_2, null)
            val _tmpKey_3: String
            _tmpKey_3 = _stmt.getText(0)
            if (!_collectionTags.containsKey(_tmpKey_3)) {
              _collectionTags.put(_tmpKey_3, mutableListOf())
            }
            val _tmpKey_4: String
            _tmpKey_4 = _stmt.getText(0)
            if (!_collectionTagRelations.containsKey(_tmpKey_4)) {
              _collectionTagRelations.put(_tmpKey_4, mutableListOf())
            }
          }
          // Rewinds to before the first row. SQLite's reset keeps the bound values, so stepping
          // again re-runs the same page query.
          _stmt.reset()
          // Each map goes to the dao's matching fetcher on the same connection. The maps are read
          // only after all five calls have returned.
          dao.__fetchRelationshipPodcastDetailDataAsdeRadioAndroidDomainModelsPodcastDetailData(_connection,
              _collectionDetailData)
          dao.__fetchRelationshipPodcastUserDataAsdeRadioAndroidDomainModelsPodcastUserData(_connection,
              _collectionUserData)
          dao.__fetchRelationshipPodcastExternalDataAsdeRadioAndroidDomainModelsPodcastExternalData(_connection,
              _collectionExternalData)
          dao.__fetchRelationshipTagAsdeRadioAndroidDomainModelsTag_1(_connection,
              _collectionTags)
          dao.__fetchRelationshipPodcastTagRelationAsdeRadioAndroidDomainModelsPodcastTagRelation(_connection,
              _collectionTagRelations)
          val _result: MutableList<Podcast> = mutableListOf()
          // The second pass builds one Podcast per row in query order. Columns 1 to 12 may be NULL
          // and become null fields. Column 0 is read without a null check, so ids are expected to
          // be non-null.
          while (_stmt.step()) {
            val _item: Podcast
            val _tmpCoreData: PodcastCoreData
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
            val _tmpCategories: List<String>?
            val _tmp: String?
            if (_stmt.isNull(11)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(11)
            }
            // Column 11 holds the categories as one text value, and a NULL is passed to the
            // converter as null.
            _tmpCategories = ListConverters.toStringList(_tmp)
            val _tmpAuthor: String?
            if (_stmt.isNull(12)) {
              _tmpAuthor = null
            } else {
              _tmpAuthor = _stmt.getText(12)
            }
            // The columns are positional, so a change to the query's column order needs the same
            // change in the indices above and in this argument order.
            _tmpCoreData = PodcastCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpCategories,_tmpAuthor)
            val _tmpDetailData: PodcastDetailData?
            val _tmpKey_5: String
            _tmpKey_5 = _stmt.getText(0)
            // get returns null both for a key still holding null and for a missing key, so a
            // podcast without detail data gets a null field.
            _tmpDetailData = _collectionDetailData.get(_tmpKey_5)
            val _tmpUserData: PodcastUserData?
            val _tmpKey_6: String
            _tmpKey_6 = _stmt.getText(0)
            _tmpUserData = _collectionUserData.get(_tmpKey_6)
            val _tmpExternalData: PodcastExternalData?
            val _tmpKey_7: String
            _tmpKey_7 = _stmt.getText(0)
            _tmpExternalData = _collectionExternalData.get(_tmpKey_7)
            val _tmpTags: MutableList<Tag>
            val _tmpKey_8: String
            _tmpKey_8 = _stmt.getText(0)
            // getValue throws on a missing key, but the first pass put a list under every id. Rows
            // that share an id receive the same list instance.
            _tmpTags = _collectionTags.getValue(_tmpKey_8)
            val _tmpTagRelations: MutableList<PodcastTagRelation>
            val _tmpKey_9: String
            _tmpKey_9 = _stmt.getText(0)
            _tmpTagRelations = _collectionTagRelations.getValue(_tmpKey_9)
            _item = Podcast(_tmpCoreData,_tmpDetailData,_tmpUserData,_tmpExternalData,_tmpTags,_tmpTagRelations)
            _result.add(_item)
          }
          // An empty page gives an empty list, and in that case the fetchers were handed empty
          // maps.
          return _result
        } finally {
          // Closing in finally releases the statement whether the passes finish or throw.
          _stmt.close()
        }
      }
    })
  }
}
