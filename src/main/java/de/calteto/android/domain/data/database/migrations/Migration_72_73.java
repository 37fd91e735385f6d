/*
 * Adds a nullable playableLogo text column to AlarmClockSettingEntity; existing rows hold NULL in
 * it.
 */
package de.calteto.android.domain.data.database.migrations;

import B3.Migration;

import J3.Database;

import androidx.annotation.NonNull;

public class Migration_72_73 extends Migration {
    public Migration_72_73() {
        super(72, 73);
    }

    @Override
    public void migrate(@NonNull Database database) {
        database.execSQL("ALTER TABLE AlarmClockSettingEntity ADD COLUMN playableLogo TEXT");
    }
}
