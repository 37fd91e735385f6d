/*
 * Adds a parentId column to TagEntity, then rebuilds PlayableListRelation. The rebuilt table has a
 * primary key over list id, playable id and playable type, foreign keys to PlayableListEntity and
 * PlayableEntity, and an index on the playable pair.
 */
package de.calteto.android.domain.data.database.migrations;

import B3.Migration;

import J3.Database;

import androidx.annotation.NonNull;

public class Migration_70_71 extends Migration {

    public Migration_70_71() {
        super(70, 71);
    }

    @Override
    public void migrate(@NonNull Database database) {
        database.execSQL("ALTER TABLE TagEntity ADD COLUMN parentId TEXT DEFAULT ''");
        migratePlayableListRelation(database);
    }

    private void migratePlayableListRelation(@NonNull Database database) {
        database.execSQL("CREATE TABLE `PlayableListRelationTemp` (`playableListId` INTEGER NOT NULL,"
                + "`playableId` TEXT NOT NULL,"
                + "`playableType` TEXT NOT NULL,"
                + "`insertIndex` INTEGER,"
                + "PRIMARY KEY(`playableListId`, `playableId`, `playableType`),"
                + "FOREIGN KEY(`playableListId`) REFERENCES `PlayableListEntity`(`id`)"
                + "ON UPDATE NO ACTION ON DELETE NO ACTION ,"
                + " FOREIGN KEY(`playableId`, `playableType`) REFERENCES `PlayableEntity`(`id`, "
                + "`type`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // SELECT * fills columns by position, so the old table must have exactly playableListId,
        // playableId, playableType and insertIndex in that order; otherwise the insert fails or
        // values land in the wrong columns.
        database.execSQL("INSERT INTO PlayableListRelationTemp SELECT * FROM PlayableListRelation");
        database.execSQL("DROP TABLE PlayableListRelation");
        database.execSQL("ALTER TABLE PlayableListRelationTemp RENAME TO PlayableListRelation");
        // Built after the rename so the index sits on the final table name; dropping the old table
        // removed any indexes it had.
        database.execSQL("CREATE INDEX `index_PlayableListRelation_playableId_playableType` ON"
                + " `PlayableListRelation` (`playableId`, `playableType`)");
    }
}
