/*
 * Upgrades the schema from 77 to 78 by adding two EpisodeEntity columns: isFavourite, which reads
 * 0 on existing rows, and favouriteRank, which stays NULL.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_77_78 extends Migration {

    public Migration_77_78() {
        super(77, 78);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE EpisodeEntity ADD COLUMN `isFavourite` INTEGER DEFAULT 0");
        db.execSQL("ALTER TABLE EpisodeEntity ADD COLUMN `favouriteRank` INTEGER");
    }
}
