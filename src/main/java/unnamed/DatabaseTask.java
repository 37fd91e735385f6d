/*
 * A single Action whose opcode byte picks one of many unrelated tasks run by invoke: SQL queries
 * and deletes on a database connection, mapping a play-button style to a resource integer, player
 * commands and a few conversions. The type of the argument depends on the opcode, so a caller must
 * pass the matching object or a ClassCastException results. Each SQL branch compiles a statement,
 * steps it and closes it in finally, so the statement is released even when reading a row throws.
 * Any opcode without its own case, such as 0, 1, 9, 20 or 21, reaches the default preferences
 * query.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.MediaItem;

import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.base.models.Permission;
import de.calteto.android.base.models.PermissionType;
import de.calteto.android.data.remote.user.FavoriteItem;

import java.util.ArrayList;

import org.prebid.mobile.AdSize;

public final class DatabaseTask implements Action {
    /**
     * Fixed at construction; it selects the branch that invoke runs.
     */
    public final byte opcode;

    public DatabaseTask(byte b) {
        this.opcode = b;
    }

    public DatabaseTask(byte b, Object o) {
        this.opcode = b;
    }

    @Override
    public final Object invoke(Object _connection) {
        boolean handled;
        Object icon;
        Unit unit = Unit.INSTANCE;
        switch (this.opcode) {
            // Kinds 0 (SELECT * FROM Permission) and 1 (DELETE FROM Permission) moved to UserDao.
            case 2:
                DatabaseHandle handle = (DatabaseHandle) _connection;
                return unit;
            case 3:
                // Builds a throwable from the argument and throws it through rethrow, so a checked
                // exception can escape without a throws clause.
                throw rethrow(ErrorFactory.create(_connection));
            case 4:
                PlayButtonStyle playerState = (PlayButtonStyle) _connection;
                int flag = PlayPauseButton.DEFAULT_FLAG;
                playerState.getClass();
                // The mapping table turns the style's ordinal into 1 or 2 and selects one resource
                // integer of a pair. Any other value goes to Unreachable.noMatch. Cases 5 and 6
                // repeat this with their own pairs.
                switch (PlayButtonWhenMappings.$EnumSwitchMapping$0[playerState.ordinal()]) {
                    case 1:
                        return Integer.valueOf(2131231284);
                    case 2:
                        return Integer.valueOf(2131231283);
                    default:
                        Unreachable.noMatch();
                        return null;
                }
            case 5:
                PlayButtonStyle playerState2 = (PlayButtonStyle) _connection;
                int flag2 = PlayPauseButton.DEFAULT_FLAG;
                playerState2.getClass();
                switch (PlayButtonWhenMappings.$EnumSwitchMapping$0[playerState2.ordinal()]) {
                    case 1:
                        icon = Integer.valueOf(2131231054);
                        break;
                    case 2:
                        icon = Integer.valueOf(2131231053);
                        break;
                    default:
                        Unreachable.noMatch();
                        return null;
                }
                return icon;
            case 6:
                PlayButtonStyle playerState3 = (PlayButtonStyle) _connection;
                int flag3 = PlayPauseButton.DEFAULT_FLAG;
                playerState3.getClass();
                switch (PlayButtonWhenMappings.$EnumSwitchMapping$0[playerState3.ordinal()]) {
                    case 1:
                        return Integer.valueOf(2131231320);
                    case 2:
                        return Integer.valueOf(2131231319);
                    default:
                        Unreachable.noMatch();
                        return null;
                }
            case 7:
                DatabaseConnection _connection6 = (DatabaseConnection) _connection;
                _connection6.getClass();
                // Deletes every row; step runs the statement once, and its boolean result is
                // ignored.
                SqliteStatement _stmt3 = _connection6.compileStatement("DELETE FROM PodcastFavoriteUserData");
                try {
                    _stmt3.step();
                    return unit;
                } finally {
                    _stmt3.close();
                }
            case 8:
                DatabaseConnection _connection7 = (DatabaseConnection) _connection;
                _connection7.getClass();
                // Rows come back in favoriteRank order, and each becomes a FavoriteItem whose type
                // is the constant 'station'. A NULL favoriteTime gives a null addedAt, not 0.
                SqliteStatement _stmt4 = _connection7.compileStatement("SELECT favoriteId as id, 'station' as type, favoriteTime as addedAt FROM StationFavoriteUserData ORDER BY favoriteRank");
                try {
                    ArrayList stationFavorites = new ArrayList();
                    while (_stmt4.step()) {
                        String id = _stmt4.getString(0);
                        String type = _stmt4.getString(1);
                        Long addedAt = _stmt4.isNull(2) ? null : Long.valueOf(_stmt4.getLong(2));
                        stationFavorites.add(new FavoriteItem(id, type, addedAt));
                    }
                    return stationFavorites;
                } finally {
                    _stmt4.close();
                }
            // Kind 9 (DELETE FROM StationUserAgentBlockedData) moved to StationDao.replaceUserAgentBlockedStations.
            case 10:
                DatabaseConnection _connection9 = (DatabaseConnection) _connection;
                _connection9.getClass();
                SqliteStatement _stmt6 = _connection9.compileStatement("SELECT * FROM AutoDownloadState");
                try {
                    // Column indexes are looked up by name once, before the loop, and the lookup
                    // throws if a column is missing, so the code does not depend on the column
                    // order of SELECT *.
                    int podcastIdColumn = CursorUtils.getColumnIndexOrThrow(_stmt6, "podcastId");
                    int autoDownloadColumn = CursorUtils.getColumnIndexOrThrow(_stmt6, "isAutoDownload");
                    ArrayList autoDownloadStates = new ArrayList();
                    while (_stmt6.step()) {
                        // The flag is stored as an integer, and any nonzero value maps to true:
                        // for example, 1 gives true and 0 gives false.
                        autoDownloadStates.add(new AutoDownloadState(_stmt6.getString(podcastIdColumn), ((int) _stmt6.getLong(autoDownloadColumn)) != 0));
                    }
                    return autoDownloadStates;
                } finally {
                    _stmt6.close();
                }
            case 11:
                DatabaseConnection _connection10 = (DatabaseConnection) _connection;
                _connection10.getClass();
                SqliteStatement _stmt7 = _connection10.compileStatement("SELECT favoriteId FROM PodcastFavoriteUserData ORDER BY favoriteRank");
                try {
                    ArrayList podcastFavoriteIds = new ArrayList();
                    while (_stmt7.step()) {
                        podcastFavoriteIds.add(_stmt7.getString(0));
                    }
                    return podcastFavoriteIds;
                } finally {
                    _stmt7.close();
                }
            case 12:
                DatabaseConnection _connection11 = (DatabaseConnection) _connection;
                _connection11.getClass();
                SqliteStatement _stmt8 = _connection11.compileStatement("DELETE FROM StationRecentUserDataRaw");
                try {
                    _stmt8.step();
                    return unit;
                } finally {
                    _stmt8.close();
                }
            case 13:
                DatabaseConnection _connection12 = (DatabaseConnection) _connection;
                _connection12.getClass();
                SqliteStatement _stmt9 = _connection12.compileStatement("SELECT COUNT(favoriteId) FROM PodcastFavoriteUserData");
                try {
                    // A missing row gives 0, and the long count is narrowed to int.
                    return Integer.valueOf(_stmt9.step() ? (int) _stmt9.getLong(0) : 0);
                } finally {
                    _stmt9.close();
                }
            case 14:
                DatabaseConnection _connection13 = (DatabaseConnection) _connection;
                _connection13.getClass();
                SqliteStatement _stmt10 = _connection13.compileStatement("SELECT COUNT(favoriteId) FROM StationFavoriteUserData");
                try {
                    return Integer.valueOf(_stmt10.step() ? (int) _stmt10.getLong(0) : 0);
                } finally {
                    _stmt10.close();
                }
            case 15:
                DatabaseConnection _connection14 = (DatabaseConnection) _connection;
                _connection14.getClass();
                SqliteStatement _stmt11 = _connection14.compileStatement("SELECT COUNT(favoriteId) FROM PodcastFavoriteUserData");
                try {
                    // Unlike case 13, this returns null rather than 0 when there is no row or the
                    // value is NULL, so callers get a nullable Integer for the same query; case 17
                    // does the same for stations.
                    Integer count = (_stmt11.step() && !_stmt11.isNull(0)) ? Integer.valueOf((int) _stmt11.getLong(0)) : null;
                    return count;
                } finally {
                    _stmt11.close();
                }
            case 16:
                DatabaseConnection _connection15 = (DatabaseConnection) _connection;
                _connection15.getClass();
                SqliteStatement _stmt12 = _connection15.compileStatement("SELECT podcastId FROM PodcastUserData WHERE isSubscribed = 1");
                try {
                    ArrayList subscribedPodcastIds = new ArrayList();
                    while (_stmt12.step()) {
                        subscribedPodcastIds.add(_stmt12.getString(0));
                    }
                    return subscribedPodcastIds;
                } finally {
                    _stmt12.close();
                }
            case 17:
                DatabaseConnection _connection16 = (DatabaseConnection) _connection;
                _connection16.getClass();
                SqliteStatement _stmt13 = _connection16.compileStatement("SELECT COUNT(favoriteId) FROM StationFavoriteUserData");
                try {
                    Integer count = (_stmt13.step() && !_stmt13.isNull(0)) ? Integer.valueOf((int) _stmt13.getLong(0)) : null;
                    return count;
                } finally {
                    _stmt13.close();
                }
            case 18:
                DatabaseConnection _connection17 = (DatabaseConnection) _connection;
                _connection17.getClass();
                // Has the same shape as case 8, but reads PodcastFavoriteUserData and tags each
                // item 'podcast'.
                SqliteStatement _stmt14 = _connection17.compileStatement("SELECT favoriteId as id, 'podcast' as type, favoriteTime as addedAt FROM PodcastFavoriteUserData ORDER BY favoriteRank");
                try {
                    ArrayList podcastFavorites = new ArrayList();
                    while (_stmt14.step()) {
                        String id = _stmt14.getString(0);
                        String type = _stmt14.getString(1);
                        Long addedAt = _stmt14.isNull(2) ? null : Long.valueOf(_stmt14.getLong(2));
                        podcastFavorites.add(new FavoriteItem(id, type, addedAt));
                    }
                    return podcastFavorites;
                } finally {
                    _stmt14.close();
                }
            case 19:
                DatabaseConnection _connection18 = (DatabaseConnection) _connection;
                _connection18.getClass();
                SqliteStatement _stmt15 = _connection18.compileStatement("DELETE FROM StationFavoriteUserData");
                try {
                    _stmt15.step();
                    return unit;
                } finally {
                    _stmt15.close();
                }
            // Kinds 20/21 (preroll resume/pause) moved to PrerollPlayback.
            case 22:
                Context it = (Context) _connection;
                it.getClass();
                // Creates a new button for the given context with the accentuated style and a null
                // second argument.
                return new PlayPauseButton(it, null, PlayButtonStyle.ACCENTUATED);
            case 23:
                PlayerSession it2 = (PlayerSession) _connection;
                it2.getClass();
                // Cases 23 to 26 each issue one command on the player session and return Unit.
                it2.pause();
                return unit;
            case 24:
                PlayerSession it3 = (PlayerSession) _connection;
                it3.getClass();
                it3.seekForward();
                return unit;
            case 25:
                PlayerSession it4 = (PlayerSession) _connection;
                it4.getClass();
                it4.seekBack();
                return unit;
            case 26:
                PlayerSession it5 = (PlayerSession) _connection;
                it5.getClass();
                it5.stop();
                return unit;
            case 27:
                MediaItem it6 = (MediaItem) _connection;
                it6.getClass();
                return MediaItemUtils.convert(it6);
            case 28:
                AdSize it7 = (AdSize) _connection;
                // Passes the two size fields of the argument, with the three delimiter strings, to
                // formatFiveParts and returns its result.
                return MessageHelpers.formatFiveParts(it7.a, it7.b, "(", ",", ")");
            default:
                DatabaseConnection _connection19 = (DatabaseConnection) _connection;
                _connection19.getClass();
                // Collects the ids of preferences whose lazy flag is 0. There is no ORDER BY, so
                // the order is whatever SQLite returns.
                SqliteStatement _stmt16 = _connection19.compileStatement("SELECT _id FROM preferences WHERE lazy = 0");
                try {
                    ArrayList preferenceIds = new ArrayList();
                    while (_stmt16.step()) {
                        preferenceIds.add(_stmt16.getString(0));
                    }
                    return preferenceIds;
                } finally {
                    _stmt16.close();
                }
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the same object is thrown unchanged while the
        // compiler treats it as unchecked.
        throw (T) thrown;
    }
}
