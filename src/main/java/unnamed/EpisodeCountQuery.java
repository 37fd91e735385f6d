package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Counts episode rows for a Room LiveData (EpisodeListViewModel's has-bookmarks and has-downloads
 * results): kind 8 the bookmarked episodes, kind 9 the episodes whose download was requested. No
 * row or a NULL count gives null. Moved here from SessionDbQueryFunction's kinds 8 and 9.
 */
public final class EpisodeCountQuery implements Function1<SQLiteConnection, Integer> {
    public final byte kind;

    public EpisodeCountQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public Integer invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(kind == 8
                ? "SELECT COUNT(favoriteId) FROM EpisodeBookmarkUserData"
                : "SELECT COUNT(episodeId) FROM EpisodeUserData WHERE downloadRequested = 1");
        try {
            return statement.step() && !statement.isNull(0) ? Integer.valueOf((int) statement.getLong(0)) : null;
        } finally {
            statement.close();
        }
    }
}
