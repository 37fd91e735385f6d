/*
 * Persists the alarm clock setting through the app database's alarm DAO and exposes it as
 * LiveData. Construction queues an insert-or-ignore of a default setting. Every save method also
 * queues its DAO call on getExecutor(), so callers return before the write happens. Reads go
 * through MediatedRepository's resource, under the alarm tag, and asLiveData.
 */
package de.calteto.android.data.repositories

import coroutines.runSuspending

import logging.Logger

import androidx.lifecycle.LiveData

import de.calteto.android.data.rulesets.TimeoutRuleBase
import de.calteto.android.domain.data.database.AppDatabase
import de.calteto.android.domain.models.AlarmClockSetting

import domain.AlarmClockDomain

class AlarmRepository(private val mDatabase: AppDatabase, timeoutRuleBase: TimeoutRuleBase) : MediatedRepository(timeoutRuleBase), AlarmClockDomain {
    init {
        Logger.instance.verbose("AlarmRepository:init")
        initDbIfNecessary()
    }

    private fun initDbIfNecessary() {
        val alarmSetting = AlarmClockSetting(0)

        // Runs on the executor rather than in the constructor, so creating the repository never
        // blocks on the database.
        getExecutor().execute {
            runSuspending {
                Logger.instance.verbose("AlarmRepository insertOrIgnore")
                mDatabase.getAlarmClockDao().insertOrIgnore(alarmSetting)
            }
        }
    }

    override fun getAlarmSetting(): LiveData<Resource<AlarmClockSetting?>?> {
        val databaseLiveData = resource(ALARM_TAG) { mDatabase.getAlarmClockDao().fetchAlarm() }

        return asLiveData(databaseLiveData)
    }

    override fun saveActiveState(isEnabled: Boolean) {
        getExecutor().execute { mDatabase.getAlarmClockDao().updateAlarmEnabledBlocking(isEnabled) }
    }

    override fun saveAlarmTime(hours: Int, minutes: Int) {
        getExecutor().execute { mDatabase.getAlarmClockDao().updateAlarmTimeBlocking(hours, minutes) }
    }

    /**
     * Reads the stored alarm synchronously on the executor and turns it off only when it has no
     * stored days. An alarm with repeat days stays enabled, and a missing row changes nothing.
     */
    override fun saveInactiveIfNotRepeating() {
        getExecutor().execute {
            val currentAlarm = mDatabase.getAlarmClockDao().fetchAlarmImmediateBlocking()

            if (currentAlarm != null && currentAlarm.days.isNullOrEmpty()) {
                mDatabase.getAlarmClockDao().updateAlarmEnabledBlocking(false)
            }
        }
    }

    override fun savePlayable(playableId: String, playableTitle: String?, playableLogo: String?) {
        getExecutor().execute { mDatabase.getAlarmClockDao().updateAlarmPlayableBlocking(playableId, playableTitle, playableLogo) }
    }

    override fun updateSelectedDays(days: Set<Int>) {
        // Stores the set's string form, so setOf(2, 4) is written as "[2, 4]".
        getExecutor().execute { mDatabase.getAlarmClockDao().updateAlarmDaysBlocking(days.toString()) }
    }

    companion object {
        private const val ALARM_TAG = "alarm"
    }
}
