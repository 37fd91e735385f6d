/*
 * Runs one prepared SQL query and maps its rows into a list of Podcast or Station objects with
 * their related records, the shape chosen by the type byte. Each path compiles the SQL, hands the
 * statement to the query's callback, steps through the rows once to gather ids as map keys,
 * resets, lets Converters fill those maps, then steps again to build one entity per row. Types 0
 * and 1 build podcasts; 2, 3 and any other value build stations. Types 0, 2 and the default read
 * fixed column positions, while 1 and 3 look columns up by name.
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
 * invoke receives the database connection as a plain Object and casts it. Because the type byte is
 * fixed at construction, one instance always produces the same kind of list.
 */
public final class RoomListMapper implements Transformer {

    /**
     * Selects the read path in invoke: 0 and 1 give podcasts, 2 and 3 give stations, and any other
     * value falls to the inline fixed-position station mapping.
     */
    public final byte type;
    /**
     * Supplies the SQL text and a callback that is invoked with each freshly compiled statement
     * before the first row is stepped.
     */
    public final RoomQuery query;
    /**
     * Loads related rows into the key maps and exposes the type converters; every path of every
     * call uses this one instance.
     */
    public final Converters mapper;

    public RoomListMapper(RoomQuery query, Converters converters, byte type){
        this.type = type;
        this.query = query;
        this.mapper = converters;
    }
    /**
     * Handles type 2. It reads station columns by fixed positions 0 through 18, so the SELECT has
     * to list them in exactly that order or values land in the wrong fields.
     */
    private final Object queryStations(Object databaseConnection) throws Exception {
        Converters converters = mapper;
        DatabaseConnection db = (DatabaseConnection) databaseConnection;

        RoomQuery query2 = query;
        SqliteStatement sQLiteStatement = db.compileStatement(query2.sql);
        // The callback sees the statement before any step, which is the point at which SQLite
        // parameters can still be bound.
        query2.callback.invoke(sQLiteStatement);
        try {
            // These positions mirror the SELECT order. For example, position 11 is read as a long
            // and turned into hasValidStreams, and position 14 is text split into the streams
            // list.
            int _cursorIndexOfId = 0;
            int _cursorIndexOfName = 1;
            int _cursorIndexOfLogo44x44 = 2;
            int _cursorIndexOfLogo100x100 = 3;
            int _cursorIndexOfLogo175x175 = 4;
            int _cursorIndexOfLogo300x300 = 5;
            int _cursorIndexOfLogo630x630 = 6;
            int _cursorIndexOfLogo1200x1200 = 7;
            int _cursorIndexOfLogo2160x2160 = 8;
            int _cursorIndexOfStrikingColor1 = 9;
            int _cursorIndexOfStrikingColor2 = 10;
            int _cursorIndexOfHasValidStreams = 11;
            int _cursorIndexOfIsBlocked = 12;
            int _cursorIndexOfAdParams = 13;
            int _cursorIndexOfStreams = 14;
            int _cursorIndexOfCity = 15;
            int _cursorIndexOfCountry = 16;
            int _cursorIndexOfTopics = 17;
            int _cursorIndexOfGenres = 18;
            // Every map is keyed by station id. The five single-record maps start with null
            // placeholders and the two list maps start with empty lists; the fetch calls after the
            // key pass fill them.
            KeyValueMap _collectionStationDetailData = new KeyValueMap(0);
            KeyValueMap _collectionStationUserData = new KeyValueMap(0);
            KeyValueMap _collectionStationFavoriteUserData = new KeyValueMap(0);
            KeyValueMap _collectionStationRecentUserData = new KeyValueMap(0);
            KeyValueMap _collectionStationUserAgentBlockedData = new KeyValueMap(0);
            KeyValueMap _collectionBroadcastPodcasts = new KeyValueMap(0);
            KeyValueMap _collectionBroadcastReplays = new KeyValueMap(0);
            // Collect all keys first, then load the related rows in bulk
            while (sQLiteStatement.step()) {
                String string = sQLiteStatement.getText(_cursorIndexOfId);
                // Putting null marks the id as needed. A repeated id just overwrites the same key,
                // so duplicate rows do not add duplicate keys.
                _collectionStationDetailData.put(string, null);
                String string2 = sQLiteStatement.getText(_cursorIndexOfId);
                _collectionStationUserData.put(string2, null);
                String string3 = sQLiteStatement.getText(_cursorIndexOfId);
                _collectionStationFavoriteUserData.put(string3, null);
                String string4 = sQLiteStatement.getText(_cursorIndexOfId);
                _collectionStationRecentUserData.put(string4, null);
                String string5 = sQLiteStatement.getText(_cursorIndexOfId);
                _collectionStationUserAgentBlockedData.put(string5, null);
                String _tmpKey = sQLiteStatement.getText(_cursorIndexOfId);
                // The containsKey check keeps the list already registered for a repeated id
                // instead of replacing it with a new empty one.
                if (!_collectionBroadcastPodcasts.containsKey(_tmpKey)) {
                    ArrayList arrayList = new ArrayList();
                    _collectionBroadcastPodcasts.put(_tmpKey, arrayList);
                }
                String _tmpKey2 = sQLiteStatement.getText(_cursorIndexOfId);
                if (!_collectionBroadcastReplays.containsKey(_tmpKey2)) {
                    ArrayList arrayList2 = new ArrayList();
                    _collectionBroadcastReplays.put(_tmpKey2, arrayList2);
                }
            }
            // Rewinds the statement so the second loop reads the same rows again from the first
            // one; the key pass consumed them all.
            sQLiteStatement.reset();
            // Each relation is loaded with one call over all collected ids instead of one call per
            // row. These calls must run after the key pass and before the build loop, since the
            // build loop reads their results.
            converters.fetchStationDetailData(db, _collectionStationDetailData);
            converters.fetchStationUserData(db, _collectionStationUserData);
            converters.fetchStationFavoriteUserData(db, _collectionStationFavoriteUserData);
            converters.fetchStationRecentUserData(db, _collectionStationRecentUserData);
            converters.fetchStationUserAgentBlockedData(db, _collectionStationUserAgentBlockedData);
            converters.fetchBroadcastPodcasts(db, _collectionBroadcastPodcasts);
            converters.fetchBroadcastReplays(db, _collectionBroadcastReplays);


            ArrayList result = new ArrayList();
            while (sQLiteStatement.step()) {
                String _tmpId = sQLiteStatement.getText(_cursorIndexOfId);
                // Every nullable text column is checked with isNull first, so a SQL NULL becomes a
                // Java null rather than being read as text.
                String _tmpName = sQLiteStatement.isNull(_cursorIndexOfName) ? null : sQLiteStatement.getText(_cursorIndexOfName);
                String _tmpLogo44x44 = sQLiteStatement.isNull(_cursorIndexOfLogo44x44) ? null : sQLiteStatement.getText(_cursorIndexOfLogo44x44);
                String _tmpLogo100x100 = sQLiteStatement.isNull(_cursorIndexOfLogo100x100) ? null : sQLiteStatement.getText(_cursorIndexOfLogo100x100);
                String _tmpLogo175x175 = sQLiteStatement.isNull(_cursorIndexOfLogo175x175) ? null : sQLiteStatement.getText(_cursorIndexOfLogo175x175);
                String _tmpLogo300x300 = sQLiteStatement.isNull(_cursorIndexOfLogo300x300) ? null : sQLiteStatement.getText(_cursorIndexOfLogo300x300);
                String _tmpLogo630x630 = sQLiteStatement.isNull(_cursorIndexOfLogo630x630) ? null : sQLiteStatement.getText(_cursorIndexOfLogo630x630);
                String _tmpLogo1200x1200 = sQLiteStatement.isNull(_cursorIndexOfLogo1200x1200) ? null : sQLiteStatement.getText(_cursorIndexOfLogo1200x1200);
                String _tmpLogo2160x2160 = sQLiteStatement.isNull(_cursorIndexOfLogo2160x2160) ? null : sQLiteStatement.getText(_cursorIndexOfLogo2160x2160);
                String _tmpStrikingColor1 = sQLiteStatement.isNull(_cursorIndexOfStrikingColor1) ? null : sQLiteStatement.getText(_cursorIndexOfStrikingColor1);
                String _tmpStrikingColor2 = sQLiteStatement.isNull(_cursorIndexOfStrikingColor2) ? null : sQLiteStatement.getText(_cursorIndexOfStrikingColor2);
                // Flags are stored as integers: any nonzero value reads as true and only 0 as
                // false. The long is cast to int first, so 4294967296 truncates to 0 and reads as
                // false.
                boolean _tmpHasValidStreams = ((int) sQLiteStatement.getLong(_cursorIndexOfHasValidStreams)) != 0;
                boolean _tmpIsBlocked = ((int) sQLiteStatement.getLong(_cursorIndexOfIsBlocked)) != 0;
                String _tmpAdParams = sQLiteStatement.isNull(_cursorIndexOfAdParams) ? null : sQLiteStatement.getText(_cursorIndexOfAdParams);
                String _tmpStreams = sQLiteStatement.isNull(_cursorIndexOfStreams) ? null : sQLiteStatement.getText(_cursorIndexOfStreams);
                // getTypeConverters().getClass() only dereferences the converter holder and fails
                // fast if it is null. The conversion itself goes through the static
                // StringListConverter.toList.
                converters.getTypeConverters().getClass();
                // Streams, topics and genres are each stored as one text value and turned into a
                // List here; a NULL column passes null to toList.
                List _tmpStreams2 = StringListConverter.toList(_tmpStreams);
                String _tmpCity = sQLiteStatement.isNull(_cursorIndexOfCity) ? null : sQLiteStatement.getText(_cursorIndexOfCity);
                String _tmpCountry = sQLiteStatement.isNull(_cursorIndexOfCountry) ? null : sQLiteStatement.getText(_cursorIndexOfCountry);
                String _tmpTopics = sQLiteStatement.isNull(_cursorIndexOfTopics) ? null : sQLiteStatement.getText(_cursorIndexOfTopics);
                converters.getTypeConverters().getClass();
                List _tmpTopics2 = StringListConverter.toList(_tmpTopics);
                String _tmpGenres = sQLiteStatement.isNull(_cursorIndexOfGenres) ? null : sQLiteStatement.getText(_cursorIndexOfGenres);
                converters.getTypeConverters().getClass();

                // Arguments follow the SELECT order: id, name, seven logo sizes, two striking
                // colors, the two flags, ad params, streams, city, country, topics and genres, the
                // last converted inline.
                StationCoreData _tmpStationCoreData = new StationCoreData(
                        _tmpId,
                        _tmpName,
                        _tmpLogo44x44,
                        _tmpLogo100x100,
                        _tmpLogo175x175,
                        _tmpLogo300x300,
                        _tmpLogo630x630,
                        _tmpLogo1200x1200,
                        _tmpLogo2160x2160,
                        _tmpStrikingColor1,
                        _tmpStrikingColor2,
                        _tmpHasValidStreams,
                        _tmpIsBlocked,
                        _tmpAdParams,
                        _tmpStreams2,
                        _tmpCity,
                        _tmpCountry,
                        _tmpTopics2,
                        StringListConverter.toList(_tmpGenres));

                // Related records are looked up with the current row's id. If the fetch left the
                // null placeholder under that key, the Station receives null for that part.
                StationDetailData fromMapMStationDetail = (StationDetailData) _collectionStationDetailData.get(sQLiteStatement.getText(_cursorIndexOfId));

                StationUserData fromMapMStationUser = (StationUserData) _collectionStationUserData.get(sQLiteStatement.getText(_cursorIndexOfId));
                StationFavoriteUserData fromMapMStationFavorite = (StationFavoriteUserData) _collectionStationFavoriteUserData.get(sQLiteStatement.getText(_cursorIndexOfId));
                StationRecentUserData fromMapMStationRecent = (StationRecentUserData) _collectionStationRecentUserData.get(sQLiteStatement.getText(_cursorIndexOfId));
                StationUserAgentBlockedData fromMapMAgentBlocked = (StationUserAgentBlockedData) _collectionStationUserAgentBlockedData.get(sQLiteStatement.getText(_cursorIndexOfId));

                // Reads the podcasts list registered for this id during the key pass, as filled by
                // fetchBroadcastPodcasts.
                Object tmpVar = MapLookup.getValue(sQLiteStatement.getText(_cursorIndexOfId), _collectionBroadcastPodcasts);
                List _collectionPodcast = (List) tmpVar;
                // tmpVar is reused and now holds the replays list, while the podcasts list has
                // already been kept in _collectionPodcast.
                tmpVar = MapLookup.getValue(sQLiteStatement.getText(_cursorIndexOfId), _collectionBroadcastReplays);
                // Station takes the core data, the five single related records, then the podcasts
                // and replays lists, in that order.
                result.add(new Station(_tmpStationCoreData,
                        fromMapMStationDetail,
                        fromMapMStationUser,
                        fromMapMStationFavorite,
                        fromMapMStationRecent,
                        fromMapMAgentBlocked,
                        _collectionPodcast,
                        (List) tmpVar));
            }

            // An empty result set yields an empty list, not null, because result is created before
            // the second loop starts.
            return result;
        } finally {
            // Closing in finally releases the statement whether the mapping completes or a fetch,
            // a read or a cast throws.
            sQLiteStatement.close();
        }
    }

    /**
     * Handles type 3. It does the same two-pass station mapping as queryStations, but resolves
     * each column position by name first, so the SELECT may list the columns in any order.
     */
    private final Object queryStationsByIndex(Object databaseConnection) throws Exception {
        // These locals are declared up front and reassigned for every row inside the build loop.
        Object obj;
        String text;
        String text2;
        String text3;
        String text4;
        String text5;
        String text6;
        String text7;
        String text8;
        String text9;
        String text10;
        boolean z;
        boolean z2;
        String text11;
        String text12;
        String text13;
        String text14;
        String text15;
        String text16;
        Converters converters = mapper;
        DatabaseConnection db = (DatabaseConnection) databaseConnection;
        RoomQuery query2 = query;
        SqliteStatement sQLiteStatement = db.compileStatement(query2.sql);
        query2.callback.invoke(sQLiteStatement);

        try {
            // Column names are resolved once per call, before any row is stepped, and the indexes
            // are reused for every row of both passes.
            int _cursorIndexOfId = CursorUtils.getColumnIndex(sQLiteStatement, "id");
            int _cursorIndexOfName = CursorUtils.getColumnIndex(sQLiteStatement, "name");
            int _cursorIndexOfLogo44x44 = CursorUtils.getColumnIndex(sQLiteStatement, "logo44x44");
            int _cursorIndexOfLogo100x100 = CursorUtils.getColumnIndex(sQLiteStatement, "logo100x100");
            int _cursorIndexOfLogo175x175 = CursorUtils.getColumnIndex(sQLiteStatement, "logo175x175");
            int _cursorIndexOfLogo300x300 = CursorUtils.getColumnIndex(sQLiteStatement, "logo300x300");
            int _cursorIndexOfLogo630x630 = CursorUtils.getColumnIndex(sQLiteStatement, "logo630x630");
            int _cursorIndexOfLogo1200x1200 = CursorUtils.getColumnIndex(sQLiteStatement, "logo1200x1200");
            int _cursorIndexOfLogo2160x2160 = CursorUtils.getColumnIndex(sQLiteStatement, "logo2160x2160");
            int _cursorIndexOfStrikingColor1 = CursorUtils.getColumnIndex(sQLiteStatement, "strikingColor1");
            int _cursorIndexOfStrikingColor2 = CursorUtils.getColumnIndex(sQLiteStatement, "strikingColor2");
            int _cursorIndexOfHasValidStreams = CursorUtils.getColumnIndex(sQLiteStatement, "hasValidStreams");
            int _cursorIndexOfIsBlocked = CursorUtils.getColumnIndex(sQLiteStatement, "isBlocked");
            int _cursorIndexOfAdParams = CursorUtils.getColumnIndex(sQLiteStatement, "adParams");
            int _cursorIndexOfStreams = CursorUtils.getColumnIndex(sQLiteStatement, "streams");
            int _cursorIndexOfCity = CursorUtils.getColumnIndex(sQLiteStatement, "city");
            int _cursorIndexOfCountry = CursorUtils.getColumnIndex(sQLiteStatement, "country");
            int _cursorIndexOfTopics = CursorUtils.getColumnIndex(sQLiteStatement, "topics");
            int _cursorIndexOfGenres = CursorUtils.getColumnIndex(sQLiteStatement, "genres");

            // These maps are local to the call, as in queryStations. Separate calls share only the
            // fields type, query and mapper.
            KeyValueMap _collectionStationDetailData = new KeyValueMap(0);
            KeyValueMap _collectionStationUserData = new KeyValueMap(0);
            KeyValueMap _collectionStationFavoriteUserData = new KeyValueMap(0);
            KeyValueMap _collectionStationRecentUserData = new KeyValueMap(0);
            KeyValueMap _collectionStationUserAgentBlockedData = new KeyValueMap(0);
            KeyValueMap _collectionBroadcastPodcasts = new KeyValueMap(0);
            KeyValueMap _collectionBroadcastReplays = new KeyValueMap(0);

            // The key pass reads only the id column; all other columns are left until the
            // statement has been reset.
            while (sQLiteStatement.step()) {
                String _tmpKey = sQLiteStatement.getText(_cursorIndexOfId);
                _collectionStationDetailData.put(_tmpKey, null);
                String _tmpKey2 = sQLiteStatement.getText(_cursorIndexOfId);
                _collectionStationUserData.put(_tmpKey2, null);
                String _tmpKey3 = sQLiteStatement.getText(_cursorIndexOfId);
                _collectionStationFavoriteUserData.put(_tmpKey3, null);
                String _tmpKey4 = sQLiteStatement.getText(_cursorIndexOfId);
                _collectionStationRecentUserData.put(_tmpKey4, null);
                String _tmpKey5 = sQLiteStatement.getText(_cursorIndexOfId);
                _collectionStationUserAgentBlockedData.put(_tmpKey5, null);
                String _tmpKey6 = sQLiteStatement.getText(_cursorIndexOfId);
                if (!_collectionBroadcastPodcasts.containsKey(_tmpKey6)) {
                    ArrayList arrayList = new ArrayList();
                    _collectionBroadcastPodcasts.put(_tmpKey6, arrayList);
                }
                String _tmpKey7 = sQLiteStatement.getText(_cursorIndexOfId);
                if (!_collectionBroadcastReplays.containsKey(_tmpKey7)) {
                    ArrayList arrayList2 = new ArrayList();
                    _collectionBroadcastReplays.put(_tmpKey7, arrayList2);
                }
            }

            // Rewinding is needed because the key pass stepped past the last row, and the build
            // loop must start again from the first.
            sQLiteStatement.reset();
            // The fetches run in the same order as in queryStations, each filling the map it
            // receives for all collected ids.
            converters.fetchStationDetailData(db, _collectionStationDetailData);
            converters.fetchStationUserData(db, _collectionStationUserData);
            converters.fetchStationFavoriteUserData(db, _collectionStationFavoriteUserData);
            converters.fetchStationRecentUserData(db, _collectionStationRecentUserData);
            converters.fetchStationUserAgentBlockedData(db, _collectionStationUserAgentBlockedData);
            converters.fetchBroadcastPodcasts(db, _collectionBroadcastPodcasts);
            converters.fetchBroadcastReplays(db, _collectionBroadcastReplays);

            ArrayList result = new ArrayList();
            while (sQLiteStatement.step()) {
                String _tmpId = sQLiteStatement.getText(_cursorIndexOfId);
                // Each if/else pair is the same null-safe read as the ternaries in queryStations:
                // NULL becomes null, anything else is read as text.
                if (sQLiteStatement.isNull(_cursorIndexOfName)) {
                    text = null;
                } else {
                    text = sQLiteStatement.getText(_cursorIndexOfName);
                }
                String _tmpName = text;
                if (sQLiteStatement.isNull(_cursorIndexOfLogo44x44)) {
                    text2 = null;
                } else {
                    text2 = sQLiteStatement.getText(_cursorIndexOfLogo44x44);
                }
                String _tmpLogo44x44 = text2;
                if (sQLiteStatement.isNull(_cursorIndexOfLogo100x100)) {
                    text3 = null;
                } else {
                    text3 = sQLiteStatement.getText(_cursorIndexOfLogo100x100);
                }
                String _tmpLogo100x100 = text3;
                if (sQLiteStatement.isNull(_cursorIndexOfLogo175x175)) {
                    text4 = null;
                } else {
                    text4 = sQLiteStatement.getText(_cursorIndexOfLogo175x175);
                }
                String _tmpLogo175x175 = text4;
                if (sQLiteStatement.isNull(_cursorIndexOfLogo300x300)) {
                    text5 = null;
                } else {
                    text5 = sQLiteStatement.getText(_cursorIndexOfLogo300x300);
                }
                String _tmpLogo300x300 = text5;
                if (sQLiteStatement.isNull(_cursorIndexOfLogo630x630)) {
                    text6 = null;
                } else {
                    text6 = sQLiteStatement.getText(_cursorIndexOfLogo630x630);
                }
                String _tmpLogo630x630 = text6;
                if (sQLiteStatement.isNull(_cursorIndexOfLogo1200x1200)) {
                    text7 = null;
                } else {
                    text7 = sQLiteStatement.getText(_cursorIndexOfLogo1200x1200);
                }
                String _tmpLogo1200x1200 = text7;
                if (sQLiteStatement.isNull(_cursorIndexOfLogo2160x2160)) {
                    text8 = null;
                } else {
                    text8 = sQLiteStatement.getText(_cursorIndexOfLogo2160x2160);
                }
                String _tmpLogo2160x2160 = text8;
                if (sQLiteStatement.isNull(_cursorIndexOfStrikingColor1)) {
                    text9 = null;
                } else {
                    text9 = sQLiteStatement.getText(_cursorIndexOfStrikingColor1);
                }
                String _tmpStrikingColor1 = text9;
                if (sQLiteStatement.isNull(_cursorIndexOfStrikingColor2)) {
                    text10 = null;
                } else {
                    text10 = sQLiteStatement.getText(_cursorIndexOfStrikingColor2);
                }
                String _tmpStrikingColor2 = text10;
                // z holds hasValidStreams and z2 holds isBlocked, with the same rule: the long is
                // cast to int, and nonzero means true.
                if (((int) sQLiteStatement.getLong(_cursorIndexOfHasValidStreams)) != 0) {
                    z = true;
                } else {
                    z = false;
                }
                if (((int) sQLiteStatement.getLong(_cursorIndexOfIsBlocked)) != 0) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                if (sQLiteStatement.isNull(_cursorIndexOfAdParams)) {
                    text11 = null;
                } else {
                    text11 = sQLiteStatement.getText(_cursorIndexOfAdParams);
                }
                String _tmpAdParams = text11;
                if (sQLiteStatement.isNull(_cursorIndexOfStreams)) {
                    text12 = null;
                } else {
                    text12 = sQLiteStatement.getText(_cursorIndexOfStreams);
                }
                // Only dereferences the converter holder; StringListConverter.toList below does
                // the work, receiving null when streams is NULL.
                converters.getTypeConverters().getClass();
                List<String> _tmpStreams = StringListConverter.toList(text12);
                if (sQLiteStatement.isNull(_cursorIndexOfCity)) {
                    text13 = null;
                } else {
                    text13 = sQLiteStatement.getText(_cursorIndexOfCity);
                }
                String _tmpCity = text13;
                if (sQLiteStatement.isNull(_cursorIndexOfCountry)) {
                    text14 = null;
                } else {
                    text14 = sQLiteStatement.getText(_cursorIndexOfCountry);
                }
                String _tmpCountry = text14;
                if (sQLiteStatement.isNull(_cursorIndexOfTopics)) {
                    text15 = null;
                } else {
                    text15 = sQLiteStatement.getText(_cursorIndexOfTopics);
                }
                converters.getTypeConverters().getClass();
                List<String> _tmpTopics = StringListConverter.toList(text15);
                if (sQLiteStatement.isNull(_cursorIndexOfGenres)) {
                    text16 = null;
                } else {
                    text16 = sQLiteStatement.getText(_cursorIndexOfGenres);
                }
                converters.getTypeConverters().getClass();
                // The genres text is converted inline as the last argument, after the topics list.
                StationCoreData _tmpStationCoreData = new StationCoreData(_tmpId, _tmpName, _tmpLogo44x44, _tmpLogo100x100, _tmpLogo175x175, _tmpLogo300x300, _tmpLogo630x630, _tmpLogo1200x1200, _tmpLogo2160x2160, _tmpStrikingColor1, _tmpStrikingColor2, z, z2, _tmpAdParams, _tmpStreams, _tmpCity, _tmpCountry, _tmpTopics, StringListConverter.toList(text16));

                // Single related records come from the maps by this row's id and are null where
                // the fetch left a placeholder.
                StationDetailData stationDetailData = (StationDetailData) _collectionStationDetailData.get(sQLiteStatement.getText(_cursorIndexOfId));

                StationUserData stationUserData = (StationUserData) _collectionStationUserData.get(sQLiteStatement.getText(_cursorIndexOfId));

                StationFavoriteUserData stationFavoriteUserData = (StationFavoriteUserData) _collectionStationFavoriteUserData.get(sQLiteStatement.getText(_cursorIndexOfId));

                StationRecentUserData stationRecentUserData = (StationRecentUserData) _collectionStationRecentUserData.get(sQLiteStatement.getText(_cursorIndexOfId));

                StationUserAgentBlockedData stationUserAgentBlockedData = (StationUserAgentBlockedData) _collectionStationUserAgentBlockedData.get(sQLiteStatement.getText(_cursorIndexOfId));

                // obj2 is just another name for the podcasts list; the replays list is read
                // separately into orImplicitDefaultNullable2.
                Object orImplicitDefaultNullable = MapLookup.getValue(sQLiteStatement.getText(_cursorIndexOfId), _collectionBroadcastPodcasts);
                Object obj2 = orImplicitDefaultNullable;
                Object orImplicitDefaultNullable2 = MapLookup.getValue(sQLiteStatement.getText(_cursorIndexOfId), _collectionBroadcastReplays);
                // Both lists are cast from Object here, so a map value that is not a List would
                // fail with a ClassCastException at this point.
                result.add(new Station(_tmpStationCoreData, stationDetailData, stationUserData, stationFavoriteUserData, stationRecentUserData, stationUserAgentBlockedData, (List) obj2, (List) orImplicitDefaultNullable2));
            }
            // An empty result set yields an empty list rather than null.
            obj = result;
            return obj;
        } finally {
            sQLiteStatement.close();
        }
    }

    /**
     * Dispatches on type. Every branch compiles its own statement, returns a newly built
     * ArrayList, and closes the statement in a finally block.
     */
    @Override
    public final Object invoke(Object databaseConnection) {
        // The try spans every branch, so any throwable from compiling, binding, reading or
        // fetching leaves through rethrow without being wrapped.
        try {
            switch (type){
                // Podcast rows by fixed positions: 0 id, 1 name, 2 through 8 logos, 9 and 10
                // striking colors, 11 categories and 12 author.
                case(0):{
                    DatabaseConnection db2 = (DatabaseConnection) databaseConnection;

                    // Compiles the statement and binds it through the callback, in the same order
                    // as the station paths.
                    SqliteStatement sQLiteStatement = db2.compileStatement(query.sql);
                    query.callback.invoke(sQLiteStatement);
                    try {
                        // Podcast relations are three single records keyed by id plus two lists,
                        // episodes and episode downloads, all keyed by the id in column 0.
                        KeyValueMap _collectionPodcastDetailData = new KeyValueMap(0);
                        KeyValueMap _collectionPodcastUserData = new KeyValueMap(0);
                        KeyValueMap _collectionPodcastFavoriteUserData = new KeyValueMap(0);
                        KeyValueMap _collectionEpisodes = new KeyValueMap(0);
                        KeyValueMap _collectionPodcastEpisodeDownloads = new KeyValueMap(0);
                        while (sQLiteStatement.step()) {
                            // Column 0 holds the podcast id, and it is the key for all five maps.
                            String _tmpKey = sQLiteStatement.getText(0);
                            _collectionPodcastDetailData.put(_tmpKey, null);
                            String _tmpKey2 = sQLiteStatement.getText(0);
                            _collectionPodcastUserData.put(_tmpKey2, null);
                            String _tmpKey3 = sQLiteStatement.getText(0);
                            _collectionPodcastFavoriteUserData.put(_tmpKey3, null);
                            String _tmpKey4 = sQLiteStatement.getText(0);
                            // The check keeps one list per id even when several rows repeat it.
                            if (!_collectionEpisodes.containsKey(_tmpKey4)) {
                                ArrayList arrayList = new ArrayList();
                                _collectionEpisodes.put(_tmpKey4, arrayList);
                            }
                            String _tmpKey5 = sQLiteStatement.getText(0);
                            if (!_collectionPodcastEpisodeDownloads.containsKey(_tmpKey5)) {
                                ArrayList arrayList2 = new ArrayList();
                                _collectionPodcastEpisodeDownloads.put(_tmpKey5, arrayList2);
                            }
                        }
                        // Rewinds so the build loop re-reads the rows after the related data has
                        // been loaded.
                        sQLiteStatement.reset();
                        // There are five fetches, one per map, each covering every collected id in
                        // a single call.
                        mapper.fetchPodcastDetailData(db2, _collectionPodcastDetailData);
                        mapper.fetchPodcastUserData(db2, _collectionPodcastUserData);
                        mapper.fetchPodcastFavoriteUserData(db2, _collectionPodcastFavoriteUserData);
                        mapper.fetchEpisodes(db2, _collectionEpisodes);
                        mapper.fetchPodcastEpisodeDownloads(db2, _collectionPodcastEpisodeDownloads);
                        ArrayList result = new ArrayList();
                        while (sQLiteStatement.step()) {
                            String _tmpId = sQLiteStatement.getText(0);
                            // NULL text columns become null; position 1 is the name.
                            String _tmpName = sQLiteStatement.isNull(1) ? null : sQLiteStatement.getText(1);
                            String _tmpLogo44x44 = sQLiteStatement.isNull(2) ? null : sQLiteStatement.getText(2);
                            String _tmpLogo100x100 = sQLiteStatement.isNull(3) ? null : sQLiteStatement.getText(3);
                            String _tmpLogo175x175 = sQLiteStatement.isNull(4) ? null : sQLiteStatement.getText(4);
                            String _tmpLogo300x300 = sQLiteStatement.isNull(5) ? null : sQLiteStatement.getText(5);
                            String _tmpLogo630x630 = sQLiteStatement.isNull(6) ? null : sQLiteStatement.getText(6);
                            String _tmpLogo1200x1200 = sQLiteStatement.isNull(7) ? null : sQLiteStatement.getText(7);
                            String _tmpLogo2160x2160 = sQLiteStatement.isNull(8) ? null : sQLiteStatement.getText(8);
                            String _tmpStrikingColor1 = sQLiteStatement.isNull(9) ? null : sQLiteStatement.getText(9);
                            String _tmpStrikingColor2 = sQLiteStatement.isNull(10) ? null : sQLiteStatement.getText(10);
                            // Categories are stored as one text value and turned into a List; NULL
                            // passes null to toList.
                            String _tmpCategories = sQLiteStatement.isNull(11) ? null : sQLiteStatement.getText(11);
                            mapper.getTypeConverters().getClass();
                            List _tmpCategories2 = StringListConverter.toList(_tmpCategories);
                            String _tmpAuthor = sQLiteStatement.isNull(12) ? null : sQLiteStatement.getText(12);
                            // Arguments follow the column order: id, name, seven logos, two
                            // colors, the categories list and the author.
                            PodcastCoreData _tmpPodcastCoreData = new PodcastCoreData(_tmpId, _tmpName, _tmpLogo44x44, _tmpLogo100x100, _tmpLogo175x175, _tmpLogo300x300, _tmpLogo630x630, _tmpLogo1200x1200, _tmpLogo2160x2160, _tmpStrikingColor1, _tmpStrikingColor2, _tmpCategories2, _tmpAuthor);
                            // Single related records are looked up by the row's id and are null
                            // where only the placeholder remains.
                            PodcastDetailData fromMapMPodcastDetail = (PodcastDetailData) _collectionPodcastDetailData.get(sQLiteStatement.getText(0));
                            PodcastUserData fromMapMPodcastUser = (PodcastUserData) _collectionPodcastUserData.get(sQLiteStatement.getText(0));
                            PodcastFavoriteUserData fromMapMPodcastFavorite = (PodcastFavoriteUserData) _collectionPodcastFavoriteUserData.get(sQLiteStatement.getText(0));
                            // Episodes and downloads lists are read by id; tmpVar is then reused
                            // for the downloads list.
                            Object tmpVar = MapLookup.getValue(sQLiteStatement.getText(0), _collectionEpisodes);
                            List _collectionEpisode = (List) tmpVar;
                            tmpVar = MapLookup.getValue(sQLiteStatement.getText(0), _collectionPodcastEpisodeDownloads);
                            // Podcast takes the core data, the three single records, then episodes
                            // and downloads, in that order.
                            result.add(new Podcast(_tmpPodcastCoreData, fromMapMPodcastDetail, fromMapMPodcastUser, fromMapMPodcastFavorite, _collectionEpisode, (List) tmpVar));
                        }
                        // The finally still closes the statement after this return value has been
                        // computed.
                        return result;
                    } finally {
                        sQLiteStatement.close();
                    }
                }
                // Podcast rows with column indexes looked up by name, so the SELECT may order the
                // thirteen columns freely.
                case (1): {
                    Object obj;
                    String text;
                    String text2;
                    String text3;
                    String text4;
                    String text5;
                    String text6;
                    String text7;
                    String text8;
                    String text9;
                    String text10;
                    String text11;
                    DatabaseConnection db = (DatabaseConnection) databaseConnection;
                    RoomQuery query2 = query;
                    SqliteStatement sQLiteStatement = db.compileStatement(query2.sql);
                    query2.callback.invoke(sQLiteStatement);

                    // The indexes start at 0 and get their real values inside the try, so if any
                    // name lookup throws, the finally still closes the statement.
                    int _cursorIndexOfId = 0;
                    int _cursorIndexOfName = 0;
                    int _cursorIndexOfLogo44x44 = 0;
                    int _cursorIndexOfLogo100x100 = 0;
                    int _cursorIndexOfLogo175x175 = 0;
                    int _cursorIndexOfLogo300x300 = 0;
                    int _cursorIndexOfLogo630x630 = 0;
                    int _cursorIndexOfLogo1200x1200 = 0;
                    int _cursorIndexOfLogo2160x2160 = 0;
                    int _cursorIndexOfStrikingColor1 = 0;
                    int _cursorIndexOfStrikingColor2 = 0;
                    int _cursorIndexOfCategories = 0;
                    int _cursorIndexOfAuthor = 0;
                    try {
                        // Each index is resolved once and reused for every row in both passes.
                        _cursorIndexOfId = CursorUtils.getColumnIndex(sQLiteStatement, "id");
                        _cursorIndexOfName = CursorUtils.getColumnIndex(sQLiteStatement, "name");
                        _cursorIndexOfLogo44x44 = CursorUtils.getColumnIndex(sQLiteStatement, "logo44x44");
                        _cursorIndexOfLogo100x100 = CursorUtils.getColumnIndex(sQLiteStatement, "logo100x100");
                        _cursorIndexOfLogo175x175 = CursorUtils.getColumnIndex(sQLiteStatement, "logo175x175");
                        _cursorIndexOfLogo300x300 = CursorUtils.getColumnIndex(sQLiteStatement, "logo300x300");
                        _cursorIndexOfLogo630x630 = CursorUtils.getColumnIndex(sQLiteStatement, "logo630x630");
                        _cursorIndexOfLogo1200x1200 = CursorUtils.getColumnIndex(sQLiteStatement, "logo1200x1200");
                        _cursorIndexOfLogo2160x2160 = CursorUtils.getColumnIndex(sQLiteStatement, "logo2160x2160");
                        _cursorIndexOfStrikingColor1 = CursorUtils.getColumnIndex(sQLiteStatement, "strikingColor1");
                        _cursorIndexOfStrikingColor2 = CursorUtils.getColumnIndex(sQLiteStatement, "strikingColor2");
                        _cursorIndexOfCategories = CursorUtils.getColumnIndex(sQLiteStatement, "categories");
                        _cursorIndexOfAuthor = CursorUtils.getColumnIndex(sQLiteStatement, "author");
                        KeyValueMap _collectionPodcastDetailData = new KeyValueMap(0);
                        KeyValueMap _collectionPodcastUserData = new KeyValueMap(0);
                        KeyValueMap _collectionPodcastFavoriteUserData = new KeyValueMap(0);
                        KeyValueMap _collectionEpisodes = new KeyValueMap(0);
                        KeyValueMap _collectionPodcastEpisodeDownloads = new KeyValueMap(0);
                        // The key pass reads only the id column and fills the five podcast maps.
                        while (sQLiteStatement.step()) {
                            String _tmpKey = sQLiteStatement.getText(_cursorIndexOfId);
                            _collectionPodcastDetailData.put(_tmpKey, null);
                            String _tmpKey2 = sQLiteStatement.getText(_cursorIndexOfId);
                            _collectionPodcastUserData.put(_tmpKey2, null);
                            String _tmpKey3 = sQLiteStatement.getText(_cursorIndexOfId);
                            _collectionPodcastFavoriteUserData.put(_tmpKey3, null);
                            String _tmpKey4 = sQLiteStatement.getText(_cursorIndexOfId);
                            if (!_collectionEpisodes.containsKey(_tmpKey4)) {
                                ArrayList arrayList = new ArrayList();
                                _collectionEpisodes.put(_tmpKey4, arrayList);
                            }
                            String _tmpKey5 = sQLiteStatement.getText(_cursorIndexOfId);
                            if (!_collectionPodcastEpisodeDownloads.containsKey(_tmpKey5)) {
                                ArrayList arrayList2 = new ArrayList();
                                _collectionPodcastEpisodeDownloads.put(_tmpKey5, arrayList2);
                            }
                        }
                        // Rewinds before the related data is loaded, so the build loop starts from
                        // the first row again.
                        sQLiteStatement.reset();
                        mapper.fetchPodcastDetailData(db, _collectionPodcastDetailData);
                        mapper.fetchPodcastUserData(db, _collectionPodcastUserData);
                        mapper.fetchPodcastFavoriteUserData(db, _collectionPodcastFavoriteUserData);
                        mapper.fetchEpisodes(db, _collectionEpisodes);
                        mapper.fetchPodcastEpisodeDownloads(db, _collectionPodcastEpisodeDownloads);
                        ArrayList result = new ArrayList();
                        while (sQLiteStatement.step()) {
                            String _tmpId = sQLiteStatement.getText(_cursorIndexOfId);
                            // These if/else pairs are the same null-safe reads as the ternaries in
                            // case 0.
                            if (sQLiteStatement.isNull(_cursorIndexOfName)) {
                                text = null;
                            } else {
                                text = sQLiteStatement.getText(_cursorIndexOfName);
                            }
                            String _tmpName = text;
                            if (sQLiteStatement.isNull(_cursorIndexOfLogo44x44)) {
                                text2 = null;
                            } else {
                                text2 = sQLiteStatement.getText(_cursorIndexOfLogo44x44);
                            }
                            String _tmpLogo44x44 = text2;
                            if (sQLiteStatement.isNull(_cursorIndexOfLogo100x100)) {
                                text3 = null;
                            } else {
                                text3 = sQLiteStatement.getText(_cursorIndexOfLogo100x100);
                            }
                            String _tmpLogo100x100 = text3;
                            if (sQLiteStatement.isNull(_cursorIndexOfLogo175x175)) {
                                text4 = null;
                            } else {
                                text4 = sQLiteStatement.getText(_cursorIndexOfLogo175x175);
                            }
                            String _tmpLogo175x175 = text4;
                            if (sQLiteStatement.isNull(_cursorIndexOfLogo300x300)) {
                                text5 = null;
                            } else {
                                text5 = sQLiteStatement.getText(_cursorIndexOfLogo300x300);
                            }
                            String _tmpLogo300x300 = text5;
                            if (sQLiteStatement.isNull(_cursorIndexOfLogo630x630)) {
                                text6 = null;
                            } else {
                                text6 = sQLiteStatement.getText(_cursorIndexOfLogo630x630);
                            }
                            String _tmpLogo630x630 = text6;
                            if (sQLiteStatement.isNull(_cursorIndexOfLogo1200x1200)) {
                                text7 = null;
                            } else {
                                text7 = sQLiteStatement.getText(_cursorIndexOfLogo1200x1200);
                            }
                            String _tmpLogo1200x1200 = text7;
                            if (sQLiteStatement.isNull(_cursorIndexOfLogo2160x2160)) {
                                text8 = null;
                            } else {
                                text8 = sQLiteStatement.getText(_cursorIndexOfLogo2160x2160);
                            }
                            String _tmpLogo2160x2160 = text8;
                            if (sQLiteStatement.isNull(_cursorIndexOfStrikingColor1)) {
                                text9 = null;
                            } else {
                                text9 = sQLiteStatement.getText(_cursorIndexOfStrikingColor1);
                            }
                            String _tmpStrikingColor1 = text9;
                            if (sQLiteStatement.isNull(_cursorIndexOfStrikingColor2)) {
                                text10 = null;
                            } else {
                                text10 = sQLiteStatement.getText(_cursorIndexOfStrikingColor2);
                            }
                            String _tmpStrikingColor2 = text10;
                            if (sQLiteStatement.isNull(_cursorIndexOfCategories)) {
                                text11 = null;
                            } else {
                                text11 = sQLiteStatement.getText(_cursorIndexOfCategories);
                            }
                            mapper.getTypeConverters().getClass();
                            List _tmpCategories = StringListConverter.toList(text11);
                            // Author is read inline with a ternary; NULL becomes null.
                            String text12 = sQLiteStatement.isNull(_cursorIndexOfAuthor) ? null : sQLiteStatement.getText(_cursorIndexOfAuthor);
                            PodcastCoreData _tmpPodcastCoreData = new PodcastCoreData(_tmpId, _tmpName, _tmpLogo44x44, _tmpLogo100x100, _tmpLogo175x175, _tmpLogo300x300, _tmpLogo630x630, _tmpLogo1200x1200, _tmpLogo2160x2160, _tmpStrikingColor1, _tmpStrikingColor2, _tmpCategories, text12);

                            PodcastDetailData fromMapMPodcastDetail = (PodcastDetailData) _collectionPodcastDetailData.get(sQLiteStatement.getText(_cursorIndexOfId));

                            PodcastUserData fromMapMPodcastUser = (PodcastUserData) _collectionPodcastUserData.get(sQLiteStatement.getText(_cursorIndexOfId));

                            PodcastFavoriteUserData fromMapMPodcastFavorite = (PodcastFavoriteUserData) _collectionPodcastFavoriteUserData.get(sQLiteStatement.getText(_cursorIndexOfId));

                            // obj2 is the episodes list and orImplicitDefaultNullable2 is the
                            // downloads list, both read by this row's id.
                            Object orImplicitDefaultNullable = MapLookup.getValue(sQLiteStatement.getText(_cursorIndexOfId), _collectionEpisodes);
                            Object obj2 = orImplicitDefaultNullable;
                            Object orImplicitDefaultNullable2 = MapLookup.getValue(sQLiteStatement.getText(_cursorIndexOfId), _collectionPodcastEpisodeDownloads);
                            result.add(new Podcast(_tmpPodcastCoreData, fromMapMPodcastDetail, fromMapMPodcastUser, fromMapMPodcastFavorite, (List) obj2, (List) orImplicitDefaultNullable2));
                        }
                        // Returns a fresh list that is empty when the query yields no rows.
                        obj = result;
                        return obj;
                    } finally {
                        sQLiteStatement.close();
                    }
                }
                // Type 2 hands off to the fixed-position station mapping.
                case(2): return queryStations(databaseConnection);
                // Type 3 hands off to the station mapping that looks columns up by name.
                case(3): return queryStationsByIndex(databaseConnection);

                // Any other value, e.g. 4 or -1, runs the fixed-position station mapping inline,
                // with the same steps as queryStations but every position written as a literal.
                default:
                    DatabaseConnection db3 = (DatabaseConnection) databaseConnection;

                    SqliteStatement sQLiteStatement3 = db3.compileStatement(query.sql);
                    query.callback.invoke(sQLiteStatement3);
                    try {
                        KeyValueMap _collectionStationDetailData2 = new KeyValueMap(0);
                        KeyValueMap _collectionStationUserData2 = new KeyValueMap(0);
                        KeyValueMap _collectionStationFavoriteUserData2 = new KeyValueMap(0);
                        KeyValueMap _collectionStationRecentUserData2 = new KeyValueMap(0);
                        KeyValueMap _collectionStationUserAgentBlockedData2 = new KeyValueMap(0);
                        KeyValueMap _collectionBroadcastPodcasts2 = new KeyValueMap(0);
                        KeyValueMap _collectionBroadcastReplays2 = new KeyValueMap(0);
                        while (sQLiteStatement3.step()) {
                            // Column 0 is the station id and the key for all seven maps.
                            String _tmpKey6 = sQLiteStatement3.getText(0);
                            _collectionStationDetailData2.put(_tmpKey6, null);
                            String _tmpKey7 = sQLiteStatement3.getText(0);
                            _collectionStationUserData2.put(_tmpKey7, null);
                            String _tmpKey8 = sQLiteStatement3.getText(0);
                            _collectionStationFavoriteUserData2.put(_tmpKey8, null);
                            String _tmpKey9 = sQLiteStatement3.getText(0);
                            _collectionStationRecentUserData2.put(_tmpKey9, null);
                            String _tmpKey10 = sQLiteStatement3.getText(0);
                            _collectionStationUserAgentBlockedData2.put(_tmpKey10, null);
                            String _tmpKey11 = sQLiteStatement3.getText(0);
                            if (!_collectionBroadcastPodcasts2.containsKey(_tmpKey11)) {
                                ArrayList arrayList3 = new ArrayList();
                                _collectionBroadcastPodcasts2.put(_tmpKey11, arrayList3);
                            }
                            String _tmpKey12 = sQLiteStatement3.getText(0);
                            if (!_collectionBroadcastReplays2.containsKey(_tmpKey12)) {
                                ArrayList arrayList4 = new ArrayList();
                                _collectionBroadcastReplays2.put(_tmpKey12, arrayList4);
                            }
                        }
                        // Rewinds so the build loop sees every row again once the relations have
                        // been loaded.
                        sQLiteStatement3.reset();
                        // The seven fetches run in the same order as in queryStations.
                        mapper.fetchStationDetailData(db3, _collectionStationDetailData2);
                        mapper.fetchStationUserData(db3, _collectionStationUserData2);
                        mapper.fetchStationFavoriteUserData(db3, _collectionStationFavoriteUserData2);
                        mapper.fetchStationRecentUserData(db3, _collectionStationRecentUserData2);
                        mapper.fetchStationUserAgentBlockedData(db3, _collectionStationUserAgentBlockedData2);
                        mapper.fetchBroadcastPodcasts(db3, _collectionBroadcastPodcasts2);
                        mapper.fetchBroadcastReplays(db3, _collectionBroadcastReplays2);
                        ArrayList result2 = new ArrayList();
                        while (sQLiteStatement3.step()) {
                            String _tmpId2 = sQLiteStatement3.getText(0);
                            String _tmpName2 = sQLiteStatement3.isNull(1) ? null : sQLiteStatement3.getText(1);
                            String _tmpLogo44x442 = sQLiteStatement3.isNull(2) ? null : sQLiteStatement3.getText(2);
                            String _tmpLogo100x1002 = sQLiteStatement3.isNull(3) ? null : sQLiteStatement3.getText(3);
                            String _tmpLogo175x1752 = sQLiteStatement3.isNull(4) ? null : sQLiteStatement3.getText(4);
                            String _tmpLogo300x3002 = sQLiteStatement3.isNull(5) ? null : sQLiteStatement3.getText(5);
                            String _tmpLogo630x6302 = sQLiteStatement3.isNull(6) ? null : sQLiteStatement3.getText(6);
                            String _tmpLogo1200x12002 = sQLiteStatement3.isNull(7) ? null : sQLiteStatement3.getText(7);
                            String _tmpLogo2160x21602 = sQLiteStatement3.isNull(8) ? null : sQLiteStatement3.getText(8);
                            String _tmpStrikingColor12 = sQLiteStatement3.isNull(9) ? null : sQLiteStatement3.getText(9);
                            String _tmpStrikingColor22 = sQLiteStatement3.isNull(10) ? null : sQLiteStatement3.getText(10);
                            // Positions 11 and 12 are hasValidStreams and isBlocked. The long is
                            // cast to int, and only 0 reads as false.
                            boolean _tmpHasValidStreams2 = ((int) sQLiteStatement3.getLong(11)) != 0;
                            boolean _tmpIsBlocked2 = ((int) sQLiteStatement3.getLong(12)) != 0;
                            String _tmpAdParams2 = sQLiteStatement3.isNull(13) ? null : sQLiteStatement3.getText(13);
                            String _tmpStreams3 = sQLiteStatement3.isNull(14) ? null : sQLiteStatement3.getText(14);
                            mapper.getTypeConverters().getClass();
                            List _tmpStreams4 = StringListConverter.toList(_tmpStreams3);
                            String _tmpCity2 = sQLiteStatement3.isNull(15) ? null : sQLiteStatement3.getText(15);
                            String _tmpCountry2 = sQLiteStatement3.isNull(16) ? null : sQLiteStatement3.getText(16);
                            String _tmpTopics3 = sQLiteStatement3.isNull(17) ? null : sQLiteStatement3.getText(17);
                            mapper.getTypeConverters().getClass();
                            List _tmpTopics4 = StringListConverter.toList(_tmpTopics3);
                            String _tmpGenres2 = sQLiteStatement3.isNull(18) ? null : sQLiteStatement3.getText(18);
                            mapper.getTypeConverters().getClass();

                            // Arguments follow the same order as in queryStations, with genres
                            // converted inline as the last one.
                            StationCoreData _tmpStationCoreData2 = new StationCoreData(_tmpId2, _tmpName2, _tmpLogo44x442, _tmpLogo100x1002, _tmpLogo175x1752, _tmpLogo300x3002, _tmpLogo630x6302, _tmpLogo1200x12002, _tmpLogo2160x21602, _tmpStrikingColor12, _tmpStrikingColor22, _tmpHasValidStreams2, _tmpIsBlocked2, _tmpAdParams2, _tmpStreams4, _tmpCity2, _tmpCountry2, _tmpTopics4, StringListConverter.toList(_tmpGenres2));
                            StationDetailData fromMapMStationDetail2 = (StationDetailData) _collectionStationDetailData2.get(sQLiteStatement3.getText(0));

                            StationUserData fromMapMStationUser2 = (StationUserData) _collectionStationUserData2.get(sQLiteStatement3.getText(0));
                            StationFavoriteUserData fromMapMStationFavorite2 = (StationFavoriteUserData) _collectionStationFavoriteUserData2.get(sQLiteStatement3.getText(0));
                            StationRecentUserData fromMapMStationRecent2 = (StationRecentUserData) _collectionStationRecentUserData2.get(sQLiteStatement3.getText(0));
                            StationUserAgentBlockedData fromMapMAgentBlocked2 = (StationUserAgentBlockedData) _collectionStationUserAgentBlockedData2.get(sQLiteStatement3.getText(0));
                            Object tmpVar2 = MapLookup.getValue(sQLiteStatement3.getText(0), _collectionBroadcastPodcasts2);
                            List _collectionPodcast2 = (List) tmpVar2;
                            tmpVar2 = MapLookup.getValue(sQLiteStatement3.getText(0), _collectionBroadcastReplays2);
                            // Station takes the core data, the five single records, then the
                            // podcasts and replays lists.
                            result2.add(new Station(_tmpStationCoreData2, fromMapMStationDetail2, fromMapMStationUser2, fromMapMStationFavorite2, fromMapMStationRecent2, fromMapMAgentBlocked2, _collectionPodcast2, (List) tmpVar2));
                        }
                        // The statement is closed by the finally after this list is built.
                        return result2;
                    } finally {
                        sQLiteStatement3.close();
                    }
            }
        } catch (Throwable throwable) {
            // rethrow never returns normally. The throw keyword only lets the catch block end
            // without a return value.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as-is, never
        // wrapped, even when it is a checked exception.
        throw (T) thrown;
    }
}
