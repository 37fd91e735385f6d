package de.calteto.android.data.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Contains a link to a playlist associated with an id.
 * <p>
 * The id is the primary key, so there is only ever one entry per id.
 * Saving a new entry for the same id replaces the older one.
 **/
@Entity
public class PlaylistEntity implements DataEntity
{
    /**
     * The id is the primary key, so it cannot be null and a second save with the same id
     * overwrites the first.
     */
    @PrimaryKey
    @NonNull
    public final String mId;
    @NonNull
    public final String mUri;

    public PlaylistEntity( @NonNull final String id, @NonNull final String uri )
    {
        this.mId = id;
        this.mUri = uri;
    }

    @Override
    public boolean deepEquals( DataEntity dataEntity )
    {
        // Always reports inequality, so any comparison through this method treats two entities as
        // different.
        return false;
    }
}
