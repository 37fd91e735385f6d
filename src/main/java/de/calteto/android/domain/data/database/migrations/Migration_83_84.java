/*
 * Upgrades the schema from 83 to 84 by adding two nullable text columns, logo630x630 and
 * logo1200x1200, to PlayableEntity; the 83→86 and 85→86 steps run the same two statements.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_83_84 extends Migration {
    public Migration_83_84() {
        super(83, 84);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo630x630` TEXT");
        db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo1200x1200` TEXT");
    }
}
