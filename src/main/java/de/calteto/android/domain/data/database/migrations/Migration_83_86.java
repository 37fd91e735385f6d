/*
 * Declares a direct step from schema 83 to 86 that only adds the nullable logo630x630 and
 * logo1200x1200 text columns to PlayableEntity, the same statements as the 85→86 step.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_83_86 extends Migration {
    public Migration_83_86() {
        super(83, 86);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo630x630` TEXT");
        db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo1200x1200` TEXT");
    }
}
