/*
 * Collects database migrations in a two-level map. Outer keys are start versions, and each maps to
 * a TreeMap from end version to migration. Adding a second migration for the same start and end
 * pair logs a warning and replaces the first.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class MigrationContainer {
    public final LinkedHashMap migrations;

    /**
     * Both branches build the same empty map, so kind has no effect.
     */
    public MigrationContainer(byte kind) {
        switch (kind) {
            case 1:
                migrations = new LinkedHashMap();
                break;
            default:
                this.migrations = new LinkedHashMap();
                break;
        }
    }

    public void addMigration(AbstractMigration migration) {
        migration.getClass();
        // Byte versions are widened to Integer keys, so a migration from 3 to 4 is stored at
        // migrations[3][4].
        byte j = migration.fromVersion;
        byte j2 = migration.toVersion;
        Integer valueOf = (int) j;
        LinkedHashMap linkedHashMap = this.migrations;
        // The inner map for a start version is created on the first migration from that version.
        TreeMap treeMap = (TreeMap) linkedHashMap.get(valueOf);
        if (treeMap == null) {
            treeMap = new TreeMap();
            linkedHashMap.put(valueOf, treeMap);
        }
        if (treeMap.containsKey((int) j2)) {
            Log.w(
                    "ROOM",
                    "Overriding migration "
                            + treeMap.get(Integer.valueOf((int) j2))
                            + " with "
                            + migration);
        }
        treeMap.put(Integer.valueOf((int) j2), migration);
    }
}
