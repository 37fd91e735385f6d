/*
 * Room DAO for songs kept per playable: fetchSongList returns LiveData that re-queries whenever
 * the Song table changes, and insertOrReplaceSongs writes a whole batch, replacing any rows that
 * conflict.
 */
package de.calteto.android.domain.data.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.calteto.android.domain.models.Song

@Dao
interface SongDao {

    @Query("SELECT * FROM Song WHERE playableId = :stationId")
    fun fetchSongList(stationId: String): LiveData<List<Song>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceSongs(items: List<Song>)

}
