/*
 * Writes subscriptions to a database and fills a key-to-GoogleSubscription map from the
 * GoogleSubscription table. collectGoogleSubscriptions makes two separate DatabaseCalls.perform
 * calls: first it inserts every subscription's data, then the non-null Google subscriptions. query
 * binds the map's keys into an IN clause and stores each matching row under its key. Key sets
 * above 999 are split into batches that recurse into the single-query path.
 */
package unnamed

import de.calteto.android.base.models.GoogleSubscription
import de.calteto.android.base.models.Subscription

class SubscriptionLoader(val database: CoroutineDispatcher2) {

    val insertActsAdapterProvider = DaoCallbacks(29, this)
    val sirenDatabaseProvider = SubscriptionRowAdapter(0)

    companion object {
        @JvmStatic
        suspend fun collectGoogleSubscriptions(subscriptionLoader: SubscriptionLoader, subscriptions: List<Subscription>) {
            val data = subscriptions.map { it.data }
            DatabaseCalls.perform(subscriptionLoader.database, false, true, SubscriptionInsertBlock(subscriptionLoader, data, 1))

            val googleSubscriptions = subscriptions.mapNotNull { it.googleSubscription }
            DatabaseCalls.perform(subscriptionLoader.database, false, true, SubscriptionInsertBlock(subscriptionLoader, googleSubscriptions, 0))
        }
    }

    fun query(connection: DatabaseConnection, items: LongKeyMap<GoogleSubscription?>) {
        if (items.isEmpty()) return

        val count = items.size()
        if (count <= 999) {
            val builder = StringBuilder("SELECT `googleSubscriptionId`,`purchaseToken`,`appId` FROM `GoogleSubscription` WHERE `googleSubscriptionId` IN (")
            SqlPlaceholders.append(items.size(), builder)
            val findQuery = builder.append(")").toString()
            val statement = connection.compileStatement(findQuery)
            var binding = 1
            // Placeholders are numbered from 1, in the same order as the map's keys.
            for (index in 0 until items.size()) {
                statement.bindLong(binding, items.keyAt(index))
                binding++
            }
            try {
                val resultColumnIndex = CursorUtils.columnIndexOf(statement, "googleSubscriptionId")
                // Without that column no row is read, and the finally still closes the statement.
                if (resultColumnIndex == -1) return

                while (statement.step()) {
                    val key = statement.getLong(resultColumnIndex)
                    // Only rows whose key is in the map are stored; keys with no matching row keep
                    // the value they had.
                    if (items.indexOfKey(key) >= 0) {
                        items.store(GoogleSubscription(statement.getLong(0), statement.getString(1), statement.getString(2)), key)
                    }
                }
            } finally {
                statement.close()
            }
        } else {
            // too many keys for one query: load them in batches of 999
            val tmpMap = LongKeyMap<GoogleSubscription?>(999)
            var index = 0
            var iterations = 0
            while (index < count) {
                tmpMap.store(null, items.keyAt(index))
                index++
                if (++iterations == 999) {
                    query(connection, tmpMap)
                    val loaded = tmpMap.size()
                    for (j in 0 until loaded) {
                        val key = tmpMap.keyAt(j)
                        items.store(tmpMap.valueAt(j), key)
                    }
                    tmpMap.clear()
                    iterations = 0
                }
            }
            if (iterations > 0) {
                query(connection, tmpMap)
                val loaded = tmpMap.size()
                for (j in 0 until loaded) {
                    val key = tmpMap.keyAt(j)
                    items.store(tmpMap.valueAt(j), key)
                }
            }
        }
    }
}
