/*
 * Adds six columns to PlayableEntity without touching existing data.
 */
package de.calteto.android.domain.data.database.migrations;

import B3.Migration;

import J3.Database;

import androidx.annotation.NonNull;

public class Migration_71_72 extends Migration {
    public Migration_71_72() {
        super(71, 72);
    }

    @Override
    public void migrate(@NonNull Database database) {
        migratePlayableTableAddColumns(database);
    }

    private void migratePlayableTableAddColumns(@NonNull Database database) {
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN subTitle TEXT");
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN updates TEXT");
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN episodes TEXT");
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN podcasts TEXT");
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN descriptionHeadline TEXT");
        // SQLite refuses to add a NOT NULL column without a non-null default, so DEFAULT 0 lets
        // existing rows satisfy the constraint; the five TEXT columns above stay NULL for them.
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN isPlaylist INTEGER NOT NULL DEFAULT 0");
    }
}
