package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration for rename namings
 */
public class Migration_75_77 extends Migration {
    /**
     * Jumps straight from 75 to 77, so a database at 75 skips the 76 to 77 step and gets the final
     * player state table here.
     */
    public Migration_75_77() {
        super(75, 77);
    }

    /**
     * Rebuilds the player state under a new table name; the queue columns start empty because only
     * six values exist in the old table.
     */
    private void migratePlayerState(@NonNull SupportSQLiteDatabase db) {
        // set up new state entity, the new columns are added as String
        db.execSQL("CREATE TABLE IF NOT EXISTS 'PlayerStateEntity' (`mId` INTEGER NOT NULL, `mState` INTEGER NOT NULL, `mActiveQueueItemId` INTEGER NOT NULL, `mPosition` INTEGER NOT NULL, `mMediaId` TEXT, `mPlaybackSpeed` REAL NOT NULL, `mQueue` TEXT, `mQueueTitle` TEXT,PRIMARY KEY(`mId`))");

        // copy only the first 6 original values
        db.execSQL("INSERT INTO PlayerStateEntity (mId, mState, mActiveQueueItemId, mPosition, mMediaId, mPlaybackSpeed) SELECT mId, mState, mActiveQueueItemId, mPosition, mMediaId, mPlaybackSpeed FROM PlaybackStateEntity ");

        // remove old state entity
        db.execSQL("DROP TABLE IF EXISTS PlaybackStateEntity");

    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        migratePlayerState(db);
    }
}
