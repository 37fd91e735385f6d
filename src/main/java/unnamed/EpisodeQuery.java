/*
 * Runs one of several fixed SQLite reads over episode bookmark, recent-listening and core tables,
 * chosen by the queryType byte given at construction, and turns each row into model objects.
 * invoke receives the DatabaseConnection as its untyped argument, compiles one statement, steps
 * through its rows and closes the statement in a finally block, so it is released even when a row
 * conversion throws. Timestamps and durations pass through the converters reached from the
 * EpisodeRepository2 field. The Episode-building cases read the rows twice: a first pass gathers
 * ids, the repository fills related records for them, and a second pass assembles each Episode
 * from the core columns and those records.
 */
package unnamed;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.models.Episode;
import de.calteto.android.base.models.EpisodeBookmarkUserData;
import de.calteto.android.base.models.EpisodeCoreData;
import de.calteto.android.base.models.EpisodeExternalData;
import de.calteto.android.base.models.EpisodeRecentUserData;
import de.calteto.android.base.models.EpisodeRecentUserDataRaw;
import de.calteto.android.base.models.EpisodeUserData;
import de.calteto.android.data.remote.user.RecentItem;

import java.util.ArrayList;

/**
 * Holds only its two final fields, so one instance can run its query again on any connection
 * passed to invoke.
 */
public final class EpisodeQuery implements Action {

    /**
     * Selects the statement run by invoke: values 0 to 5 pick a numbered case, and every other
     * value, including negative bytes, runs the default read of all raw recent rows.
     */
    public final byte queryType;
    /**
     * Provides getConverters() for timestamp and duration conversion, and the four populate
     * methods that cases 2, 4 and 5 call to fill related records by episode id.
     */
    public final EpisodeRepository2 converters;

    public EpisodeQuery(EpisodeRepository2 converters, byte queryType) {
        this.queryType = queryType;
        this.converters = converters;
    }

    /**
     * The return type depends on queryType: an ArrayList for cases 0 to 4 and the default, but a
     * single Episode or null for case 5, so callers must cast to match the byte they chose. An
     * argument that is not a DatabaseConnection makes the cast throw ClassCastException before any
     * SQL runs.
     */
    @Override
    public final Object invoke(Object p) {
        DatabaseConnection _connection = (DatabaseConnection) p;
        switch (queryType) {
            // Lists bookmarked episode ids in favoriteRank order, for example ranks 2, 0, 1 come
            // back as 0, 1, 2. The type column is the SQL literal 'episode', so it is never NULL
            // and every row maps the same string.
            case 0: {
                final String _sql = "SELECT favoriteId as slug, 'episode' as type FROM EpisodeBookmarkUserData ORDER BY favoriteRank";
                final SqliteStatement _stmt = _connection.compileStatement(_sql);
                try {
                    final ArrayList<MediaIdentifier> _result = new ArrayList<MediaIdentifier>();
                    while (_stmt.step()) {
                        final String _tmpSlug;
                        // favoriteId is read without a NULL check, so this query treats it as a
                        // required column.
                        _tmpSlug = _stmt.getString(0);
                        final String _tmpType;
                        if (_stmt.isNull(1)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _stmt.getString(1);
                        }
                        converters.getConverters();
                        final MediaType _tmp;
                        // A missing type string, or MediaType.Companion.of yielding null, leaves
                        // _tmp null and aborts the whole read with IllegalStateException; rows
                        // already gathered are dropped, and the finally block still closes the
                        // statement.
                        if (_tmpType != null) {
                            _tmp = MediaType.Companion.of(_tmpType);
                        } else {
                            _tmp = null;
                        }
                        if (_tmp == null) {
                            throw new IllegalStateException("Expected NON-NULL 'de.calteto.android.base.consts.MediaType', but it was NULL.");
                        }
                        _result.add(new MediaIdentifier(_tmpSlug, _tmp));
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            // Collects only rows whose isSynced column is 0, oldest lastListenedAt first, as
            // RecentItem values; rows already marked synced are left out.
            case 1: {
                final String _sql = "SELECT uuid, episodeId as id, 'episode' as type, lastListenedAt, playbackProgress, isSynced, isMarkedForDeletion FROM EpisodeRecentUserDataRaw WHERE isSynced = 0 ORDER BY lastListenedAt";
                final SqliteStatement _stmt = _connection.compileStatement(_sql);
                try {
                    final ArrayList<RecentItem> _result = new ArrayList<RecentItem>();
                    while (_stmt.step()) {
                        final String _tmpUuid;
                        // uuid may be NULL and is passed on as null, while episodeId in column 1
                        // is read with no NULL check.
                        if (_stmt.isNull(0)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _stmt.getString(0);
                        }
                        final String _tmpId;
                        _tmpId = _stmt.getString(1);
                        final String _tmpType;
                        if (_stmt.isNull(2)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _stmt.getString(2);
                        }
                        converters.getConverters();
                        final MediaType _tmp;
                        if (_tmpType != null) {
                            _tmp = MediaType.Companion.of(_tmpType);
                        } else {
                            _tmp = null;
                        }
                        if (_tmp == null) {
                            throw new IllegalStateException("Expected NON-NULL 'de.calteto.android.base.consts.MediaType', but it was NULL.");
                        }
                        final Long _tmp_1;
                        if (_stmt.isNull(3)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _stmt.getLong(3);
                        }
                        final Timestamp2 _tmp_2;
                        // lastListenedAt is required: a NULL column becomes a null Long, and if
                        // toInstant returns null the row fails with IllegalStateException and no
                        // list is returned.
                        _tmp_2 = converters.getConverters().toInstant(_tmp_1);
                        if (_tmp_2 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.");
                        }
                        final Long _tmp_3;
                        if (_stmt.isNull(4)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _stmt.getLong(4);
                        }
                        final f53 _tmp_4;
                        // Unlike lastListenedAt, playbackProgress is not checked after conversion,
                        // so a null from toDuration reaches RecentItem unchanged.
                        _tmp_4 = converters.getConverters().toDuration(_tmp_3);
                        final boolean _tmpIsSynced;
                        final long _tmp_6;
                        _tmp_6 = _stmt.getLong(5);
                        // SQLite holds these flags as integers; the long is narrowed to int and
                        // compared with zero, so a stored 1 gives true and a stored 0 gives false.
                        _tmpIsSynced = (int) (_tmp_6) != 0;
                        final boolean _tmpIsMarkedForDeletion;
                        final long _tmp_8;
                        _tmp_8 = _stmt.getLong(6);
                        _tmpIsMarkedForDeletion = (int) (_tmp_8) != 0;
                        // The trailing RecentItem constructor argument is always passed as null
                        // here.
                        _result.add(new RecentItem(_tmpUuid, _tmpId, _tmp, _tmp_2, _tmp_4, _tmpIsSynced, _tmpIsMarkedForDeletion, null));
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            // Builds full Episode objects for bookmarked episodes. The inner query joins core rows
            // to bookmark rows on id = favoriteId, so core rows without a bookmark are left out,
            // and sorts by favoriteRank; the outer SELECT fixes the 17 column positions read below
            // by index.
            case 2: {
                final String _sql = "SELECT `id`, `title`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `parentTitle`, `description`, `parentId`, `publishDate`, `duration`, `url` FROM (SELECT * FROM EpisodeCoreData c INNER JOIN EpisodeBookmarkUserData u ON (c.id = u.favoriteId) ORDER BY favoriteRank)";
                final SqliteStatement _stmt = _connection.compileStatement(_sql);
                try {
                    // Four jx instances, one for each kind of related record, are keyed by episode
                    // id; each must be passed to the matching populate call and read back with the
                    // matching cast in the second pass.
                    jx _collectionVar = new jx(0);
                    jx _collectionVar_1 = new jx(0);
                    jx _collectionVar_2 = new jx(0);
                    jx _collectionVar_3 = new jx(0);
                    // The first pass reads only column 0 and puts each id with a null value into
                    // all four instances, so the populate calls know which episodes need related
                    // data.
                    while (_stmt.step()) {
                        final String _tmpKey;
                        _tmpKey = _stmt.getString(0);
                        _collectionVar.put(_tmpKey, null);
                        final String _tmpKey_1;
                        _tmpKey_1 = _stmt.getString(0);
                        _collectionVar_1.put(_tmpKey_1, null);
                        final String _tmpKey_2;
                        _tmpKey_2 = _stmt.getString(0);
                        _collectionVar_2.put(_tmpKey_2, null);
                        final String _tmpKey_3;
                        _tmpKey_3 = _stmt.getString(0);
                        _collectionVar_3.put(_tmpKey_3, null);
                    }
                    // reset rewinds the compiled statement so that the second loop steps through
                    // the same rows again from the first one.
                    _stmt.reset();
                    // All four populate calls run on the same connection after the ids are known
                    // and before any Episode is built; whatever they store under an id is what the
                    // lookups in the second pass return.
                    converters.populateUserData(_connection, _collectionVar);
                    converters.populateExternalData(_connection, _collectionVar_1);
                    converters.populateBookmarkData(_connection, _collectionVar_2);
                    converters.populateRecentUserData(_connection, _collectionVar_3);
                    final ArrayList<Episode> _result = new ArrayList<Episode>();
                    // The second pass reads every column by fixed position, so these indices must
                    // stay in step with the SELECT list if it changes.
                    while (_stmt.step()) {
                        final EpisodeCoreData _tmpCore;
                        final String _tmpId;
                        _tmpId = _stmt.getString(0);
                        final String _tmpTitle;
                        // id, title and parentId at 13 are read without NULL checks; the logo,
                        // color, parentTitle, description, publishDate, duration and url columns
                        // may be NULL and become null fields.
                        _tmpTitle = _stmt.getString(1);
                        final String _tmpLogo44;
                        if (_stmt.isNull(2)) {
                            _tmpLogo44 = null;
                        } else {
                            _tmpLogo44 = _stmt.getString(2);
                        }
                        final String _tmpLogo100;
                        if (_stmt.isNull(3)) {
                            _tmpLogo100 = null;
                        } else {
                            _tmpLogo100 = _stmt.getString(3);
                        }
                        final String _tmpLogo175;
                        if (_stmt.isNull(4)) {
                            _tmpLogo175 = null;
                        } else {
                            _tmpLogo175 = _stmt.getString(4);
                        }
                        final String _tmpLogo300;
                        if (_stmt.isNull(5)) {
                            _tmpLogo300 = null;
                        } else {
                            _tmpLogo300 = _stmt.getString(5);
                        }
                        final String _tmpLogo630;
                        if (_stmt.isNull(6)) {
                            _tmpLogo630 = null;
                        } else {
                            _tmpLogo630 = _stmt.getString(6);
                        }
                        final String _tmpLogo1200;
                        if (_stmt.isNull(7)) {
                            _tmpLogo1200 = null;
                        } else {
                            _tmpLogo1200 = _stmt.getString(7);
                        }
                        final String _tmpLogo2160;
                        if (_stmt.isNull(8)) {
                            _tmpLogo2160 = null;
                        } else {
                            _tmpLogo2160 = _stmt.getString(8);
                        }
                        final String _tmpStrikingColor1;
                        if (_stmt.isNull(9)) {
                            _tmpStrikingColor1 = null;
                        } else {
                            _tmpStrikingColor1 = _stmt.getString(9);
                        }
                        final String _tmpStrikingColor2;
                        if (_stmt.isNull(10)) {
                            _tmpStrikingColor2 = null;
                        } else {
                            _tmpStrikingColor2 = _stmt.getString(10);
                        }
                        final String _tmpParentTitle;
                        if (_stmt.isNull(11)) {
                            _tmpParentTitle = null;
                        } else {
                            _tmpParentTitle = _stmt.getString(11);
                        }
                        final String _tmpDescription;
                        if (_stmt.isNull(12)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _stmt.getString(12);
                        }
                        final String _tmpParentId;
                        _tmpParentId = _stmt.getString(13);
                        final Long _tmp;
                        if (_stmt.isNull(14)) {
                            _tmp = null;
                        } else {
                            // publishDate stays a raw Long and is passed through unchanged, while
                            // duration goes through toDuration and may come back null.
                            _tmp = _stmt.getLong(14);
                        }
                        final Long _tmp_1;
                        if (_stmt.isNull(15)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _stmt.getLong(15);
                        }
                        final f53 _tmpDuration;
                        _tmpDuration = converters.getConverters().toDuration(_tmp_1);
                        final String _tmpUrl;
                        if (_stmt.isNull(16)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _stmt.getString(16);
                        }
                        // EpisodeCoreData receives the 17 values in SELECT order plus a trailing
                        // null argument.
                        _tmpCore = new EpisodeCoreData(_tmpId, _tmpTitle, _tmpLogo44, _tmpLogo100, _tmpLogo175, _tmpLogo300, _tmpLogo630, _tmpLogo1200, _tmpLogo2160, _tmpStrikingColor1, _tmpStrikingColor2, _tmpParentTitle, _tmpDescription, _tmpParentId, _tmp, _tmpDuration, _tmpUrl, null);
                        final EpisodeUserData _tmpUserData;
                        final String _tmpKey;
                        _tmpKey = _stmt.getString(0);
                        // Each related record is fetched by the id from column 0 and cast to its
                        // own type; the result is whatever the matching populate call left under
                        // that key, which may still be the null put in the first pass.
                        _tmpUserData = (EpisodeUserData) _collectionVar.get(_tmpKey);
                        final EpisodeExternalData _tmpExternalData;
                        final String _tmpKey_1;
                        _tmpKey_1 = _stmt.getString(0);
                        _tmpExternalData = (EpisodeExternalData) _collectionVar_1.get(_tmpKey_1);
                        final EpisodeBookmarkUserData _tmpBookmarkData;
                        final String _tmpKey_2;
                        _tmpKey_2 = _stmt.getString(0);
                        _tmpBookmarkData = (EpisodeBookmarkUserData) _collectionVar_2.get(_tmpKey_2);
                        final EpisodeRecentUserData _tmpRecentUserData;
                        final String _tmpKey_3;
                        _tmpKey_3 = _stmt.getString(0);
                        _tmpRecentUserData = (EpisodeRecentUserData) _collectionVar_3.get(_tmpKey_3);
                        // One Episode is added per joined row, so the list keeps the favoriteRank
                        // order of the query.
                        _result.add(new Episode(_tmpCore, _tmpUserData, _tmpExternalData, _tmpBookmarkData, _tmpRecentUserData));
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            // Returns raw bookmark rows. SELECT * leaves column order to the table definition, so
            // indices are looked up by name once before stepping.
            case 3: {
                final String _sql = "SELECT * FROM EpisodeBookmarkUserData ORDER BY favoriteRank";
                final SqliteStatement _stmt = _connection.compileStatement(_sql);
                try {
                    final int _cursorIndexOfFavoriteId = CursorUtils.getColumnIndex(_stmt, "favoriteId");
                    final int _cursorIndexOfFavoriteRank = CursorUtils.getColumnIndex(_stmt, "favoriteRank");
                    final int _cursorIndexOfFavoriteTime = CursorUtils.getColumnIndex(_stmt, "favoriteTime");
                    final ArrayList<EpisodeBookmarkUserData> _result = new ArrayList<EpisodeBookmarkUserData>();
                    while (_stmt.step()) {
                        final String _tmpFavoriteId;
                        _tmpFavoriteId = _stmt.getString(_cursorIndexOfFavoriteId);
                        final int _tmpFavoriteRank;
                        // favoriteRank is read as a long and narrowed to int for the
                        // EpisodeBookmarkUserData field.
                        _tmpFavoriteRank = (int) (_stmt.getLong(_cursorIndexOfFavoriteRank));
                        final Timestamp2 _tmpFavoriteTime;
                        final Long _tmp;
                        if (_stmt.isNull(_cursorIndexOfFavoriteTime)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getLong(_cursorIndexOfFavoriteTime);
                        }
                        // favoriteTime must convert to a non-null instant; a NULL column or a null
                        // conversion aborts the read with IllegalStateException.
                        _tmpFavoriteTime = converters.getConverters().toInstant(_tmp);
                        if (_tmpFavoriteTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.");
                        }
                        _result.add(new EpisodeBookmarkUserData(_tmpFavoriteId, _tmpFavoriteRank, _tmpFavoriteTime));
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            // Runs the same SQL and the same two-pass assembly as case 2 and returns bookmarked
            // Episodes in favoriteRank order.
            case 4: {
                final String _sql = "SELECT `id`, `title`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `parentTitle`, `description`, `parentId`, `publishDate`, `duration`, `url` FROM (SELECT * FROM EpisodeCoreData c INNER JOIN EpisodeBookmarkUserData u ON (c.id = u.favoriteId) ORDER BY favoriteRank)";
                final SqliteStatement _stmt = _connection.compileStatement(_sql);
                try {
                    jx _collectionVar = new jx(0);
                    jx _collectionVar_1 = new jx(0);
                    jx _collectionVar_2 = new jx(0);
                    jx _collectionVar_3 = new jx(0);
                    // As in case 2, the first pass only registers ids so the populate calls below
                    // can load related records for them.
                    while (_stmt.step()) {
                        final String _tmpKey;
                        _tmpKey = _stmt.getString(0);
                        _collectionVar.put(_tmpKey, null);
                        final String _tmpKey_1;
                        _tmpKey_1 = _stmt.getString(0);
                        _collectionVar_1.put(_tmpKey_1, null);
                        final String _tmpKey_2;
                        _tmpKey_2 = _stmt.getString(0);
                        _collectionVar_2.put(_tmpKey_2, null);
                        final String _tmpKey_3;
                        _tmpKey_3 = _stmt.getString(0);
                        _collectionVar_3.put(_tmpKey_3, null);
                    }
                    // Rewinds the statement so the second loop revisits the rows read by the first
                    // pass.
                    _stmt.reset();
                    converters.populateUserData(_connection, _collectionVar);
                    converters.populateExternalData(_connection, _collectionVar_1);
                    converters.populateBookmarkData(_connection, _collectionVar_2);
                    converters.populateRecentUserData(_connection, _collectionVar_3);
                    final ArrayList<Episode> _result = new ArrayList<Episode>();
                    // The column indices here follow the same 17-column SELECT list as case 2.
                    while (_stmt.step()) {
                        final EpisodeCoreData _tmpCore;
                        final String _tmpId;
                        _tmpId = _stmt.getString(0);
                        final String _tmpTitle;
                        _tmpTitle = _stmt.getString(1);
                        final String _tmpLogo44;
                        if (_stmt.isNull(2)) {
                            _tmpLogo44 = null;
                        } else {
                            _tmpLogo44 = _stmt.getString(2);
                        }
                        final String _tmpLogo100;
                        if (_stmt.isNull(3)) {
                            _tmpLogo100 = null;
                        } else {
                            _tmpLogo100 = _stmt.getString(3);
                        }
                        final String _tmpLogo175;
                        if (_stmt.isNull(4)) {
                            _tmpLogo175 = null;
                        } else {
                            _tmpLogo175 = _stmt.getString(4);
                        }
                        final String _tmpLogo300;
                        if (_stmt.isNull(5)) {
                            _tmpLogo300 = null;
                        } else {
                            _tmpLogo300 = _stmt.getString(5);
                        }
                        final String _tmpLogo630;
                        if (_stmt.isNull(6)) {
                            _tmpLogo630 = null;
                        } else {
                            _tmpLogo630 = _stmt.getString(6);
                        }
                        final String _tmpLogo1200;
                        if (_stmt.isNull(7)) {
                            _tmpLogo1200 = null;
                        } else {
                            _tmpLogo1200 = _stmt.getString(7);
                        }
                        final String _tmpLogo2160;
                        if (_stmt.isNull(8)) {
                            _tmpLogo2160 = null;
                        } else {
                            _tmpLogo2160 = _stmt.getString(8);
                        }
                        final String _tmpStrikingColor1;
                        if (_stmt.isNull(9)) {
                            _tmpStrikingColor1 = null;
                        } else {
                            _tmpStrikingColor1 = _stmt.getString(9);
                        }
                        final String _tmpStrikingColor2;
                        if (_stmt.isNull(10)) {
                            _tmpStrikingColor2 = null;
                        } else {
                            _tmpStrikingColor2 = _stmt.getString(10);
                        }
                        final String _tmpParentTitle;
                        if (_stmt.isNull(11)) {
                            _tmpParentTitle = null;
                        } else {
                            _tmpParentTitle = _stmt.getString(11);
                        }
                        final String _tmpDescription;
                        if (_stmt.isNull(12)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _stmt.getString(12);
                        }
                        final String _tmpParentId;
                        _tmpParentId = _stmt.getString(13);
                        final Long _tmp;
                        if (_stmt.isNull(14)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getLong(14);
                        }
                        final Long _tmp_1;
                        if (_stmt.isNull(15)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _stmt.getLong(15);
                        }
                        final f53 _tmpDuration;
                        _tmpDuration = converters.getConverters().toDuration(_tmp_1);
                        final String _tmpUrl;
                        if (_stmt.isNull(16)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _stmt.getString(16);
                        }
                        // Core data is built from the same column values and trailing null
                        // argument as in case 2.
                        _tmpCore = new EpisodeCoreData(_tmpId, _tmpTitle, _tmpLogo44, _tmpLogo100, _tmpLogo175, _tmpLogo300, _tmpLogo630, _tmpLogo1200, _tmpLogo2160, _tmpStrikingColor1, _tmpStrikingColor2, _tmpParentTitle, _tmpDescription, _tmpParentId, _tmp, _tmpDuration, _tmpUrl, null);
                        final EpisodeUserData _tmpUserData;
                        final String _tmpKey;
                        _tmpKey = _stmt.getString(0);
                        _tmpUserData = (EpisodeUserData) _collectionVar.get(_tmpKey);
                        final EpisodeExternalData _tmpExternalData;
                        final String _tmpKey_1;
                        _tmpKey_1 = _stmt.getString(0);
                        _tmpExternalData = (EpisodeExternalData) _collectionVar_1.get(_tmpKey_1);
                        final EpisodeBookmarkUserData _tmpBookmarkData;
                        final String _tmpKey_2;
                        _tmpKey_2 = _stmt.getString(0);
                        _tmpBookmarkData = (EpisodeBookmarkUserData) _collectionVar_2.get(_tmpKey_2);
                        final EpisodeRecentUserData _tmpRecentUserData;
                        final String _tmpKey_3;
                        _tmpKey_3 = _stmt.getString(0);
                        _tmpRecentUserData = (EpisodeRecentUserData) _collectionVar_3.get(_tmpKey_3);
                        // Related records come from the four instances filled by the populate
                        // calls, looked up by the row's id.
                        _result.add(new Episode(_tmpCore, _tmpUserData, _tmpExternalData, _tmpBookmarkData, _tmpRecentUserData));
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            // Picks only the episode listened to most recently: the join on id = episodeId is
            // sorted by lastListenedAt descending and cut to one row, so with lastListenedAt
            // values 100 and 250 only the episode at 250 comes back.
            case 5: {
                final String _sql = "SELECT `id`, `title`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `parentTitle`, `description`, `parentId`, `publishDate`, `duration`, `url` FROM (SELECT * FROM EpisodeCoreData c INNER JOIN EpisodeRecentUserData u ON (c.id = u.episodeId) ORDER BY lastListenedAt DESC LIMIT 1)";
                final SqliteStatement _stmt = _connection.compileStatement(_sql);
                try {
                    jx _collectionVar = new jx(0);
                    jx _collectionVar_1 = new jx(0);
                    jx _collectionVar_2 = new jx(0);
                    jx _collectionVar_3 = new jx(0);
                    // With LIMIT 1 this loop registers at most one id, but the same two-pass order
                    // is kept so the populate calls still run before the Episode is built.
                    while (_stmt.step()) {
                        final String _tmpKey;
                        _tmpKey = _stmt.getString(0);
                        _collectionVar.put(_tmpKey, null);
                        final String _tmpKey_1;
                        _tmpKey_1 = _stmt.getString(0);
                        _collectionVar_1.put(_tmpKey_1, null);
                        final String _tmpKey_2;
                        _tmpKey_2 = _stmt.getString(0);
                        _collectionVar_2.put(_tmpKey_2, null);
                        final String _tmpKey_3;
                        _tmpKey_3 = _stmt.getString(0);
                        _collectionVar_3.put(_tmpKey_3, null);
                    }
                    // Rewinds the statement so the single step below lands on the same row the
                    // first pass saw.
                    _stmt.reset();
                    converters.populateUserData(_connection, _collectionVar);
                    converters.populateExternalData(_connection, _collectionVar_1);
                    converters.populateBookmarkData(_connection, _collectionVar_2);
                    converters.populateRecentUserData(_connection, _collectionVar_3);
                    final Episode _result;
                    // A single step replaces the loop: when no recent row joins to core data, the
                    // method returns null instead of an empty list.
                    if (_stmt.step()) {
                        final EpisodeCoreData _tmpCore;
                        final String _tmpId;
                        _tmpId = _stmt.getString(0);
                        final String _tmpTitle;
                        _tmpTitle = _stmt.getString(1);
                        final String _tmpLogo44;
                        if (_stmt.isNull(2)) {
                            _tmpLogo44 = null;
                        } else {
                            _tmpLogo44 = _stmt.getString(2);
                        }
                        final String _tmpLogo100;
                        if (_stmt.isNull(3)) {
                            _tmpLogo100 = null;
                        } else {
                            _tmpLogo100 = _stmt.getString(3);
                        }
                        final String _tmpLogo175;
                        if (_stmt.isNull(4)) {
                            _tmpLogo175 = null;
                        } else {
                            _tmpLogo175 = _stmt.getString(4);
                        }
                        final String _tmpLogo300;
                        if (_stmt.isNull(5)) {
                            _tmpLogo300 = null;
                        } else {
                            _tmpLogo300 = _stmt.getString(5);
                        }
                        final String _tmpLogo630;
                        if (_stmt.isNull(6)) {
                            _tmpLogo630 = null;
                        } else {
                            _tmpLogo630 = _stmt.getString(6);
                        }
                        final String _tmpLogo1200;
                        if (_stmt.isNull(7)) {
                            _tmpLogo1200 = null;
                        } else {
                            _tmpLogo1200 = _stmt.getString(7);
                        }
                        final String _tmpLogo2160;
                        if (_stmt.isNull(8)) {
                            _tmpLogo2160 = null;
                        } else {
                            _tmpLogo2160 = _stmt.getString(8);
                        }
                        final String _tmpStrikingColor1;
                        if (_stmt.isNull(9)) {
                            _tmpStrikingColor1 = null;
                        } else {
                            _tmpStrikingColor1 = _stmt.getString(9);
                        }
                        final String _tmpStrikingColor2;
                        if (_stmt.isNull(10)) {
                            _tmpStrikingColor2 = null;
                        } else {
                            _tmpStrikingColor2 = _stmt.getString(10);
                        }
                        final String _tmpParentTitle;
                        if (_stmt.isNull(11)) {
                            _tmpParentTitle = null;
                        } else {
                            _tmpParentTitle = _stmt.getString(11);
                        }
                        final String _tmpDescription;
                        if (_stmt.isNull(12)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _stmt.getString(12);
                        }
                        final String _tmpParentId;
                        _tmpParentId = _stmt.getString(13);
                        final Long _tmp;
                        if (_stmt.isNull(14)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getLong(14);
                        }
                        final Long _tmp_1;
                        if (_stmt.isNull(15)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _stmt.getLong(15);
                        }
                        final f53 _tmpDuration;
                        _tmpDuration = converters.getConverters().toDuration(_tmp_1);
                        final String _tmpUrl;
                        if (_stmt.isNull(16)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _stmt.getString(16);
                        }
                        // Core data follows the same column positions and trailing null argument
                        // as the list cases.
                        _tmpCore = new EpisodeCoreData(_tmpId, _tmpTitle, _tmpLogo44, _tmpLogo100, _tmpLogo175, _tmpLogo300, _tmpLogo630, _tmpLogo1200, _tmpLogo2160, _tmpStrikingColor1, _tmpStrikingColor2, _tmpParentTitle, _tmpDescription, _tmpParentId, _tmp, _tmpDuration, _tmpUrl, null);
                        final EpisodeUserData _tmpUserData;
                        final String _tmpKey;
                        _tmpKey = _stmt.getString(0);
                        _tmpUserData = (EpisodeUserData) _collectionVar.get(_tmpKey);
                        final EpisodeExternalData _tmpExternalData;
                        final String _tmpKey_1;
                        _tmpKey_1 = _stmt.getString(0);
                        _tmpExternalData = (EpisodeExternalData) _collectionVar_1.get(_tmpKey_1);
                        final EpisodeBookmarkUserData _tmpBookmarkData;
                        final String _tmpKey_2;
                        _tmpKey_2 = _stmt.getString(0);
                        _tmpBookmarkData = (EpisodeBookmarkUserData) _collectionVar_2.get(_tmpKey_2);
                        final EpisodeRecentUserData _tmpRecentUserData;
                        final String _tmpKey_3;
                        _tmpKey_3 = _stmt.getString(0);
                        _tmpRecentUserData = (EpisodeRecentUserData) _collectionVar_3.get(_tmpKey_3);
                        // The single Episode combines the core row with the related records filled
                        // for its id.
                        _result = new Episode(_tmpCore, _tmpUserData, _tmpExternalData, _tmpBookmarkData, _tmpRecentUserData);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            // Runs for every queryType outside 0 to 5 and returns all rows of
            // EpisodeRecentUserDataRaw, synced or not, with no ORDER BY, so row order is left to
            // SQLite.
            default: {
                final String _sql = "SELECT * FROM EpisodeRecentUserDataRaw";
                final SqliteStatement _stmt = _connection.compileStatement(_sql);
                try {
                    // Column indices are looked up by name because SELECT * does not fix their
                    // positions in the query text.
                    final int _cursorIndexOfEpisodeId = CursorUtils.getColumnIndex(_stmt, "episodeId");
                    final int _cursorIndexOfUuid = CursorUtils.getColumnIndex(_stmt, "uuid");
                    final int _cursorIndexOfLastListenedAt = CursorUtils.getColumnIndex(_stmt, "lastListenedAt");
                    final int _cursorIndexOfPlaybackProgress = CursorUtils.getColumnIndex(_stmt, "playbackProgress");
                    final int _cursorIndexOfPlaybackDone = CursorUtils.getColumnIndex(_stmt, "playbackDone");
                    final int _cursorIndexOfPlaybackDoneTime = CursorUtils.getColumnIndex(_stmt, "playbackDoneTime");
                    final int _cursorIndexOfIsSynced = CursorUtils.getColumnIndex(_stmt, "isSynced");
                    final int _cursorIndexOfIsMarkedForDeletion = CursorUtils.getColumnIndex(_stmt, "isMarkedForDeletion");
                    final ArrayList<EpisodeRecentUserDataRaw> _result = new ArrayList<EpisodeRecentUserDataRaw>();
                    while (_stmt.step()) {
                        final String _tmpEpisodeId;
                        _tmpEpisodeId = _stmt.getString(_cursorIndexOfEpisodeId);
                        final String _tmpUuid;
                        if (_stmt.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _stmt.getString(_cursorIndexOfUuid);
                        }
                        final Timestamp2 _tmpLastListenedAt;
                        final Long _tmp;
                        if (_stmt.isNull(_cursorIndexOfLastListenedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getLong(_cursorIndexOfLastListenedAt);
                        }
                        // lastListenedAt is required here as in case 1; a null conversion aborts
                        // the read with IllegalStateException.
                        _tmpLastListenedAt = converters.getConverters().toInstant(_tmp);
                        if (_tmpLastListenedAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.");
                        }
                        final f53 _tmpPlaybackProgress;
                        final Long _tmp_1;
                        if (_stmt.isNull(_cursorIndexOfPlaybackProgress)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _stmt.getLong(_cursorIndexOfPlaybackProgress);
                        }
                        // Unlike case 1, playbackProgress is required: a null conversion throws,
                        // and the row stores the field a of the converted value as a plain long.
                        _tmpPlaybackProgress = converters.getConverters().toDuration(_tmp_1);
                        if (_tmpPlaybackProgress == null) {
                            throw new IllegalStateException("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.");
                        }
                        final long _tmpPlaybackProgress_1;
                        _tmpPlaybackProgress_1 = _tmpPlaybackProgress.a;
                        final boolean _tmpPlaybackDone;
                        final long _tmp_3;
                        _tmp_3 = _stmt.getLong(_cursorIndexOfPlaybackDone);
                        // playbackDone becomes true for any value whose int narrowing is nonzero,
                        // for example a stored 1.
                        _tmpPlaybackDone = (int) (_tmp_3) != 0;
                        final Timestamp2 _tmpPlaybackDoneTime;
                        final Long _tmp_4;
                        if (_stmt.isNull(_cursorIndexOfPlaybackDoneTime)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _stmt.getLong(_cursorIndexOfPlaybackDoneTime);
                        }
                        // playbackDoneTime is optional and stays null when the column is NULL or
                        // the conversion returns null.
                        _tmpPlaybackDoneTime = converters.getConverters().toInstant(_tmp_4);
                        final boolean _tmpIsSynced;
                        final long _tmp_6;
                        _tmp_6 = _stmt.getLong(_cursorIndexOfIsSynced);
                        _tmpIsSynced = (int) (_tmp_6) != 0;
                        final boolean _tmpIsMarkedForDeletion;
                        final long _tmp_8;
                        _tmp_8 = _stmt.getLong(_cursorIndexOfIsMarkedForDeletion);
                        _tmpIsMarkedForDeletion = (int) (_tmp_8) != 0;
                        // The trailing constructor argument is always passed as null here.
                        _result.add(new EpisodeRecentUserDataRaw(_tmpEpisodeId, _tmpUuid, _tmpLastListenedAt, _tmpPlaybackProgress_1, _tmpPlaybackDone, _tmpPlaybackDoneTime, _tmpIsSynced, _tmpIsMarkedForDeletion, null));
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
        }
    }
}
