/*
 * Bundles many single-argument functions in one class and runs the one chosen by kind. Database
 * branches cast the argument to a DatabaseConnection, compile one SQL statement, step through it
 * and close it in a finally block, returning rows, an aggregate or a unit value. Other branches
 * wrap lists in result objects, index lists by key into ordered maps, canonicalize a file path, or
 * log a corruption and return default configs. Any throwable leaves invoke unchanged, checked or
 * not.
 */
package unnamed;

import android.util.Log;

import androidx.datastore.core.CorruptionException;

import de.calteto.android.appbase.ui.views.buttons.FavoriteButton;
import de.calteto.android.base.consts.SortBy;
import de.calteto.android.data.remote.user.FavoriteItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class SessionDbQueryFunction implements UnaryFunction {

    // Selects which of the bundled single-argument functions invoke runs.
    public final byte kind;

    /**
     * Kinds with no case, including 8, 9, 11, 12, 16, 18, 19, 26, 27 and any value above 28 or
     * below 0, fall into the default branch and must therefore receive a CorruptionException.
     */
    public SessionDbQueryFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                // Kinds 0 to 3 return fixed values but still cast the argument, so an argument of
                // the wrong type fails with ClassCastException.
                case 0:
                    SessionStartEvent sessionStartEvent = (SessionStartEvent) obj;
                    return UnitValue.INSTANCE;
                case 1:
                    SessionEndEvent sessionEndEvent = (SessionEndEvent) obj;
                    return true;
                case 2:
                    ChartBuilder chartBuilder = (ChartBuilder) obj;
                    return UnitValue.INSTANCE;
                case 3:
                    String str = (String) obj;
                    return false;
                case 4:
                    DatabaseConnection databaseConnection = (DatabaseConnection) obj;
                    // getClass throws NullPointerException on a null connection before any
                    // statement is compiled.
                    databaseConnection.getClass();
                    SqliteStatement compileStatement = databaseConnection.compileStatement("SELECT favoriteId FROM EpisodeBookmarkUserData ORDER BY favoriteRank");
                    try {
                        ArrayList arrayList = new ArrayList();
                        // Each successful step is one row; the loop collects column 0, the
                        // favorite id, in favoriteRank order.
                        while (compileStatement.step()) {
                            arrayList.add(compileStatement.getString(0));
                        }
                        return arrayList;
                    } finally {
                        // Closing in finally releases the statement even when reading a row
                        // throws.
                        compileStatement.close();
                    }
                case 5:
                    DatabaseConnection databaseConnection2 = (DatabaseConnection) obj;
                    databaseConnection2.getClass();
                    SqliteStatement compileStatement2 = databaseConnection2.compileStatement("SELECT * FROM DownloadState");
                    try {
                        // Column positions are looked up by name once, before the row loop, since
                        // SELECT * names no columns, and are reused for every row.
                        int episodeIdIndex = CursorUtils.getColumnIndex(compileStatement2, "episodeId");
                        int downloadRequestedIndex = CursorUtils.getColumnIndex(compileStatement2, "downloadRequested");
                        int downloadDoneIndex = CursorUtils.getColumnIndex(compileStatement2, "downloadDone");
                        int downloadProgressIndex = CursorUtils.getColumnIndex(compileStatement2, "downloadProgress");
                        int episodeTitleIndex = CursorUtils.getColumnIndex(compileStatement2, "episodeTitle");
                        int urlIndex = CursorUtils.getColumnIndex(compileStatement2, "url");
                        ArrayList arrayList2 = new ArrayList();
                        while (compileStatement2.step()) {
                            String episodeId = compileStatement2.getString(episodeIdIndex);
                            // Integer flags become Booleans with any nonzero value meaning true,
                            // so 1 gives true and 0 gives false, while SQL NULL stays null rather
                            // than false.
                            Boolean downloadRequested = compileStatement2.isNull(downloadRequestedIndex) ? null : Boolean.valueOf(((int) compileStatement2.getLong(downloadRequestedIndex)) != 0);
                            Boolean downloadDone = compileStatement2.isNull(downloadDoneIndex) ? null : Boolean.valueOf(((int) compileStatement2.getLong(downloadDoneIndex)) != 0);
                            // Progress is read as a long and narrowed to int, with NULL kept as
                            // null.
                            Integer downloadProgress = compileStatement2.isNull(downloadProgressIndex) ? null : Integer.valueOf((int) compileStatement2.getLong(downloadProgressIndex));
                            String episodeTitle = compileStatement2.getString(episodeTitleIndex);
                            arrayList2.add(new DownloadState(episodeId, downloadRequested, downloadDone, downloadProgress, episodeTitle, compileStatement2.isNull(urlIndex) ? null : compileStatement2.getString(urlIndex)));
                        }
                        return arrayList2;
                    } finally {
                        compileStatement2.close();
                    }
                case 6:
                    DatabaseConnection databaseConnection3 = (DatabaseConnection) obj;
                    databaseConnection3.getClass();
                    SqliteStatement compileStatement3 = databaseConnection3.compileStatement("SELECT favoriteId as id, 'episode' as type, favoriteTime as addedAt FROM EpisodeBookmarkUserData ORDER BY favoriteRank");
                    try {
                        ArrayList arrayList3 = new ArrayList();
                        while (compileStatement3.step()) {
                            String id = compileStatement3.getString(0);
                            String type = compileStatement3.getString(1);
                            // Each row becomes a FavoriteItem with the constant type 'episode' and
                            // an addedAt time that stays null when favoriteTime is NULL.
                            arrayList3.add(new FavoriteItem(id, type, compileStatement3.isNull(2) ? null : Long.valueOf(compileStatement3.getLong(2))));
                        }
                        return arrayList3;
                    } finally {
                        compileStatement3.close();
                    }
                case 7:
                    DatabaseConnection databaseConnection4 = (DatabaseConnection) obj;
                    databaseConnection4.getClass();
                    SqliteStatement compileStatement4 = databaseConnection4.compileStatement("DELETE FROM EpisodeRecentUserDataRaw");
                    try {
                        // A single step executes the DELETE; it yields no rows, so its result is
                        // ignored.
                        compileStatement4.step();
                    } finally {
                        compileStatement4.close();
                    }
                    return UnitValue.INSTANCE;
                // Kinds 8 and 9 (episode counts) moved to EpisodeCountQuery.
                case 10:
                    DatabaseConnection databaseConnection7 = (DatabaseConnection) obj;
                    databaseConnection7.getClass();
                    SqliteStatement compileStatement7 = databaseConnection7.compileStatement("DELETE FROM EpisodeBookmarkUserData");
                    try {
                        // As in kind 7, the statement is stepped once and closed before the unit
                        // value is returned.
                        compileStatement7.step();
                    } finally {
                        compileStatement7.close();
                    }
                    return UnitValue.INSTANCE;
                // Kinds 11 and 12 (count > 0) moved to NonZeroCountResult.
                case 13:
                    List list = (List) obj;
                    list.getClass();
                    // An empty list yields HighlightNone and a non-empty one is passed to
                    // HighlightSuccess.
                    return !list.isEmpty() ? new HighlightSuccess(list) : HighlightNone.INSTANCE;
                case 14:
                    List list2 = (List) obj;
                    list2.getClass();
                    // The initial map capacity comes from the list size through
                    // MapUtils.mapCapacity and is raised to at least 16.
                    int capacity = MapUtils.mapCapacity(CollectionUtils.sizeOrDefault(list2, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                    for (Object obj2 : list2) {
                        // LinkedHashMap keeps list order by key; if two items share an id, say ids
                        // a, b, a, the map keeps order a, b and a maps to the third item.
                        linkedHashMap.put(((KeyedItem) obj2).id, obj2);
                    }
                    return new HighlightSuccess(linkedHashMap);
                case 15:
                    List list3 = (List) obj;
                    list3.getClass();
                    int capacity2 = MapUtils.mapCapacity(CollectionUtils.sizeOrDefault(list3, 10));
                    if (capacity2 < 16) {
                        capacity2 = 16;
                    }
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity2);
                    for (Object obj3 : list3) {
                        // Same indexing as kind 14, keyed by the episodeId of each DownloadState.
                        linkedHashMap2.put(((DownloadState) obj3).episodeId, obj3);
                    }
                    return new HighlightSuccess(linkedHashMap2);
                // Kind 16 (first element of a list result) moved to FirstOfListResult.
                case 17:
                    List list5 = (List) obj;
                    list5.getClass();
                    // Unlike kinds 13 and 25, an empty list still produces HighlightSuccess,
                    // wrapping the empty list unchanged.
                    if (!list5.isEmpty()) {
                        // The comparator sort runs only when the mapping table gives 1 for
                        // USER_ORDERED_POSITION; orderList then runs on the result either way.
                        if (SortByMapping.$EnumSwitchMapping$0[SortBy.USER_ORDERED_POSITION.ordinal()] == 1) {
                            list5 = ListUtils.sortWith(new SortComparator((byte) 28), list5);
                        }
                        list5 = FlowKt2.orderList(list5, null, null);
                    }
                    return new HighlightSuccess(list5);
                // Kinds 18 and 19 (observers doing nothing) moved to NoOpObserverFunction.
                case 20:
                    DatabaseConnection databaseConnection8 = (DatabaseConnection) obj;
                    databaseConnection8.getClass();
                    SqliteStatement compileStatement8 = databaseConnection8.compileStatement("SELECT COUNT(*) FROM events");
                    int count;
                    try {
                        // A missing row yields 0; the COUNT value is narrowed from long to int.
                        count = compileStatement8.step() ? (int) compileStatement8.getLong(0) : 0;
                    } finally {
                        compileStatement8.close();
                    }
                    return Integer.valueOf(count);
                case 21:
                    DatabaseConnection databaseConnection9 = (DatabaseConnection) obj;
                    databaseConnection9.getClass();
                    SqliteStatement compileStatement9 = databaseConnection9.compileStatement("SELECT SUM(eventSize) FROM events");
                    int totalSize;
                    try {
                        // Yields 0 when step returns no row; the summed long is narrowed to int.
                        totalSize = compileStatement9.step() ? (int) compileStatement9.getLong(0) : 0;
                    } finally {
                        compileStatement9.close();
                    }
                    return Integer.valueOf(totalSize);
                case 22:
                    DatabaseConnection databaseConnection10 = (DatabaseConnection) obj;
                    databaseConnection10.getClass();
                    SqliteStatement compileStatement10 = databaseConnection10.compileStatement("DELETE FROM events");
                    try {
                        compileStatement10.step();
                    } finally {
                        compileStatement10.close();
                    }
                    return UnitValue.INSTANCE;
                case 23:
                    DatabaseConnection databaseConnection11 = (DatabaseConnection) obj;
                    databaseConnection11.getClass();
                    SqliteStatement compileStatement11 = databaseConnection11.compileStatement("SELECT sessionId FROM events ORDER BY id ASC LIMIT 1");
                    try {
                        // Returns the sessionId of the row with the smallest id, or null when the
                        // table is empty or that value is NULL.
                        return compileStatement11.step() && !compileStatement11.isNull(0) ? compileStatement11.getString(0) : null;
                    } finally {
                        compileStatement11.close();
                    }
                case 24:
                    SessionRequest sessionRequest = (SessionRequest) obj;
                    // The request is only checked for null; each call returns a new SessionResult.
                    sessionRequest.getClass();
                    return new SessionResult();
                case 25:
                    List list4 = (List) obj;
                    list4.getClass();
                    return !list4.isEmpty() ? new HighlightSuccess(list4) : HighlightNone.INSTANCE;
                case 28:
                    File file = (File) obj;
                    file.getClass();
                    // getCanonicalFile resolves . and .. and symbolic links and can throw
                    // IOException, which reaches the caller through sneakyThrow.
                    String absolutePath = file.getCanonicalFile().getAbsolutePath();
                    absolutePath.getClass();
                    return new FileSessionPath(absolutePath);
                default:
                    CorruptionException corruptionException = (CorruptionException) obj;
                    corruptionException.getClass();
                    // The corruption is logged as a warning and the caller gets the default
                    // configs instead of an exception.
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", corruptionException);
                    return SessionConfigsDefault.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions, such as the IOException of getCanonicalFile, unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so no throws clause is needed at the call site;
        // the RuntimeException return type lets callers write throw sneakyThrow(...) as a
        // statement that ends the branch.
        throw (T) throwable;
    }
}
