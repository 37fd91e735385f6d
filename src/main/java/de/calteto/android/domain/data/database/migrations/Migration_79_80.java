package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds foreign key to SongEntity
 */
public class Migration_79_80 extends Migration {
    public Migration_79_80() {
        super(79, 80);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // The copy, drop and rename must succeed or fail together, or the song table could be lost
        // between steps.
        db.execSQL("BEGIN TRANSACTION");

        //add a temp song entity with the new format
        db.execSQL("CREATE TABLE IF NOT EXISTS `SongEntityTemp` (`playableType` TEXT, `playableId` TEXT, `artist` TEXT, `title` TEXT, `type` TEXT, `rawInfo` TEXT NOT NULL, PRIMARY KEY(`rawInfo`), FOREIGN KEY(`playableId`, `playableType`) REFERENCES `PlayableEntity`(`id`, `type`) ON UPDATE NO ACTION ON DELETE NO ACTION )");

        //copy songs to new table
        db.execSQL("INSERT INTO SongEntityTemp SELECT * FROM SongEntity");

        //drop old song entity
        db.execSQL("DROP TABLE IF EXISTS SongEntity");

        //rename temp table to old table
        db.execSQL("ALTER TABLE SongEntityTemp RENAME TO SongEntity");

        //set new index
        db.execSQL("CREATE  INDEX `index_SongEntity_playableId_playableType` ON `SongEntity` (`playableId`, `playableType`)");
        db.execSQL("COMMIT");
    }
}
