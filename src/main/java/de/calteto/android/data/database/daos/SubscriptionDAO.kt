/*
 * Declares the Room queries that store and read subscriptions, each a SubscriptionData row plus an
 * optional GoogleSubscription row sharing its id.
 */
package de.calteto.android.data.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import de.calteto.android.base.models.GoogleSubscription
import de.calteto.android.base.models.Subscription
import de.calteto.android.base.models.SubscriptionData

import kotlinx.coroutines.flow.Flow

@Dao
interface SubscriptionDAO {

    /**
     * The LEFT JOIN keeps data rows with no Google match, and the Flow emits again when the tables
     * change.
     */
    @Query("SELECT * FROM SubscriptionData s LEFT JOIN GoogleSubscription g ON (s.id = g.googleSubscriptionId)")
    fun fetchSubscriptions() : Flow<List<Subscription>>

    @Query("DELETE FROM GoogleSubscription")
    suspend fun deleteGoogleSubscriptions()

    @Query("DELETE FROM SubscriptionData")
    suspend fun deleteSubscriptionData()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveGoogleSubscriptions(googleSubscriptions: List<GoogleSubscription>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSubscriptionData(subscriptionData: List<SubscriptionData>)

    /**
     * Runs as one transaction: data rows first, then only the Google parts that are not null; rows
     * with an existing key are replaced.
     */
    @Transaction
    suspend fun saveSubscriptions(subscriptions: List<Subscription>){
        saveSubscriptionData(subscriptions.map { it.data})
        saveGoogleSubscriptions(subscriptions.mapNotNull { it.googleSubscription })
    }
}
