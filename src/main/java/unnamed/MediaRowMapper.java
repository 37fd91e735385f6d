/*
 * Runs a query with text arguments on a database connection and maps its rows to Podcast objects
 * (mode 0) or Station objects (any other mode). Each branch reads the result rows twice. The first
 * pass collects every row id as a key in several maps, and Converters bulk-loads related data into
 * them. The statement is then reset, and the second pass builds one model per row from that row's
 * own columns plus the values stored under its id. The statement is closed on every path, and any
 * Throwable leaves invoke unwrapped through sneakyThrow.
 */
package unnamed;

import de.calteto.android.base.models.Podcast;
import de.calteto.android.base.models.PodcastCoreData;
import de.calteto.android.base.models.PodcastDetailData;
import de.calteto.android.base.models.PodcastFavoriteUserData;
import de.calteto.android.base.models.PodcastUserData;
import de.calteto.android.base.models.Station;
import de.calteto.android.base.models.StationCoreData;
import de.calteto.android.base.models.StationDetailData;
import de.calteto.android.base.models.StationFavoriteUserData;
import de.calteto.android.base.models.StationRecentUserData;
import de.calteto.android.base.models.StationUserAgentBlockedData;
import de.calteto.android.base.models.StationUserData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * All fields are final and no call mutates them, so one mapper can be invoked again with another
 * connection; each call prepares its own statement.
 */
public final class MediaRowMapper implements Action {
    /**
     * Selects the branch in invoke: 0 maps podcast rows, and every other value maps station rows.
     */
    public final byte mode;
    public final String query;
    /**
     * Bound in iteration order to statement parameters.
     */
    public final Collection args;
    /**
     * Supplies both the bulk loaders for related data and the list converter used for list-valued
     * text columns.
     */
    public final Converters converters;

    public MediaRowMapper(String query, Collection args, Converters converters, byte mode) {
        this.mode = mode;
        this.query = query;
        this.args = args;
        this.converters = converters;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            byte mode = this.mode;
            Converters converters = this.converters;
            Collection args = this.args;
            String query = this.query;
            switch (mode) {
                case 0: {
                    // getClass() here only forces a null check on the connection before the
                    // statement is prepared.
                    DbConnection connection = (DbConnection) obj;
                    connection.getClass();
                    DbStatement statement = connection.prepare(query);
                    ArrayList podcasts;
                    try {
                        Iterator iterator = args.iterator();
                        // Parameter indexes are 1-based, so with args [x, y], x is bound to 1 and
                        // y to 2.
                        int index = 1;
                        while (iterator.hasNext()) {
                            // Each argument is cast to String before binding. A non-String element
                            // makes the cast throw, and that failure surfaces through sneakyThrow
                            // after the statement is closed.
                            statement.bindText(index, (String) iterator.next());
                            index++;
                        }
                        // Columns are resolved by name once, before stepping, and each row is then
                        // read by index. All thirteen of these names are looked up, so the result
                        // is expected to carry every one of them.
                        int idColumn = StatementUtils.getColumnIndexOrThrow(statement, "id");
                        int nameColumn = StatementUtils.getColumnIndexOrThrow(statement, "name");
                        int logo44Column = StatementUtils.getColumnIndexOrThrow(statement, "logo44x44");
                        int logo100Column = StatementUtils.getColumnIndexOrThrow(statement, "logo100x100");
                        int logo175Column = StatementUtils.getColumnIndexOrThrow(statement, "logo175x175");
                        int logo300Column = StatementUtils.getColumnIndexOrThrow(statement, "logo300x300");
                        int logo630Column = StatementUtils.getColumnIndexOrThrow(statement, "logo630x630");
                        int logo1200Column = StatementUtils.getColumnIndexOrThrow(statement, "logo1200x1200");
                        int logo2160Column = StatementUtils.getColumnIndexOrThrow(statement, "logo2160x2160");
                        int color1Column = StatementUtils.getColumnIndexOrThrow(statement, "strikingColor1");
                        int color2Column = StatementUtils.getColumnIndexOrThrow(statement, "strikingColor2");
                        int categoriesColumn = StatementUtils.getColumnIndexOrThrow(statement, "categories");
                        int authorColumn = StatementUtils.getColumnIndexOrThrow(statement, "author");
                        // One map per kind of related data, each keyed by podcast id.
                        ArrayMap detailMap = new ArrayMap(0);
                        ArrayMap userDataMap = new ArrayMap(0);
                        ArrayMap favoriteMap = new ArrayMap(0);
                        ArrayMap primaryListMap = new ArrayMap(0);
                        ArrayMap secondaryListMap = new ArrayMap(0);
                        // First pass: collect the keys so the related rows can be loaded in bulk
                        while (statement.step()) {
                            // Keys go in with null values. An id whose value is still null after
                            // loading yields null for that part of its Podcast.
                            detailMap.put(statement.getText(idColumn), null);
                            userDataMap.put(statement.getText(idColumn), null);
                            favoriteMap.put(statement.getText(idColumn), null);
                            String primaryKey = statement.getText(idColumn);
                            // A list map gets a fresh empty list only for a new id, so rows that
                            // repeat an id share one list.
                            if (!primaryListMap.containsKey(primaryKey)) {
                                primaryListMap.put(primaryKey, new ArrayList<>());
                            }
                            String secondaryKey = statement.getText(idColumn);
                            if (!secondaryListMap.containsKey(secondaryKey)) {
                                secondaryListMap.put(secondaryKey, new ArrayList<>());
                            }
                        }
                        // Rewinds the statement so that the second loop can step over the same
                        // rows again after the loads.
                        statement.reset();
                        // The loads run after the first pass because they need the complete key
                        // set; the second pass only reads what they leave in the maps.
                        converters.loadPodcastDetails(connection, detailMap);
                        converters.loadPodcastUserData(connection, userDataMap);
                        converters.loadPodcastFavorites(connection, favoriteMap);
                        converters.loadPodcastPrimaryLists(connection, primaryListMap);
                        converters.loadPodcastSecondaryLists(connection, secondaryListMap);
                        podcasts = new ArrayList<>();
                        while (statement.step()) {
                            // id is read without a null check. In the other text columns, SQL NULL
                            // becomes a Java null.
                            String id = statement.getText(idColumn);
                            String name = statement.isNull(nameColumn) ? null : statement.getText(nameColumn);
                            String logo44 = statement.isNull(logo44Column) ? null : statement.getText(logo44Column);
                            String logo100 = statement.isNull(logo100Column) ? null : statement.getText(logo100Column);
                            String logo175 = statement.isNull(logo175Column) ? null : statement.getText(logo175Column);
                            String logo300 = statement.isNull(logo300Column) ? null : statement.getText(logo300Column);
                            String logo630 = statement.isNull(logo630Column) ? null : statement.getText(logo630Column);
                            String logo1200 = statement.isNull(logo1200Column) ? null : statement.getText(logo1200Column);
                            String logo2160 = statement.isNull(logo2160Column) ? null : statement.getText(logo2160Column);
                            String strikingColor1 = statement.isNull(color1Column) ? null : statement.getText(color1Column);
                            String strikingColor2 = statement.isNull(color2Column) ? null : statement.getText(color2Column);
                            String categoriesText = statement.isNull(categoriesColumn) ? null : statement.getText(categoriesColumn);
                            // This call only null-checks the converter. The conversion itself is
                            // the static ListConverter.fromString, which also receives null when
                            // the column is NULL.
                            converters.getListConverter().getClass();
                            List categories = ListConverter.fromString(categoriesText);
                            String author = statement.isNull(authorColumn) ? null : statement.getText(authorColumn);
                            // Core data comes only from this row's columns; the remaining Podcast
                            // parts come from the maps under the same id.
                            PodcastCoreData podcastCoreData = new PodcastCoreData(id, name, logo44, logo100, logo175, logo300, logo630,
                                    logo1200, logo2160, strikingColor1, strikingColor2, categories, author);
                            PodcastDetailData podcastDetailData = (PodcastDetailData) detailMap.get(statement.getText(idColumn));
                            PodcastUserData podcastUserData = (PodcastUserData) userDataMap.get(statement.getText(idColumn));
                            PodcastFavoriteUserData podcastFavoriteUserData = (PodcastFavoriteUserData) favoriteMap.get(statement.getText(idColumn));
                            // The first pass created a list entry for every id, so this lookup and
                            // its null check expect a hit.
                            Object primaryValue = MapsKt.getValue(statement.getText(idColumn), primaryListMap);
                            primaryValue.getClass();
                            List primaryList = (List) primaryValue;
                            Object secondaryValue = MapsKt.getValue(statement.getText(idColumn), secondaryListMap);
                            secondaryValue.getClass();
                            List secondaryList = (List) secondaryValue;
                            // Duplicate ids produce one Podcast each, and those Podcasts share the
                            // same related objects and list instances.
                            podcasts.add(new Podcast(podcastCoreData, podcastDetailData, podcastUserData, podcastFavoriteUserData,
                                    primaryList, secondaryList));
                        }
                    } finally {
                        // Closing in finally releases the statement even when binding, a load or
                        // row mapping throws.
                        statement.close();
                    }
                    return podcasts;
                }
                default: {
                    // Station branch: the same two-pass scheme as for podcasts, with recent and
                    // blocked maps added and more columns decoded per row.
                    DbConnection connection = (DbConnection) obj;
                    connection.getClass();
                    DbStatement statement = connection.prepare(query);
                    ArrayList stations;
                    try {
                        Iterator iterator = args.iterator();
                        int index = 1;
                        while (iterator.hasNext()) {
                            statement.bindText(index, (String) iterator.next());
                            index++;
                        }
                        // All nineteen of these names are looked up. hasValidStreams and isBlocked
                        // are numeric columns, while streams, topics and genres hold list text.
                        int idColumn = StatementUtils.getColumnIndexOrThrow(statement, "id");
                        int nameColumn = StatementUtils.getColumnIndexOrThrow(statement, "name");
                        int logo44Column = StatementUtils.getColumnIndexOrThrow(statement, "logo44x44");
                        int logo100Column = StatementUtils.getColumnIndexOrThrow(statement, "logo100x100");
                        int logo175Column = StatementUtils.getColumnIndexOrThrow(statement, "logo175x175");
                        int logo300Column = StatementUtils.getColumnIndexOrThrow(statement, "logo300x300");
                        int logo630Column = StatementUtils.getColumnIndexOrThrow(statement, "logo630x630");
                        int logo1200Column = StatementUtils.getColumnIndexOrThrow(statement, "logo1200x1200");
                        int logo2160Column = StatementUtils.getColumnIndexOrThrow(statement, "logo2160x2160");
                        int color1Column = StatementUtils.getColumnIndexOrThrow(statement, "strikingColor1");
                        int color2Column = StatementUtils.getColumnIndexOrThrow(statement, "strikingColor2");
                        int hasValidStreamsColumn = StatementUtils.getColumnIndexOrThrow(statement, "hasValidStreams");
                        int isBlockedColumn = StatementUtils.getColumnIndexOrThrow(statement, "isBlocked");
                        int adParamsColumn = StatementUtils.getColumnIndexOrThrow(statement, "adParams");
                        int streamsColumn = StatementUtils.getColumnIndexOrThrow(statement, "streams");
                        int cityColumn = StatementUtils.getColumnIndexOrThrow(statement, "city");
                        int countryColumn = StatementUtils.getColumnIndexOrThrow(statement, "country");
                        int topicsColumn = StatementUtils.getColumnIndexOrThrow(statement, "topics");
                        int genresColumn = StatementUtils.getColumnIndexOrThrow(statement, "genres");
                        ArrayMap detailMap = new ArrayMap(0);
                        ArrayMap userDataMap = new ArrayMap(0);
                        ArrayMap favoriteMap = new ArrayMap(0);
                        ArrayMap recentMap = new ArrayMap(0);
                        ArrayMap blockedMap = new ArrayMap(0);
                        ArrayMap primaryListMap = new ArrayMap(0);
                        ArrayMap secondaryListMap = new ArrayMap(0);
                        // First pass: collect the keys so the related rows can be loaded in bulk
                        while (statement.step()) {
                            // The five plain maps get a null placeholder for each id. The two list
                            // maps get an empty list only the first time an id appears.
                            detailMap.put(statement.getText(idColumn), null);
                            userDataMap.put(statement.getText(idColumn), null);
                            favoriteMap.put(statement.getText(idColumn), null);
                            recentMap.put(statement.getText(idColumn), null);
                            blockedMap.put(statement.getText(idColumn), null);
                            String primaryKey = statement.getText(idColumn);
                            if (!primaryListMap.containsKey(primaryKey)) {
                                primaryListMap.put(primaryKey, new ArrayList<>());
                            }
                            String secondaryKey = statement.getText(idColumn);
                            if (!secondaryListMap.containsKey(secondaryKey)) {
                                secondaryListMap.put(secondaryKey, new ArrayList<>());
                            }
                        }
                        statement.reset();
                        converters.loadStationDetails(connection, detailMap);
                        converters.loadStationUserData(connection, userDataMap);
                        converters.loadStationFavorites(connection, favoriteMap);
                        converters.loadStationRecents(connection, recentMap);
                        converters.loadStationBlockedData(connection, blockedMap);
                        converters.loadStationPrimaryLists(connection, primaryListMap);
                        converters.loadStationSecondaryLists(connection, secondaryListMap);
                        stations = new ArrayList<>();
                        while (statement.step()) {
                            String id = statement.getText(idColumn);
                            String name = statement.isNull(nameColumn) ? null : statement.getText(nameColumn);
                            String logo44 = statement.isNull(logo44Column) ? null : statement.getText(logo44Column);
                            String logo100 = statement.isNull(logo100Column) ? null : statement.getText(logo100Column);
                            String logo175 = statement.isNull(logo175Column) ? null : statement.getText(logo175Column);
                            String logo300 = statement.isNull(logo300Column) ? null : statement.getText(logo300Column);
                            String logo630 = statement.isNull(logo630Column) ? null : statement.getText(logo630Column);
                            String logo1200 = statement.isNull(logo1200Column) ? null : statement.getText(logo1200Column);
                            String logo2160 = statement.isNull(logo2160Column) ? null : statement.getText(logo2160Column);
                            String strikingColor1 = statement.isNull(color1Column) ? null : statement.getText(color1Column);
                            String strikingColor2 = statement.isNull(color2Column) ? null : statement.getText(color2Column);
                            // The flags are read as longs and narrowed to int, so 1 gives true and
                            // 0 gives false. These two columns are read without a null check.
                            boolean hasValidStreams = (int) statement.getLong(hasValidStreamsColumn) != 0;
                            boolean isBlocked = (int) statement.getLong(isBlockedColumn) != 0;
                            String adParams = statement.isNull(adParamsColumn) ? null : statement.getText(adParamsColumn);
                            String streamsText = statement.isNull(streamsColumn) ? null : statement.getText(streamsColumn);
                            converters.getListConverter().getClass();
                            // Each list column is converted separately by
                            // ListConverter.fromString, and null text is passed through when the
                            // column is NULL.
                            List streams = ListConverter.fromString(streamsText);
                            String city = statement.isNull(cityColumn) ? null : statement.getText(cityColumn);
                            String country = statement.isNull(countryColumn) ? null : statement.getText(countryColumn);
                            String topicsText = statement.isNull(topicsColumn) ? null : statement.getText(topicsColumn);
                            converters.getListConverter().getClass();
                            List topics = ListConverter.fromString(topicsText);
                            String genresText = statement.isNull(genresColumn) ? null : statement.getText(genresColumn);
                            converters.getListConverter().getClass();
                            List genres = ListConverter.fromString(genresText);
                            // Station core data carries the decoded flags and lists alongside the
                            // same logo and color fields that podcasts use.
                            StationCoreData stationCoreData = new StationCoreData(id, name, logo44, logo100, logo175, logo300, logo630,
                                    logo1200, logo2160, strikingColor1, strikingColor2, hasValidStreams, isBlocked, adParams, streams,
                                    city, country, topics, genres);
                            // Parts that the loaders leave null reach the Station as null. The two
                            // list parts cannot be null here, because the getClass calls would
                            // throw first.
                            StationDetailData stationDetailData = (StationDetailData) detailMap.get(statement.getText(idColumn));
                            StationUserData stationUserData = (StationUserData) userDataMap.get(statement.getText(idColumn));
                            StationFavoriteUserData stationFavoriteUserData = (StationFavoriteUserData) favoriteMap.get(statement.getText(idColumn));
                            StationRecentUserData stationRecentUserData = (StationRecentUserData) recentMap.get(statement.getText(idColumn));
                            StationUserAgentBlockedData stationUserAgentBlockedData = (StationUserAgentBlockedData) blockedMap.get(statement.getText(idColumn));
                            Object primaryValue = MapsKt.getValue(statement.getText(idColumn), primaryListMap);
                            primaryValue.getClass();
                            List primaryList = (List) primaryValue;
                            Object secondaryValue = MapsKt.getValue(statement.getText(idColumn), secondaryListMap);
                            secondaryValue.getClass();
                            List secondaryList = (List) secondaryValue;
                            stations.add(new Station(stationCoreData, stationDetailData, stationUserData, stationFavoriteUserData,
                                    stationRecentUserData, stationUserAgentBlockedData, primaryList, secondaryList));
                        }
                    } finally {
                        statement.close();
                    }
                    return stations;
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown as it is rather than wrapped, including a
            // failure from close().
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
