package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_82_83 extends Migration {

    public Migration_82_83() {
        super(82, 83);
    }

    /**
     * Rebuilds the relation table to change its primary key to list, playable id and type; SQLite
     * cannot alter a key in place.
     */
    private void migrateRelation(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("BEGIN TRANSACTION");

        String tableName = "PlayableListRelation";
        String indexName = "index_" + tableName + "_playableId_playableType";
        // A playable may appear in several lists, but at most once per list with the same type.
        String primaryKey = "PRIMARY KEY(`playableListId`, `playableId`, `playableType`)";

        // set up new temp playable list relation entity with new PK
        db.execSQL("CREATE TABLE IF NOT EXISTS `" + tableName + "Temp` (`playableListId` INTEGER NOT NULL, `playableId` TEXT NOT NULL, `playableType` TEXT NOT NULL, `insertIndex` INTEGER, " + primaryKey + ", FOREIGN KEY(`playableListId`) REFERENCES `PlayableListEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`playableId`, `playableType`) REFERENCES `PlayableEntity`(`id`, `type`) ON UPDATE CASCADE ON DELETE CASCADE )");

        //copy those relations to new table
        db.execSQL("INSERT INTO " + tableName + "Temp SELECT * FROM " + tableName);

        //drop old relation entity
        db.execSQL("DROP TABLE IF EXISTS " + tableName);

        //rename temp table to old table
        db.execSQL("ALTER TABLE " + tableName + "Temp RENAME TO " + tableName);

        //set new index
        db.execSQL("CREATE INDEX `" + indexName + "` ON `" + tableName + "` (`playableId`, `playableType`)");
        db.execSQL("COMMIT");
    }

    /**
     * Recreates the song table so its foreign key cascades updates and deletes from the playable
     * table.
     */
    private void migrateSongs(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("BEGIN TRANSACTION");

        // create a new song entity table, transfer the existing entries there,
        // delete the old one and rename/reindex the new table
        // set up new temp song entity with a new FK
        db.execSQL("CREATE TABLE IF NOT EXISTS `SongEntityTemp` (`playableType` TEXT, `playableId` TEXT, `artist` TEXT, `title` TEXT, `type` TEXT, `rawInfo` TEXT NOT NULL, PRIMARY KEY(`rawInfo`), FOREIGN KEY(`playableId`, `playableType`) REFERENCES `PlayableEntity`(`id`, `type`) ON UPDATE CASCADE ON DELETE CASCADE)");

        //copy those songs to new table
        db.execSQL("INSERT INTO SongEntityTemp SELECT * FROM SongEntity");

        //drop old song entity
        db.execSQL("DROP TABLE IF EXISTS SongEntity");

        //rename temp table to old table
        db.execSQL("ALTER TABLE SongEntityTemp RENAME TO SongEntity");

        //set new index
        db.execSQL("CREATE INDEX `index_SongEntity_playableId_playableType` ON `SongEntity` (`playableId`, `playableType`)");
        db.execSQL("COMMIT");
    }

    /**
     * Order matters only in that each step finishes its own transaction before the next begins.
     */
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // 1) playable entity
        db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `aliases` TEXT");

        // 2) playable to playable list
        migrateRelation(db);

        // 3) recreate song entity with the new foreign key
        migrateSongs(db);
    }
}
