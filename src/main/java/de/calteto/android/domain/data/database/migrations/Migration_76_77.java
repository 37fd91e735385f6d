/*
 * Upgrades the schema from 76 to 77 by adding a nullable mQueueTitle text column to
 * PlayerStateEntity; rows that already exist get NULL there.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_76_77 extends Migration {
    public Migration_76_77() {
        super(76, 77);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE PlayerStateEntity ADD COLUMN `mQueueTitle` TEXT");
    }
}
