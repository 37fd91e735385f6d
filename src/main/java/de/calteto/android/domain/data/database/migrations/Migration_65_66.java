/*
 * Registers a Room migration from schema 65 to 66 whose migrate body executes nothing, so only the
 * version number advances.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.annotation.NonNull;

public class Migration_65_66 extends Migration {
    public Migration_65_66() {
        super(65, 66);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // No schema changes in this version
    }
}
