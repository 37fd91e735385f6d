/*
 * Implements SubscriptionDAO on a RoomDatabase with prepared SQLite statements. Writes go through
 * two insert adapters built once in init and reused, which bind each entity to an INSERT OR
 * REPLACE statement; the status enum is stored by its name. Reads run the SubscriptionData query,
 * gather its ids, load the matching GoogleSubscription rows with an IN query and pair each data
 * row with its Google row or null. saveSubscriptions wraps the interface's default body in a
 * transaction so both inserts land together.
 */
package de.calteto.android.data.database.daos

import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import de.calteto.android.base.models.GoogleSubscription
import de.calteto.android.base.models.Subscription
import de.calteto.android.base.models.SubscriptionData
import de.calteto.android.base.models.SubscriptionStatus

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST"])
class SubscriptionDAO_Impl(
    private val __db: RoomDatabase
) : SubscriptionDAO {
    private val __insertAdapterOfSubscriptionData: EntityInsertAdapter<SubscriptionData>

    private val __insertAdapterOfGoogleSubscription: EntityInsertAdapter<GoogleSubscription>

    init {
        __insertAdapterOfSubscriptionData = object : EntityInsertAdapter<SubscriptionData>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `SubscriptionData` (`id`,`status`,`originalTransactionId`,`fastspringSubscriptionId`) VALUES (?,?,?,?)"

            // Parameters are 1-based and follow the column order in createQuery; null ids are
            // bound as SQL NULL rather than as text.
            protected override fun bind(statement: SQLiteStatement, entity: SubscriptionData) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, __SubscriptionStatus_enumToString(entity.status))
                val _tmpOriginalTransactionId: String? = entity.originalTransactionId
                if (_tmpOriginalTransactionId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpOriginalTransactionId)
                }
                val _tmpFastspringSubscriptionId: String? = entity.fastspringSubscriptionId
                if (_tmpFastspringSubscriptionId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpFastspringSubscriptionId)
                }
            }
        }
        __insertAdapterOfGoogleSubscription = object : EntityInsertAdapter<GoogleSubscription>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `GoogleSubscription` (`googleSubscriptionId`,`purchaseToken`,`appId`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: GoogleSubscription) {
                statement.bindLong(1, entity.googleSubscriptionId)
                statement.bindText(2, entity.purchaseToken)
                statement.bindText(3, entity.appId)
            }
        }
    }

    /**
     * Stores the status by its constant name; __SubscriptionStatus_stringToEnum is its inverse,
     * and the two must list the same values.
     */
    private fun __SubscriptionStatus_enumToString(_value: SubscriptionStatus): String {
        val _result: String = when (_value) {
            SubscriptionStatus.ACTIVE -> "ACTIVE"
            SubscriptionStatus.CANCELED -> "CANCELED"
        }
        return _result
    }

    /**
     * Any other text in the status column throws, which makes the whole fetchSubscriptions query
     * fail rather than skip the row.
     */
    private fun __SubscriptionStatus_stringToEnum(_value: String): SubscriptionStatus {
        when (_value) {
            "ACTIVE" -> return SubscriptionStatus.ACTIVE
            "CANCELED" -> return SubscriptionStatus.CANCELED
            else -> throw IllegalArgumentException(
                "Can't convert value to enum, unknown value: " +
                        _value
            )
        }
    }

    /**
     * Fills _map in place: each key comes in mapped to null and leaves mapped to its
     * GoogleSubscription, or still null if no row has that id.
     */
    private fun __fetchRelationshipGoogleSubscriptionAsdeRadioAndroidBaseModelsGoogleSubscription(
        _connection: SQLiteConnection,
        _map: LongSparseArray<GoogleSubscription?>
    ) {
        // No ids means nothing to load, and an empty IN list is never built.
        if (_map.isEmpty()) {
            return
        }
        // Large key sets are fetched recursively in chunks
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, false,
                { _tmpMap ->
                    __fetchRelationshipGoogleSubscriptionAsdeRadioAndroidBaseModelsGoogleSubscription(
                        _connection, _tmpMap)
                })
            return
        }
        // Builds "... IN (?,?,?)" with one placeholder per key, so three keys give three question
        // marks.
        val _stmtBuilder: StringBuilder = StringBuilder()
        _stmtBuilder.append("SELECT `googleSubscriptionId`,`purchaseToken`,`appId` FROM `GoogleSubscription` WHERE `googleSubscriptionId` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stmtBuilder, _inputSize)
        _stmtBuilder.append(")")
        val _sql: String = _stmtBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // SQLite bind indexes start at 1, so key i of the map goes to parameter i+1.
        var _argIndex: Int = 1
        for (i in 0..<_map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "googleSubscriptionId")
            // If the key column cannot be found, the map keeps its null values.
            if (_itemKeyIndex == -1) {
                return
            }
            // Fixed indexes match the order of the three columns in the SELECT above.
            val _columnIndexOfGoogleSubscriptionId: Int = 0
            val _columnIndexOfPurchaseToken: Int = 1
            val _columnIndexOfAppId: Int = 2
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                // Only keys that were asked for are stored; put replaces the null placeholder.
                if (_map.containsKey(_key)) {
                    val _item_1: GoogleSubscription
                    val _tmpGoogleSubscriptionId: Long
                    _tmpGoogleSubscriptionId = _stmt.getLong(_columnIndexOfGoogleSubscriptionId)
                    val _tmpPurchaseToken: String
                    _tmpPurchaseToken = _stmt.getText(_columnIndexOfPurchaseToken)
                    val _tmpAppId: String
                    _tmpAppId = _stmt.getText(_columnIndexOfAppId)
                    _item_1 = GoogleSubscription(_tmpGoogleSubscriptionId, _tmpPurchaseToken,
                        _tmpAppId)
                    _map.put(_key, _item_1)
                }
            }
        } finally {
            // The statement is closed on every path, including the early return.
            _stmt.close()
        }
    }

    /**
     * Removes every Google row but keeps SubscriptionData, so later fetches pair those rows with
     * null.
     */
    public override suspend fun deleteGoogleSubscriptions() {
        return performSuspending(__db, false, true, { _connection ->
            val _sql: String = "DELETE FROM GoogleSubscription"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Removes data rows only; Google rows with those ids remain but are no longer returned, since
     * fetches start from SubscriptionData.
     */
    public override suspend fun deleteSubscriptionData() {
        return performSuspending(__db, false, true, { _connection ->
            val _sql: String = "DELETE FROM SubscriptionData"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        })
    }

    public override fun fetchSubscriptions(): Flow<List<Subscription>> {
        // The outer SELECT keeps only the four SubscriptionData columns of the join, so column
        // indexes 0 to 3 below are fixed; the Google columns are loaded separately by id.
        val _sql: String =
            "SELECT `id`, `status`, `originalTransactionId`, `fastspringSubscriptionId` FROM (SELECT * FROM SubscriptionData s LEFT JOIN GoogleSubscription g ON (s.id = g.googleSubscriptionId))"
        // The Flow re-runs the block whenever either listed table changes, so saves and deletes on
        // both reach collectors.
        return createFlow(__db, true, arrayOf("GoogleSubscription",
            "SubscriptionData"), { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = 0
                val _columnIndexOfStatus = 1
                val _columnIndexOfOriginalTransactionId = 2
                val _columnIndexOfFastspringSubscriptionId = 3
                val _collectionGoogleSubscription: LongSparseArray<GoogleSubscription?> =
                    LongSparseArray<GoogleSubscription?>()
                // First pass: collect every id as a key with a null value, so ids 5 and 7 give {5:
                // null, 7: null}.
                while (_stmt.step()) {
                    val _tmpKey: Long
                    _tmpKey = _stmt.getLong(_columnIndexOfId)
                    _collectionGoogleSubscription.put(_tmpKey, null as GoogleSubscription?)
                }
                // Rewinds the statement so the second pass reads the same rows again from the
                // start.
                _stmt.reset()
                // Loads the Google rows for the collected ids; with a Google row only for id 5 the
                // map becomes {5: G5, 7: null}.
                __fetchRelationshipGoogleSubscriptionAsdeRadioAndroidBaseModelsGoogleSubscription(
                    _connection, _collectionGoogleSubscription)
                val _result: MutableList<Subscription>
                _result = ArrayList<Subscription>()
                // Second pass: build one Subscription per row, so the example gives data 5 with G5
                // and data 7 with null.
                while (_stmt.step()) {
                    val _item: Subscription
                    val _tmpData: SubscriptionData
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpStatus: SubscriptionStatus
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfStatus)
                    _tmpStatus = __SubscriptionStatus_stringToEnum(_tmp)
                    // Nullable columns are checked with isNull so a NULL stays null instead of
                    // being read as text.
                    val _tmpOriginalTransactionId: String?
                    if (_stmt.isNull(_columnIndexOfOriginalTransactionId)) {
                        _tmpOriginalTransactionId = null
                    } else {
                        _tmpOriginalTransactionId =
                            _stmt.getText(_columnIndexOfOriginalTransactionId)
                    }
                    val _tmpFastspringSubscriptionId: String?
                    if (_stmt.isNull(_columnIndexOfFastspringSubscriptionId)) {
                        _tmpFastspringSubscriptionId = null
                    } else {
                        _tmpFastspringSubscriptionId =
                            _stmt.getText(_columnIndexOfFastspringSubscriptionId)
                    }
                    _tmpData = SubscriptionData(_tmpId, _tmpStatus, _tmpOriginalTransactionId,
                        _tmpFastspringSubscriptionId)
                    val _tmpGoogleSubscription: GoogleSubscription?
                    val _key: Long
                    // Column 0 is the id, so the key matches the one stored in the first pass.
                    _key = _stmt.getLong(0)
                    _tmpGoogleSubscription =
                        _collectionGoogleSubscription.get(_key)
                    _item = Subscription(_tmpData, _tmpGoogleSubscription)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Inserts the whole list through the reused adapter; a row with an existing key replaces the
     * old one.
     */
    public override suspend fun saveGoogleSubscriptions(googleSubscriptions: List<GoogleSubscription>) {
        return performSuspending(__db, false, true, { _connection ->
            __insertAdapterOfGoogleSubscription.insert(_connection, googleSubscriptions)
        })
    }

    public override suspend fun saveSubscriptionData(subscriptionData: List<SubscriptionData>) {
        return performSuspending(__db, false, true, { _connection ->
            __insertAdapterOfSubscriptionData.insert(_connection, subscriptionData)
        })
    }


    /**
     * Runs the interface's default body, which saves data rows then Google rows, inside one
     * transaction so a failure leaves neither list half saved.
     */
    override suspend fun saveSubscriptions(subscriptions: List<Subscription>) {
        performInTransactionSuspending(__db, {
            super@SubscriptionDAO_Impl.saveSubscriptions(subscriptions)
        })
    }

    companion object {
        /**
         * Empty because the status enum is converted by the two private functions here, not by a
         * type converter.
         */
        public val requiredConverters: List<KClass<*>>
            get() = emptyList()
    }
}
