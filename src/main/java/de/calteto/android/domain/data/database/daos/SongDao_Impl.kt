package de.calteto.android.domain.data.database.daos

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.Song
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("ClassName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName")
@Generated("androidx.room.RoomProcessor")
public class SongDao_Impl(
  __db: RoomDatabase,
) : SongDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSong: EntityInsertAdapter<Song>
  init {
    this.__db = __db
    this.__insertAdapterOfSong = object : EntityInsertAdapter<Song>() {
      protected override
          fun createQuery(): String = "INSERT OR REPLACE INTO `Song` (`playableId`,`rawInfo`,`artist`,`title`,`type`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Song) {
        statement.bindText(1, entity.playableId)
        statement.bindText(2, entity.rawInfo)
        val _tmpArtist: String? = entity.artist
        if (_tmpArtist == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpArtist)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpType)
        }
      }
    }
  }

  public override suspend fun insertOrReplaceSongs(items: List<Song>): Unit = performSuspending(__db, false, true,) { _connection ->
    __insertAdapterOfSong.insert(_connection, items)
  }

  public override fun fetchSongList(stationId: String): LiveData<List<Song>> {
    val _sql: String = "SELECT * FROM Song WHERE playableId = ?"
    return __db.invalidationTracker.createLiveData(arrayOf<String>("Song"), false) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, stationId)
        val _columnIndexOfPlayableId: Int = getColumnIndexOrThrow(_stmt, "playableId")
        val _columnIndexOfRawInfo: Int = getColumnIndexOrThrow(_stmt, "rawInfo")
        val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _result: MutableList<Song> = mutableListOf()
        while (_stmt.step()) {
          val _item: Song
          val _tmpPlayableId: String
          _tmpPlayableId = _stmt.getText(_columnIndexOfPlayableId)
          val _tmpRawInfo: String
          _tmpRawInfo = _stmt.getText(_columnIndexOfRawInfo)
          val _tmpArtist: String?
          if (_stmt.isNull(_columnIndexOfArtist)) {
            _tmpArtist = null
          } else {
            _tmpArtist = _stmt.getText(_columnIndexOfArtist)
          }
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          _item = Song(_tmpPlayableId,_tmpRawInfo,_tmpArtist,_tmpTitle,_tmpType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
