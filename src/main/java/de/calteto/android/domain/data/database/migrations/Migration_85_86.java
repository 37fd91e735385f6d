/*
 * Upgrades the schema from 85 to 86 by adding nullable logo630x630 and logo1200x1200 text columns
 * to PlayableEntity, which the 84→85 rebuild leaves out of its column list.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_85_86 extends Migration {
    public Migration_85_86() {
        super(85, 86);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo630x630` TEXT");
        db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo1200x1200` TEXT");
    }
}
