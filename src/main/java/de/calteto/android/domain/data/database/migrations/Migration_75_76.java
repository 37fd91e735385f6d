/*
 * Moves player state from PlaybackStateEntity into a new PlayerStateEntity that adds an mQueue
 * column. The six shared columns are copied by name, mQueue stays NULL for migrated rows, and the
 * old table is then dropped.
 */
package de.calteto.android.domain.data.database.migrations;

import B3.Migration;

import J3.Database;

import androidx.annotation.NonNull;

public class Migration_75_76 extends Migration {
    public Migration_75_76() {
        super(75, 76);
    }

    @Override
    public void migrate(@NonNull Database database) {
        migratePlayerState(database);
    }

    private void migratePlayerState(@NonNull Database database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS 'PlayerStateEntity' ("
                + "`mId` INTEGER NOT NULL, "
                + "`mState` INTEGER NOT NULL, "
                + "`mActiveQueueItemId` INTEGER NOT NULL, "
                + "`mPosition` INTEGER NOT NULL, "
                + "`mMediaId` TEXT, "
                + "`mPlaybackSpeed` REAL NOT NULL, "
                + "`mQueue` TEXT,"
                + "PRIMARY KEY(`mId`))");

        // Unlike the drop below, the copy has no existence guard, so PlaybackStateEntity must be
        // present; copying before the drop is what keeps its rows.
        database.execSQL("INSERT INTO PlayerStateEntity ("
                + "mId, "
                + "mState, "
                + "mActiveQueueItemId, "
                + "mPosition, "
                + "mMediaId, "
                + "mPlaybackSpeed) "
                + "SELECT "
                + "mId, "
                + "mState, "
                + "mActiveQueueItemId, "
                + "mPosition, "
                + "mMediaId, "
                + "mPlaybackSpeed "
                + "FROM PlaybackStateEntity ");

        database.execSQL("DROP TABLE IF EXISTS PlaybackStateEntity");
    }
}
