/*
 * Bundles four unrelated operations behind one ValueFunction, picked by variant: reading the
 * oldest stored events, requesting focus, loading recently listened stations with their relations,
 * and a call to SnapshotStateList.a. The constructor stores variant, an integer argument and a
 * target whose type depends on the variant, and invoke casts target and input to match. Both query
 * variants prepare a statement on the given SQLiteConnection, bind argument as the row limit and
 * close the statement in a finally block. Every Throwable raised in invoke is rethrown unchanged
 * through sneakyThrow, so checked exceptions can leave it.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.urbanairship.json.JsonValue;

import de.calteto.android.base.models.Station;
import de.calteto.android.base.models.StationCoreData;
import de.calteto.android.base.models.StationDetailData;
import de.calteto.android.base.models.StationFavoriteUserData;
import de.calteto.android.base.models.StationRecentUserData;
import de.calteto.android.base.models.StationUserAgentBlockedData;
import de.calteto.android.base.models.StationUserData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DatabaseQueryFunction implements ValueFunction {
    // Selects which operation invoke performs.
    public final byte variant;
    /**
     * Row limit for variants 0 and 2, the focus argument for variant 1, and the first argument to
     * SnapshotStateList.a otherwise.
     */
    public final int argument;
    /**
     * An EventDao, BooleanHolder, StationDao or Collection for variants 0, 1, 2 and any other
     * value; a mismatch fails with ClassCastException when invoke casts it.
     */
    public final Object target;

    /**
     * Any byte is accepted; invoke treats 0, 1 and 2 specially and every other value as the
     * default case.
     */
    public DatabaseQueryFunction(byte variant, int argument, Object target) {
        this.variant = variant;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Shortcut for the focus variant 1, where the result is also written into target.
     */
    public DatabaseQueryFunction(BooleanHolder target, int argument) {
        this.variant = 1;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            byte variant = this.variant;
            Object target = this.target;
            int argument = this.argument;
            boolean result;
            // Case 1 and the default set result and reach the shared return; cases 0 and 2 return
            // from inside their own try blocks.
            switch (variant) {
                case 0: {
                    final EventDao eventDao = (EventDao) target;
                    final SQLiteConnection connection = (SQLiteConnection) input;
                    // Rows come back in ascending id order, so at most argument of the lowest ids
                    // are read.
                    SQLiteStatement stmt = connection.prepare("SELECT id, eventId, data FROM events ORDER BY id ASC LIMIT ?");
                    try {
                        // Binds argument to the single LIMIT placeholder, which is index 1.
                        stmt.bindLong(1, argument);
                        List<AirshipEvent> _result = new ArrayList<AirshipEvent>();
                        while (stmt.step()) {
                            stmt.getLong(0);
                            final String _eventId;
                            _eventId = stmt.getText(1);
                            final String _tmp_8;
                            // A NULL data column is passed on to parseJsonValue as a null string.
                            if (stmt.isNull(2)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = stmt.getText(2);
                            }
                            final JsonConverters converters = eventDao.converters;
                            final JsonValue _tmpData;
                            _tmpData = JsonConverters.parseJsonValue(_tmp_8);
                            // If parsing yields null, the whole call throws IllegalStateException
                            // and the rows read so far are dropped.
                            if (_tmpData == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.");
                            }
                            final AirshipEvent _item;
                            _item = new AirshipEvent(_eventId, _tmpData);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        // Runs on every exit, including the IllegalStateException above and any
                        // failure in step or getText.
                        stmt.close();
                    }
                }
                case 1: {
                    final BooleanHolder holder = (BooleanHolder) target;
                    // The boolean from requestFocus is stored in holder.value for the caller and
                    // also returned from invoke.
                    result = ((FocusNode) input).requestFocus(argument);
                    holder.value = result;
                    break;
                }
                case 2: {
                    final StationDao stationDao = (StationDao) target;
                    final SQLiteConnection connection = (SQLiteConnection) input;
                    // The inner query keeps only stations joined to a StationRecentUserData row
                    // with a nonzero lastListenedAt, newest first, up to argument rows; the outer
                    // select fixes the 19 column positions 0 to 18 that the second pass reads by
                    // index, so changing the column list means changing those indices.
                    SQLiteStatement stmt = connection.prepare("SELECT `id`, `name`, `logo44x44`, `logo100x100`, `logo175x175`, `logo300x300`, `logo630x630`, `logo1200x1200`, `logo2160x2160`, `strikingColor1`, `strikingColor2`, `hasValidStreams`, `isBlocked`, `adParams`, `streams`, `city`, `country`, `topics`, `genres` FROM (SELECT * FROM StationCoreData c INNER JOIN StationRecentUserData u ON (c.id = u.stationId) WHERE lastListenedAt != 0 ORDER BY lastListenedAt DESC LIMIT ?)");
                    try {
                        stmt.bindLong(1, argument);
                        // One map per relation, keyed by station id: the first pass only collects
                        // keys, the fetch calls below receive the maps, and the second pass reads
                        // each station's relations back out of them.
                        final RelationMap _collectionDetail = new RelationMap(0);
                        final RelationMap _collectionUser = new RelationMap(0);
                        final RelationMap _collectionFavorites = new RelationMap(0);
                        final RelationMap _collectionRecents = new RelationMap(0);
                        final RelationMap _collectionUserAgentBlocks = new RelationMap(0);
                        final RelationMap _collectionTopics = new RelationMap(0);
                        final RelationMap _collectionGenres = new RelationMap(0);
                        // First pass: reads only column 0, the station id, into each map.
                        while (stmt.step()) {
                            final String _tmpKey;
                            _tmpKey = stmt.getText(0);
                            // Null placeholders record the id; if a map still holds null for it
                            // after the fetch calls, the matching Station relation is null.
                            _collectionDetail.put(_tmpKey, null);
                            final String _tmpKey_1;
                            _tmpKey_1 = stmt.getText(0);
                            _collectionUser.put(_tmpKey_1, null);
                            final String _tmpKey_2;
                            _tmpKey_2 = stmt.getText(0);
                            _collectionFavorites.put(_tmpKey_2, null);
                            final String _tmpKey_3;
                            _tmpKey_3 = stmt.getText(0);
                            _collectionRecents.put(_tmpKey_3, null);
                            final String _tmpKey_4;
                            _tmpKey_4 = stmt.getText(0);
                            _collectionUserAgentBlocks.put(_tmpKey_4, null);
                            final String _tmpKey_5;
                            _tmpKey_5 = stmt.getText(0);
                            // Topics and genres get an empty list per id, created only once, so a
                            // repeated id keeps the same list.
                            if (!_collectionTopics.containsKey(_tmpKey_5)) {
                                _collectionTopics.put(_tmpKey_5, new ArrayList<>());
                            }
                            final String _tmpKey_6;
                            _tmpKey_6 = stmt.getText(0);
                            if (!_collectionGenres.containsKey(_tmpKey_6)) {
                                _collectionGenres.put(_tmpKey_6, new ArrayList<>());
                            }
                        }
                        // Rewinds the statement so the second loop steps over the same rows again
                        // after the related data has been fetched.
                        stmt.reset();
                        // All seven fetch calls must finish before the second pass, because each
                        // Station is built from what these maps then hold.
                        stationDao.fetchDetailData(connection, _collectionDetail);
                        stationDao.fetchUserData(connection, _collectionUser);
                        stationDao.fetchFavoriteData(connection, _collectionFavorites);
                        stationDao.fetchRecentData(connection, _collectionRecents);
                        stationDao.fetchUserAgentBlockedData(connection, _collectionUserAgentBlocks);
                        stationDao.fetchTopics(connection, _collectionTopics);
                        stationDao.fetchGenres(connection, _collectionGenres);
                        final List<Station> _result = new ArrayList<Station>();
                        // Second pass over the same rows, now building full Station objects.
                        while (stmt.step()) {
                            final StationCoreData _tmpCore;
                            final String _tmpId;
                            _tmpId = stmt.getText(0);
                            final String _tmpName;
                            // Nullable text columns map SQL NULL to a Java null; only the id at
                            // column 0 is read without a NULL check.
                            if (stmt.isNull(1)) {
                                _tmpName = null;
                            } else {
                                _tmpName = stmt.getText(1);
                            }
                            final String _tmpLogo44x44;
                            if (stmt.isNull(2)) {
                                _tmpLogo44x44 = null;
                            } else {
                                _tmpLogo44x44 = stmt.getText(2);
                            }
                            final String _tmpLogo100x100;
                            if (stmt.isNull(3)) {
                                _tmpLogo100x100 = null;
                            } else {
                                _tmpLogo100x100 = stmt.getText(3);
                            }
                            final String _tmpLogo175x175;
                            if (stmt.isNull(4)) {
                                _tmpLogo175x175 = null;
                            } else {
                                _tmpLogo175x175 = stmt.getText(4);
                            }
                            final String _tmpLogo300x300;
                            if (stmt.isNull(5)) {
                                _tmpLogo300x300 = null;
                            } else {
                                _tmpLogo300x300 = stmt.getText(5);
                            }
                            final String _tmpLogo630x630;
                            if (stmt.isNull(6)) {
                                _tmpLogo630x630 = null;
                            } else {
                                _tmpLogo630x630 = stmt.getText(6);
                            }
                            final String _tmpLogo1200x1200;
                            if (stmt.isNull(7)) {
                                _tmpLogo1200x1200 = null;
                            } else {
                                _tmpLogo1200x1200 = stmt.getText(7);
                            }
                            final String _tmpLogo2160x2160;
                            if (stmt.isNull(8)) {
                                _tmpLogo2160x2160 = null;
                            } else {
                                _tmpLogo2160x2160 = stmt.getText(8);
                            }
                            final String _tmpStrikingColor1;
                            if (stmt.isNull(9)) {
                                _tmpStrikingColor1 = null;
                            } else {
                                _tmpStrikingColor1 = stmt.getText(9);
                            }
                            final String _tmpStrikingColor2;
                            if (stmt.isNull(10)) {
                                _tmpStrikingColor2 = null;
                            } else {
                                _tmpStrikingColor2 = stmt.getText(10);
                            }
                            final boolean _tmpHasValidStreams;
                            final int _tmp_2;
                            // Flags are stored as integers: any nonzero value such as 1 or 2 reads
                            // as true, and 0 reads as false.
                            _tmp_2 = (int)(stmt.getLong(11));
                            _tmpHasValidStreams = _tmp_2 != 0;
                            final boolean _tmpIsBlocked;
                            final int _tmp_3;
                            _tmp_3 = (int)(stmt.getLong(12));
                            _tmpIsBlocked = _tmp_3 != 0;
                            final String _tmpAdParams;
                            if (stmt.isNull(13)) {
                                _tmpAdParams = null;
                            } else {
                                _tmpAdParams = stmt.getText(13);
                            }
                            final String _tmp_4;
                            if (stmt.isNull(14)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = stmt.getText(14);
                            }
                            // Dereferences the DAO's converters, throwing NullPointerException if
                            // they are absent, before the static toStringList turns the stored
                            // text into a list.
                            stationDao.getConverters().getClass();
                            final List _tmpStreams = StationConverters.toStringList(_tmp_4);
                            final String _tmpCity;
                            if (stmt.isNull(15)) {
                                _tmpCity = null;
                            } else {
                                _tmpCity = stmt.getText(15);
                            }
                            final String _tmpCountry;
                            if (stmt.isNull(16)) {
                                _tmpCountry = null;
                            } else {
                                _tmpCountry = stmt.getText(16);
                            }
                            final String _tmp_5;
                            if (stmt.isNull(17)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = stmt.getText(17);
                            }
                            stationDao.getConverters().getClass();
                            // These topics and genres come from text columns of the core row and
                            // are separate from the relation lists collected in _collectionTopics
                            // and _collectionGenres.
                            final List _tmpTopics = StationConverters.toStringList(_tmp_5);
                            final String _tmp_6;
                            if (stmt.isNull(18)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = stmt.getText(18);
                            }
                            stationDao.getConverters().getClass();
                            final List _tmpGenres = StationConverters.toStringList(_tmp_6);
                            _tmpCore = new StationCoreData(_tmpId, _tmpName, _tmpLogo44x44, _tmpLogo100x100, _tmpLogo175x175, _tmpLogo300x300, _tmpLogo630x630, _tmpLogo1200x1200, _tmpLogo2160x2160, _tmpStrikingColor1, _tmpStrikingColor2, _tmpHasValidStreams, _tmpIsBlocked, _tmpAdParams, _tmpStreams, _tmpCity, _tmpCountry, _tmpTopics, _tmpGenres);
                            final StationDetailData _tmpDetailValue;
                            final String _tmpKey_7;
                            _tmpKey_7 = stmt.getText(0);
                            _tmpDetailValue = (StationDetailData) _collectionDetail.get(_tmpKey_7);
                            final StationUserData _tmpUsersValue;
                            final String _tmpKey_8;
                            _tmpKey_8 = stmt.getText(0);
                            _tmpUsersValue = (StationUserData) _collectionUser.get(_tmpKey_8);
                            final StationFavoriteUserData _tmpFavoritesValue;
                            final String _tmpKey_9;
                            _tmpKey_9 = stmt.getText(0);
                            _tmpFavoritesValue = (StationFavoriteUserData) _collectionFavorites.get(_tmpKey_9);
                            final StationRecentUserData _tmpRecentsValue;
                            final String _tmpKey_10;
                            _tmpKey_10 = stmt.getText(0);
                            _tmpRecentsValue = (StationRecentUserData) _collectionRecents.get(_tmpKey_10);
                            final StationUserAgentBlockedData _tmpUserAgentBlocksValue;
                            final String _tmpKey_11;
                            _tmpKey_11 = stmt.getText(0);
                            _tmpUserAgentBlocksValue = (StationUserAgentBlockedData) _collectionUserAgentBlocks.get(_tmpKey_11);
                            final List _tmpTopicsValue;
                            final String _tmpKey_12;
                            _tmpKey_12 = stmt.getText(0);
                            // Topic and genre lists are read through MapExtensions.getValue, while
                            // the other relations use a plain get.
                            _tmpTopicsValue = (List) MapExtensions.getValue(_tmpKey_12, _collectionTopics);
                            final List _tmpGenresValue;
                            final String _tmpKey_13;
                            _tmpKey_13 = stmt.getText(0);
                            _tmpGenresValue = (List) MapExtensions.getValue(_tmpKey_13, _collectionGenres);
                            // Adds one Station per row, in the query's newest-first order,
                            // combining the core data with the seven relation values.
                            _result.add(new Station(_tmpCore, _tmpDetailValue, _tmpUsersValue, _tmpFavoritesValue, _tmpRecentsValue, _tmpUserAgentBlocksValue, _tmpTopicsValue, _tmpGenresValue));
                        }
                        return _result;
                    } finally {
                        // Closes the statement on success and on any failure from the fetch calls
                        // or the row mapping.
                        stmt.close();
                    }
                }
                default:
                    // Any variant other than 0, 1 and 2 lands here: argument, target as a
                    // Collection and input as a List go to SnapshotStateList.a, and its boolean is
                    // boxed and returned.
                    result = SnapshotStateList.a(argument, (Collection) target, (List) input);
                    break;
            }
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
