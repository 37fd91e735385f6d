/*
 * Applies one of two schema steps to Airship's preferences table, picked by the variant byte given
 * at construction: variant 28 rebuilds the table with only its id and value columns, and any other
 * variant adds a lazy column and deletes a listed set of preference rows.
 */
package unnamed;

import com.urbanairship.preferences.PreferenceDatabase;

/**
 * Airship's own preferences-database steps, cut from DatabaseMigration (whose other kinds are the
 * app database's). Airship runs these itself; nothing in the program calls them.
 */
public final class AirshipPreferenceMigration extends AbstractMigration {
    public final byte variant;

    public AirshipPreferenceMigration(int startVersion, int endVersion, byte b) {
        super(startVersion, endVersion);
        this.variant = b;
    }

    @Override
    public final void migrate(SqlDatabase db) {
        switch (this.variant) {
            case 28:
                db.execute("CREATE TABLE preferences_new (_id TEXT PRIMARY KEY NOT NULL, value TEXT);");
                // The rows are copied before the old table is dropped, so the values survive when
                // the new table takes its name.
                db.execute("INSERT INTO preferences_new (_id, value) SELECT _id, value FROM preferences");
                db.execute("DROP TABLE preferences");
                db.execute("ALTER TABLE preferences_new RENAME TO preferences");
                return;
            default:
                db.execute("ALTER TABLE preferences ADD COLUMN lazy INTEGER NOT NULL DEFAULT 0");
                ValueConverter valueConverter = new ValueConverter((byte) 3);
                Object[] ids = PreferenceDatabase.m;
                // The same ids array both builds the IN list's text and is passed as the
                // statement's bind arguments.
                db.executeWithArgs("DELETE FROM preferences WHERE _id IN (" + ArrayUtils.joinToString(ids, ",", null, null, valueConverter, 30) + ")", ids);
                return;
        }
    }
}
