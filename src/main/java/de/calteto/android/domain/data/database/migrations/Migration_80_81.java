/*
 * Upgrades the schema from 80 to 81 by adding hasValidStreams to PlayableEntity; because the
 * column is NOT NULL it needs a default, so every existing row becomes 1.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_80_81 extends Migration {

    public Migration_80_81() {
        super(80, 81);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `hasValidStreams` INTEGER NOT NULL DEFAULT 1");
    }
}
