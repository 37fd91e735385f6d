/*
 * Reads one page of rows for Room paging and turns each row into an Episode that combines the core
 * columns with its user data and external data. The constructor hands the query, the database and
 * the table names to LimitOffsetPagingSource, which calls convertRows with the query already
 * limited to one page. convertRows makes two passes over the same statement. The first pass
 * gathers every episode id into two maps, which are then passed to daoImpl's two fetch methods.
 * The second pass builds each Episode and looks up its related objects by id.
 */
package de.calteto.android.domain.data.database.daos

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.Episode
import de.calteto.android.domain.models.EpisodeCoreData
import de.calteto.android.domain.models.EpisodeExternalData
import de.calteto.android.domain.models.EpisodeUserData

/**
 * tables names the tables whose changes invalidate this source. daoImpl supplies the database
 * handle used for reading and the two relationship fetch methods.
 */
internal class DownloadEpisodesPagingSource(
  query: RoomRawQuery,
  private val daoImpl: EpisodeDao_Impl,
  db: RoomDatabase,
  tables: Array<String>,
) : LimitOffsetPagingSource<Episode>(query, db, *tables) {
  /**
   * Runs the block on a read-only connection outside a transaction and suspends until it returns.
   * The list it returns becomes the page, in the order the query yields rows.
   */
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Episode> = performSuspending(daoImpl.__db, true, false, object : Function1<SQLiteConnection, MutableList<Episode>> {
      override fun invoke(_connection: SQLiteConnection): MutableList<Episode> {
        // The page query is prepared and its bound arguments are applied before the first step, so
        // both loops below see the same arguments.
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          // Column 0 holds the episode id. The same index gives the map keys here and the lookup
          // keys in the second pass, so keys and ids always match.
          val _cursorIndexOfEpisodeId: Int = 0
          // Both maps are keyed by episode id and start with a null value per key. A key that is
          // never filled in stays null, and the Episode then gets null for that part.
          val _collectionEpisodeUserData: ArrayMap<String, EpisodeUserData?> = ArrayMap<String, EpisodeUserData?>()
          val _collectionEpisodeExternalData: ArrayMap<String, EpisodeExternalData?> =
              ArrayMap<String, EpisodeExternalData?>()
          // First pass collects the episode ids so the related rows can be loaded in bulk
          while (_stmt.step()) {
            // Putting the same id twice overwrites null with null, so a page with duplicate ids
            // still has one entry per id.
            val _key: String = _stmt.getText(_cursorIndexOfEpisodeId)
            _collectionEpisodeUserData.put(_key, null)
            val _key_1: String = _stmt.getText(_cursorIndexOfEpisodeId)
            _collectionEpisodeExternalData.put(_key_1, null)
          }
          // reset rewinds the statement to before its first row while SQLite keeps the bound
          // arguments, so the second loop walks the same rows. Without it, step would return false
          // at once and the page would come back empty.
          _stmt.reset()
          // The fetch calls use this same connection and run between the two passes. Every value
          // the second pass reads from the maps is whatever these calls left there, or null if
          // untouched.
          daoImpl.__fetchRelationshipEpisodeUserDataAsdeRadioAndroidDomainModelsEpisodeUserData(_connection,
              _collectionEpisodeUserData)
          daoImpl.__fetchRelationshipEpisodeExternalDataAsdeRadioAndroidDomainModelsEpisodeExternalData(_connection,
              _collectionEpisodeExternalData)
          val _result: MutableList<Episode> = mutableListOf<Episode>()
          // Second pass: nullable columns are checked with isNull first, so SQL NULL becomes
          // Kotlin null rather than a default value from getText or getLong.
          while (_stmt.step()) {
            val _item: Episode
            val _tmpEpisode: EpisodeCoreData
            val _tmpEpisodeId: String
            _tmpEpisodeId = _stmt.getText(0)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(1)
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
            val _tmpParentTitle: String?
            if (_stmt.isNull(11)) {
              _tmpParentTitle = null
            } else {
              _tmpParentTitle = _stmt.getText(11)
            }
            val _tmpDescription: String?
            if (_stmt.isNull(12)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _stmt.getText(12)
            }
            val _tmpParentId: String
            _tmpParentId = _stmt.getText(13)
            val _tmpPublishDate: Long?
            if (_stmt.isNull(14)) {
              _tmpPublishDate = null
            } else {
              _tmpPublishDate = _stmt.getLong(14)
            }
            val _tmpDuration: Int?
            if (_stmt.isNull(15)) {
              _tmpDuration = null
            } else {
              // Duration is read as a 64-bit integer and narrowed with toInt. For example, a
              // stored 3600 yields 3600.
              _tmpDuration = _stmt.getLong(15).toInt()
            }
            val _tmpUrl: String?
            if (_stmt.isNull(16)) {
              _tmpUrl = null
            } else {
              _tmpUrl = _stmt.getText(16)
            }
            // The 17 values are passed by position, so their order must match EpisodeCoreData's
            // constructor and the column indexes read above.
            _tmpEpisode = EpisodeCoreData(_tmpEpisodeId, _tmpTitle, _tmpLogo44x44, _tmpLogo100x100, _tmpLogo175x175,
                _tmpLogo300x300, _tmpLogo630x630, _tmpLogo1200x1200, _tmpLogo2160x2160, _tmpStrikingColor1,
                _tmpStrikingColor2, _tmpParentTitle, _tmpDescription, _tmpParentId, _tmpPublishDate, _tmpDuration,
                _tmpUrl)
            val _tmpUserData: EpisodeUserData?
            val _tmpKey: String
            // The id is read again from column 0 for each lookup. A row with id "a" gets the
            // entries stored under "a", and any other row with that id shares the same objects.
            _tmpKey = _stmt.getText(_cursorIndexOfEpisodeId)
            _tmpUserData = _collectionEpisodeUserData.get(_tmpKey)
            val _tmpExternalData: EpisodeExternalData?
            val _tmpKey_1: String
            _tmpKey_1 = _stmt.getText(_cursorIndexOfEpisodeId)
            _tmpExternalData = _collectionEpisodeExternalData.get(_tmpKey_1)
            _item = Episode(_tmpEpisode, _tmpUserData, _tmpExternalData)
            _result.add(_item)
          }
          // The finally block closes the statement whether building the list succeeds or throws.
          return _result
        } finally {
          _stmt.close()
        }
      }
    })
}
