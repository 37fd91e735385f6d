/*
 * Runs one of six fixed operations on the object passed to invoke, picked by mode, and always uses
 * the two stored strings as its parameters. Modes 0 to 3 treat the argument as a
 * DatabaseConnection. Mode 0 looks up one automation trigger row by schedule id and trigger id,
 * and modes 1 to 3 each run one UPDATE. Mode 4 and every other value pass the strings to
 * SettingsExtKt with the argument cast to a PreferencesEditor. Any failure is rethrown unchanged
 * through sneakyThrow, so checked exceptions leave invoke without being declared.
 */
package unnamed;

import com.sourcepoint.mobile_core.storage.SettingsExtKt;
import com.urbanairship.json.JsonValue;

public final class DatabaseAction implements Action {
    // selects which operation invoke runs
    public final byte mode;
    /**
     * First bound parameter: the scheduleId in mode 0, and the new uuid or playableInfo in modes 1
     * to 3.
     */
    public final String newState;
    /**
     * Second bound parameter: the triggerId in mode 0, and the episodeId or stationId that picks
     * the row in modes 1 to 3.
     */
    public final String destroy;

    @Override
    public final Object invoke(Object db) {
        try {
            switch (this.mode) {
                case 0: {
                    DatabaseConnection connection = (DatabaseConnection) db;
                    SqliteStatement statement = connection.prepare("SELECT * FROM automation_trigger_data WHERE scheduleId = ? AND triggerId = ? LIMIT 1");
                    Object object;
                    try {
                        statement.bindText(1, this.newState);
                        statement.bindText(2, this.destroy);
                        int idColumn = CursorUtils.columnIndex(statement, "");
                        int triggerId = CursorUtils.columnIndex(statement, "triggerId");
                        int scheduleId = CursorUtils.columnIndex(statement, "scheduleId");
                        int state = CursorUtils.columnIndex(statement, "state");
                        // Stays null when no row matches, so invoke returns null for a missing
                        // trigger.
                        object = null;
                        if (statement.step()) {
                            int id = (int) statement.getLong(idColumn);
                            String triggerIdValue = statement.getString(triggerId);
                            String scheduleIdValue = statement.getString(scheduleId);
                            // A SQL NULL state is passed on as null, and if parsing gives no
                            // JsonValue the row is rejected with IllegalStateException.
                            String stateValue = statement.isNull(state) ? null : statement.getString(state);
                            JsonValue value = MediaTypeDispatcher.parseJsonValue(stateValue);
                            if (value == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.");
                            }
                            object = new AutomationTriggerData(id, triggerIdValue, scheduleIdValue, value);
                        }
                    } finally {
                        // Closes the statement even when binding, stepping or parsing throws.
                        statement.close();
                    }
                    return object;
                }

                case 1: {
                    DatabaseConnection key = (DatabaseConnection) db;
                    SqliteStatement statement = key.prepare("UPDATE EpisodeRecentUserDataRaw SET uuid = ? WHERE episodeId = ?");
                    try {
                        statement.bindText(1, this.newState);
                        statement.bindText(2, this.destroy);
                        // The step result is not checked, and Unit is returned whether or not a
                        // row matched.
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }

                case 2: {
                    DatabaseConnection key2 = (DatabaseConnection) db;
                    // IFNULL leaves playableInfo unchanged when the first parameter is SQL NULL.
                    SqliteStatement statement = key2.prepare("UPDATE StationUserData SET playableInfo = IFNULL(?, playableInfo) WHERE stationId = ?");
                    try {
                        statement.bindText(1, this.newState);
                        statement.bindText(2, this.destroy);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }

                case 3: {
                    DatabaseConnection prefix4 = (DatabaseConnection) db;
                    SqliteStatement statement = prefix4.prepare("UPDATE StationRecentUserDataRaw SET uuid = ? WHERE stationId = ?");
                    try {
                        statement.bindText(1, this.newState);
                        statement.bindText(2, this.destroy);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }

                case 4: {
                    return SettingsExtKt.b(this.newState, this.destroy, (PreferencesEditor) db);
                }

                default:
                    return SettingsExtKt.a(this.newState, this.destroy, (PreferencesEditor) db);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept throwing any Throwable, and the return
        // type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * The first string becomes newState and the second destroy, and the mode is taken as given.
     */
    public DatabaseAction(String distinct_id, String session_id, byte mode) {
        this.mode = mode;
        this.newState = distinct_id;
        this.destroy = session_id;
    }

    /**
     * Fixes mode 0, so invoke performs the automation trigger lookup.
     */
    public DatabaseAction(String newState, String destroy, AutomationTriggerDao dao) {
        this.mode = 0;
        this.newState = newState;
        this.destroy = destroy;
    }
}
