package de.calteto.android.domain.data.database.daos

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.data.database.converters.ListConverters
import de.calteto.android.domain.models.Recommendation
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("ClassName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName")
@Generated("androidx.room.RoomProcessor")
public class RecommendationDao_Impl(
  __db: RoomDatabase,
) : RecommendationDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRecommendation: EntityInsertAdapter<Recommendation>
  init {
    this.__db = __db
    this.__insertAdapterOfRecommendation = object : EntityInsertAdapter<Recommendation>() {
      protected override
          fun createQuery(): String = "INSERT OR REPLACE INTO `Recommendation` (`type`,`recommendationNames`,`expirationDate`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Recommendation) {
        statement.bindText(1, __PlayableType_enumToString(entity.type))
        val _tmpRecommendationNames: String? = ListConverters.fromStringList(entity.recommendationNames)
        if (_tmpRecommendationNames == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpRecommendationNames)
        }
        val _tmpExpirationDate: Long? = entity.expirationDate
        if (_tmpExpirationDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpExpirationDate)
        }
      }
    }
  }

  public override suspend fun insertOrReplace(item: Recommendation): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRecommendation.insert(_connection, item)
  }

  public override fun fetch(type: PlayableType): LiveData<Recommendation?> {
    val _sql: String = "SELECT * FROM Recommendation WHERE type = ?"
    return __db.invalidationTracker.createLiveData(arrayOf<String>("Recommendation"), false) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __PlayableType_enumToString(type))
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfRecommendationNames: Int = getColumnIndexOrThrow(_stmt,
            "recommendationNames")
        val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expirationDate")
        val _result: Recommendation?
        if (_stmt.step()) {
          val _tmpType: PlayableType
          _tmpType = __PlayableType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpRecommendationNames: String?
          if (_stmt.isNull(_columnIndexOfRecommendationNames)) {
            _tmpRecommendationNames = null
          } else {
            _tmpRecommendationNames = _stmt.getText(_columnIndexOfRecommendationNames)
          }
          val _tmpRecommendationNames_1: List<String>? = ListConverters.toStringList(_tmpRecommendationNames)
          val _tmpExpirationDate: Long?
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmpExpirationDate = null
          } else {
            _tmpExpirationDate = _stmt.getLong(_columnIndexOfExpirationDate)
          }
          _result = Recommendation(_tmpType, _tmpRecommendationNames_1,
              _tmpExpirationDate)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __PlayableType_enumToString(_value: PlayableType): String = when (_value) {
    PlayableType.STATION ->
        "STATION"
    PlayableType.PODCAST ->
        "PODCAST"
  }

  private fun __PlayableType_stringToEnum(_value: String): PlayableType = when (_value) {
    "STATION" ->
        PlayableType.STATION
    "PODCAST" ->
        PlayableType.PODCAST
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
        _value)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
