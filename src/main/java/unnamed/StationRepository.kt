/*
 * Keeps a locally stored copy of remote data for one provider type and decides when to fetch it
 * again. refresh reads the stored payload info and asks computeStatus whether it is current; only
 * then does it call the subclass's fetchRemoteData. A successful result replaces every row in the
 * payloads table and records new refresh info, while a 304 only renews the refresh time. The
 * enabled flag and refresh info live in the preference store under keys built from the provider's
 * name. The current CacheStatus is published through a read-only flow, and one lock serializes
 * reads and writes of the refresh info.
 */
package unnamed

import android.content.ContentValues
import android.database.SQLException

import com.urbanairship.UALog
import com.urbanairship.json.JsonValue

import java.util.Locale
import java.util.concurrent.locks.ReentrantLock

abstract class StationRepository(
    val providerType: EventSource,
    val dbHelper: PayloadDatabase,
    val stateStore: PreferenceStore,
    val enabledByDefault: Boolean
) {

    /**
     * When this is unset, isEnabled falls back to enabledByDefault.
     */
    val enabledPref: ResourceHolder2 = ResourceHolder2(
        Strings.concat("RemoteDataProvider.", this.providerType.name, "_enabled"),
        EnabledReader.instance,
        EnabledWriter.instance
    )

    val refreshStatePref: ResourceHolder2 = ResourceHolder2(
        Strings.concat("RemoteDataProvider.", this.providerType.name, "_refresh_state"),
        StateReader(25),
        StateWriter(RefreshStateCodec.instance, 13)
    )

    /**
     * Guards only the refresh-state preference in getStoredPayload and storePayload; the database
     * work in refresh is not done under it.
     */
    val lock: ReentrantLock = ReentrantLock()
    val mutableStatus: MutableState2<CacheStatus>
    val status: FlowHolder2<CacheStatus>

    init {
        // Starts as OUT_OF_DATE until the first refresh computes a status.
        mutableStatus = StateFlowFactory.create(CacheStatus.OUT_OF_DATE)
        status = FlowUtils.asReadOnly(mutableStatus)
    }

    abstract suspend fun fetchRemoteData(
        locale: Locale,
        minSdkVersion: Int,
        previousRemoteDataInfo: EntryMeta?
    ): Any

    fun getStoredPayload(): RemoteDataPayload? {
        lock.lock()
        try {
            return stateStore.get(this.refreshStatePref) as RemoteDataPayload?
        } finally {
            lock.unlock()
        }
    }

    fun isEnabled(): Boolean {
        val enabled = stateStore.get(this.enabledPref) as Boolean?
        return if (enabled != null) enabled else this.enabledByDefault
    }

    abstract fun isPayloadCompatible(
        remoteDataInfo: EntryMeta?,
        locale: Locale,
        minSdkVersion: Int
    ): Boolean

    fun setStatus(status: CacheStatus) {
        // Retry until the compare-and-set succeeds.
        while (true) {
            // If another thread changes the value between the read and the compareAndSet, the set
            // fails and is retried with the new current value; the end result is always the given
            // status.
            val current = this.mutableStatus.value
            if (this.mutableStatus.compareAndSet(current, status)) break
        }
    }

    suspend fun refresh(
        resultString: String,
        locale: Locale,
        minSdkVersion: Int
    ): Any? {
        // When disabled, stored rows are dropped and the status is left untouched. The result
        // tells whether any rows were deleted.
        if (!isEnabled()) {
            return if (dbHelper.deletePayloads() > 0) {
                NewDataMarker()
            } else {
                NewDataMarker2()
            }
        }

        val storedPayload = getStoredPayload()
        // The computed status is published before any fetch, so observers see OUT_OF_DATE or STALE
        // while the fetch runs.
        val cacheStatus = computeStatus(storedPayload, resultString, locale, minSdkVersion)
        setStatus(cacheStatus)

        if (cacheStatus == CacheStatus.UP_TO_DATE) {
            return NewDataMarker2()
        }

        val remoteDataInfo = storedPayload?.remoteDataInfo
        // Passes the stored info, or null when nothing is stored, so the subclass can base its
        // request on it.
        val result = fetchRemoteData(locale, minSdkVersion, remoteDataInfo) as FetchResult
        val error = result.exception

        // An exception returns before anything stored is changed.
        if (error != null) {
            return FailureMarker()
        }

        val data = result.value
        val statusCode2 = result.status

        if (result.isSuccessful() && data != null) {
            UALog.v(null, TaskDispatcher3(14, this))
            // Old rows are removed before the inserts, even when the new list is empty.
            dbHelper.deletePayloads()

            val remoteData = data as RecordEntry
            val records = remoteData.payloads

            if (!records.isEmpty()) {
                val writableDb = dbHelper.openWritableDatabase()
                if (writableDb == null) {
                    UALog.e("RemoteDataStore - Unable to save remote data payloads.")
                } else {
                    try {
                        writableDb.beginTransaction()
                        var aborted = false
                        for (record in records) {
                            val type = record.type
                            val timestamp = record.timestamp
                            val jsonValue = record.data
                            val metadata = record.metadata
                            val values = ContentValues()
                            values.put("type", type)
                            values.put("time", timestamp)
                            values.put("data", jsonValue.toJsonString(false))
                            // Null metadata is stored as the JSON null literal.
                            if (metadata != null) {
                                values.put("metadata", metadata.toJsonValue().toString())
                            } else {
                                values.put("metadata", JsonValue.NULL.toString())
                            }
                            try {
                                val rowId = writableDb.insert("payloads", null, values)
                                if (rowId == -1L) {
                                    // Ending without marking success rolls the transaction back.
                                    writableDb.endTransaction()
                                    aborted = true
                                    break
                                }
                            } catch (e: SQLException) {
                                UALog.e(e, "RemoteDataStore - Unable to save remote data payload.")
                            }
                        }
                        // aborted keeps endTransaction from being called a second time after a
                        // rolled-back batch.
                        if (!aborted) {
                            writableDb.setTransactionSuccessful()
                            writableDb.endTransaction()
                        }
                    } catch (e: SQLException) {
                        UALog.e(e, "RemoteDataStore - Unable to save remote data payloads.")
                    }
                }
            }

            // The new refresh info and UP_TO_DATE are recorded whether or not the inserts were
            // saved.
            storePayload(RemoteDataPayload(resultString, remoteData.info, System.currentTimeMillis()))
            setStatus(CacheStatus.UP_TO_DATE)
            return NewDataMarker()
        }

        // 304: the stored data is still current, only its refresh time is renewed.
        return if (statusCode2 != null && statusCode2 == 304) {
            // A 304 with no stored info has nothing to renew, so it returns a failure.
            if (storedPayload == null) {
                UALog.e(null, StaticValueSupplier(22))
                return FailureMarker()
            }
            storePayload(
                RemoteDataPayload(
                    resultString,
                    storedPayload.remoteDataInfo,
                    System.currentTimeMillis()
                )
            )
            setStatus(CacheStatus.UP_TO_DATE)
            NewDataMarker2()
        } else {
            // Any other outcome fails, including a successful result that carries no data.
            FailureMarker()
        }
    }

    fun storePayload(remoteDataPayload: RemoteDataPayload) {
        lock.lock()
        try {
            stateStore.put(this.refreshStatePref, remoteDataPayload)
        } finally {
            lock.unlock()
        }
    }

    /**
     * The checks run in order, and the first failing one returns OUT_OF_DATE. Only a payload that
     * passes all of them is compared by token: a match such as "abc" against "abc" gives
     * UP_TO_DATE, and anything else gives STALE.
     */
    fun computeStatus(
        payload: RemoteDataPayload?,
        resultString: String,
        locale: Locale,
        minSdkVersion: Int
    ): CacheStatus {
        if (!isEnabled()) {
            return CacheStatus.OUT_OF_DATE
        }
        if (payload == null) {
            return CacheStatus.OUT_OF_DATE
        }

        // Example: a payload refreshed at time T is out of date from T + 259200000 ms (72 hours)
        // onward, including at exactly that moment.
        val expiryTime = payload.refreshTime + 259200000L
        if (System.currentTimeMillis() >= expiryTime) {
            return CacheStatus.OUT_OF_DATE
        }

        if (!isPayloadCompatible(payload.remoteDataInfo, locale, minSdkVersion)) {
            return CacheStatus.OUT_OF_DATE
        }

        return if (payload.token == resultString) {
            CacheStatus.UP_TO_DATE
        } else {
            CacheStatus.STALE
        }
    }
}
