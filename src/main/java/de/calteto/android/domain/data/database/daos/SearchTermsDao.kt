/*
 * Room DAO for the search history: reads return the newest terms first, capped at limit rows,
 * either as a Flow that re-emits when the SearchTerm table changes or once through a suspend call.
 */
package de.calteto.android.domain.data.database.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.calteto.android.domain.models.database.SearchTerm
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchTermsDao {

    @Query("SELECT * FROM SearchTerm ORDER BY lastSearchedTime DESC LIMIT :limit")
    fun fetchHistoryOfSearchTerms(limit: Int): Flow<List<SearchTerm>>

    @Query("SELECT * FROM SearchTerm ORDER BY lastSearchedTime DESC LIMIT :limit")
    suspend fun fetchHistoryOfSearchTermsImmediate(limit: Int): List<SearchTerm>

    /**
     * REPLACE makes a repeated search overwrite its existing row, so its newer lastSearchedTime
     * moves it to the top of the history.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearchTerm(searchTerm: SearchTerm)

    @Delete
    suspend fun deleteSearchTerms(searchTerms: List<SearchTerm>)

    @Query("DELETE FROM SearchTerm")
    suspend fun deleteAllSearchTerms()

}
