/*
 * Upgrades the schema from 87 to 88 inside one explicit transaction: PlayableEntity gains
 * logoBackground and primeOnly, and PlaylistEntity is dropped together with all its rows.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_87_88 extends Migration {
    public Migration_87_88() {
        super(87, 88);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("BEGIN TRANSACTION");
        // add logo background field to playable
        db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logoBackground` TEXT");

        //add primeOnly field to playable
        db.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `primeOnly` INTEGER NOT NULL DEFAULT 0");

        //remove playlist entity
        db.execSQL("DROP TABLE PlaylistEntity");
        db.execSQL("COMMIT");
    }
}
