/*
 * Stores and reads one alarm setting in the AlarmClockSetting table of a RoomDatabase. The
 * constructor prepares an insert adapter and four reusable UPDATE statements. Each suspend writer
 * acquires its statement, binds arguments, runs it inside a transaction and hands the statement
 * back. Every update and both reads address only the row whose id is 0, so a row with id 0 must
 * already exist (for example from insertOrIgnore) before they have any effect. fetchAlarm returns
 * a Flow that re-queries whenever the table changes, while fetchAlarmImmediate reads once and
 * yields null when the row is missing.
 */
package de.calteto.android.domain.data.database.daos

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import de.calteto.android.domain.data.database.converters.ListConverters
import de.calteto.android.domain.models.AlarmClockSetting
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Implements AlarmClockDao by wrapping each method's SQL in a Callable that CoroutinesRoom runs,
 * with the boolean flag marking writes as transactional and reads as not.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AlarmClockDao_Impl(
  __db: RoomDatabase,
) : AlarmClockDao {
  /**
   * One database handle shared by the insert adapter, the four prepared updates and both queries.
   */
  private val __db: RoomDatabase

  /**
   * Inserts whole AlarmClockSetting rows; because of OR IGNORE, inserting again with an id that
   * already exists leaves the stored row unchanged and raises no error.
   */
  private val __insertionAdapterOfAlarmClockSetting: EntityInsertionAdapter<AlarmClockSetting>

  /**
   * Each SharedSQLiteStatement field holds one compiled UPDATE reused across calls; every acquire
   * is paired with a release so the statement is free for the next caller.
   */
  private val __preparedStmtOfUpdateAlarmTime: SharedSQLiteStatement

  private val __preparedStmtOfUpdateAlarmDays: SharedSQLiteStatement

  private val __preparedStmtOfUpdateAlarmEnabled: SharedSQLiteStatement

  private val __preparedStmtOfUpdateAlarmPlayable: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfAlarmClockSetting = object :
        EntityInsertionAdapter<AlarmClockSetting>(__db) {
      // Column order here fixes the bind indexes 1 to 8 used in bind below, so the two must change
      // together.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `AlarmClockSetting` (`id`,`playableId`,`hour`,`minute`,`isActive`,`playableTitle`,`playableLogo`,`days`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: AlarmClockSetting) {
        // The id is bound as given, but updates and reads only touch id 0, so a row inserted with
        // another id is never seen by them.
        statement.bindLong(1, entity.id)
        val _tmpPlayableId: String? = entity.playableId
        if (_tmpPlayableId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpPlayableId)
        }
        statement.bindLong(3, entity.hour.toLong())
        statement.bindLong(4, entity.minute.toLong())
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpPlayableTitle: String? = entity.playableTitle
        if (_tmpPlayableTitle == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpPlayableTitle)
        }
        val _tmpPlayableLogo: String? = entity.playableLogo
        if (_tmpPlayableLogo == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpPlayableLogo)
        }
        // The day set is turned into text by ListConverters.fromIntSet; a null result is stored as
        // NULL.
        val _tmp_1: String? = ListConverters.fromIntSet(entity.days)
        if (_tmp_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmp_1)
        }
      }
    }
    // The id 0 filter is fixed in SQL; if no such row exists the update changes zero rows and
    // reports nothing.
    this.__preparedStmtOfUpdateAlarmTime = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE AlarmClockSetting SET hour = ?, minute = ? WHERE id = 0"
    }
    this.__preparedStmtOfUpdateAlarmDays = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE AlarmClockSetting SET days = ? WHERE id = 0"
    }
    this.__preparedStmtOfUpdateAlarmEnabled = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE AlarmClockSetting SET isActive = ? WHERE id = 0"
    }
    this.__preparedStmtOfUpdateAlarmPlayable = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE AlarmClockSetting SET playableId = ?, playableTitle = ?, playableLogo = ? WHERE id = 0"
    }
  }

  public override suspend fun insertOrIgnore(alarm: AlarmClockSetting): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The insert is committed only if setTransactionSuccessful is reached; an exception skips it
      // and endTransaction then rolls back.
      __db.beginTransaction()
      try {
        __insertionAdapterOfAlarmClockSetting.insert(alarm)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun updateAlarmTime(hour: Int, minutes: Int): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // Arguments are bound before the transaction opens, and the outer finally returns the
      // statement even when the update throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateAlarmTime.acquire()
      _stmt.bindLong(1, hour.toLong())
      _stmt.bindLong(2, minutes.toLong())
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateAlarmTime.release(_stmt)
      }
    }
  })

  /**
   * The text is written unchanged, so callers must pass it in the form ListConverters.fromIntSet
   * produces, because both reads parse it back with ListConverters.toIntSet.
   */
  public override suspend fun updateAlarmDays(days: String): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateAlarmDays.acquire()
      _stmt.bindString(1, days)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateAlarmDays.release(_stmt)
      }
    }
  })

  public override suspend fun updateAlarmEnabled(isEnabled: Boolean): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateAlarmEnabled.acquire()
      // Same 1 or 0 encoding as the insert adapter, so the reads turn it back into the same
      // Boolean.
      val _tmp: Int = if (isEnabled) 1 else 0
      _stmt.bindLong(1, _tmp.toLong())
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateAlarmEnabled.release(_stmt)
      }
    }
  })

  public override suspend fun updateAlarmPlayable(
    playableId: String,
    playableTitle: String?,
    playableLogo: String?,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateAlarmPlayable.acquire()
      // playableId is always bound as text, while title and logo may be null, which clears those
      // columns to NULL.
      _stmt.bindString(1, playableId)
      if (playableTitle == null) {
        _stmt.bindNull(2)
      } else {
        _stmt.bindString(2, playableTitle)
      }
      if (playableLogo == null) {
        _stmt.bindNull(3)
      } else {
        _stmt.bindString(3, playableLogo)
      }
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateAlarmPlayable.release(_stmt)
      }
    }
  })

  public override fun fetchAlarm(): Flow<AlarmClockSetting> {
    val _sql: String = "SELECT * FROM AlarmClockSetting WHERE id = 0"
    // The query has no placeholders, hence an argument count of 0.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("AlarmClockSetting"), object :
        Callable<AlarmClockSetting> {
      // The statement is released only when this Callable is finalized, not after each run,
      // because the Flow calls call again after every table change and needs the statement alive.
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): AlarmClockSetting {
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          // Columns are located by name rather than by position, and a missing column throws
          // instead of reading the wrong field.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfPlayableId: Int = getColumnIndexOrThrow(_cursor, "playableId")
          val _cursorIndexOfHour: Int = getColumnIndexOrThrow(_cursor, "hour")
          val _cursorIndexOfMinute: Int = getColumnIndexOrThrow(_cursor, "minute")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfPlayableTitle: Int = getColumnIndexOrThrow(_cursor, "playableTitle")
          val _cursorIndexOfPlayableLogo: Int = getColumnIndexOrThrow(_cursor, "playableLogo")
          val _cursorIndexOfDays: Int = getColumnIndexOrThrow(_cursor, "days")
          val _result: AlarmClockSetting
          // Only the first row of the result is mapped into the setting.
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpPlayableId: String?
            if (_cursor.isNull(_cursorIndexOfPlayableId)) {
              _tmpPlayableId = null
            } else {
              _tmpPlayableId = _cursor.getString(_cursorIndexOfPlayableId)
            }
            val _tmpHour: Int
            _tmpHour = _cursor.getInt(_cursorIndexOfHour)
            val _tmpMinute: Int
            _tmpMinute = _cursor.getInt(_cursorIndexOfMinute)
            val _tmpIsActive: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            // Any nonzero value counts as active; a stored 2, for example, reads back as true.
            _tmpIsActive = _tmp != 0
            val _tmpPlayableTitle: String?
            if (_cursor.isNull(_cursorIndexOfPlayableTitle)) {
              _tmpPlayableTitle = null
            } else {
              _tmpPlayableTitle = _cursor.getString(_cursorIndexOfPlayableTitle)
            }
            val _tmpPlayableLogo: String?
            if (_cursor.isNull(_cursorIndexOfPlayableLogo)) {
              _tmpPlayableLogo = null
            } else {
              _tmpPlayableLogo = _cursor.getString(_cursorIndexOfPlayableLogo)
            }
            val _tmpDays: Set<Int>
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfDays)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDays)
            }
            // When the days column is NULL, toIntSet receives null and decides the resulting set.
            _tmpDays = ListConverters.toIntSet(_tmp_1)
            _result = AlarmClockSetting(_tmpId,_tmpPlayableId,_tmpHour,_tmpMinute,_tmpIsActive,_tmpPlayableTitle,_tmpPlayableLogo,_tmpDays)
          } else {
            // With no id 0 row, this exception ends the Flow with an error, so the row must be
            // inserted before collecting or the error caught.
            throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <de.calteto.android.domain.models.AlarmClockSetting>.")
          }
          return _result
        } finally {
          _cursor.close()
        }
      }
    })
  }

  public override suspend fun fetchAlarmImmediate(): AlarmClockSetting? {
    val _sql: String = "SELECT * FROM AlarmClockSetting WHERE id = 0"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The signal lets the running query be cancelled when the calling coroutine is cancelled.
    val _cancellationSignal: CancellationSignal? = DBUtil.createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<AlarmClockSetting?> {
      public override fun call(): AlarmClockSetting? {
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfPlayableId: Int = getColumnIndexOrThrow(_cursor, "playableId")
          val _cursorIndexOfHour: Int = getColumnIndexOrThrow(_cursor, "hour")
          val _cursorIndexOfMinute: Int = getColumnIndexOrThrow(_cursor, "minute")
          val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
          val _cursorIndexOfPlayableTitle: Int = getColumnIndexOrThrow(_cursor, "playableTitle")
          val _cursorIndexOfPlayableLogo: Int = getColumnIndexOrThrow(_cursor, "playableLogo")
          val _cursorIndexOfDays: Int = getColumnIndexOrThrow(_cursor, "days")
          val _result: AlarmClockSetting?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpPlayableId: String?
            if (_cursor.isNull(_cursorIndexOfPlayableId)) {
              _tmpPlayableId = null
            } else {
              _tmpPlayableId = _cursor.getString(_cursorIndexOfPlayableId)
            }
            val _tmpHour: Int
            _tmpHour = _cursor.getInt(_cursorIndexOfHour)
            val _tmpMinute: Int
            _tmpMinute = _cursor.getInt(_cursorIndexOfMinute)
            val _tmpIsActive: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsActive)
            _tmpIsActive = _tmp != 0
            val _tmpPlayableTitle: String?
            if (_cursor.isNull(_cursorIndexOfPlayableTitle)) {
              _tmpPlayableTitle = null
            } else {
              _tmpPlayableTitle = _cursor.getString(_cursorIndexOfPlayableTitle)
            }
            val _tmpPlayableLogo: String?
            if (_cursor.isNull(_cursorIndexOfPlayableLogo)) {
              _tmpPlayableLogo = null
            } else {
              _tmpPlayableLogo = _cursor.getString(_cursorIndexOfPlayableLogo)
            }
            val _tmpDays: Set<Int>
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfDays)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDays)
            }
            _tmpDays = ListConverters.toIntSet(_tmp_1)
            _result = AlarmClockSetting(_tmpId,_tmpPlayableId,_tmpHour,_tmpMinute,_tmpIsActive,_tmpPlayableTitle,_tmpPlayableLogo,_tmpDays)
          } else {
            // Unlike fetchAlarm, a missing row yields null instead of an exception.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // This read runs once, so the statement is released right after the cursor closes.
          _statement.release()
        }
      }
    })
  }

  public companion object {
    /**
     * Lists no converter classes for the database to supply, since ListConverters is called
     * directly by the mapping code.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
