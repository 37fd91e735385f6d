/*
 * Upgrades the schema from 78 to 79 by adding an isSubscribed integer column to PlayableEntity;
 * rows already stored read the default 0 rather than NULL.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_78_79 extends Migration {

    public Migration_78_79() {
        super(78, 79);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `isSubscribed` INTEGER DEFAULT 0");
    }
}
