/*
 * Loads one Station or one Podcast row by its id from a SQLite connection and assembles it with
 * its related records. invoke receives the connection and compiles a SELECT on the core table. It
 * steps through every matching row once, reading only the id column to seed one key map per
 * related record type. It then resets the statement, hands each map to the matching loader on
 * relations, and steps again to build the core data object from the first row. Related values are
 * looked up by that row's id, and the kind byte chosen at construction picks the query.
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
import java.util.List;

/**
 * The three final fields are set once, so one instance can be invoked repeatedly, and each call
 * issues a fresh query for the same id.
 */
public final class DatabaseLoader implements Action {
    /**
     * Selects the query in invoke: 0 loads a Station, 1 loads a Podcast, and any other value runs
     * the same StationCoreData lookup as 0.
     */
    public final byte kind;
    /**
     * Bound as the single query parameter and compared against the id column, so only rows with
     * exactly this id are read.
     */
    public final String id;
    /**
     * Supplies the relation loaders that receive the key maps, and the converter object touched
     * before each list column is parsed.
     */
    public final Converters relations;

    /**
     * Argument order differs from field order: id first, then relations, then the kind byte.
     */
    public DatabaseLoader(String str, Converters converters, byte b) {
        this.kind = b;
        this.id = str;
        this.relations = converters;
    }

    /**
     * Expects obj to be a DatabaseConnection, and any other type fails with ClassCastException.
     * Returns the assembled Station or Podcast, or null when no row matches the id.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DatabaseConnection __monitor = (DatabaseConnection) obj;
                // The statement is compiled before the try, so a failed compile leaves nothing to
                // close; once compiled, the finally block closes it whether mapping returns a
                // value, returns null or throws.
                SqliteStatement _stmt = __monitor.compileStatement("SELECT * FROM StationCoreData WHERE id = ?");
                try {
                    // SQLite parameter positions start at 1, so this fills the only placeholder in
                    // the query.
                    _stmt.bindText(1, this.id);
                    // Column positions are looked up by name once before any row is read, so the
                    // reads below do not depend on the table's column order.
                    int _columnIndexOfId = CursorUtils.columnIndex(_stmt, "id");
                    int _columnIndexOfName = CursorUtils.columnIndex(_stmt, "name");
                    int _columnIndexOfLogo44x44 = CursorUtils.columnIndex(_stmt, "logo44x44");
                    int _columnIndexOfLogo100x100 = CursorUtils.columnIndex(_stmt, "logo100x100");
                    int _columnIndexOfLogo175x175 = CursorUtils.columnIndex(_stmt, "logo175x175");
                    int _columnIndexOfLogo300x300 = CursorUtils.columnIndex(_stmt, "logo300x300");
                    int _columnIndexOfLogo630x630 = CursorUtils.columnIndex(_stmt, "logo630x630");
                    int _columnIndexOfLogo1200x1200 = CursorUtils.columnIndex(_stmt, "logo1200x1200");
                    int _columnIndexOfLogo2160x2160 = CursorUtils.columnIndex(_stmt, "logo2160x2160");
                    int _columnIndexOfStrikingColor1 = CursorUtils.columnIndex(_stmt, "strikingColor1");
                    int _columnIndexOfStrikingColor2 = CursorUtils.columnIndex(_stmt, "strikingColor2");
                    int _columnIndexOfHasValidStreams = CursorUtils.columnIndex(_stmt, "hasValidStreams");
                    int _columnIndexOfIsBlocked = CursorUtils.columnIndex(_stmt, "isBlocked");
                    int _columnIndexOfAdParams = CursorUtils.columnIndex(_stmt, "adParams");
                    int _columnIndexOfStreams = CursorUtils.columnIndex(_stmt, "streams");
                    int _columnIndexOfCity = CursorUtils.columnIndex(_stmt, "city");
                    int _columnIndexOfCountry = CursorUtils.columnIndex(_stmt, "country");
                    int _columnIndexOfTopics = CursorUtils.columnIndex(_stmt, "topics");
                    int _columnIndexOfGenres = CursorUtils.columnIndex(_stmt, "genres");
                    // One map per related record type, each keyed by station id; the five
                    // single-value maps are seeded with null values and the two list maps with
                    // empty lists.
                    ArrayMap stationDetailsMap = new ArrayMap(0);
                    ArrayMap stationUserDataMap = new ArrayMap(0);
                    ArrayMap stationFavoritesMap = new ArrayMap(0);
                    ArrayMap stationRecentsMap = new ArrayMap(0);
                    ArrayMap stationBlockedMap = new ArrayMap(0);
                    ArrayMap stationListsAMap = new ArrayMap(0);
                    ArrayMap stationListsBMap = new ArrayMap(0);
                    // First pass over all matching rows, used only to collect ids. Worked case:
                    // for id "abc" matching one row, each of the seven maps ends with the single
                    // key "abc"; if nothing matches, all maps stay empty and the loaders receive
                    // empty maps.
                    while (_stmt.step()) {
                        stationDetailsMap.put(_stmt.getString(_columnIndexOfId), null);
                        stationUserDataMap.put(_stmt.getString(_columnIndexOfId), null);
                        stationFavoritesMap.put(_stmt.getString(_columnIndexOfId), null);
                        stationRecentsMap.put(_stmt.getString(_columnIndexOfId), null);
                        stationBlockedMap.put(_stmt.getString(_columnIndexOfId), null);
                        String _key = _stmt.getString(_columnIndexOfId);
                        // The containsKey check keeps an existing list when the same id appears on
                        // more than one row, instead of replacing it with a new empty one.
                        if (!stationListsAMap.containsKey(_key)) {
                            stationListsAMap.put(_key, new ArrayList());
                        }
                        String _key2 = _stmt.getString(_columnIndexOfId);
                        if (!stationListsBMap.containsKey(_key2)) {
                            stationListsBMap.put(_key2, new ArrayList());
                        }
                    }
                    // Restarts the statement so the following step reads from the first matching
                    // row again, rather than continuing from where the seeding loop ended.
                    _stmt.reset();
                    // Every loader runs after the seeding pass, so each sees the full set of ids
                    // at once, and before the Station is built, so the map values read below are
                    // whatever the loaders left there.
                    this.relations.loadStationDetails(__monitor, stationDetailsMap);
                    this.relations.loadStationUserData(__monitor, stationUserDataMap);
                    this.relations.loadStationFavorites(__monitor, stationFavoritesMap);
                    this.relations.loadStationRecents(__monitor, stationRecentsMap);
                    this.relations.loadStationBlocked(__monitor, stationBlockedMap);
                    this.relations.loadStationListsA(__monitor, stationListsAMap);
                    this.relations.loadStationListsB(__monitor, stationListsBMap);
                    // Stays null if the second pass finds no row, and that null is what the caller
                    // receives for an unknown id.
                    Station it = null;
                    // An if rather than a loop: only the first row is turned into a Station, even
                    // if more rows share the id.
                    if (_stmt.step()) {
                        // The id column is read without a null check, unlike the optional text
                        // columns that follow, which turn SQL NULL into Java null.
                        String tmpId = _stmt.getString(_columnIndexOfId);
                        String tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getString(_columnIndexOfName);
                        String tmpLogo44x44 = _stmt.isNull(_columnIndexOfLogo44x44) ? null : _stmt.getString(_columnIndexOfLogo44x44);
                        String tmpLogo100x100 = _stmt.isNull(_columnIndexOfLogo100x100) ? null : _stmt.getString(_columnIndexOfLogo100x100);
                        String tmpLogo175x175 = _stmt.isNull(_columnIndexOfLogo175x175) ? null : _stmt.getString(_columnIndexOfLogo175x175);
                        String tmpLogo300x300 = _stmt.isNull(_columnIndexOfLogo300x300) ? null : _stmt.getString(_columnIndexOfLogo300x300);
                        String tmpLogo630x630 = _stmt.isNull(_columnIndexOfLogo630x630) ? null : _stmt.getString(_columnIndexOfLogo630x630);
                        String tmpLogo1200x1200 = _stmt.isNull(_columnIndexOfLogo1200x1200) ? null : _stmt.getString(_columnIndexOfLogo1200x1200);
                        String tmpLogo2160x2160 = _stmt.isNull(_columnIndexOfLogo2160x2160) ? null : _stmt.getString(_columnIndexOfLogo2160x2160);
                        String tmpStrikingColor1 = _stmt.isNull(_columnIndexOfStrikingColor1) ? null : _stmt.getString(_columnIndexOfStrikingColor1);
                        String tmpStrikingColor2 = _stmt.isNull(_columnIndexOfStrikingColor2) ? null : _stmt.getString(_columnIndexOfStrikingColor2);
                        // Flag columns are read as numbers: any nonzero value becomes true and 0
                        // becomes false. The long is narrowed to int first, so only its low 32
                        // bits are tested.
                        boolean blocked = false;
                        boolean tmpHasValidStreams = ((int) _stmt.getLong(_columnIndexOfHasValidStreams)) != 0;
                        if (((int) _stmt.getLong(_columnIndexOfIsBlocked)) != 0) {
                            blocked = true;
                        }
                        boolean tmpIsBlocked = blocked;
                        String tmpAdParams = _stmt.isNull(_columnIndexOfAdParams) ? null : _stmt.getString(_columnIndexOfAdParams);
                        String tmpStreamsValue = _stmt.isNull(_columnIndexOfStreams) ? null : _stmt.getString(_columnIndexOfStreams);
                        // getClass is called only for its side effect: if getConverter returned
                        // null, this throws NullPointerException before the streams text is
                        // parsed.
                        this.relations.getConverter().getClass();
                        // The streams column holds text that parseList turns into a List; a NULL
                        // column reaches parseList as null.
                        List tmpStreams = ConverterUtils.parseList(tmpStreamsValue);
                        String tmpCity = _stmt.isNull(_columnIndexOfCity) ? null : _stmt.getString(_columnIndexOfCity);
                        String tmpCountry = _stmt.isNull(_columnIndexOfCountry) ? null : _stmt.getString(_columnIndexOfCountry);
                        String tmpTopicsValue = _stmt.isNull(_columnIndexOfTopics) ? null : _stmt.getString(_columnIndexOfTopics);
                        this.relations.getConverter().getClass();
                        List tmpTopics = ConverterUtils.parseList(tmpTopicsValue);
                        String tmpGenresValue = _stmt.isNull(_columnIndexOfGenres) ? null : _stmt.getString(_columnIndexOfGenres);
                        this.relations.getConverter().getClass();
                        // The genres list is parsed inline as the last constructor argument, after
                        // the same converter check used for streams and topics.
                        StationCoreData stationCoreData = new StationCoreData(tmpId, tmpName, tmpLogo44x44, tmpLogo100x100, tmpLogo175x175, tmpLogo300x300, tmpLogo630x630, tmpLogo1200x1200, tmpLogo2160x2160, tmpStrikingColor1, tmpStrikingColor2, tmpHasValidStreams, tmpIsBlocked, tmpAdParams, tmpStreams, tmpCity, tmpCountry, tmpTopics, ConverterUtils.parseList(tmpGenresValue));
                        // Related values are fetched by the current row's id; an id whose entry
                        // the loader left at null yields null for that part of the Station.
                        StationDetailData tmpDetailData = (StationDetailData) stationDetailsMap.get(_stmt.getString(_columnIndexOfId));
                        StationUserData tmpUserData = (StationUserData) stationUserDataMap.get(_stmt.getString(_columnIndexOfId));
                        StationFavoriteUserData tmpFavoriteData = (StationFavoriteUserData) stationFavoritesMap.get(_stmt.getString(_columnIndexOfId));
                        StationRecentUserData tmpRecentData = (StationRecentUserData) stationRecentsMap.get(_stmt.getString(_columnIndexOfId));
                        StationUserAgentBlockedData tmpUserAgentBlockedData = (StationUserAgentBlockedData) stationBlockedMap.get(_stmt.getString(_columnIndexOfId));
                        // The list maps are read through MapAccess.getValue rather than get;
                        // because every id was seeded with an empty ArrayList in the first pass,
                        // this row's id has a list entry here.
                        Object listsAValue = MapAccess.getValue(_stmt.getString(_columnIndexOfId), stationListsAMap);
                        List tmpListIds = (List) listsAValue;
                        Object listsBValue = MapAccess.getValue(_stmt.getString(_columnIndexOfId), stationListsBMap);
                        // Argument order follows the map order: details, user data, favorites,
                        // recents, blocked data, then the two lists.
                        it = new Station(stationCoreData, tmpDetailData, tmpUserData, tmpFavoriteData, tmpRecentData, tmpUserAgentBlockedData, tmpListIds, (List) listsBValue);
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed before the value reaches the caller.
                    return it;
                } finally {
                    _stmt.close();
                }
            // Podcast variant of the same two-pass pattern, reading PodcastCoreData with five
            // related maps and no recents or blocked data.
            case 1:
                DatabaseConnection __monitor2 = (DatabaseConnection) obj;
                SqliteStatement _stmt2 = __monitor2.compileStatement("SELECT * FROM PodcastCoreData WHERE id = ?");
                try {
                    _stmt2.bindText(1, this.id);
                    // Starts as 1, meaning the author column is NULL, and is cleared to 0 only
                    // when the row holds a value, so tmpAuthor stays null for a NULL author.
                    int authorIsNull = 1;
                    int _columnIndexOfId2 = CursorUtils.columnIndex(_stmt2, "id");
                    int _columnIndexOfName2 = CursorUtils.columnIndex(_stmt2, "name");
                    int _columnIndexOfLogo44x442 = CursorUtils.columnIndex(_stmt2, "logo44x44");
                    int _columnIndexOfLogo100x1002 = CursorUtils.columnIndex(_stmt2, "logo100x100");
                    int _columnIndexOfLogo175x1752 = CursorUtils.columnIndex(_stmt2, "logo175x175");
                    int _columnIndexOfLogo300x3002 = CursorUtils.columnIndex(_stmt2, "logo300x300");
                    int _columnIndexOfLogo630x6302 = CursorUtils.columnIndex(_stmt2, "logo630x630");
                    int _columnIndexOfLogo1200x12002 = CursorUtils.columnIndex(_stmt2, "logo1200x1200");
                    int _columnIndexOfLogo2160x21602 = CursorUtils.columnIndex(_stmt2, "logo2160x2160");
                    int _columnIndexOfStrikingColor12 = CursorUtils.columnIndex(_stmt2, "strikingColor1");
                    int _columnIndexOfStrikingColor22 = CursorUtils.columnIndex(_stmt2, "strikingColor2");
                    // Categories is the only list-typed podcast column, and author is the last
                    // column read.
                    int _columnIndexOfCategories = CursorUtils.columnIndex(_stmt2, "categories");
                    int _columnIndexOfAuthor = CursorUtils.columnIndex(_stmt2, "author");
                    ArrayMap podcastDetailsMap = new ArrayMap(0);
                    ArrayMap podcastUserDataMap = new ArrayMap(0);
                    ArrayMap podcastFavoritesMap = new ArrayMap(0);
                    ArrayMap podcastListsAMap = new ArrayMap(0);
                    ArrayMap podcastListsBMap = new ArrayMap(0);
                    // Seeds the five podcast maps with every matching id, exactly as the station
                    // path does; repeated ids collapse to one key each.
                    while (_stmt2.step()) {
                        podcastDetailsMap.put(_stmt2.getString(_columnIndexOfId2), null);
                        podcastUserDataMap.put(_stmt2.getString(_columnIndexOfId2), null);
                        podcastFavoritesMap.put(_stmt2.getString(_columnIndexOfId2), null);
                        String _key3 = _stmt2.getString(_columnIndexOfId2);
                        if (!podcastListsAMap.containsKey(_key3)) {
                            podcastListsAMap.put(_key3, new ArrayList());
                        }
                        String _key4 = _stmt2.getString(_columnIndexOfId2);
                        if (!podcastListsBMap.containsKey(_key4)) {
                            podcastListsBMap.put(_key4, new ArrayList());
                        }
                    }
                    // Must come after the seeding loop and before the second step; the loaders
                    // below receive only the connection and one map each, not this statement.
                    _stmt2.reset();
                    // Loaders run in a fixed order on the same connection, each given only its own
                    // map.
                    this.relations.loadPodcastDetails(__monitor2, podcastDetailsMap);
                    this.relations.loadPodcastUserData(__monitor2, podcastUserDataMap);
                    this.relations.loadPodcastFavorites(__monitor2, podcastFavoritesMap);
                    this.relations.loadPodcastListsA(__monitor2, podcastListsAMap);
                    this.relations.loadPodcastListsB(__monitor2, podcastListsBMap);
                    Podcast it2 = null;
                    // Worked case: with id "p1" and one matching row, this step returns that row,
                    // the author is read only if its column is not NULL, and the Podcast gets the
                    // core data plus whatever the loaders stored under "p1".
                    if (_stmt2.step()) {
                        String tmpId2 = _stmt2.getString(_columnIndexOfId2);
                        String tmpName2 = _stmt2.isNull(_columnIndexOfName2) ? null : _stmt2.getString(_columnIndexOfName2);
                        String tmpLogo44x442 = _stmt2.isNull(_columnIndexOfLogo44x442) ? null : _stmt2.getString(_columnIndexOfLogo44x442);
                        String tmpLogo100x1002 = _stmt2.isNull(_columnIndexOfLogo100x1002) ? null : _stmt2.getString(_columnIndexOfLogo100x1002);
                        String tmpLogo175x1752 = _stmt2.isNull(_columnIndexOfLogo175x1752) ? null : _stmt2.getString(_columnIndexOfLogo175x1752);
                        String tmpLogo300x3002 = _stmt2.isNull(_columnIndexOfLogo300x3002) ? null : _stmt2.getString(_columnIndexOfLogo300x3002);
                        String tmpLogo630x6302 = _stmt2.isNull(_columnIndexOfLogo630x6302) ? null : _stmt2.getString(_columnIndexOfLogo630x6302);
                        String tmpLogo1200x12002 = _stmt2.isNull(_columnIndexOfLogo1200x12002) ? null : _stmt2.getString(_columnIndexOfLogo1200x12002);
                        String tmpLogo2160x21602 = _stmt2.isNull(_columnIndexOfLogo2160x21602) ? null : _stmt2.getString(_columnIndexOfLogo2160x21602);
                        String tmpStrikingColor12 = _stmt2.isNull(_columnIndexOfStrikingColor12) ? null : _stmt2.getString(_columnIndexOfStrikingColor12);
                        String tmpStrikingColor22 = _stmt2.isNull(_columnIndexOfStrikingColor22) ? null : _stmt2.getString(_columnIndexOfStrikingColor22);
                        String tmpCategoriesValue = _stmt2.isNull(_columnIndexOfCategories) ? null : _stmt2.getString(_columnIndexOfCategories);
                        // Same null guard on getConverter as in the station path, before the
                        // categories text is parsed.
                        this.relations.getConverter().getClass();
                        List tmpCategories = ConverterUtils.parseList(tmpCategoriesValue);
                        if (!_stmt2.isNull(_columnIndexOfAuthor)) {
                            authorIsNull = 0;
                        }
                        String tmpAuthor = authorIsNull != 0 ? null : _stmt2.getString(_columnIndexOfAuthor);
                        PodcastCoreData podcastCoreData = new PodcastCoreData(tmpId2, tmpName2, tmpLogo44x442, tmpLogo100x1002, tmpLogo175x1752, tmpLogo300x3002, tmpLogo630x6302, tmpLogo1200x12002, tmpLogo2160x21602, tmpStrikingColor12, tmpStrikingColor22, tmpCategories, tmpAuthor);
                        PodcastDetailData tmpDetailData2 = (PodcastDetailData) podcastDetailsMap.get(_stmt2.getString(_columnIndexOfId2));
                        PodcastUserData tmpUserData2 = (PodcastUserData) podcastUserDataMap.get(_stmt2.getString(_columnIndexOfId2));
                        PodcastFavoriteUserData tmpFavoriteData2 = (PodcastFavoriteUserData) podcastFavoritesMap.get(_stmt2.getString(_columnIndexOfId2));
                        Object listsAValue2 = MapAccess.getValue(_stmt2.getString(_columnIndexOfId2), podcastListsAMap);
                        List tmpListIds2 = (List) listsAValue2;
                        Object listsBValue2 = MapAccess.getValue(_stmt2.getString(_columnIndexOfId2), podcastListsBMap);
                        // Podcast takes the core data, details, user data, favorites and the two
                        // lists in that order.
                        it2 = new Podcast(podcastCoreData, tmpDetailData2, tmpUserData2, tmpFavoriteData2, tmpListIds2, (List) listsBValue2);
                    }
                    // Null when no PodcastCoreData row has this id.
                    return it2;
                } finally {
                    _stmt2.close();
                }
            // Any kind other than 0 or 1 lands here and runs the StationCoreData query with the
            // same column reads, maps and loaders as kind 0, so it builds a Station the same way.
            default:
                DatabaseConnection __monitor3 = (DatabaseConnection) obj;
                // A new statement is compiled on each call; nothing is kept between invocations.
                SqliteStatement _stmt3 = __monitor3.compileStatement("SELECT * FROM StationCoreData WHERE id = ?");
                try {
                    _stmt3.bindText(1, this.id);
                    int _columnIndexOfId3 = CursorUtils.columnIndex(_stmt3, "id");
                    int _columnIndexOfName3 = CursorUtils.columnIndex(_stmt3, "name");
                    int _columnIndexOfLogo44x443 = CursorUtils.columnIndex(_stmt3, "logo44x44");
                    int _columnIndexOfLogo100x1003 = CursorUtils.columnIndex(_stmt3, "logo100x100");
                    int _columnIndexOfLogo175x1753 = CursorUtils.columnIndex(_stmt3, "logo175x175");
                    int _columnIndexOfLogo300x3003 = CursorUtils.columnIndex(_stmt3, "logo300x300");
                    int _columnIndexOfLogo630x6303 = CursorUtils.columnIndex(_stmt3, "logo630x630");
                    int _columnIndexOfLogo1200x12003 = CursorUtils.columnIndex(_stmt3, "logo1200x1200");
                    int _columnIndexOfLogo2160x21603 = CursorUtils.columnIndex(_stmt3, "logo2160x2160");
                    int _columnIndexOfStrikingColor13 = CursorUtils.columnIndex(_stmt3, "strikingColor1");
                    int _columnIndexOfStrikingColor23 = CursorUtils.columnIndex(_stmt3, "strikingColor2");
                    int _columnIndexOfHasValidStreams2 = CursorUtils.columnIndex(_stmt3, "hasValidStreams");
                    int _columnIndexOfIsBlocked2 = CursorUtils.columnIndex(_stmt3, "isBlocked");
                    int _columnIndexOfAdParams2 = CursorUtils.columnIndex(_stmt3, "adParams");
                    int _columnIndexOfStreams2 = CursorUtils.columnIndex(_stmt3, "streams");
                    int _columnIndexOfCity2 = CursorUtils.columnIndex(_stmt3, "city");
                    int _columnIndexOfCountry2 = CursorUtils.columnIndex(_stmt3, "country");
                    int _columnIndexOfTopics2 = CursorUtils.columnIndex(_stmt3, "topics");
                    int _columnIndexOfGenres2 = CursorUtils.columnIndex(_stmt3, "genres");
                    ArrayMap stationDetailsMap2 = new ArrayMap(0);
                    ArrayMap stationUserDataMap2 = new ArrayMap(0);
                    ArrayMap stationFavoritesMap2 = new ArrayMap(0);
                    ArrayMap stationRecentsMap2 = new ArrayMap(0);
                    ArrayMap stationBlockedMap2 = new ArrayMap(0);
                    ArrayMap stationListsAMap2 = new ArrayMap(0);
                    ArrayMap stationListsBMap2 = new ArrayMap(0);
                    // Seeding pass over every row; with three rows sharing one id, each map still
                    // ends with one key, and the list maps keep the first empty list created.
                    while (_stmt3.step()) {
                        stationDetailsMap2.put(_stmt3.getString(_columnIndexOfId3), null);
                        stationUserDataMap2.put(_stmt3.getString(_columnIndexOfId3), null);
                        stationFavoritesMap2.put(_stmt3.getString(_columnIndexOfId3), null);
                        stationRecentsMap2.put(_stmt3.getString(_columnIndexOfId3), null);
                        stationBlockedMap2.put(_stmt3.getString(_columnIndexOfId3), null);
                        String _key5 = _stmt3.getString(_columnIndexOfId3);
                        if (!stationListsAMap2.containsKey(_key5)) {
                            stationListsAMap2.put(_key5, new ArrayList());
                        }
                        String _key6 = _stmt3.getString(_columnIndexOfId3);
                        if (!stationListsBMap2.containsKey(_key6)) {
                            stationListsBMap2.put(_key6, new ArrayList());
                        }
                    }
                    // Restarts the query so the row used for building is the first matching row.
                    _stmt3.reset();
                    // All seven loaders receive the connection passed to invoke, in the same order
                    // as in kind 0.
                    this.relations.loadStationDetails(__monitor3, stationDetailsMap2);
                    this.relations.loadStationUserData(__monitor3, stationUserDataMap2);
                    this.relations.loadStationFavorites(__monitor3, stationFavoritesMap2);
                    this.relations.loadStationRecents(__monitor3, stationRecentsMap2);
                    this.relations.loadStationBlocked(__monitor3, stationBlockedMap2);
                    this.relations.loadStationListsA(__monitor3, stationListsAMap2);
                    this.relations.loadStationListsB(__monitor3, stationListsBMap2);
                    Station it3 = null;
                    // Second pass reads at most one row; any further rows with the same id are
                    // ignored.
                    if (_stmt3.step()) {
                        String tmpId3 = _stmt3.getString(_columnIndexOfId3);
                        String tmpName3 = _stmt3.isNull(_columnIndexOfName3) ? null : _stmt3.getString(_columnIndexOfName3);
                        String tmpLogo44x443 = _stmt3.isNull(_columnIndexOfLogo44x443) ? null : _stmt3.getString(_columnIndexOfLogo44x443);
                        String tmpLogo100x1003 = _stmt3.isNull(_columnIndexOfLogo100x1003) ? null : _stmt3.getString(_columnIndexOfLogo100x1003);
                        String tmpLogo175x1753 = _stmt3.isNull(_columnIndexOfLogo175x1753) ? null : _stmt3.getString(_columnIndexOfLogo175x1753);
                        String tmpLogo300x3003 = _stmt3.isNull(_columnIndexOfLogo300x3003) ? null : _stmt3.getString(_columnIndexOfLogo300x3003);
                        String tmpLogo630x6303 = _stmt3.isNull(_columnIndexOfLogo630x6303) ? null : _stmt3.getString(_columnIndexOfLogo630x6303);
                        String tmpLogo1200x12003 = _stmt3.isNull(_columnIndexOfLogo1200x12003) ? null : _stmt3.getString(_columnIndexOfLogo1200x12003);
                        String tmpLogo2160x21603 = _stmt3.isNull(_columnIndexOfLogo2160x21603) ? null : _stmt3.getString(_columnIndexOfLogo2160x21603);
                        String tmpStrikingColor13 = _stmt3.isNull(_columnIndexOfStrikingColor13) ? null : _stmt3.getString(_columnIndexOfStrikingColor13);
                        String tmpStrikingColor23 = _stmt3.isNull(_columnIndexOfStrikingColor23) ? null : _stmt3.getString(_columnIndexOfStrikingColor23);
                        boolean blocked2 = false;
                        // Both flag columns are read without isNull checks, unlike the surrounding
                        // text columns.
                        boolean tmpHasValidStreams2 = ((int) _stmt3.getLong(_columnIndexOfHasValidStreams2)) != 0;
                        if (((int) _stmt3.getLong(_columnIndexOfIsBlocked2)) != 0) {
                            blocked2 = true;
                        }
                        boolean tmpIsBlocked2 = blocked2;
                        String tmpAdParams2 = _stmt3.isNull(_columnIndexOfAdParams2) ? null : _stmt3.getString(_columnIndexOfAdParams2);
                        String tmpStreamsValue2 = _stmt3.isNull(_columnIndexOfStreams2) ? null : _stmt3.getString(_columnIndexOfStreams2);
                        // Each list column is preceded by the same getConverter null guard before
                        // its text goes to parseList.
                        this.relations.getConverter().getClass();
                        List tmpStreams2 = ConverterUtils.parseList(tmpStreamsValue2);
                        String tmpCity2 = _stmt3.isNull(_columnIndexOfCity2) ? null : _stmt3.getString(_columnIndexOfCity2);
                        String tmpCountry2 = _stmt3.isNull(_columnIndexOfCountry2) ? null : _stmt3.getString(_columnIndexOfCountry2);
                        String tmpTopicsValue2 = _stmt3.isNull(_columnIndexOfTopics2) ? null : _stmt3.getString(_columnIndexOfTopics2);
                        this.relations.getConverter().getClass();
                        List tmpTopics2 = ConverterUtils.parseList(tmpTopicsValue2);
                        String tmpGenresValue2 = _stmt3.isNull(_columnIndexOfGenres2) ? null : _stmt3.getString(_columnIndexOfGenres2);
                        this.relations.getConverter().getClass();
                        StationCoreData stationCoreData2 = new StationCoreData(tmpId3, tmpName3, tmpLogo44x443, tmpLogo100x1003, tmpLogo175x1753, tmpLogo300x3003, tmpLogo630x6303, tmpLogo1200x12003, tmpLogo2160x21603, tmpStrikingColor13, tmpStrikingColor23, tmpHasValidStreams2, tmpIsBlocked2, tmpAdParams2, tmpStreams2, tmpCity2, tmpCountry2, tmpTopics2, ConverterUtils.parseList(tmpGenresValue2));
                        StationDetailData tmpDetailData3 = (StationDetailData) stationDetailsMap2.get(_stmt3.getString(_columnIndexOfId3));
                        StationUserData tmpUserData3 = (StationUserData) stationUserDataMap2.get(_stmt3.getString(_columnIndexOfId3));
                        StationFavoriteUserData tmpFavoriteData3 = (StationFavoriteUserData) stationFavoritesMap2.get(_stmt3.getString(_columnIndexOfId3));
                        StationRecentUserData tmpRecentData2 = (StationRecentUserData) stationRecentsMap2.get(_stmt3.getString(_columnIndexOfId3));
                        StationUserAgentBlockedData tmpUserAgentBlockedData2 = (StationUserAgentBlockedData) stationBlockedMap2.get(_stmt3.getString(_columnIndexOfId3));
                        // Both list values come from maps seeded in the first pass, so this row's
                        // id has an entry in each.
                        Object listsAValue3 = MapAccess.getValue(_stmt3.getString(_columnIndexOfId3), stationListsAMap2);
                        List tmpListIds3 = (List) listsAValue3;
                        Object listsBValue3 = MapAccess.getValue(_stmt3.getString(_columnIndexOfId3), stationListsBMap2);
                        it3 = new Station(stationCoreData2, tmpDetailData3, tmpUserData3, tmpFavoriteData3, tmpRecentData2, tmpUserAgentBlockedData2, tmpListIds3, (List) listsBValue3);
                    }
                    // Null when the id matched no StationCoreData row.
                    return it3;
                } finally {
                    // Runs even when a loader or a constructor throws, so the compiled statement
                    // never outlives this call.
                    _stmt3.close();
                }
        }
    }
}
