/*
 * Declares a direct path from schema 83 to 85 whose migrate body runs no SQL, so the stored tables
 * stay exactly as they are.
 */
package de.calteto.android.domain.data.database.migrations;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_83_85 extends Migration {
    public Migration_83_85() {
        super(83, 85);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        //nothing to do
    }
}
