/*
 * Room DAO for the alarm clock table, offering a Flow read, suspend reads and writes, and blocking
 * wrappers around them. Each read picks the row with the smallest time column value. The Blocking
 * wrappers call their suspend counterpart inside runBlocking and hold the calling thread until the
 * query finishes.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import de.calteto.android.domain.models.AlarmClockSetting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking

@Dao
interface AlarmClockDao {

    /**
     * Room re-runs the query and emits again whenever the table changes.
     */
    @Transaction
    @Query("SELECT * FROM ${AlarmClockSetting.TABLE_NAME} ORDER BY ${AlarmClockSetting.COLUMN_TIME} LIMIT 1")
    fun fetchAlarm(): Flow<AlarmClockSetting>


    /**
     * Returns null when the table has no rows.
     */
    @Transaction
    @Query("SELECT * FROM ${AlarmClockSetting.TABLE_NAME} ORDER BY ${AlarmClockSetting.COLUMN_TIME} LIMIT 1")
    suspend fun fetchAlarmImmediate(): AlarmClockSetting?

    fun fetchAlarmImmediateBlocking(): AlarmClockSetting? = runBlocking { fetchAlarmImmediate() }

    /**
     * An insert whose key conflicts with an existing row is silently skipped, and the existing row
     * is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOrIgnore(alarm: AlarmClockSetting)

    /**
     * Writes minutes into the time column of every row whose hour column equals hour; if no row
     * matches, nothing changes.
     */
    @Query("UPDATE ${AlarmClockSetting.TABLE_NAME} SET ${AlarmClockSetting.COLUMN_TIME} = :minutes WHERE ${AlarmClockSetting.COLUMN_TIME_HOURS} = :hour")
    suspend fun updateAlarmTime(hour: Int, minutes: Int)

    fun updateAlarmTimeBlocking(hour: Int, minutes: Int) = runBlocking {
        updateAlarmTime(hour, minutes)
    }

    /**
     * There is no WHERE clause, so this and the following updates change every row in the table.
     */
    @Query("UPDATE ${AlarmClockSetting.TABLE_NAME} SET ${AlarmClockSetting.COLUMN_DAYS} = :days")
    suspend fun updateAlarmDays(days: String)

    fun updateAlarmDaysBlocking(days: String) = runBlocking {
        updateAlarmDays(days)
    }

    @Query("UPDATE ${AlarmClockSetting.TABLE_NAME} SET ${AlarmClockSetting.COLUMN_ENABLED} = :isEnabled")
    suspend fun updateAlarmEnabled(isEnabled: Boolean)

    fun updateAlarmEnabledBlocking(isEnabled: Boolean) = runBlocking {
        updateAlarmEnabled(isEnabled)
    }


    @Query(
        "UPDATE ${AlarmClockSetting.TABLE_NAME} SET ${AlarmClockSetting.COLUMN_PLAYABLE_ID} = :playableId, " +
                "${AlarmClockSetting.COLUMN_PLAYABLE_TITLE} = :playableTitle, ${AlarmClockSetting.COLUMN_PLAYABLE_IMAGE_URL} = :playableLogo"
    )
    suspend fun updateAlarmPlayable(playableId: String, playableTitle: String?, playableLogo: String?)


    fun updateAlarmPlayableBlocking(playableId: String, playableTitle: String?, playableLogo: String?) = runBlocking {
        updateAlarmPlayable(playableId, playableTitle, playableLogo)
    }
}
