/*
 * Upgrades the schema from 81 to 82 by adding a nullable blockingInformation text column to
 * PlayableEntity, which stays NULL on rows that already exist.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_81_82 extends Migration {

    public Migration_81_82() {
        super(81, 82);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `blockingInformation` TEXT");
    }
}
