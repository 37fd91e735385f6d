/*
 * Loads related records for a batch of ID keys from four tables. Each fetch method takes an
 * ArrayMap whose keys are the IDs, queries its table with an IN list of those keys, and overwrites
 * the map entry for every row it finds with a newly built model. Maps larger than 999 entries are
 * handed to ChunkedQueryHelper with a ChunkLoader tagged 0 to 3, one tag per method. Time and
 * duration columns are decoded through a DateConverter reached via getTimeConverter, and a
 * required value that decodes to null aborts the fetch.
 */
package unnamed;

import de.calteto.android.base.models.EpisodeBookmarkUserData;
import de.calteto.android.base.models.EpisodeExternalData;
import de.calteto.android.base.models.EpisodeRecentUserData;
import de.calteto.android.base.models.EpisodeUserData;

import java.util.Iterator;

public final class EpisodeUserDataDao {
    /**
     * Lazy holder around a DatabaseHolder of kind 4 on the same database; it is read only through
     * getTimeConverter.
     */
    public final SynchronizedLazy timeConverterLazy;
    public final CoroutineDispatcher2 __db;
    public final RoomInsertAdapter __insertAdapterOfEpisodeUserData;

    public EpisodeUserDataDao(CoroutineDispatcher2 __db) {
        this.timeConverterLazy = new SynchronizedLazy(new DatabaseHolder(__db, (byte) 4));
        this.__db = __db;
        this.__insertAdapterOfEpisodeUserData = new RoomInsertAdapter((byte) 1, this);
    }

    /**
     * Fills _map with EpisodeUserData rows matched by episodeId; keys without a row keep whatever
     * value they had. Model fields are read by positions 0 to 8, so that order must match the
     * SELECT column list.
     */
    public final void __fetchRelationshipEpisodeUserDataAsdeRadioAndroidBaseModelsEpisodeUserData(DatabaseConnection _connection, ArrayMap _map) {
        // Keys are read through the map's key set view, and its backing map gives the count used
        // for placeholders.
        ObservableSet _keySet = (ObservableSet) _map.keySet();
        BaseArrayMap _keyMap = _keySet.map;
        // With no keys there is nothing to look up, so no statement is prepared.
        if (_keyMap.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound parameters, so large maps are queried in chunks
        if (_map.size > 999) {
            // For example, 999 keys still run as one statement while 1000 take this path; the
            // loader is tagged 0 here and 1, 2 and 3 in the sibling methods.
            ChunkedQueryHelper.runChunked(_map, false, new ChunkLoader(this, _connection, (byte) 0));
        } else {
            // One placeholder is appended per key before the closing parenthesis, so the count
            // must equal the number of binds below.
            SqliteStatement _stmt = QueryStatements.prepareWithPlaceholders(QueryStrings.builder("SELECT `episodeId`,`detailSeen`,`downloadProgress`,`downloadDone`,`downloadVisible`,`downloadRequested`,`downloadRank`,`downloadStartedTime`,`speed` FROM `EpisodeUserData` WHERE `episodeId` IN ("), _keyMap.size, ")", _connection);
            // SQLite bind positions start at 1, so three keys are bound at 1, 2 and 3.
            int _argIndex = 1;
            Iterator it = _keySet.iterator();
            while (true) {
                KeyIterator it2 = (KeyIterator) it;
                if (it2.hasNext()) {
                    String _item = (String) it2.next();
                    _stmt.bindText(_argIndex, _item);
                    _argIndex++;
                } else {
                    // All keys are bound, so the statement runs; finally closes it on every exit,
                    // including the early return and any exception while decoding.
                    try {
                        // A result of -1 means no episodeId column was found, and the method
                        // returns without loading anything.
                        int _cursorIndexOfEpisodeId = CursorUtils.getColumnIndex(_stmt, "episodeId");
                        if (_cursorIndexOfEpisodeId == -1) {
                            return;
                        }
                        while (_stmt.step()) {
                            // The key comes from the named column, while the model fields below
                            // use fixed positions.
                            String _tmpKey = _stmt.getString(_cursorIndexOfEpisodeId);
                            // Only rows whose key was requested are stored.
                            if (_map.containsKey(_tmpKey)) {
                                String _tmpEpisodeId = _stmt.getString(0);
                                // Integer columns hold booleans: any nonzero value reads as true,
                                // so 1 gives true and 0 gives false.
                                boolean _tmpDetailSeen = ((int) _stmt.getLong(1)) != 0;
                                // isNull is checked first so that a SQL NULL becomes a Java null
                                // instead of being read as a number.
                                Integer _tmpDownloadProgress = _stmt.isNull(2) ? null : Integer.valueOf((int) _stmt.getLong(2));
                                boolean _tmpDownloadDone = ((int) _stmt.getLong(3)) != 0;
                                boolean _tmpDownloadVisible = ((int) _stmt.getLong(4)) != 0;
                                boolean _tmpDownloadRequested = ((int) _stmt.getLong(5)) != 0;
                                Integer _tmpDownloadRank = _stmt.isNull(6) ? null : Integer.valueOf((int) _stmt.getLong(6));
                                Long _tmpDownloadStartedTime = _stmt.isNull(7) ? null : Long.valueOf(_stmt.getLong(7));
                                // The column is read as a double and narrowed to float for the
                                // model.
                                float _tmpSpeed = (float) _stmt.getDouble(8);
                                // Overwrites this key's entry in the caller's map, which is how
                                // results reach the caller.
                                _map.put(_tmpKey, new EpisodeUserData(_tmpEpisodeId, _tmpDetailSeen, _tmpDownloadProgress, _tmpDownloadDone, _tmpDownloadVisible, _tmpDownloadRequested, _tmpDownloadRank, _tmpDownloadStartedTime, _tmpSpeed));
                            }
                        }
                        return;
                    } finally {
                        _stmt.close();
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as the EpisodeUserData loader, keyed by favoriteId in
     * EpisodeBookmarkUserData; a favoriteTime that decodes to null makes the whole call throw.
     */
    public final void __fetchRelationshipEpisodeBookmarkUserDataAsdeRadioAndroidBaseModelsEpisodeBookmarkUserData(DatabaseConnection _connection, ArrayMap _map) {
        ObservableSet _keySet = (ObservableSet) _map.keySet();
        BaseArrayMap _keyMap = _keySet.map;
        if (_keyMap.isEmpty()) {
            return;
        }
        if (_map.size > 999) {
            // Chunked path for this table, tagged 1.
            ChunkedQueryHelper.runChunked(_map, false, new ChunkLoader(this, _connection, (byte) 1));
        } else {
            SqliteStatement _stmt = QueryStatements.prepareWithPlaceholders(QueryStrings.builder("SELECT `favoriteId`,`favoriteRank`,`favoriteTime` FROM `EpisodeBookmarkUserData` WHERE `favoriteId` IN ("), _keyMap.size, ")", _connection);
            int _argIndex = 1;
            Iterator it = _keySet.iterator();
            while (true) {
                KeyIterator it2 = (KeyIterator) it;
                if (it2.hasNext()) {
                    String _item = (String) it2.next();
                    _stmt.bindText(_argIndex, _item);
                    _argIndex++;
                } else {
                    try {
                        int _cursorIndexOfFavoriteId = CursorUtils.getColumnIndex(_stmt, "favoriteId");
                        if (_cursorIndexOfFavoriteId == -1) {
                            return;
                        }
                        while (_stmt.step()) {
                            String _tmpKey = _stmt.getString(_cursorIndexOfFavoriteId);
                            if (_map.containsKey(_tmpKey)) {
                                String _tmpFavoriteId = _stmt.getString(0);
                                // favoriteRank has no null check, so the column is read as a plain
                                // int.
                                int _tmpFavoriteRank = (int) _stmt.getLong(1);
                                Long _tmp = _stmt.isNull(2) ? null : Long.valueOf(_stmt.getLong(2));
                                // Calling getTimeConverter resolves the lazy holder, and getClass
                                // throws if it yields null; the conversion itself then uses the
                                // static DateConverter method.
                                getTimeConverter().getClass();
                                Timestamp2 _tmpFavoriteTime = DateConverter.toTimestamp(_tmp);
                                // A null timestamp raises IllegalStateException, and the finally
                                // block still closes the statement.
                                if (_tmpFavoriteTime == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.");
                                }
                                _map.put(_tmpKey, new EpisodeBookmarkUserData(_tmpFavoriteId, _tmpFavoriteRank, _tmpFavoriteTime));
                            }
                        }
                        return;
                    } finally {
                        _stmt.close();
                    }
                }
            }
        }
    }

    /**
     * Loads EpisodeRecentUserData by episodeId; lastListenedAt and playbackProgress must decode to
     * non-null values, while uuid and playbackDoneTime may be null.
     */
    public final void __fetchRelationshipEpisodeRecentUserDataAsdeRadioAndroidBaseModelsEpisodeRecentUserData(DatabaseConnection _connection, ArrayMap _map) {
        ObservableSet _keySet = (ObservableSet) _map.keySet();
        BaseArrayMap _keyMap = _keySet.map;
        if (_keyMap.isEmpty()) {
            return;
        }
        if (_map.size > 999) {
            // Chunked path for this table, tagged 2.
            ChunkedQueryHelper.runChunked(_map, false, new ChunkLoader(this, _connection, (byte) 2));
        } else {
            SqliteStatement _stmt = QueryStatements.prepareWithPlaceholders(QueryStrings.builder("SELECT `episodeId`,`uuid`,`lastListenedAt`,`playbackProgress`,`playbackDone`,`playbackDoneTime` FROM `EpisodeRecentUserData` WHERE `episodeId` IN ("), _keyMap.size, ")", _connection);
            int _argIndex = 1;
            Iterator it = _keySet.iterator();
            while (true) {
                KeyIterator it2 = (KeyIterator) it;
                if (it2.hasNext()) {
                    String _item = (String) it2.next();
                    _stmt.bindText(_argIndex, _item);
                    _argIndex++;
                } else {
                    try {
                        int _cursorIndexOfEpisodeId = CursorUtils.getColumnIndex(_stmt, "episodeId");
                        if (_cursorIndexOfEpisodeId == -1) {
                            return;
                        }
                        while (_stmt.step()) {
                            String _tmpKey = _stmt.getString(_cursorIndexOfEpisodeId);
                            if (_map.containsKey(_tmpKey)) {
                                String _tmpEpisodeId = _stmt.getString(0);
                                String _tmpUuid = _stmt.isNull(1) ? null : _stmt.getString(1);
                                Long _tmp = _stmt.isNull(2) ? null : Long.valueOf(_stmt.getLong(2));
                                getTimeConverter().getClass();
                                Timestamp2 _tmpLastListenedAt = DateConverter.toTimestamp(_tmp);
                                if (_tmpLastListenedAt == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.");
                                }
                                Long _tmp_1 = _stmt.isNull(3) ? null : Long.valueOf(_stmt.getLong(3));
                                getTimeConverter().getClass();
                                // playbackProgress is stored as a raw long and decoded to a
                                // Duration, whose underlying value is passed to the model below.
                                Duration _tmpPlaybackProgress = DateConverter.toDuration(_tmp_1);
                                if (_tmpPlaybackProgress == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.");
                                }
                                long _tmpPlaybackProgress_1 = _tmpPlaybackProgress.value;
                                boolean _tmpPlaybackDone = ((int) _stmt.getLong(4)) != 0;
                                Long _tmp_2 = _stmt.isNull(5) ? null : Long.valueOf(_stmt.getLong(5));
                                getTimeConverter().getClass();
                                // There is no null check here: a missing playbackDoneTime passes
                                // into the model as null.
                                Timestamp2 _tmpPlaybackDoneTime = DateConverter.toTimestamp(_tmp_2);
                                // This loader always passes null as the last constructor argument.
                                _map.put(_tmpKey, new EpisodeRecentUserData(_tmpEpisodeId, _tmpUuid, _tmpLastListenedAt, _tmpPlaybackProgress_1, _tmpPlaybackDone, _tmpPlaybackDoneTime, null));
                            }
                        }
                        return;
                    } finally {
                        _stmt.close();
                    }
                }
            }
        }
    }

    /**
     * Loads EpisodeExternalData by episodeId; size is nullable and no converter is needed.
     */
    public final void __fetchRelationshipEpisodeExternalDataAsdeRadioAndroidBaseModelsEpisodeExternalData(DatabaseConnection _connection, ArrayMap _map) {
        ObservableSet _keySet = (ObservableSet) _map.keySet();
        BaseArrayMap _keyMap = _keySet.map;
        if (_keyMap.isEmpty()) {
            return;
        }
        if (_map.size > 999) {
            // Chunked path for this table, tagged 3.
            ChunkedQueryHelper.runChunked(_map, false, new ChunkLoader(this, _connection, (byte) 3));
        } else {
            SqliteStatement _stmt = QueryStatements.prepareWithPlaceholders(QueryStrings.builder("SELECT `episodeId`,`size` FROM `EpisodeExternalData` WHERE `episodeId` IN ("), _keyMap.size, ")", _connection);
            int _argIndex = 1;
            Iterator it = _keySet.iterator();
            while (true) {
                KeyIterator it2 = (KeyIterator) it;
                if (it2.hasNext()) {
                    String _item = (String) it2.next();
                    _stmt.bindText(_argIndex, _item);
                    _argIndex++;
                } else {
                    try {
                        int _cursorIndexOfEpisodeId = CursorUtils.getColumnIndex(_stmt, "episodeId");
                        if (_cursorIndexOfEpisodeId == -1) {
                            return;
                        }
                        while (_stmt.step()) {
                            String _tmpKey = _stmt.getString(_cursorIndexOfEpisodeId);
                            if (_map.containsKey(_tmpKey)) {
                                String _tmpEpisodeId = _stmt.getString(0);
                                // A NULL size column becomes a null Long.
                                Long _tmpSize = _stmt.isNull(1) ? null : Long.valueOf(_stmt.getLong(1));
                                _map.put(_tmpKey, new EpisodeExternalData(_tmpEpisodeId, _tmpSize));
                            }
                        }
                        return;
                    } finally {
                        _stmt.close();
                    }
                }
            }
        }
    }

    /**
     * Each call goes through the lazy holder and casts its value to DateConverter.
     */
    public final DateConverter getTimeConverter() {
        return (DateConverter) this.timeConverterLazy.getValue();
    }
}
