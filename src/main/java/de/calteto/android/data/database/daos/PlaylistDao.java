/*
 * Room data access for playlist links: looks up the stored URI for an id synchronously, and saves
 * an entry, replacing any existing row with the same id.
 */
package de.calteto.android.data.database.daos;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import de.calteto.android.data.entities.PlaylistEntity;

@Dao
public interface PlaylistDao
{
    @Query( "SELECT mUri FROM PlaylistEntity WHERE mId = :id" )
    String getPlaylistUrlImmediate( @NonNull String id );

    @Insert( onConflict = OnConflictStrategy.REPLACE )
    void save( @NonNull PlaylistEntity playlistEntity );
}
