/*
 * Loads up to limit episodes of one episode list, in the list's insert order, and builds each one
 * into an Episode with four kinds of related data. invoke takes a DatabaseConnection and joins
 * EpisodeCoreData with EpisodeListRelation. It makes two passes over the same statement. The first
 * pass collects episode keys into four maps, which the repository then fills; after a reset, the
 * second pass builds core data from each row and pairs it with the map entries found by key. The
 * statement is closed in a finally block on every path.
 */
package unnamed;

import de.calteto.android.base.models.Episode;
import de.calteto.android.base.models.EpisodeBookmarkUserData;
import de.calteto.android.base.models.EpisodeCoreData;
import de.calteto.android.base.models.EpisodeExternalData;
import de.calteto.android.base.models.EpisodeRecentUserData;
import de.calteto.android.base.models.EpisodeUserData;

import java.util.ArrayList;

public final class EpisodesByListQuery implements Action {

    /**
     * Bound to the first placeholder to select the list; limit is bound to the second, as the row
     * cap.
     */
    public final long listId;
    public final int limit;
    /**
     * Fills the four related-data maps and supplies the converters.
     */
    public final EpisodeRepository2 relationLoader;

    public EpisodesByListQuery(long listId, int limit, EpisodeRepository2 relationLoader) {
        this.listId = listId;
        this.limit = limit;
        this.relationLoader = relationLoader;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList result;

        long listId = this.listId;
        int limit = this.limit;
        EpisodeRepository2 loader = this.relationLoader;

        DatabaseConnection database = (DatabaseConnection) obj;
        // A null connection fails fast here with NullPointerException.
        database.getClass();

        // Rows whose insertIndex is null sort after all indexed rows, and indexed rows ascend; for
        // example indices 2, null, 0 come out as 0, 2, null. In SQLite a negative LIMIT means no
        // upper bound.
        SqliteStatement sqliteStatement = database.compileStatement("SELECT e.* FROM EpisodeCoreData e INNER JOIN EpisodeListRelation r ON e.id = r.episodeId WHERE r.episodeListId = ? ORDER BY CASE WHEN r.insertIndex IS NULL THEN 1 ELSE 0 END, r.insertIndex LIMIT ?");
        try {
            int columnKey;
            int columnParsedTitle;
            // Placeholders are 1-based: the list id goes first, then the limit.
            sqliteStatement.bindLong(1, listId);
            sqliteStatement.bindLong(2, limit);
            columnKey = CursorUtils.getColumnIndex(sqliteStatement, "");
            // Column positions are looked up by name once, before stepping, so each row is read by
            // index.
            columnParsedTitle = CursorUtils.getColumnIndex(sqliteStatement, "title");
            int columnField3 = CursorUtils.getColumnIndex(sqliteStatement, "");
            int columnField4 = CursorUtils.getColumnIndex(sqliteStatement, "");
            int columnField5 = CursorUtils.getColumnIndex(sqliteStatement, "");
            int columnField6 = CursorUtils.getColumnIndex(sqliteStatement, "");
            int columnField7 = CursorUtils.getColumnIndex(sqliteStatement, "");
            int columnField8 = CursorUtils.getColumnIndex(sqliteStatement, "");
            int columnField9 = CursorUtils.getColumnIndex(sqliteStatement, "");
            int columnStrikingColor1 = CursorUtils.getColumnIndex(sqliteStatement, "strikingColor1");
            int columnStrikingColor2 = CursorUtils.getColumnIndex(sqliteStatement, "strikingColor2");
            int columnParentTitle = CursorUtils.getColumnIndex(sqliteStatement, "parentTitle");
            int columnDescription = CursorUtils.getColumnIndex(sqliteStatement, "description");
            int columnParentId = CursorUtils.getColumnIndex(sqliteStatement, "parentId");
            int columnPublishDate = CursorUtils.getColumnIndex(sqliteStatement, "publishDate");
            int columnDuration = CursorUtils.getColumnIndex(sqliteStatement, "duration");
            int columnStreamUrl = CursorUtils.getColumnIndex(sqliteStatement, "url");
            // Keys go in with null values; any entry the repository leaves null reaches Episode as
            // null.
            ArrayMap collectionUserData = new ArrayMap(0);
            ArrayMap collectionExternalData = new ArrayMap(0);
            ArrayMap collectionBookmarkData = new ArrayMap(0);
            ArrayMap collectionRecentUserData = new ArrayMap(0);
            // The first pass only gathers keys; a key that repeats across rows is stored once per
            // map.
            while (sqliteStatement.step()) {
                collectionUserData.put(sqliteStatement.getString(columnKey), null);
                collectionExternalData.put(sqliteStatement.getString(columnKey), null);
                collectionBookmarkData.put(sqliteStatement.getString(columnKey), null);
                collectionRecentUserData.put(sqliteStatement.getString(columnKey), null);
            }
            // The second loop steps the same statement again after this reset, so the related data
            // is loaded between the passes and every row is read twice.
            sqliteStatement.reset();

            // Each populate call gets the full key set of this result in one call.
            loader.populateUserData(database, collectionUserData);
            loader.populateExternalData(database, collectionExternalData);
            loader.populateBookmarkData(database, collectionBookmarkData);
            loader.populateRecentUserData(database, collectionRecentUserData);

            result = new ArrayList();
            while (sqliteStatement.step()) {
                String stringKey = null;
                stringKey = sqliteStatement.getString(columnKey);
                // title and parentId are read without an isNull check, while the optional columns
                // below map SQL NULL to Java null.
                String stringParsedTitle = sqliteStatement.getString(columnParsedTitle);
                String stringField3 = null;
                stringField3 = sqliteStatement.isNull(columnField3) ? null : sqliteStatement.getString(columnField3);
                String stringField4 = null;
                stringField4 = sqliteStatement.isNull(columnField4) ? null : sqliteStatement.getString(columnField4);
                String stringField5 = null;
                stringField5 = sqliteStatement.isNull(columnField5) ? null : sqliteStatement.getString(columnField5);
                String stringField6 = sqliteStatement.isNull(columnField6) ? null : sqliteStatement.getString(columnField6);
                String stringField7 = sqliteStatement.isNull(columnField7) ? null : sqliteStatement.getString(columnField7);
                String stringField8 = sqliteStatement.isNull(columnField8) ? null : sqliteStatement.getString(columnField8);
                String stringField9 = sqliteStatement.isNull(columnField9) ? null : sqliteStatement.getString(columnField9);
                String stringStrikingColor1 = sqliteStatement.isNull(columnStrikingColor1) ? null : sqliteStatement.getString(columnStrikingColor1);
                String stringStrikingColor2 = sqliteStatement.isNull(columnStrikingColor2) ? null : sqliteStatement.getString(columnStrikingColor2);
                String stringParentTitle = sqliteStatement.isNull(columnParentTitle) ? null : sqliteStatement.getString(columnParentTitle);
                String stringDescription = sqliteStatement.isNull(columnDescription) ? null : sqliteStatement.getString(columnDescription);
                String stringParentId = sqliteStatement.getString(columnParentId);
                // The publish date stays a nullable Long; a NULL duration reaches
                // DurationConverters.toDuration as null.
                Long idxPublishDate = sqliteStatement.isNull(columnPublishDate) ? null : Long.valueOf(sqliteStatement.getLong(columnPublishDate));
                Long idxDuration = sqliteStatement.isNull(columnDuration) ? null : Long.valueOf(sqliteStatement.getLong(columnDuration));
                loader.getConverters().getClass();
                Duration oDuration = DurationConverters.toDuration(idxDuration);
                String stringStreamUrl = sqliteStatement.isNull(columnStreamUrl) ? null : sqliteStatement.getString(columnStreamUrl);
                EpisodeCoreData episodeCoreData = new EpisodeCoreData(stringKey, stringParsedTitle, stringField3, stringField4, stringField5, stringField6, stringField7, stringField8, stringField9, stringStrikingColor1, stringStrikingColor2, stringParentTitle, stringDescription, stringParentId, idxPublishDate, oDuration, stringStreamUrl, null);
                // Related data is fetched by the row's key; a key the repository did not fill
                // gives null for that part of the Episode.
                EpisodeUserData eUserData = (EpisodeUserData) collectionUserData.get(sqliteStatement.getString(columnKey));
                EpisodeExternalData eExternalData = (EpisodeExternalData) collectionExternalData.get(sqliteStatement.getString(columnKey));
                EpisodeBookmarkUserData eBookmarkUserData = (EpisodeBookmarkUserData) collectionBookmarkData.get(sqliteStatement.getString(columnKey));
                EpisodeRecentUserData eRecentUserData = (EpisodeRecentUserData) collectionRecentUserData.get(sqliteStatement.getString(columnKey));
                Episode episode = new Episode(episodeCoreData, eUserData, eExternalData, eBookmarkUserData, eRecentUserData);
                result.add(episode);
            }
            // The list keeps the SQL order, and returning here still runs the finally block that
            // closes the statement.
            return result;
        } finally {
            sqliteStatement.close();
        }
    }
}
