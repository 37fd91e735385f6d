/*
 * Runs one single-row UPDATE on the DatabaseConnection passed to invoke, chosen by the mode byte
 * given at construction. Every branch binds the long as parameter 1 and the id as parameter 2,
 * steps the statement once and closes it.
 */
package unnamed;

public final class DatabaseUpdateLambda implements Action {
    public final byte mode;
    public final long timeMs;
    public final String id;

    public DatabaseUpdateLambda(long timeMs, String id, byte mode) {
        this.mode = mode;
        this.timeMs = timeMs;
        this.id = id;
    }

    @Override
    public final Object invoke(Object object) {
        byte mode = this.mode;
        final Unit unit = Unit.INSTANCE;
        String id = this.id;
        long timeMs = this.timeMs;
        DatabaseConnection _connection = (DatabaseConnection) object;
        // Mode 0 sets EpisodeExternalData.size and mode 1 sets workspec.schedule_requested_at; any
        // other mode value falls to the last_enqueue_time update.
        switch (mode) {
            case 0: {
                SqliteStatement _stmt = _connection.compileStatement(
                    "UPDATE EpisodeExternalData SET size = ? WHERE episodeId = ?"
                );
                try {
                    final SqliteStatement stmt = _stmt;
                    stmt.bindLong(1, timeMs);
                    stmt.bindText(2, id);
                    stmt.step();
                    return unit;
                } finally {
                    _stmt.close();
                }
            }
            case 1: {
                SqliteStatement _stmt = _connection.compileStatement(
                    "UPDATE workspec SET schedule_requested_at=? WHERE id=?"
                );
                try {
                    SqliteStatement stmt = _stmt;
                    stmt.bindLong(1, timeMs);
                    stmt.bindText(2, id);
                    stmt.step();
                    // Only this branch returns CountHelper.countChanges for the connection instead
                    // of Unit.
                    return CountHelper.countChanges(_connection);
                } finally {
                    _stmt.close();
                }
            }
            default: {
                SqliteStatement _stmt = _connection.compileStatement(
                    "UPDATE workspec SET last_enqueue_time=? WHERE id=?"
                );
                try {
                    final SqliteStatement stmt = _stmt;
                    stmt.bindLong(1, timeMs);
                    stmt.bindText(2, id);
                    stmt.step();
                } finally {
                    _stmt.close();
                }
                return unit;
            }
        }
    }
}
