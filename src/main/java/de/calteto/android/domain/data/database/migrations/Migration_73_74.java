/*
 * Makes three independent schema changes: a page counter on PlayableListEntity, a rebuilt
 * TagEntity whose category column becomes tagType, and a download visibility flag on EpisodeEntity
 * that defaults to 1.
 */
package de.calteto.android.domain.data.database.migrations;

import B3.Migration;

import J3.Database;

import androidx.annotation.NonNull;

public class Migration_73_74 extends Migration {
    public Migration_73_74() {
        super(73, 74);
    }

    @Override
    public void migrate(@NonNull Database database) {
        migratePlayableListEntity(database);
        migrateTagEntity(database);
        migrateEpisodeEntity(database);
    }

    private void migrateEpisodeEntity(@NonNull Database database) {
        database.execSQL("ALTER TABLE EpisodeEntity ADD COLUMN downloadVisible INTEGER DEFAULT 1");
    }

    /**
     * The INSERT names no target columns, so values map by position and category's contents land
     * in tagType. Because tagType is NOT NULL, any tag row with a NULL category makes the copy
     * fail.
     */
    private void migrateTagEntity(@NonNull Database database) {
        // Create new table with tagType column
        database.execSQL("CREATE TABLE IF NOT EXISTS `TagEntityTemp` (`id` TEXT NOT NULL, `name` TEXT NOT "
                + "NULL, `logo` TEXT, `parentId` TEXT, `tagType` TEXT NOT NULL, "
                + "PRIMARY KEY(`id`))");

        // Copy old table to the new table
        database.execSQL("INSERT INTO TagEntityTemp SELECT id, name, logo, parentId, category"
                + " FROM TagEntity");

        // Drop old table
        database.execSQL("DROP TABLE TagEntity");

        // Rename temp table to the old table name
        database.execSQL("ALTER TABLE TagEntityTemp RENAME TO TagEntity");
    }

    private void migratePlayableListEntity(@NonNull Database database) {
        // NOT NULL with DEFAULT 0 lets the column be added while rows exist, and each row starts
        // at page 0.
        database.execSQL("ALTER TABLE PlayableListEntity ADD COLUMN mLastRequestedPage INTEGER NOT NULL DEFAULT 0");
    }
}
