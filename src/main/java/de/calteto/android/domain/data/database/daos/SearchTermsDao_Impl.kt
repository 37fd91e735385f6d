package de.calteto.android.domain.data.database.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.models.database.SearchTerm
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("ClassName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName")
@Generated("androidx.room.RoomProcessor")
public class SearchTermsDao_Impl(
  __db: RoomDatabase,
) : SearchTermsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSearchTerm: EntityInsertAdapter<SearchTerm>

  private val __deleteAdapterOfSearchTerm: EntityDeleteOrUpdateAdapter<SearchTerm>
  init {
    this.__db = __db
    this.__insertAdapterOfSearchTerm = object : EntityInsertAdapter<SearchTerm>() {
      protected override
          fun createQuery(): String = "INSERT OR REPLACE INTO `SearchTerm` (`searchTerm`,`lastSearchedTime`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SearchTerm) {
        statement.bindText(1, entity.searchTerm)
        statement.bindLong(2, entity.lastSearchedTime)
      }
    }
    this.__deleteAdapterOfSearchTerm = object : EntityDeleteOrUpdateAdapter<SearchTerm>() {
      protected override fun createQuery(): String = "DELETE FROM `SearchTerm` WHERE `searchTerm` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SearchTerm) {
        statement.bindText(1, entity.searchTerm)
      }
    }
  }

  public override suspend fun insertSearchTerm(searchTerm: SearchTerm): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSearchTerm.insert(_connection, searchTerm)
  }

  public override suspend fun deleteSearchTerms(searchTerms: List<SearchTerm>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfSearchTerm.handleMultiple(_connection, searchTerms)
  }

  public override fun fetchHistoryOfSearchTerms(limit: Int): Flow<List<SearchTerm>> {
    val _sql: String = "SELECT * FROM SearchTerm ORDER BY lastSearchedTime DESC LIMIT ?"
    return createFlow(__db, false, arrayOf("SearchTerm")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfSearchTerm: Int = getColumnIndexOrThrow(_stmt, "searchTerm")
        val _columnIndexOfLastSearchedTime: Int = getColumnIndexOrThrow(_stmt, "lastSearchedTime")
        val _result: MutableList<SearchTerm> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchTerm
          val _tmpSearchTerm: String
          _tmpSearchTerm = _stmt.getText(_columnIndexOfSearchTerm)
          val _tmpLastSearchedTime: Long
          _tmpLastSearchedTime = _stmt.getLong(_columnIndexOfLastSearchedTime)
          _item = SearchTerm(_tmpSearchTerm,_tmpLastSearchedTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun fetchHistoryOfSearchTermsImmediate(limit: Int): List<SearchTerm> {
    val _sql: String = "SELECT * FROM SearchTerm ORDER BY lastSearchedTime DESC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfSearchTerm: Int = getColumnIndexOrThrow(_stmt, "searchTerm")
        val _columnIndexOfLastSearchedTime: Int = getColumnIndexOrThrow(_stmt, "lastSearchedTime")
        val _result: MutableList<SearchTerm> = mutableListOf()
        while (_stmt.step()) {
          val _item: SearchTerm
          val _tmpSearchTerm: String
          _tmpSearchTerm = _stmt.getText(_columnIndexOfSearchTerm)
          val _tmpLastSearchedTime: Long
          _tmpLastSearchedTime = _stmt.getLong(_columnIndexOfLastSearchedTime)
          _item = SearchTerm(_tmpSearchTerm,_tmpLastSearchedTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllSearchTerms(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM SearchTerm"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
