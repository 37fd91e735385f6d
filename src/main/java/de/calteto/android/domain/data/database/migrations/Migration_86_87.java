/*
 * Upgrades the schema from 86 to 87 by adding a nullable slug text column to TagEntity; tags that
 * are already stored keep NULL in it.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_86_87 extends Migration {

    public Migration_86_87() {
        super(86, 87);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE TagEntity ADD COLUMN `slug` TEXT");
    }
}
