/*
 * Maps the rows of ten SELECT queries over the station and podcast user tables into model objects.
 * The caller picks the query when constructing an instance, then passes a DatabaseConnection to
 * invoke. invoke prepares one Statement, reads it row by row, and closes it in a finally block.
 * The branches that build full Station or Podcast objects read the result twice: the first pass
 * gathers the ids, then the fetch methods of the shared database object load the related rows for
 * those ids, and the second pass assembles each object from the row plus those maps. Every branch
 * uses the converter helpers reached through the same database object.
 */
package unnamed;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.MediaType;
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
import de.calteto.android.base.models.StationRecentUserDataRaw;
import de.calteto.android.base.models.StationUserAgentBlockedData;
import de.calteto.android.base.models.StationUserData;
import de.calteto.android.data.remote.user.RecentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one of the station and podcast user data queries, chosen by queryType, on the given connection.
 */
public final class UserDataCallable implements UnaryFunction {
    /**
     * Database object that every branch calls back into. converters() and listConverters() are
     * invoked before each conversion, and the fetch methods load related rows for the station and
     * podcast branches. It is set once in the constructor and never reassigned.
     */
    public final AppDatabaseImpl __db;
    /**
     * Selects the branch in invoke. Values 0 through 8 each have their own case. Every other byte
     * value falls to the default branch, negative values included, so 9 and -1 both return the raw
     * favorite podcast rows. Because the field is final, one instance always runs the same query.
     */
    public final byte queryType;

    /**
     * Only stores the two arguments. No statement is prepared here, so creating an instance
     * touches no database, and the query runs anew on each call to invoke.
     */
    public UserDataCallable(AppDatabaseImpl db, byte queryType) {
        this.queryType = queryType;
        this.__db = db;
    }

    /**
     * The result is returned as Object and its shape depends on queryType. Cases 0, 1, 2, 3, 5 and
     * 7 and the default branch yield a List, possibly empty. Cases 4, 6 and 8 yield a single
     * Podcast or Station, or null when no row matches. Callers must cast according to the
     * queryType they chose.
     */
    @Override
    public final Object invoke(Object connection) {
        // Passing anything other than a DatabaseConnection fails here with ClassCastException,
        // before any SQL is prepared.
        final DatabaseConnection _connection = (DatabaseConnection) connection;
        // Each branch prepares its own Statement on the given connection and closes it in finally.
        // The statement is therefore released both when all rows map normally and when a
        // conversion throws IllegalStateException partway through.
        return switch (queryType) {
            // Recently played stations that are not yet synced
            case 0 -> {
                // The SQL supplies two columns as literals: every row gets the text 'station' as
                // type and the number -1 as playbackProgress. The alias id renames stationId so
                // the row matches the RecentItem shape. ORDER BY lastListenedAt without DESC
                // returns the oldest play first.
                final String _sql = "SELECT uuid, stationId as id, 'station' as type, lastListenedAt, -1 as playbackProgress, isSynced, isMarkedForDeletion FROM StationRecentUserDataRaw WHERE isSynced = 0 ORDER BY lastListenedAt";
                final Statement _stmt = _connection.prepare(_sql);
                try {
                    // These fixed indices follow the order of the SELECT list, from 0 for uuid to
                    // 6 for isMarkedForDeletion. If the columns in the SQL string are reordered,
                    // these constants must be renumbered to match.
                    final int _columnIndexOfUuid = 0;
                    final int _columnIndexOfId = 1;
                    final int _columnIndexOfType = 2;
                    final int _columnIndexOfLastListenedAt = 3;
                    final int _columnIndexOfPlaybackProgress = 4;
                    final int _columnIndexOfIsSynced = 5;
                    final int _columnIndexOfIsMarkedForDeletion = 6;
                    // Stays empty, and is still returned, when no row has isSynced = 0.
                    final List<RecentItem> _result = new ArrayList<RecentItem>();
                    // step advances to the next row and returns false after the last one, which
                    // ends the loop.
                    while (_stmt.step()) {
                        final RecentItem _item;
                        final String _tmpUuid;
                        // uuid may be NULL in the table. It is passed on as a Java null rather
                        // than read as text.
                        if (_stmt.isNull(_columnIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
                        }
                        final String _tmpId;
                        // The id column is read without a NULL check, unlike uuid.
                        _tmpId = _stmt.getText(_columnIndexOfId);
                        final MediaType _tmpType;
                        final String _tmp;
                        // The type column always holds the literal 'station' from the SQL. The
                        // NULL check only matters if that literal is removed from the query.
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfType);
                        }
                        __db.converters();
                        // MediaType.Companion.of is skipped when the text is null, so null reaches
                        // the check below unchanged.
                        final MediaType _tmp_1 = _tmp != null ? MediaType.Companion.of(_tmp) : null;
                        // A null MediaType aborts the whole query with IllegalStateException
                        // instead of skipping the row. Since the SQL always supplies 'station',
                        // this can only happen if of returns null for that text.
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'de.calteto.android.base.consts.MediaType', but it was NULL.");
                        } else {
                            _tmpType = _tmp_1;
                        }
                        final Moment _tmpLastListenedAt;
                        final Long _tmp_2;
                        // The timestamp is read into a boxed Long so that a NULL column can be
                        // told apart from the value 0 when it is passed to Converters.toInstant.
                        if (_stmt.isNull(_columnIndexOfLastListenedAt)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfLastListenedAt);
                        }
                        __db.converters();
                        // Converters.toInstant receives the boxed value, which is null when the
                        // column was NULL.
                        final Moment _tmp_3 = Converters.toInstant(_tmp_2);
                        // A null Moment throws, so every RecentItem in the list carries a non-null
                        // lastListenedAt. A single row that fails the conversion fails the entire
                        // list.
                        if (_tmp_3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.");
                        } else {
                            _tmpLastListenedAt = _tmp_3;
                        }
                        final TimeSpan _tmpPlaybackProgress;
                        final Long _tmp_4;
                        // Because the SQL selects the literal -1, this NULL check always takes the
                        // else branch in this query.
                        if (_stmt.isNull(_columnIndexOfPlaybackProgress)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _stmt.getLong(_columnIndexOfPlaybackProgress);
                        }
                        __db.converters();
                        // Unlike the timestamp, the TimeSpan returned by Converters.toDuration is
                        // not checked for null and goes into the item as returned.
                        _tmpPlaybackProgress = Converters.toDuration(_tmp_4);
                        final boolean _tmpIsSynced;
                        final int _tmp_5;
                        // Booleans are stored as integers. The value is read as a long, narrowed
                        // to int and compared with zero, so 1 gives true and 0 gives false.
                        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsSynced));
                        _tmpIsSynced = _tmp_5 != 0;
                        final boolean _tmpIsMarkedForDeletion;
                        final int _tmp_6;
                        // isMarkedForDeletion is decoded with the same rule as isSynced: any
                        // nonzero value is true.
                        _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsMarkedForDeletion));
                        _tmpIsMarkedForDeletion = _tmp_6 != 0;
                        // The constructor takes uuid, id, type, lastListenedAt, playbackProgress,
                        // isSynced and isMarkedForDeletion in that order. The eighth argument is
                        // always null in this branch.
                        _item = new RecentItem(_tmpUuid,_tmpId,_tmpType,_tmpLastListenedAt,_tmpPlaybackProgress,_tmpIsSynced,_tmpIsMarkedForDeletion,null);
                        _result.add(_item);
                    }
                    // yield hands the list out of the switch expression. The finally block below
                    // still runs first, so the statement is closed before invoke returns.
                    yield _result;
                } finally {
                    // Runs on every exit path of the try block, including the
                    // IllegalStateException thrown by the null checks above.
                    _stmt.close();
                }
            }
            // Identifiers of the favorite stations
            case 1 -> {
                // favoriteId is aliased to slug and a literal 'station' type is added, so each row
                // maps straight to a MediaIdentifier. ORDER BY favoriteRank puts the lowest rank
                // first in the list.
                final String _sql = "SELECT favoriteId as slug, 'station' as type FROM StationFavoriteUserData ORDER BY favoriteRank";
                final Statement _stmt = _connection.prepare(_sql);
                try {
                    // The indices match the two-column SELECT list: slug at 0 and type at 1.
                    final int _columnIndexOfSlug = 0;
                    final int _columnIndexOfType = 1;
                    final List<MediaIdentifier> _result = new ArrayList<MediaIdentifier>();
                    while (_stmt.step()) {
                        final MediaIdentifier _item;
                        final String _tmpSlug;
                        // The slug is read without a NULL check, so favoriteId is relied on to
                        // hold text.
                        _tmpSlug = _stmt.getText(_columnIndexOfSlug);
                        final MediaType _tmpType;
                        final String _tmp_1;
                        // As in case 0, the type comes from a SQL literal, so this NULL check only
                        // matters if the literal is changed.
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _stmt.getText(_columnIndexOfType);
                        }
                        __db.converters();
                        // The converted type is the same for every row, because the SQL supplies
                        // the same text each time.
                        final MediaType _tmp_2 = _tmp_1 != null ? MediaType.Companion.of(_tmp_1) : null;
                        // A null MediaType throws IllegalStateException and discards the rows
                        // mapped so far.
                        if (_tmp_2 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'de.calteto.android.base.consts.MediaType', but it was NULL.");
                        } else {
                            _tmpType = _tmp_2;
                        }
                        // Only the slug and the type are kept. favoriteRank affects nothing but
                        // the order of the list.
                        _item = new MediaIdentifier(_tmpSlug,_tmpType);
                        _result.add(_item);
                    }
                    // Returns an empty list when StationFavoriteUserData has no rows.
                    yield _result;
                } finally {
                    _stmt.close();
                }
            }
            // All favorite stations with their relations
            case 2 -> {
                // The inner query joins StationCoreData to StationFavoriteUserData on id =
                // favoriteId. Only favorites that also have a core data row appear, so a favorite
                // with no matching station row is dropped. The outer SELECT names the nineteen
                // core columns explicitly, which fixes their positions for the indices below.
                // ORDER BY favoriteRank in the subquery sets the order of the returned list.
                final String _sql = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `hasValidStreams`, `isBlocked`, `adParams`, `streams`, `city`, `country`, `topics`, `genres` FROM (SELECT * FROM StationCoreData c INNER JOIN StationFavoriteUserData u ON (c.id = u.favoriteId) ORDER BY favoriteRank)";
                final Statement _stmt = _connection.prepare(_sql);
                try {
                    // Seven maps keyed by station id, one for each related part of a Station. The
                    // first pass registers every id in all of them. The fetch calls then receive
                    // the maps, and the second pass reads the related values back by id.
                    final CompactMap<String, StationDetailData> _collectionDetail = new CompactMap<String, StationDetailData>(0);
                    final CompactMap<String, StationUserData> _collectionUserData = new CompactMap<String, StationUserData>(0);
                    final CompactMap<String, StationFavoriteUserData> _collectionFavoriteData = new CompactMap<String, StationFavoriteUserData>(0);
                    final CompactMap<String, StationRecentUserData> _collectionRecentUserData = new CompactMap<String, StationRecentUserData>(0);
                    final CompactMap<String, StationUserAgentBlockedData> _collectionBlockedData = new CompactMap<String, StationUserAgentBlockedData>(0);
                    // Topics and genres are list-valued relations. Their maps hold a List per id
                    // instead of a single object.
                    final CompactMap<String, List> _collectionTopics = new CompactMap<String, List>(0);
                    final CompactMap<String, List> _collectionGenres = new CompactMap<String, List>(0);
                    // First pass: collect the station ids for the relation lookups
                    while (_stmt.step()) {
                        final String _tmpKey;
                        // Column 0 is id in the SELECT list. It is read again for each map rather
                        // than reused from one variable.
                        _tmpKey = _stmt.getText(0);
                        // Single-valued relations are registered with a null value. A duplicate id
                        // just overwrites the same null entry, so each id appears once in the map.
                        _collectionDetail.put(_tmpKey, null);
                        final String _tmpKey_1;
                        _tmpKey_1 = _stmt.getText(0);
                        _collectionUserData.put(_tmpKey_1, null);
                        final String _tmpKey_2;
                        _tmpKey_2 = _stmt.getText(0);
                        _collectionFavoriteData.put(_tmpKey_2, null);
                        final String _tmpKey_3;
                        _tmpKey_3 = _stmt.getText(0);
                        _collectionRecentUserData.put(_tmpKey_3, null);
                        final String _tmpKey_4;
                        _tmpKey_4 = _stmt.getText(0);
                        _collectionBlockedData.put(_tmpKey_4, null);
                        final String _tmpKey_5;
                        _tmpKey_5 = _stmt.getText(0);
                        // The list relations get a new empty ArrayList only when the id is not
                        // already present. A duplicate id keeps the list already stored instead of
                        // replacing it.
                        if (!_collectionTopics.containsKey(_tmpKey_5)) {
                            _collectionTopics.put(_tmpKey_5, new ArrayList<>());
                        }
                        final String _tmpKey_6;
                        _tmpKey_6 = _stmt.getText(0);
                        // Genres follow the same only-if-absent rule as topics. This ensures every
                        // id from the first pass has a List under its key before the fetch runs.
                        if (!_collectionGenres.containsKey(_tmpKey_6)) {
                            _collectionGenres.put(_tmpKey_6, new ArrayList<>());
                        }
                    }
                    // Rewinds the statement so that the second loop steps through the same rows
                    // again. The fetches run between the two passes, once all ids are known. Each
                    // relation is therefore loaded with a single call per map rather than a query
                    // per row.
                    _stmt.reset();
                    // Each fetch receives only the connection and its own map, keyed by the ids
                    // from the first pass. The second pass reads these maps back by the same ids,
                    // so all seven fetches must finish before it starts.
                    __db.fetchStationDetailData(_connection, _collectionDetail);
                    __db.fetchStationUserData(_connection, _collectionUserData);
                    __db.fetchStationFavoriteUserData(_connection, _collectionFavoriteData);
                    __db.fetchStationRecentUserData(_connection, _collectionRecentUserData);
                    __db.fetchStationUserAgentBlockedData(_connection, _collectionBlockedData);
                    // Topics and genres are fetched into the lists that the first pass placed
                    // under each id.
                    __db.fetchStationTopics(_connection, _collectionTopics);
                    __db.fetchStationGenres(_connection, _collectionGenres);
                    // The indices 0 to 18 follow the outer SELECT list from id to genres. Any
                    // change to that column list in the SQL must be mirrored here.
                    final int _columnIndexOfId = 0;
                    final int _columnIndexOfName = 1;
                    final int _columnIndexOfLogo44x44 = 2;
                    final int _columnIndexOfLogo100x100 = 3;
                    final int _columnIndexOfLogo175x175 = 4;
                    final int _columnIndexOfLogo300x300 = 5;
                    final int _columnIndexOfLogo630x630 = 6;
                    final int _columnIndexOfLogo1200x1200 = 7;
                    final int _columnIndexOfLogo2160x2160 = 8;
                    final int _columnIndexOfStrikingColor1 = 9;
                    final int _columnIndexOfStrikingColor2 = 10;
                    final int _columnIndexOfHasValidStreams = 11;
                    final int _columnIndexOfIsBlocked = 12;
                    final int _columnIndexOfAdParams = 13;
                    final int _columnIndexOfStreams = 14;
                    final int _columnIndexOfCity = 15;
                    final int _columnIndexOfCountry = 16;
                    final int _columnIndexOfTopics = 17;
                    final int _columnIndexOfGenres = 18;
                    // Stays empty when the join matches no rows. The fetches then ran with empty
                    // maps.
                    final List<Station> _result = new ArrayList<Station>();
                    // The second pass builds one Station per row, in favoriteRank order, from the
                    // same rows the first pass visited.
                    while (_stmt.step()) {
                        final Station _item;
                        final StationCoreData _tmpCoreData;
                        final String _tmpId;
                        // id is read without a NULL check. Every other text column is checked, and
                        // a NULL becomes a Java null.
                        _tmpId = _stmt.getText(_columnIndexOfId);
                        final String _tmpName;
                        // The name, logo, colour, adParams, city and country columns all use this
                        // pattern: the value is null when the column is NULL and the text
                        // otherwise.
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName);
                        }
                        final String _tmpLogo44x44;
                        if (_stmt.isNull(_columnIndexOfLogo44x44)) {
                            _tmpLogo44x44 = null;
                        } else {
                            _tmpLogo44x44 = _stmt.getText(_columnIndexOfLogo44x44);
                        }
                        final String _tmpLogo100x100;
                        if (_stmt.isNull(_columnIndexOfLogo100x100)) {
                            _tmpLogo100x100 = null;
                        } else {
                            _tmpLogo100x100 = _stmt.getText(_columnIndexOfLogo100x100);
                        }
                        final String _tmpLogo175x175;
                        if (_stmt.isNull(_columnIndexOfLogo175x175)) {
                            _tmpLogo175x175 = null;
                        } else {
                            _tmpLogo175x175 = _stmt.getText(_columnIndexOfLogo175x175);
                        }
                        final String _tmpLogo300x300;
                        if (_stmt.isNull(_columnIndexOfLogo300x300)) {
                            _tmpLogo300x300 = null;
                        } else {
                            _tmpLogo300x300 = _stmt.getText(_columnIndexOfLogo300x300);
                        }
                        final String _tmpLogo630x630;
                        if (_stmt.isNull(_columnIndexOfLogo630x630)) {
                            _tmpLogo630x630 = null;
                        } else {
                            _tmpLogo630x630 = _stmt.getText(_columnIndexOfLogo630x630);
                        }
                        final String _tmpLogo1200x1200;
                        if (_stmt.isNull(_columnIndexOfLogo1200x1200)) {
                            _tmpLogo1200x1200 = null;
                        } else {
                            _tmpLogo1200x1200 = _stmt.getText(_columnIndexOfLogo1200x1200);
                        }
                        final String _tmpLogo2160x2160;
                        if (_stmt.isNull(_columnIndexOfLogo2160x2160)) {
                            _tmpLogo2160x2160 = null;
                        } else {
                            _tmpLogo2160x2160 = _stmt.getText(_columnIndexOfLogo2160x2160);
                        }
                        final String _tmpStrikingColor1;
                        if (_stmt.isNull(_columnIndexOfStrikingColor1)) {
                            _tmpStrikingColor1 = null;
                        } else {
                            _tmpStrikingColor1 = _stmt.getText(_columnIndexOfStrikingColor1);
                        }
                        final String _tmpStrikingColor2;
                        if (_stmt.isNull(_columnIndexOfStrikingColor2)) {
                            _tmpStrikingColor2 = null;
                        } else {
                            _tmpStrikingColor2 = _stmt.getText(_columnIndexOfStrikingColor2);
                        }
                        // hasValidStreams and isBlocked are integer columns decoded to booleans,
                        // where nonzero means true. For example, 0 gives false and 1 gives true.
                        final boolean _tmpHasValidStreams;
                        final int _tmp;
                        _tmp = (int) (_stmt.getLong(_columnIndexOfHasValidStreams));
                        _tmpHasValidStreams = _tmp != 0;
                        final boolean _tmpIsBlocked;
                        final int _tmp_1;
                        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsBlocked));
                        _tmpIsBlocked = _tmp_1 != 0;
                        final String _tmpAdParams;
                        if (_stmt.isNull(_columnIndexOfAdParams)) {
                            _tmpAdParams = null;
                        } else {
                            _tmpAdParams = _stmt.getText(_columnIndexOfAdParams);
                        }
                        // streams is stored as a single text value and decoded into a List below.
                        final List _tmpStreams;
                        final String _tmp_2;
                        if (_stmt.isNull(_columnIndexOfStreams)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _stmt.getText(_columnIndexOfStreams);
                        }
                        // streams, topics and genres are turned into lists by
                        // ListConverters.toList. A NULL column passes null to toList, and the
                        // result is used without a null check.
                        __db.listConverters();
                        _tmpStreams = ListConverters.toList(_tmp_2);
                        final String _tmpCity;
                        if (_stmt.isNull(_columnIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _stmt.getText(_columnIndexOfCity);
                        }
                        final String _tmpCountry;
                        if (_stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _stmt.getText(_columnIndexOfCountry);
                        }
                        // The topics column decoded here goes into the core data. It is separate
                        // from the topics relation list that the fetch step loads.
                        final List _tmpTopics;
                        final String _tmp_3;
                        if (_stmt.isNull(_columnIndexOfTopics)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _stmt.getText(_columnIndexOfTopics);
                        }
                        __db.listConverters();
                        // After this, a Station carries topics twice: the list decoded from its
                        // own topics column inside the core data, and the relation list added
                        // below. Genres are handled the same way.
                        _tmpTopics = ListConverters.toList(_tmp_3);
                        final List _tmpGenres;
                        final String _tmp_4;
                        if (_stmt.isNull(_columnIndexOfGenres)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _stmt.getText(_columnIndexOfGenres);
                        }
                        __db.listConverters();
                        _tmpGenres = ListConverters.toList(_tmp_4);
                        // The constructor takes the nineteen values in the order of the SELECT
                        // list, from id through genres.
                        _tmpCoreData = new StationCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpHasValidStreams,_tmpIsBlocked,_tmpAdParams,_tmpStreams,_tmpCity,_tmpCountry,_tmpTopics,_tmpGenres);
                        final StationDetailData _tmpDetailData;
                        final String _tmpKey_7;
                        _tmpKey_7 = _stmt.getText(0);
                        // Each related value is looked up by the row's id in the map passed to the
                        // matching fetch. If the fetch did not replace an entry, the lookup yields
                        // the null registered during the first pass.
                        _tmpDetailData = _collectionDetail.get(_tmpKey_7);
                        final StationUserData _tmpUserData;
                        final String _tmpKey_8;
                        _tmpKey_8 = _stmt.getText(0);
                        _tmpUserData = _collectionUserData.get(_tmpKey_8);
                        final StationFavoriteUserData _tmpFavoriteUserData;
                        final String _tmpKey_9;
                        _tmpKey_9 = _stmt.getText(0);
                        _tmpFavoriteUserData = _collectionFavoriteData.get(_tmpKey_9);
                        final StationRecentUserData _tmpRecentUserData;
                        final String _tmpKey_10;
                        _tmpKey_10 = _stmt.getText(0);
                        _tmpRecentUserData = _collectionRecentUserData.get(_tmpKey_10);
                        final StationUserAgentBlockedData _tmpBlockedData;
                        final String _tmpKey_11;
                        _tmpKey_11 = _stmt.getText(0);
                        _tmpBlockedData = _collectionBlockedData.get(_tmpKey_11);
                        // The list relations are read with MapUtil.getValue rather than get.
                        final List _tmpTopicsCollection_1;
                        final String _tmpKey_12;
                        _tmpKey_12 = _stmt.getText(0);
                        // The first pass put an ArrayList under every id visited, and this pass
                        // visits the same rows. The key is therefore present for every row here.
                        _tmpTopicsCollection_1 = MapUtil.getValue(_tmpKey_12, _collectionTopics);
                        final List _tmpGenresCollection_1;
                        final String _tmpKey_13;
                        _tmpKey_13 = _stmt.getText(0);
                        _tmpGenresCollection_1 = MapUtil.getValue(_tmpKey_13, _collectionGenres);
                        // A Station combines the core data with the five single-valued relations
                        // and the two relation lists, in constructor order.
                        _item = new Station(_tmpCoreData,_tmpDetailData,_tmpUserData,_tmpFavoriteUserData,_tmpRecentUserData,_tmpBlockedData,_tmpTopicsCollection_1,_tmpGenresCollection_1);
                        _result.add(_item);
                    }
                    // One Station per joined row, in favoriteRank order, or an empty list if there
                    // are no matching favorites.
                    yield _result;
                } finally {
                    _stmt.close();
                }
            }
            // All favorite podcasts with their relations
            case 3 -> {
                // Joins PodcastCoreData to PodcastFavoriteUserData on id = favoriteId. Favorites
                // without core data are dropped, and the rest are ordered by favoriteRank. The
                // outer SELECT names thirteen columns, from id through author, which fixes the
                // indices 0 to 12 used below.
                final String _sql = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `categories`, `author` FROM (SELECT * FROM PodcastCoreData c INNER JOIN PodcastFavoriteUserData u ON (c.id = u.favoriteId) ORDER BY favoriteRank)";
                final Statement _stmt = _connection.prepare(_sql);
                try {
                    // Five maps keyed by podcast id. Detail, user and favorite data hold one value
                    // per id, while episodes and seasons hold a List per id.
                    final CompactMap<String, PodcastDetailData> _collectionDetail = new CompactMap<String, PodcastDetailData>(0);
                    final CompactMap<String, PodcastUserData> _collectionUserData = new CompactMap<String, PodcastUserData>(0);
                    final CompactMap<String, PodcastFavoriteUserData> _collectionFavoriteData = new CompactMap<String, PodcastFavoriteUserData>(0);
                    // Episodes and seasons are list-valued, so their maps are filled with empty
                    // lists in the first pass below.
                    final CompactMap<String, List> _collectionEpisodes = new CompactMap<String, List>(0);
                    final CompactMap<String, List> _collectionSeasons = new CompactMap<String, List>(0);
                    // First pass: collect the podcast ids for the relation lookups
                    while (_stmt.step()) {
                        final String _tmpKey;
                        // Column 0 is the podcast id. The single-valued maps receive it with a
                        // null value, so duplicates collapse into one entry.
                        _tmpKey = _stmt.getText(0);
                        _collectionDetail.put(_tmpKey, null);
                        final String _tmpKey_1;
                        _tmpKey_1 = _stmt.getText(0);
                        _collectionUserData.put(_tmpKey_1, null);
                        final String _tmpKey_2;
                        _tmpKey_2 = _stmt.getText(0);
                        _collectionFavoriteData.put(_tmpKey_2, null);
                        final String _tmpKey_3;
                        _tmpKey_3 = _stmt.getText(0);
                        // A new empty list is stored only for an id that is not yet present, so a
                        // repeated id keeps its existing list.
                        if (!_collectionEpisodes.containsKey(_tmpKey_3)) {
                            _collectionEpisodes.put(_tmpKey_3, new ArrayList<>());
                        }
                        final String _tmpKey_4;
                        _tmpKey_4 = _stmt.getText(0);
                        if (!_collectionSeasons.containsKey(_tmpKey_4)) {
                            _collectionSeasons.put(_tmpKey_4, new ArrayList<>());
                        }
                    }
                    // The statement is rewound for the second pass, and the five fetches run in
                    // between, after every id has been registered.
                    _stmt.reset();
                    // Each fetch gets the connection and one map. The second pass reads the maps
                    // back by the row's id, so they must all run before it starts.
                    __db.fetchPodcastDetailData(_connection, _collectionDetail);
                    __db.fetchPodcastUserData(_connection, _collectionUserData);
                    __db.fetchPodcastFavoriteUserData(_connection, _collectionFavoriteData);
                    // Episodes and seasons are loaded into the per-id lists created in the first
                    // pass.
                    __db.fetchPodcastEpisodes(_connection, _collectionEpisodes);
                    __db.fetchPodcastSeasons(_connection, _collectionSeasons);
                    // The indices 0 to 12 follow the outer SELECT list from id to author.
                    // Reordering that list in the SQL requires updating them.
                    final int _columnIndexOfId = 0;
                    final int _columnIndexOfName = 1;
                    final int _columnIndexOfLogo44x44 = 2;
                    final int _columnIndexOfLogo100x100 = 3;
                    final int _columnIndexOfLogo175x175 = 4;
                    final int _columnIndexOfLogo300x300 = 5;
                    final int _columnIndexOfLogo630x630 = 6;
                    final int _columnIndexOfLogo1200x1200 = 7;
                    final int _columnIndexOfLogo2160x2160 = 8;
                    final int _columnIndexOfStrikingColor1 = 9;
                    final int _columnIndexOfStrikingColor2 = 10;
                    final int _columnIndexOfCategories = 11;
                    final int _columnIndexOfAuthor = 12;
                    // Returned empty when no favorite podcast has a core data row.
                    final List<Podcast> _result = new ArrayList<Podcast>();
                    // The second pass builds one Podcast per row, in the same favoriteRank order
                    // as the first pass.
                    while (_stmt.step()) {
                        final Podcast _item;
                        final PodcastCoreData _tmpCoreData;
                        final String _tmpId;
                        // id is read without a NULL check. The remaining text columns are
                        // null-checked one by one below.
                        _tmpId = _stmt.getText(_columnIndexOfId);
                        final String _tmpName;
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName);
                        }
                        final String _tmpLogo44x44;
                        if (_stmt.isNull(_columnIndexOfLogo44x44)) {
                            _tmpLogo44x44 = null;
                        } else {
                            _tmpLogo44x44 = _stmt.getText(_columnIndexOfLogo44x44);
                        }
                        final String _tmpLogo100x100;
                        if (_stmt.isNull(_columnIndexOfLogo100x100)) {
                            _tmpLogo100x100 = null;
                        } else {
                            _tmpLogo100x100 = _stmt.getText(_columnIndexOfLogo100x100);
                        }
                        final String _tmpLogo175x175;
                        if (_stmt.isNull(_columnIndexOfLogo175x175)) {
                            _tmpLogo175x175 = null;
                        } else {
                            _tmpLogo175x175 = _stmt.getText(_columnIndexOfLogo175x175);
                        }
                        final String _tmpLogo300x300;
                        if (_stmt.isNull(_columnIndexOfLogo300x300)) {
                            _tmpLogo300x300 = null;
                        } else {
                            _tmpLogo300x300 = _stmt.getText(_columnIndexOfLogo300x300);
                        }
                        final String _tmpLogo630x630;
                        if (_stmt.isNull(_columnIndexOfLogo630x630)) {
                            _tmpLogo630x630 = null;
                        } else {
                            _tmpLogo630x630 = _stmt.getText(_columnIndexOfLogo630x630);
                        }
                        final String _tmpLogo1200x1200;
                        if (_stmt.isNull(_columnIndexOfLogo1200x1200)) {
                            _tmpLogo1200x1200 = null;
                        } else {
                            _tmpLogo1200x1200 = _stmt.getText(_columnIndexOfLogo1200x1200);
                        }
                        final String _tmpLogo2160x2160;
                        if (_stmt.isNull(_columnIndexOfLogo2160x2160)) {
                            _tmpLogo2160x2160 = null;
                        } else {
                            _tmpLogo2160x2160 = _stmt.getText(_columnIndexOfLogo2160x2160);
                        }
                        final String _tmpStrikingColor1;
                        if (_stmt.isNull(_columnIndexOfStrikingColor1)) {
                            _tmpStrikingColor1 = null;
                        } else {
                            _tmpStrikingColor1 = _stmt.getText(_columnIndexOfStrikingColor1);
                        }
                        final String _tmpStrikingColor2;
                        if (_stmt.isNull(_columnIndexOfStrikingColor2)) {
                            _tmpStrikingColor2 = null;
                        } else {
                            _tmpStrikingColor2 = _stmt.getText(_columnIndexOfStrikingColor2);
                        }
                        // categories is stored as one text value and decoded into a List.
                        final List _tmpCategories;
                        final String _tmp;
                        if (_stmt.isNull(_columnIndexOfCategories)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfCategories);
                        }
                        // A NULL categories column passes null to ListConverters.toList, and the
                        // result goes into the core data unchecked.
                        __db.listConverters();
                        _tmpCategories = ListConverters.toList(_tmp);
                        final String _tmpAuthor;
                        if (_stmt.isNull(_columnIndexOfAuthor)) {
                            _tmpAuthor = null;
                        } else {
                            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
                        }
                        // The core data constructor takes the thirteen values in SELECT-list
                        // order, from id through author.
                        _tmpCoreData = new PodcastCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpCategories,_tmpAuthor);
                        final PodcastDetailData _tmpDetailData;
                        final String _tmpKey_5;
                        _tmpKey_5 = _stmt.getText(0);
                        // The related values are looked up by the row's id. An id the fetch did
                        // not fill still maps to the null registered in the first pass.
                        _tmpDetailData = _collectionDetail.get(_tmpKey_5);
                        final PodcastUserData _tmpUserData;
                        final String _tmpKey_6;
                        _tmpKey_6 = _stmt.getText(0);
                        _tmpUserData = _collectionUserData.get(_tmpKey_6);
                        final PodcastFavoriteUserData _tmpFavoriteUserData;
                        final String _tmpKey_7;
                        _tmpKey_7 = _stmt.getText(0);
                        _tmpFavoriteUserData = _collectionFavoriteData.get(_tmpKey_7);
                        // Episodes and seasons are read with MapUtil.getValue. The first pass
                        // stored a list under each id of these rows, so the key exists.
                        final List _tmpEpisodesCollection_1;
                        final String _tmpKey_8;
                        _tmpKey_8 = _stmt.getText(0);
                        // The list read here is the one that was handed to fetchPodcastEpisodes
                        // for this id.
                        _tmpEpisodesCollection_1 = MapUtil.getValue(_tmpKey_8, _collectionEpisodes);
                        final List _tmpSeasonsCollection_1;
                        final String _tmpKey_9;
                        _tmpKey_9 = _stmt.getText(0);
                        _tmpSeasonsCollection_1 = MapUtil.getValue(_tmpKey_9, _collectionSeasons);
                        // A Podcast combines the core data, three single-valued relations and two
                        // relation lists, in constructor order.
                        _item = new Podcast(_tmpCoreData,_tmpDetailData,_tmpUserData,_tmpFavoriteUserData,_tmpEpisodesCollection_1,_tmpSeasonsCollection_1);
                        _result.add(_item);
                    }
                    // One Podcast per joined row in favoriteRank order, or an empty list.
                    yield _result;
                } finally {
                    _stmt.close();
                }
            }
            // Top ranked favorite podcast, or null
            case 4 -> {
                // The join and the column list are the same as in case 3, but LIMIT 1 inside the
                // subquery keeps only the row with the lowest favoriteRank. If several rows share
                // that rank, this SQL does not determine which one is kept.
                final String _sql = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `categories`, `author` FROM (SELECT * FROM PodcastCoreData c INNER JOIN PodcastFavoriteUserData u ON (c.id = u.favoriteId) ORDER BY favoriteRank LIMIT 1)";
                final Statement _stmt = _connection.prepare(_sql);
                try {
                    final CompactMap<String, PodcastDetailData> _collectionDetail = new CompactMap<String, PodcastDetailData>(0);
                    final CompactMap<String, PodcastUserData> _collectionUserData = new CompactMap<String, PodcastUserData>(0);
                    final CompactMap<String, PodcastFavoriteUserData> _collectionFavoriteData = new CompactMap<String, PodcastFavoriteUserData>(0);
                    final CompactMap<String, List> _collectionEpisodes = new CompactMap<String, List>(0);
                    final CompactMap<String, List> _collectionSeasons = new CompactMap<String, List>(0);
                    // The first pass still loops, but LIMIT 1 means it registers at most one id.
                    // With no favorite podcasts, all five maps stay empty and the fetches receive
                    // empty maps.
                    while (_stmt.step()) {
                        final String _tmpKey;
                        _tmpKey = _stmt.getText(0);
                        _collectionDetail.put(_tmpKey, null);
                        final String _tmpKey_1;
                        _tmpKey_1 = _stmt.getText(0);
                        _collectionUserData.put(_tmpKey_1, null);
                        final String _tmpKey_2;
                        _tmpKey_2 = _stmt.getText(0);
                        _collectionFavoriteData.put(_tmpKey_2, null);
                        final String _tmpKey_3;
                        _tmpKey_3 = _stmt.getText(0);
                        if (!_collectionEpisodes.containsKey(_tmpKey_3)) {
                            _collectionEpisodes.put(_tmpKey_3, new ArrayList<>());
                        }
                        final String _tmpKey_4;
                        _tmpKey_4 = _stmt.getText(0);
                        if (!_collectionSeasons.containsKey(_tmpKey_4)) {
                            _collectionSeasons.put(_tmpKey_4, new ArrayList<>());
                        }
                    }
                    // The statement is rewound so that the single row can be read again after the
                    // fetches have filled the maps.
                    _stmt.reset();
                    __db.fetchPodcastDetailData(_connection, _collectionDetail);
                    __db.fetchPodcastUserData(_connection, _collectionUserData);
                    __db.fetchPodcastFavoriteUserData(_connection, _collectionFavoriteData);
                    __db.fetchPodcastEpisodes(_connection, _collectionEpisodes);
                    __db.fetchPodcastSeasons(_connection, _collectionSeasons);
                    final int _columnIndexOfId = 0;
                    final int _columnIndexOfName = 1;
                    final int _columnIndexOfLogo44x44 = 2;
                    final int _columnIndexOfLogo100x100 = 3;
                    final int _columnIndexOfLogo175x175 = 4;
                    final int _columnIndexOfLogo300x300 = 5;
                    final int _columnIndexOfLogo630x630 = 6;
                    final int _columnIndexOfLogo1200x1200 = 7;
                    final int _columnIndexOfLogo2160x2160 = 8;
                    final int _columnIndexOfStrikingColor1 = 9;
                    final int _columnIndexOfStrikingColor2 = 10;
                    final int _columnIndexOfCategories = 11;
                    final int _columnIndexOfAuthor = 12;
                    // Declared final without a value. Both branches of the if below assign it
                    // exactly once.
                    final Podcast _result;
                    // Only one step is taken. When it finds the row, a Podcast is built. Otherwise
                    // the branch yields null, not an empty list.
                    if (_stmt.step()) {
                        final PodcastCoreData _tmpCoreData;
                        final String _tmpId;
                        _tmpId = _stmt.getText(_columnIndexOfId);
                        final String _tmpName;
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName);
                        }
                        final String _tmpLogo44x44;
                        if (_stmt.isNull(_columnIndexOfLogo44x44)) {
                            _tmpLogo44x44 = null;
                        } else {
                            _tmpLogo44x44 = _stmt.getText(_columnIndexOfLogo44x44);
                        }
                        final String _tmpLogo100x100;
                        if (_stmt.isNull(_columnIndexOfLogo100x100)) {
                            _tmpLogo100x100 = null;
                        } else {
                            _tmpLogo100x100 = _stmt.getText(_columnIndexOfLogo100x100);
                        }
                        final String _tmpLogo175x175;
                        if (_stmt.isNull(_columnIndexOfLogo175x175)) {
                            _tmpLogo175x175 = null;
                        } else {
                            _tmpLogo175x175 = _stmt.getText(_columnIndexOfLogo175x175);
                        }
                        final String _tmpLogo300x300;
                        if (_stmt.isNull(_columnIndexOfLogo300x300)) {
                            _tmpLogo300x300 = null;
                        } else {
                            _tmpLogo300x300 = _stmt.getText(_columnIndexOfLogo300x300);
                        }
                        final String _tmpLogo630x630;
                        if (_stmt.isNull(_columnIndexOfLogo630x630)) {
                            _tmpLogo630x630 = null;
                        } else {
                            _tmpLogo630x630 = _stmt.getText(_columnIndexOfLogo630x630);
                        }
                        final String _tmpLogo1200x1200;
                        if (_stmt.isNull(_columnIndexOfLogo1200x1200)) {
                            _tmpLogo1200x1200 = null;
                        } else {
                            _tmpLogo1200x1200 = _stmt.getText(_columnIndexOfLogo1200x1200);
                        }
                        final String _tmpLogo2160x2160;
                        if (_stmt.isNull(_columnIndexOfLogo2160x2160)) {
                            _tmpLogo2160x2160 = null;
                        } else {
                            _tmpLogo2160x2160 = _stmt.getText(_columnIndexOfLogo2160x2160);
                        }
                        final String _tmpStrikingColor1;
                        if (_stmt.isNull(_columnIndexOfStrikingColor1)) {
                            _tmpStrikingColor1 = null;
                        } else {
                            _tmpStrikingColor1 = _stmt.getText(_columnIndexOfStrikingColor1);
                        }
                        final String _tmpStrikingColor2;
                        if (_stmt.isNull(_columnIndexOfStrikingColor2)) {
                            _tmpStrikingColor2 = null;
                        } else {
                            _tmpStrikingColor2 = _stmt.getText(_columnIndexOfStrikingColor2);
                        }
                        final List _tmpCategories;
                        final String _tmp;
                        if (_stmt.isNull(_columnIndexOfCategories)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfCategories);
                        }
                        __db.listConverters();
                        _tmpCategories = ListConverters.toList(_tmp);
                        final String _tmpAuthor;
                        if (_stmt.isNull(_columnIndexOfAuthor)) {
                            _tmpAuthor = null;
                        } else {
                            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
                        }
                        // The thirteen core values are assembled in the same order as in case 3.
                        _tmpCoreData = new PodcastCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpCategories,_tmpAuthor);
                        final PodcastDetailData _tmpDetailData;
                        final String _tmpKey_5;
                        _tmpKey_5 = _stmt.getText(0);
                        _tmpDetailData = _collectionDetail.get(_tmpKey_5);
                        final PodcastUserData _tmpUserData;
                        final String _tmpKey_6;
                        _tmpKey_6 = _stmt.getText(0);
                        _tmpUserData = _collectionUserData.get(_tmpKey_6);
                        final PodcastFavoriteUserData _tmpFavoriteUserData;
                        final String _tmpKey_7;
                        _tmpKey_7 = _stmt.getText(0);
                        _tmpFavoriteUserData = _collectionFavoriteData.get(_tmpKey_7);
                        final List _tmpEpisodesCollection_1;
                        final String _tmpKey_8;
                        _tmpKey_8 = _stmt.getText(0);
                        // MapUtil.getValue reads the episode list the first pass registered for
                        // this single id.
                        _tmpEpisodesCollection_1 = MapUtil.getValue(_tmpKey_8, _collectionEpisodes);
                        final List _tmpSeasonsCollection_1;
                        final String _tmpKey_9;
                        _tmpKey_9 = _stmt.getText(0);
                        _tmpSeasonsCollection_1 = MapUtil.getValue(_tmpKey_9, _collectionSeasons);
                        // The result is the same kind of Podcast that case 3 builds for its first
                        // row.
                        _result = new Podcast(_tmpCoreData,_tmpDetailData,_tmpUserData,_tmpFavoriteUserData,_tmpEpisodesCollection_1,_tmpSeasonsCollection_1);
                    } else {
                        // Reached when there are no favorite podcasts, or none with a matching
                        // PodcastCoreData row.
                        _result = null;
                    }
                    // Yields either the single Podcast or null. The finally block closes the
                    // statement in both cases.
                    yield _result;
                } finally {
                    _stmt.close();
                }
            }
            // Raw favorite station rows
            case 5 -> {
                // SELECT * returns the table's columns in schema order. The indices are therefore
                // looked up by name rather than hard-coded, and a column added to or moved in the
                // table does not shift them.
                final String _sql = "SELECT * FROM StationFavoriteUserData ORDER BY favoriteRank";
                final Statement _stmt = _connection.prepare(_sql);
                try {
                    // StatementUtil.columnIndex resolves each column name against this statement,
                    // once, before any row is read.
                    final int _columnIndexOfFavoriteId = StatementUtil.columnIndex(_stmt, "favoriteId");
                    final int _columnIndexOfFavoriteRank = StatementUtil.columnIndex(_stmt, "favoriteRank");
                    final int _columnIndexOfFavoriteTime = StatementUtil.columnIndex(_stmt, "favoriteTime");
                    final List<StationFavoriteUserData> _result = new ArrayList<StationFavoriteUserData>();
                    while (_stmt.step()) {
                        final StationFavoriteUserData _item;
                        final String _tmpFavoriteId;
                        _tmpFavoriteId = _stmt.getText(_columnIndexOfFavoriteId);
                        final int _tmpFavoriteRank;
                        // favoriteRank is read as a long and narrowed to int for the constructor.
                        _tmpFavoriteRank = (int) (_stmt.getLong(_columnIndexOfFavoriteRank));
                        final Moment _tmpFavoriteTime;
                        final Long _tmp;
                        // favoriteTime is read into a boxed Long so that a NULL column reaches
                        // Converters.toInstant as null.
                        if (_stmt.isNull(_columnIndexOfFavoriteTime)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfFavoriteTime);
                        }
                        __db.converters();
                        final Moment _tmp_1 = Converters.toInstant(_tmp);
                        // A null Moment throws and aborts the list, so every returned row has a
                        // non-null favoriteTime.
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.");
                        } else {
                            _tmpFavoriteTime = _tmp_1;
                        }
                        // Each row keeps its id, rank and time, in the constructor order
                        // favoriteId, favoriteRank, favoriteTime.
                        _item = new StationFavoriteUserData(_tmpFavoriteId,_tmpFavoriteRank,_tmpFavoriteTime);
                        _result.add(_item);
                    }
                    // The rows are returned in favoriteRank order, or as an empty list when the
                    // table is empty.
                    yield _result;
                } finally {
                    _stmt.close();
                }
            }
            // Most recently played station, or null
            case 6 -> {
                // Joins core data with StationRecentUserData on id = stationId and skips rows
                // whose lastListenedAt is 0. It sorts newest first, so LIMIT 1 keeps the latest
                // play. A NULL lastListenedAt also fails the != 0 test, because a comparison with
                // NULL is not true in SQL, so such rows are excluded as well.
                final String _sql = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `hasValidStreams`, `isBlocked`, `adParams`, `streams`, `city`, `country`, `topics`, `genres` FROM (SELECT * FROM StationCoreData c INNER JOIN StationRecentUserData u ON (c.id = u.stationId) WHERE lastListenedAt != 0 ORDER BY lastListenedAt DESC LIMIT 1)";
                final Statement _stmt = _connection.prepare(_sql);
                try {
                    // The same seven relation maps as in case 2. With LIMIT 1, each holds at most
                    // one id.
                    final CompactMap<String, StationDetailData> _collectionDetail = new CompactMap<String, StationDetailData>(0);
                    final CompactMap<String, StationUserData> _collectionUserData = new CompactMap<String, StationUserData>(0);
                    final CompactMap<String, StationFavoriteUserData> _collectionFavoriteData = new CompactMap<String, StationFavoriteUserData>(0);
                    final CompactMap<String, StationRecentUserData> _collectionRecentUserData = new CompactMap<String, StationRecentUserData>(0);
                    final CompactMap<String, StationUserAgentBlockedData> _collectionBlockedData = new CompactMap<String, StationUserAgentBlockedData>(0);
                    final CompactMap<String, List> _collectionTopics = new CompactMap<String, List>(0);
                    final CompactMap<String, List> _collectionGenres = new CompactMap<String, List>(0);
                    // Registers the id of the single row, if there is one, so that the fetches
                    // below load its relations.
                    while (_stmt.step()) {
                        final String _tmpKey;
                        _tmpKey = _stmt.getText(0);
                        _collectionDetail.put(_tmpKey, null);
                        final String _tmpKey_1;
                        _tmpKey_1 = _stmt.getText(0);
                        _collectionUserData.put(_tmpKey_1, null);
                        final String _tmpKey_2;
                        _tmpKey_2 = _stmt.getText(0);
                        _collectionFavoriteData.put(_tmpKey_2, null);
                        final String _tmpKey_3;
                        _tmpKey_3 = _stmt.getText(0);
                        _collectionRecentUserData.put(_tmpKey_3, null);
                        final String _tmpKey_4;
                        _tmpKey_4 = _stmt.getText(0);
                        _collectionBlockedData.put(_tmpKey_4, null);
                        final String _tmpKey_5;
                        _tmpKey_5 = _stmt.getText(0);
                        if (!_collectionTopics.containsKey(_tmpKey_5)) {
                            _collectionTopics.put(_tmpKey_5, new ArrayList<>());
                        }
                        final String _tmpKey_6;
                        _tmpKey_6 = _stmt.getText(0);
                        if (!_collectionGenres.containsKey(_tmpKey_6)) {
                            _collectionGenres.put(_tmpKey_6, new ArrayList<>());
                        }
                    }
                    // Rewinds the statement and runs all seven fetches before the row is read a
                    // second time.
                    _stmt.reset();
                    __db.fetchStationDetailData(_connection, _collectionDetail);
                    __db.fetchStationUserData(_connection, _collectionUserData);
                    __db.fetchStationFavoriteUserData(_connection, _collectionFavoriteData);
                    __db.fetchStationRecentUserData(_connection, _collectionRecentUserData);
                    __db.fetchStationUserAgentBlockedData(_connection, _collectionBlockedData);
                    __db.fetchStationTopics(_connection, _collectionTopics);
                    __db.fetchStationGenres(_connection, _collectionGenres);
                    final int _columnIndexOfId = 0;
                    final int _columnIndexOfName = 1;
                    final int _columnIndexOfLogo44x44 = 2;
                    final int _columnIndexOfLogo100x100 = 3;
                    final int _columnIndexOfLogo175x175 = 4;
                    final int _columnIndexOfLogo300x300 = 5;
                    final int _columnIndexOfLogo630x630 = 6;
                    final int _columnIndexOfLogo1200x1200 = 7;
                    final int _columnIndexOfLogo2160x2160 = 8;
                    final int _columnIndexOfStrikingColor1 = 9;
                    final int _columnIndexOfStrikingColor2 = 10;
                    final int _columnIndexOfHasValidStreams = 11;
                    final int _columnIndexOfIsBlocked = 12;
                    final int _columnIndexOfAdParams = 13;
                    final int _columnIndexOfStreams = 14;
                    final int _columnIndexOfCity = 15;
                    final int _columnIndexOfCountry = 16;
                    final int _columnIndexOfTopics = 17;
                    final int _columnIndexOfGenres = 18;
                    // Assigned exactly once, either to the built Station or to null.
                    final Station _result;
                    // A single step reads the only possible row. If there is no row, the maps stay
                    // empty and the branch yields null.
                    if (_stmt.step()) {
                        final StationCoreData _tmpCoreData;
                        final String _tmpId;
                        _tmpId = _stmt.getText(_columnIndexOfId);
                        final String _tmpName;
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName);
                        }
                        final String _tmpLogo44x44;
                        if (_stmt.isNull(_columnIndexOfLogo44x44)) {
                            _tmpLogo44x44 = null;
                        } else {
                            _tmpLogo44x44 = _stmt.getText(_columnIndexOfLogo44x44);
                        }
                        final String _tmpLogo100x100;
                        if (_stmt.isNull(_columnIndexOfLogo100x100)) {
                            _tmpLogo100x100 = null;
                        } else {
                            _tmpLogo100x100 = _stmt.getText(_columnIndexOfLogo100x100);
                        }
                        final String _tmpLogo175x175;
                        if (_stmt.isNull(_columnIndexOfLogo175x175)) {
                            _tmpLogo175x175 = null;
                        } else {
                            _tmpLogo175x175 = _stmt.getText(_columnIndexOfLogo175x175);
                        }
                        final String _tmpLogo300x300;
                        if (_stmt.isNull(_columnIndexOfLogo300x300)) {
                            _tmpLogo300x300 = null;
                        } else {
                            _tmpLogo300x300 = _stmt.getText(_columnIndexOfLogo300x300);
                        }
                        final String _tmpLogo630x630;
                        if (_stmt.isNull(_columnIndexOfLogo630x630)) {
                            _tmpLogo630x630 = null;
                        } else {
                            _tmpLogo630x630 = _stmt.getText(_columnIndexOfLogo630x630);
                        }
                        final String _tmpLogo1200x1200;
                        if (_stmt.isNull(_columnIndexOfLogo1200x1200)) {
                            _tmpLogo1200x1200 = null;
                        } else {
                            _tmpLogo1200x1200 = _stmt.getText(_columnIndexOfLogo1200x1200);
                        }
                        final String _tmpLogo2160x2160;
                        if (_stmt.isNull(_columnIndexOfLogo2160x2160)) {
                            _tmpLogo2160x2160 = null;
                        } else {
                            _tmpLogo2160x2160 = _stmt.getText(_columnIndexOfLogo2160x2160);
                        }
                        final String _tmpStrikingColor1;
                        if (_stmt.isNull(_columnIndexOfStrikingColor1)) {
                            _tmpStrikingColor1 = null;
                        } else {
                            _tmpStrikingColor1 = _stmt.getText(_columnIndexOfStrikingColor1);
                        }
                        final String _tmpStrikingColor2;
                        if (_stmt.isNull(_columnIndexOfStrikingColor2)) {
                            _tmpStrikingColor2 = null;
                        } else {
                            _tmpStrikingColor2 = _stmt.getText(_columnIndexOfStrikingColor2);
                        }
                        final boolean _tmpHasValidStreams;
                        final int _tmp;
                        _tmp = (int) (_stmt.getLong(_columnIndexOfHasValidStreams));
                        _tmpHasValidStreams = _tmp != 0;
                        final boolean _tmpIsBlocked;
                        final int _tmp_1;
                        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsBlocked));
                        _tmpIsBlocked = _tmp_1 != 0;
                        final String _tmpAdParams;
                        if (_stmt.isNull(_columnIndexOfAdParams)) {
                            _tmpAdParams = null;
                        } else {
                            _tmpAdParams = _stmt.getText(_columnIndexOfAdParams);
                        }
                        final List _tmpStreams;
                        final String _tmp_2;
                        if (_stmt.isNull(_columnIndexOfStreams)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _stmt.getText(_columnIndexOfStreams);
                        }
                        __db.listConverters();
                        _tmpStreams = ListConverters.toList(_tmp_2);
                        final String _tmpCity;
                        if (_stmt.isNull(_columnIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _stmt.getText(_columnIndexOfCity);
                        }
                        final String _tmpCountry;
                        if (_stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _stmt.getText(_columnIndexOfCountry);
                        }
                        final List _tmpTopics;
                        final String _tmp_3;
                        if (_stmt.isNull(_columnIndexOfTopics)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _stmt.getText(_columnIndexOfTopics);
                        }
                        __db.listConverters();
                        _tmpTopics = ListConverters.toList(_tmp_3);
                        final List _tmpGenres;
                        final String _tmp_4;
                        if (_stmt.isNull(_columnIndexOfGenres)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _stmt.getText(_columnIndexOfGenres);
                        }
                        __db.listConverters();
                        _tmpGenres = ListConverters.toList(_tmp_4);
                        // The nineteen core values are assembled in SELECT-list order, the same
                        // order as in case 2.
                        _tmpCoreData = new StationCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpHasValidStreams,_tmpIsBlocked,_tmpAdParams,_tmpStreams,_tmpCity,_tmpCountry,_tmpTopics,_tmpGenres);
                        final StationDetailData _tmpDetailData;
                        final String _tmpKey_7;
                        _tmpKey_7 = _stmt.getText(0);
                        // The detail data is looked up by this station's id, as in case 2.
                        _tmpDetailData = _collectionDetail.get(_tmpKey_7);
                        final StationUserData _tmpUserData;
                        final String _tmpKey_8;
                        _tmpKey_8 = _stmt.getText(0);
                        _tmpUserData = _collectionUserData.get(_tmpKey_8);
                        final StationFavoriteUserData _tmpFavoriteUserData;
                        final String _tmpKey_9;
                        _tmpKey_9 = _stmt.getText(0);
                        _tmpFavoriteUserData = _collectionFavoriteData.get(_tmpKey_9);
                        final StationRecentUserData _tmpRecentUserData;
                        final String _tmpKey_10;
                        _tmpKey_10 = _stmt.getText(0);
                        _tmpRecentUserData = _collectionRecentUserData.get(_tmpKey_10);
                        final StationUserAgentBlockedData _tmpBlockedData;
                        final String _tmpKey_11;
                        _tmpKey_11 = _stmt.getText(0);
                        _tmpBlockedData = _collectionBlockedData.get(_tmpKey_11);
                        final List _tmpTopicsCollection_1;
                        final String _tmpKey_12;
                        _tmpKey_12 = _stmt.getText(0);
                        // The first pass stored a list under this id, so MapUtil.getValue finds
                        // the key.
                        _tmpTopicsCollection_1 = MapUtil.getValue(_tmpKey_12, _collectionTopics);
                        final List _tmpGenresCollection_1;
                        final String _tmpKey_13;
                        _tmpKey_13 = _stmt.getText(0);
                        _tmpGenresCollection_1 = MapUtil.getValue(_tmpKey_13, _collectionGenres);
                        // The Station gets its recent-play relation from the fetch map, not from
                        // the joined StationRecentUserData columns. The SQL uses those columns
                        // only for filtering and sorting.
                        _result = new Station(_tmpCoreData,_tmpDetailData,_tmpUserData,_tmpFavoriteUserData,_tmpRecentUserData,_tmpBlockedData,_tmpTopicsCollection_1,_tmpGenresCollection_1);
                    } else {
                        // Reached when no station with core data has a nonzero, non-NULL
                        // lastListenedAt.
                        _result = null;
                    }
                    yield _result;
                } finally {
                    _stmt.close();
                }
            }
            // Raw recent station rows
            case 7 -> {
                // There is no WHERE and no ORDER BY, so every row of StationRecentUserDataRaw is
                // returned, synced or not and including rows marked for deletion. The order is
                // whatever order the database yields.
                final String _sql = "SELECT * FROM StationRecentUserDataRaw";
                final Statement _stmt = _connection.prepare(_sql);
                try {
                    // SELECT * does not guarantee column positions, so the five indices are
                    // resolved by name.
                    final int _columnIndexOfStationId = StatementUtil.columnIndex(_stmt, "stationId");
                    final int _columnIndexOfUuid = StatementUtil.columnIndex(_stmt, "uuid");
                    final int _columnIndexOfLastListenedAt = StatementUtil.columnIndex(_stmt, "lastListenedAt");
                    final int _columnIndexOfIsSynced = StatementUtil.columnIndex(_stmt, "isSynced");
                    final int _columnIndexOfIsMarkedForDeletion = StatementUtil.columnIndex(_stmt, "isMarkedForDeletion");
                    final List<StationRecentUserDataRaw> _result = new ArrayList<StationRecentUserDataRaw>();
                    while (_stmt.step()) {
                        final StationRecentUserDataRaw _item;
                        final String _tmpStationId;
                        // stationId is read without a NULL check.
                        _tmpStationId = _stmt.getText(_columnIndexOfStationId);
                        final String _tmpUuid;
                        // uuid may be NULL and is kept as a Java null.
                        if (_stmt.isNull(_columnIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
                        }
                        final Moment _tmpLastListenedAt;
                        final Long _tmp;
                        if (_stmt.isNull(_columnIndexOfLastListenedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfLastListenedAt);
                        }
                        __db.converters();
                        // A null Moment from toInstant throws IllegalStateException, so no row can
                        // be returned without a lastListenedAt.
                        final Moment _tmp_1 = Converters.toInstant(_tmp);
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.");
                        } else {
                            _tmpLastListenedAt = _tmp_1;
                        }
                        final boolean _tmpIsSynced;
                        final int _tmp_2;
                        // isSynced and isMarkedForDeletion are integer columns, and any nonzero
                        // value decodes to true.
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsSynced));
                        _tmpIsSynced = _tmp_2 != 0;
                        final boolean _tmpIsMarkedForDeletion;
                        final int _tmp_3;
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsMarkedForDeletion));
                        _tmpIsMarkedForDeletion = _tmp_3 != 0;
                        // The constructor order here is stationId, uuid, lastListenedAt, isSynced,
                        // isMarkedForDeletion. It differs from the RecentItem order in case 0,
                        // where uuid comes first.
                        _item = new StationRecentUserDataRaw(_tmpStationId,_tmpUuid,_tmpLastListenedAt,_tmpIsSynced,_tmpIsMarkedForDeletion);
                        _result.add(_item);
                    }
                    // Returns every raw row, or an empty list when the table is empty.
                    yield _result;
                } finally {
                    _stmt.close();
                }
            }
            // Top ranked favorite station, or null
            case 8 -> {
                // The join is the same as in case 2, with LIMIT 1 added inside the subquery, so
                // only the favorite with the lowest favoriteRank is kept. Which row is kept among
                // equal ranks is not set by this SQL.
                final String _sql = "SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `hasValidStreams`, `isBlocked`, `adParams`, `streams`, `city`, `country`, `topics`, `genres` FROM (SELECT * FROM StationCoreData c INNER JOIN StationFavoriteUserData u ON (c.id = u.favoriteId) ORDER BY favoriteRank LIMIT 1)";
                final Statement _stmt = _connection.prepare(_sql);
                try {
                    final CompactMap<String, StationDetailData> _collectionDetail = new CompactMap<String, StationDetailData>(0);
                    final CompactMap<String, StationUserData> _collectionUserData = new CompactMap<String, StationUserData>(0);
                    final CompactMap<String, StationFavoriteUserData> _collectionFavoriteData = new CompactMap<String, StationFavoriteUserData>(0);
                    final CompactMap<String, StationRecentUserData> _collectionRecentUserData = new CompactMap<String, StationRecentUserData>(0);
                    final CompactMap<String, StationUserAgentBlockedData> _collectionBlockedData = new CompactMap<String, StationUserAgentBlockedData>(0);
                    final CompactMap<String, List> _collectionTopics = new CompactMap<String, List>(0);
                    final CompactMap<String, List> _collectionGenres = new CompactMap<String, List>(0);
                    // At most one id is registered, because the query returns at most one row.
                    while (_stmt.step()) {
                        final String _tmpKey;
                        _tmpKey = _stmt.getText(0);
                        _collectionDetail.put(_tmpKey, null);
                        final String _tmpKey_1;
                        _tmpKey_1 = _stmt.getText(0);
                        _collectionUserData.put(_tmpKey_1, null);
                        final String _tmpKey_2;
                        _tmpKey_2 = _stmt.getText(0);
                        _collectionFavoriteData.put(_tmpKey_2, null);
                        final String _tmpKey_3;
                        _tmpKey_3 = _stmt.getText(0);
                        _collectionRecentUserData.put(_tmpKey_3, null);
                        final String _tmpKey_4;
                        _tmpKey_4 = _stmt.getText(0);
                        _collectionBlockedData.put(_tmpKey_4, null);
                        final String _tmpKey_5;
                        _tmpKey_5 = _stmt.getText(0);
                        if (!_collectionTopics.containsKey(_tmpKey_5)) {
                            _collectionTopics.put(_tmpKey_5, new ArrayList<>());
                        }
                        final String _tmpKey_6;
                        _tmpKey_6 = _stmt.getText(0);
                        if (!_collectionGenres.containsKey(_tmpKey_6)) {
                            _collectionGenres.put(_tmpKey_6, new ArrayList<>());
                        }
                    }
                    // Rewinds the statement and runs the seven fetches for that single id before
                    // the second read.
                    _stmt.reset();
                    __db.fetchStationDetailData(_connection, _collectionDetail);
                    __db.fetchStationUserData(_connection, _collectionUserData);
                    __db.fetchStationFavoriteUserData(_connection, _collectionFavoriteData);
                    __db.fetchStationRecentUserData(_connection, _collectionRecentUserData);
                    __db.fetchStationUserAgentBlockedData(_connection, _collectionBlockedData);
                    __db.fetchStationTopics(_connection, _collectionTopics);
                    __db.fetchStationGenres(_connection, _collectionGenres);
                    final int _columnIndexOfId = 0;
                    final int _columnIndexOfName = 1;
                    final int _columnIndexOfLogo44x44 = 2;
                    final int _columnIndexOfLogo100x100 = 3;
                    final int _columnIndexOfLogo175x175 = 4;
                    final int _columnIndexOfLogo300x300 = 5;
                    final int _columnIndexOfLogo630x630 = 6;
                    final int _columnIndexOfLogo1200x1200 = 7;
                    final int _columnIndexOfLogo2160x2160 = 8;
                    final int _columnIndexOfStrikingColor1 = 9;
                    final int _columnIndexOfStrikingColor2 = 10;
                    final int _columnIndexOfHasValidStreams = 11;
                    final int _columnIndexOfIsBlocked = 12;
                    final int _columnIndexOfAdParams = 13;
                    final int _columnIndexOfStreams = 14;
                    final int _columnIndexOfCity = 15;
                    final int _columnIndexOfCountry = 16;
                    final int _columnIndexOfTopics = 17;
                    final int _columnIndexOfGenres = 18;
                    final Station _result;
                    // If the favorites table has no row with matching core data, this step finds
                    // nothing and the branch yields null.
                    if (_stmt.step()) {
                        final StationCoreData _tmpCoreData;
                        final String _tmpId;
                        _tmpId = _stmt.getText(_columnIndexOfId);
                        final String _tmpName;
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName);
                        }
                        final String _tmpLogo44x44;
                        if (_stmt.isNull(_columnIndexOfLogo44x44)) {
                            _tmpLogo44x44 = null;
                        } else {
                            _tmpLogo44x44 = _stmt.getText(_columnIndexOfLogo44x44);
                        }
                        final String _tmpLogo100x100;
                        if (_stmt.isNull(_columnIndexOfLogo100x100)) {
                            _tmpLogo100x100 = null;
                        } else {
                            _tmpLogo100x100 = _stmt.getText(_columnIndexOfLogo100x100);
                        }
                        final String _tmpLogo175x175;
                        if (_stmt.isNull(_columnIndexOfLogo175x175)) {
                            _tmpLogo175x175 = null;
                        } else {
                            _tmpLogo175x175 = _stmt.getText(_columnIndexOfLogo175x175);
                        }
                        final String _tmpLogo300x300;
                        if (_stmt.isNull(_columnIndexOfLogo300x300)) {
                            _tmpLogo300x300 = null;
                        } else {
                            _tmpLogo300x300 = _stmt.getText(_columnIndexOfLogo300x300);
                        }
                        final String _tmpLogo630x630;
                        if (_stmt.isNull(_columnIndexOfLogo630x630)) {
                            _tmpLogo630x630 = null;
                        } else {
                            _tmpLogo630x630 = _stmt.getText(_columnIndexOfLogo630x630);
                        }
                        final String _tmpLogo1200x1200;
                        if (_stmt.isNull(_columnIndexOfLogo1200x1200)) {
                            _tmpLogo1200x1200 = null;
                        } else {
                            _tmpLogo1200x1200 = _stmt.getText(_columnIndexOfLogo1200x1200);
                        }
                        final String _tmpLogo2160x2160;
                        if (_stmt.isNull(_columnIndexOfLogo2160x2160)) {
                            _tmpLogo2160x2160 = null;
                        } else {
                            _tmpLogo2160x2160 = _stmt.getText(_columnIndexOfLogo2160x2160);
                        }
                        final String _tmpStrikingColor1;
                        if (_stmt.isNull(_columnIndexOfStrikingColor1)) {
                            _tmpStrikingColor1 = null;
                        } else {
                            _tmpStrikingColor1 = _stmt.getText(_columnIndexOfStrikingColor1);
                        }
                        final String _tmpStrikingColor2;
                        if (_stmt.isNull(_columnIndexOfStrikingColor2)) {
                            _tmpStrikingColor2 = null;
                        } else {
                            _tmpStrikingColor2 = _stmt.getText(_columnIndexOfStrikingColor2);
                        }
                        final boolean _tmpHasValidStreams;
                        final int _tmp;
                        _tmp = (int) (_stmt.getLong(_columnIndexOfHasValidStreams));
                        _tmpHasValidStreams = _tmp != 0;
                        final boolean _tmpIsBlocked;
                        final int _tmp_1;
                        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsBlocked));
                        _tmpIsBlocked = _tmp_1 != 0;
                        final String _tmpAdParams;
                        if (_stmt.isNull(_columnIndexOfAdParams)) {
                            _tmpAdParams = null;
                        } else {
                            _tmpAdParams = _stmt.getText(_columnIndexOfAdParams);
                        }
                        final List _tmpStreams;
                        final String _tmp_2;
                        if (_stmt.isNull(_columnIndexOfStreams)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _stmt.getText(_columnIndexOfStreams);
                        }
                        __db.listConverters();
                        _tmpStreams = ListConverters.toList(_tmp_2);
                        final String _tmpCity;
                        if (_stmt.isNull(_columnIndexOfCity)) {
                            _tmpCity = null;
                        } else {
                            _tmpCity = _stmt.getText(_columnIndexOfCity);
                        }
                        final String _tmpCountry;
                        if (_stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null;
                        } else {
                            _tmpCountry = _stmt.getText(_columnIndexOfCountry);
                        }
                        final List _tmpTopics;
                        final String _tmp_3;
                        if (_stmt.isNull(_columnIndexOfTopics)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _stmt.getText(_columnIndexOfTopics);
                        }
                        __db.listConverters();
                        _tmpTopics = ListConverters.toList(_tmp_3);
                        final List _tmpGenres;
                        final String _tmp_4;
                        if (_stmt.isNull(_columnIndexOfGenres)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _stmt.getText(_columnIndexOfGenres);
                        }
                        __db.listConverters();
                        _tmpGenres = ListConverters.toList(_tmp_4);
                        // The core data is built from the nineteen columns in SELECT-list order,
                        // as in cases 2 and 6.
                        _tmpCoreData = new StationCoreData(_tmpId,_tmpName,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpHasValidStreams,_tmpIsBlocked,_tmpAdParams,_tmpStreams,_tmpCity,_tmpCountry,_tmpTopics,_tmpGenres);
                        final StationDetailData _tmpDetailData;
                        final String _tmpKey_7;
                        _tmpKey_7 = _stmt.getText(0);
                        _tmpDetailData = _collectionDetail.get(_tmpKey_7);
                        final StationUserData _tmpUserData;
                        final String _tmpKey_8;
                        _tmpKey_8 = _stmt.getText(0);
                        _tmpUserData = _collectionUserData.get(_tmpKey_8);
                        final StationFavoriteUserData _tmpFavoriteUserData;
                        final String _tmpKey_9;
                        _tmpKey_9 = _stmt.getText(0);
                        _tmpFavoriteUserData = _collectionFavoriteData.get(_tmpKey_9);
                        final StationRecentUserData _tmpRecentUserData;
                        final String _tmpKey_10;
                        _tmpKey_10 = _stmt.getText(0);
                        _tmpRecentUserData = _collectionRecentUserData.get(_tmpKey_10);
                        final StationUserAgentBlockedData _tmpBlockedData;
                        final String _tmpKey_11;
                        _tmpKey_11 = _stmt.getText(0);
                        _tmpBlockedData = _collectionBlockedData.get(_tmpKey_11);
                        final List _tmpTopicsCollection_1;
                        final String _tmpKey_12;
                        _tmpKey_12 = _stmt.getText(0);
                        // The topics list was registered for this id in the first pass and passed
                        // to fetchStationTopics.
                        _tmpTopicsCollection_1 = MapUtil.getValue(_tmpKey_12, _collectionTopics);
                        final List _tmpGenresCollection_1;
                        final String _tmpKey_13;
                        _tmpKey_13 = _stmt.getText(0);
                        _tmpGenresCollection_1 = MapUtil.getValue(_tmpKey_13, _collectionGenres);
                        // The Station is built from the core data, five single-valued relations
                        // and two relation lists, the same as one element of the case 2 list.
                        _result = new Station(_tmpCoreData,_tmpDetailData,_tmpUserData,_tmpFavoriteUserData,_tmpRecentUserData,_tmpBlockedData,_tmpTopicsCollection_1,_tmpGenresCollection_1);
                    } else {
                        // null rather than an empty Station when there are no favorite stations
                        // with core data.
                        _result = null;
                    }
                    yield _result;
                } finally {
                    _stmt.close();
                }
            }
            // Raw favorite podcast rows
            default -> {
                // Reached for queryType 9 and above and for any negative byte. It returns the
                // podcast favorite rows in favoriteRank order, mirroring case 5 for stations.
                final String _sql = "SELECT * FROM PodcastFavoriteUserData ORDER BY favoriteRank";
                final Statement _stmt = _connection.prepare(_sql);
                try {
                    // As in case 5, SELECT * means the column positions are resolved by name
                    // before the first step.
                    final int _columnIndexOfFavoriteId = StatementUtil.columnIndex(_stmt, "favoriteId");
                    final int _columnIndexOfFavoriteRank = StatementUtil.columnIndex(_stmt, "favoriteRank");
                    final int _columnIndexOfFavoriteTime = StatementUtil.columnIndex(_stmt, "favoriteTime");
                    final List<PodcastFavoriteUserData> _result = new ArrayList<PodcastFavoriteUserData>();
                    while (_stmt.step()) {
                        final PodcastFavoriteUserData _item;
                        final String _tmpFavoriteId;
                        _tmpFavoriteId = _stmt.getText(_columnIndexOfFavoriteId);
                        final int _tmpFavoriteRank;
                        // favoriteRank is narrowed from long to int for the constructor.
                        _tmpFavoriteRank = (int) (_stmt.getLong(_columnIndexOfFavoriteRank));
                        final Moment _tmpFavoriteTime;
                        final Long _tmp;
                        if (_stmt.isNull(_columnIndexOfFavoriteTime)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfFavoriteTime);
                        }
                        __db.converters();
                        // A NULL favoriteTime reaches Converters.toInstant as null. The check
                        // below throws if the Moment is null, discarding the rows mapped so far.
                        final Moment _tmp_1 = Converters.toInstant(_tmp);
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.");
                        } else {
                            _tmpFavoriteTime = _tmp_1;
                        }
                        // Each row becomes one PodcastFavoriteUserData with favoriteId,
                        // favoriteRank and favoriteTime, in that order.
                        _item = new PodcastFavoriteUserData(_tmpFavoriteId,_tmpFavoriteRank,_tmpFavoriteTime);
                        _result.add(_item);
                    }
                    // The list may be empty but is never null.
                    yield _result;
                } finally {
                    // The statement is closed here whether the rows mapped normally or the
                    // favoriteTime check threw.
                    _stmt.close();
                }
            }
        };
    }
}
