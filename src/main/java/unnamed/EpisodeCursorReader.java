/*
 * Runs an episode query on a database connection and turns each result row into an Episode holding
 * its core columns and four related records. Every path compiles the query's SQL, lets its binder
 * set the arguments, then steps through the rows twice: the first pass gathers the row ids as map
 * keys, the repository loads the related records for those ids, and after a reset the second pass
 * builds the episodes and attaches the loaded records by id. The kind byte chosen at construction
 * decides whether columns are found by name or by fixed position, and a finally block closes the
 * statement after the rows are read.
 */
package unnamed;

import de.calteto.android.base.models.EpisodeBookmarkUserData;
import de.calteto.android.base.models.EpisodeExternalData;
import de.calteto.android.base.models.EpisodeRecentUserData;
import de.calteto.android.base.models.EpisodeUserData;

/**
 * Holds one query, one repository and one strategy byte, all final, so an instance can be invoked
 * more than once; each call compiles and binds its own statement and builds fresh maps, so no rows
 * or related records carry over from one call to the next.
 */
public final class EpisodeCursorReader implements Action {
    /**
     * Selects the path in invoke: 0 and 1 read columns by fixed position inline, 2 reads them by
     * name inline, 3 reads by name through readByColumnName, and every other value, negative bytes
     * included, reads by position through readByColumnIndex.
     */
    public final byte kind;
    /**
     * Supplies the SQL text compiled on each call and the binder that sets the statement's
     * arguments before the first row is stepped.
     */
    public final RoomQuery query;
    /**
     * Provides the four populate calls that fill the id-keyed maps over the same connection as the
     * main query; getConverters is also called on it once for every row read.
     */
    public final EpisodeRepository2 repository;

    /**
     * Reads episodes with each column located by name, so the SELECT may list its columns in any
     * order. The seventeen indices are resolved once per call, before any stepping, and reused for
     * every row of both passes. The result is an ArrayList of Episode typed as Object; a query
     * with no rows gives an empty list, with the four populate calls still made on empty maps.
     */
    private final Object readByColumnName (Object obj) throws Exception {
        EpisodeRepository2 relationLoader = this.repository;

        // The argument must be a DatabaseConnection; any other object fails this cast with a
        // ClassCastException, which reaches invoke's catch and is rethrown unchanged.
        DatabaseConnection _connection = (DatabaseConnection) obj;
                final SqliteStatement _stmt = _connection.compileStatement(query.sql);
                // Arguments are bound once, before either pass, and nothing binds them again after
                // the reset below, so the second walk over the rows relies on these bindings
                // staying in place.
                query.binder.invoke(_stmt);
                    try {
                        // Resolving each index here keeps name lookups out of the loops: id,
                        // title, seven logo sizes, two striking colors, parentTitle, description,
                        // parentId, publishDate, duration and url, seventeen in all.
                        final int _cursorIndexOfId = CursorUtils.getColumnIndex(_stmt, "id");
                        final int _cursorIndexOfTitle = CursorUtils.getColumnIndex(_stmt, "title");
                        final int _cursorIndexOfLogo44x44 = CursorUtils.getColumnIndex(_stmt, "logo44x44");
                        final int _cursorIndexOfLogo100x100 = CursorUtils.getColumnIndex(_stmt, "logo100x100");
                        final int _cursorIndexOfLogo175x175 = CursorUtils.getColumnIndex(_stmt, "logo175x175");
                        final int _cursorIndexOfLogo300x300 = CursorUtils.getColumnIndex(_stmt, "logo300x300");
                        final int _cursorIndexOfLogo630x630 = CursorUtils.getColumnIndex(_stmt, "logo630x630");
                        final int _cursorIndexOfLogo1200x1200 = CursorUtils.getColumnIndex(_stmt, "logo1200x1200");
                        final int _cursorIndexOfLogo2160x2160 = CursorUtils.getColumnIndex(_stmt, "logo2160x2160");
                        final int _cursorIndexOfStrikingColor1 = CursorUtils.getColumnIndex(_stmt, "strikingColor1");
                        final int _cursorIndexOfStrikingColor2 = CursorUtils.getColumnIndex(_stmt, "strikingColor2");
                        final int _cursorIndexOfParentTitle = CursorUtils.getColumnIndex(_stmt, "parentTitle");
                        final int _cursorIndexOfDescription = CursorUtils.getColumnIndex(_stmt, "description");
                        final int _cursorIndexOfParentId = CursorUtils.getColumnIndex(_stmt, "parentId");
                        final int _cursorIndexOfPublishDate = CursorUtils.getColumnIndex(_stmt, "publishDate");
                        final int _cursorIndexOfDuration = CursorUtils.getColumnIndex(_stmt, "duration");
                        final int _cursorIndexOfUrl = CursorUtils.getColumnIndex(_stmt, "url");

                        // Four maps keyed by episode id start at capacity 0. The first pass puts
                        // each id into all four with a null value, and each populate call then
                        // receives the complete id set at once rather than one call per row.
                        final ArrayMap<String,EpisodeUserData> _collectionUserData = new ArrayMap<String,EpisodeUserData>(0);
                        final ArrayMap<String,EpisodeExternalData> _collectionExternalData = new ArrayMap<String,EpisodeExternalData>(0);
                        final ArrayMap<String,EpisodeBookmarkUserData> _collectionBookmarkData = new ArrayMap<String,EpisodeBookmarkUserData>(0);
                        final ArrayMap<String,EpisodeRecentUserData> _collectionRecentData = new ArrayMap<String,EpisodeRecentUserData>(0);
                        // First pass: only the id column is read. A repeated id just overwrites
                        // its own null entry, so rows with ids a, b, a leave two keys per map, and
                        // in the second pass both a rows get the same related objects.
                        while (_stmt.step()) {
                            final String _tmpKey = _stmt.getString(_cursorIndexOfId);
                            _collectionUserData.put(_tmpKey, null);
                            final String _tmpKey_1 = _stmt.getString(_cursorIndexOfId);
                            _collectionExternalData.put(_tmpKey_1, null);
                            final String _tmpKey_2 = _stmt.getString(_cursorIndexOfId);
                            _collectionBookmarkData.put(_tmpKey_2, null);
                            final String _tmpKey_3 = _stmt.getString(_cursorIndexOfId);
                            _collectionRecentData.put(_tmpKey_3, null);
                        }
                        // Rewinds the statement to before its first row so the second loop visits
                        // the same rows again from the start, in the same order.
                        _stmt.reset();
                        // Related data is loaded between the passes: all ids are known by now and
                        // no Episode has been built yet, so every lookup in the second loop sees
                        // what these calls stored. They share the caller's connection and run in
                        // this fixed order.
                        relationLoader.populateUserData(_connection, _collectionUserData);
                        relationLoader.populateExternalData(_connection, _collectionExternalData);
                        relationLoader.populateBookmarkData(_connection, _collectionBookmarkData);
                        relationLoader.populateRecentUserData(_connection, _collectionRecentData);

                        // Rows are appended in the order the statement yields them, so the list
                        // keeps the query's ordering and holds one Episode per row, duplicate ids
                        // included.
                        final java.util.ArrayList<de.calteto.android.base.models.Episode> _result = new java.util.ArrayList<de.calteto.android.base.models.Episode>();
                        while (_stmt.step()) {
                            final de.calteto.android.base.models.Episode _item;
                            final de.calteto.android.base.models.EpisodeCoreData _tmpEpisodeCoreData;
                            final String _tmpId;
                            // id, title and parentId are read with getString directly; every other
                            // text column is checked with isNull first and turned into a Java null
                            // when the SQL value is NULL.
                            _tmpId = _stmt.getString(_cursorIndexOfId);
                            final String _tmpTitle;
                            _tmpTitle = _stmt.getString(_cursorIndexOfTitle);
                            final String _tmpLogo44x44;
                            // The seven logo columns are handled alike: each size is an
                            // independent string, so any subset of sizes may be null on a given
                            // row.
                            if (_stmt.isNull(_cursorIndexOfLogo44x44)) {
                                _tmpLogo44x44 = null;
                            } else {
                                _tmpLogo44x44 = _stmt.getString(_cursorIndexOfLogo44x44);
                            }
                            final String _tmpLogo100x100;
                            if (_stmt.isNull(_cursorIndexOfLogo100x100)) {
                                _tmpLogo100x100 = null;
                            } else {
                                _tmpLogo100x100 = _stmt.getString(_cursorIndexOfLogo100x100);
                            }
                            final String _tmpLogo175x175;
                            if (_stmt.isNull(_cursorIndexOfLogo175x175)) {
                                _tmpLogo175x175 = null;
                            } else {
                                _tmpLogo175x175 = _stmt.getString(_cursorIndexOfLogo175x175);
                            }
                            final String _tmpLogo300x300;
                            if (_stmt.isNull(_cursorIndexOfLogo300x300)) {
                                _tmpLogo300x300 = null;
                            } else {
                                _tmpLogo300x300 = _stmt.getString(_cursorIndexOfLogo300x300);
                            }
                            final String _tmpLogo630x630;
                            if (_stmt.isNull(_cursorIndexOfLogo630x630)) {
                                _tmpLogo630x630 = null;
                            } else {
                                _tmpLogo630x630 = _stmt.getString(_cursorIndexOfLogo630x630);
                            }
                            final String _tmpLogo1200x1200;
                            if (_stmt.isNull(_cursorIndexOfLogo1200x1200)) {
                                _tmpLogo1200x1200 = null;
                            } else {
                                _tmpLogo1200x1200 = _stmt.getString(_cursorIndexOfLogo1200x1200);
                            }
                            final String _tmpLogo2160x2160;
                            if (_stmt.isNull(_cursorIndexOfLogo2160x2160)) {
                                _tmpLogo2160x2160 = null;
                            } else {
                                _tmpLogo2160x2160 = _stmt.getString(_cursorIndexOfLogo2160x2160);
                            }
                            final String _tmpStrikingColor1;
                            if (_stmt.isNull(_cursorIndexOfStrikingColor1)) {
                                _tmpStrikingColor1 = null;
                            } else {
                                _tmpStrikingColor1 = _stmt.getString(_cursorIndexOfStrikingColor1);
                            }
                            final String _tmpStrikingColor2;
                            if (_stmt.isNull(_cursorIndexOfStrikingColor2)) {
                                _tmpStrikingColor2 = null;
                            } else {
                                _tmpStrikingColor2 = _stmt.getString(_cursorIndexOfStrikingColor2);
                            }
                            final String _tmpParentTitle;
                            if (_stmt.isNull(_cursorIndexOfParentTitle)) {
                                _tmpParentTitle = null;
                            } else {
                                _tmpParentTitle = _stmt.getString(_cursorIndexOfParentTitle);
                            }
                            final String _tmpDescription;
                            if (_stmt.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _stmt.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpParentId;
                            _tmpParentId = _stmt.getString(_cursorIndexOfParentId);
                            // publishDate is kept as a boxed Long so a NULL column stays null;
                            // SQLite's integer read of a NULL yields 0, which would be
                            // indistinguishable from a stored 0 without the isNull check.
                            final Long _tmp;
                            if (_stmt.isNull(_cursorIndexOfPublishDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _stmt.getLong(_cursorIndexOfPublishDate);
                            }
                            final EpisodeDuration _tmpDuration;
                            // duration is read as a nullable Long in the same way and then handed
                            // to Converters.toDuration, which receives null whenever the column is
                            // NULL and the stored number otherwise.
                            final Long _tmp_1;
                            if (_stmt.isNull(_cursorIndexOfDuration)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _stmt.getLong(_cursorIndexOfDuration);
                            }
                            relationLoader.getConverters();
                            _tmpDuration = Converters.toDuration(_tmp_1);

                            final String _tmpUrl;
                            if (_stmt.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _stmt.getString(_cursorIndexOfUrl);
                            }
                            // EpisodeCoreData takes the seventeen values in column order, with
                            // publishDate in the 15th slot, the converted duration in the 16th and
                            // url in the 17th; the 18th argument is always null on this path.
                            _tmpEpisodeCoreData = new de.calteto.android.base.models.EpisodeCoreData(_tmpId,_tmpTitle,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpParentTitle,_tmpDescription,_tmpParentId,_tmp,_tmpDuration,_tmpUrl,null);

                            final de.calteto.android.base.models.EpisodeUserData _tmpUserDataCollection;
                            final String _tmpKey_4;
                            _tmpKey_4 = _stmt.getString(_cursorIndexOfId);
                            // The id is read again for each lookup. ArrayMap.get returns null for
                            // an id that is not a key, and an id whose placeholder was left null
                            // also yields null, so the Episode may get null for any of its four
                            // related parts.
                            _tmpUserDataCollection = _collectionUserData.get(_tmpKey_4);
                            final de.calteto.android.base.models.EpisodeExternalData _tmpExternalDataCollection;
                            final String _tmpKey_5;
                            _tmpKey_5 = _stmt.getString(_cursorIndexOfId);
                            _tmpExternalDataCollection = _collectionExternalData.get(_tmpKey_5);
                            final de.calteto.android.base.models.EpisodeBookmarkUserData _tmpBookmarkDataCollection;
                            final String _tmpKey_6;
                            _tmpKey_6 = _stmt.getString(_cursorIndexOfId);
                            _tmpBookmarkDataCollection = _collectionBookmarkData.get(_tmpKey_6);
                            final de.calteto.android.base.models.EpisodeRecentUserData _tmpRecentDataCollection;
                            final String _tmpKey_7;
                            _tmpKey_7 = _stmt.getString(_cursorIndexOfId);
                            _tmpRecentDataCollection = _collectionRecentData.get(_tmpKey_7);
                            // Episode receives the core data and then the related records in the
                            // order user, external, bookmark, recent.
                            _item = new de.calteto.android.base.models.Episode(_tmpEpisodeCoreData,_tmpUserDataCollection,_tmpExternalDataCollection,_tmpBookmarkDataCollection,_tmpRecentDataCollection);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        // Runs on the normal return above and on any exception thrown inside the
                        // try, including from the populate calls, so the statement is closed
                        // before the result or the error leaves this method.
                        _stmt.close();
                    }

    }
    /**
     * Reads episodes by fixed column position, so the SELECT must produce exactly this layout: 0
     * id, 1 title, 2 to 8 the logos from 44x44 up to 2160x2160, 9 and 10 the striking colors, 11
     * parentTitle, 12 description, 13 parentId, 14 publishDate, 15 duration, 16 url. A reordered
     * SELECT puts values into the wrong fields without any error from this method; otherwise the
     * steps match readByColumnName.
     */
    private final Object readByColumnIndex (Object obj) throws Exception {
        EpisodeRepository2 relationLoader = this.repository;

        DatabaseConnection _connection = (DatabaseConnection) obj;
                final SqliteStatement _stmt = _connection.compileStatement(query.sql);
                query.binder.invoke(_stmt);
                    try {
                        // A fresh set of maps is made on each call, so no related data is cached
                        // between invocations.
                        final ArrayMap<String,EpisodeUserData> _collectionUserData = new ArrayMap<String,EpisodeUserData>(0);
                        final ArrayMap<String,EpisodeExternalData> _collectionExternalData = new ArrayMap<String,EpisodeExternalData>(0);
                        final ArrayMap<String,EpisodeBookmarkUserData> _collectionBookmarkData = new ArrayMap<String,EpisodeBookmarkUserData>(0);
                        final ArrayMap<String,EpisodeRecentUserData> _collectionRecentData = new ArrayMap<String,EpisodeRecentUserData>(0);
                        while (_stmt.step()) {
                            // Column 0 is the id; the keys collected here and the lookups in the
                            // second loop both read column 0, and they must keep reading the same
                            // column or the related records would not be found.
                            final String _tmpKey = _stmt.getString(0);
                            _collectionUserData.put(_tmpKey, null);
                            final String _tmpKey_1 = _stmt.getString(0);
                            _collectionExternalData.put(_tmpKey_1, null);
                            final String _tmpKey_2 = _stmt.getString(0);
                            _collectionBookmarkData.put(_tmpKey_2, null);
                            final String _tmpKey_3 = _stmt.getString(0);
                            _collectionRecentData.put(_tmpKey_3, null);
                        }
                        _stmt.reset();
                        // The populate calls run even when the query returned no rows; each then
                        // receives an empty map.
                        relationLoader.populateUserData(_connection, _collectionUserData);
                        relationLoader.populateExternalData(_connection, _collectionExternalData);
                        relationLoader.populateBookmarkData(_connection, _collectionBookmarkData);
                        relationLoader.populateRecentUserData(_connection, _collectionRecentData);

                        // The list is created only after the related loads, so a failure in any
                        // populate call ends the method before any Episode is built.
                        final java.util.ArrayList<de.calteto.android.base.models.Episode> _result = new java.util.ArrayList<de.calteto.android.base.models.Episode>();
                        while (_stmt.step()) {
                            final de.calteto.android.base.models.Episode _item;
                            final de.calteto.android.base.models.EpisodeCoreData _tmpEpisodeCoreData;
                            final String _tmpId;
                            _tmpId = _stmt.getString(0);
                            final String _tmpTitle;
                            _tmpTitle = _stmt.getString(1);
                            final String _tmpLogo44x44;
                            // Positions follow the fixed layout: 2 is logo44x44 and each index up
                            // to 8 is the next larger size, so a row whose only logo is 300x300
                            // gives null at 2, 3 and 4 and a string at 5.
                            if (_stmt.isNull(2)) {
                                _tmpLogo44x44 = null;
                            } else {
                                _tmpLogo44x44 = _stmt.getString(2);
                            }
                            final String _tmpLogo100x100;
                            if (_stmt.isNull(3)) {
                                _tmpLogo100x100 = null;
                            } else {
                                _tmpLogo100x100 = _stmt.getString(3);
                            }
                            final String _tmpLogo175x175;
                            if (_stmt.isNull(4)) {
                                _tmpLogo175x175 = null;
                            } else {
                                _tmpLogo175x175 = _stmt.getString(4);
                            }
                            final String _tmpLogo300x300;
                            if (_stmt.isNull(5)) {
                                _tmpLogo300x300 = null;
                            } else {
                                _tmpLogo300x300 = _stmt.getString(5);
                            }
                            final String _tmpLogo630x630;
                            if (_stmt.isNull(6)) {
                                _tmpLogo630x630 = null;
                            } else {
                                _tmpLogo630x630 = _stmt.getString(6);
                            }
                            final String _tmpLogo1200x1200;
                            if (_stmt.isNull(7)) {
                                _tmpLogo1200x1200 = null;
                            } else {
                                _tmpLogo1200x1200 = _stmt.getString(7);
                            }
                            final String _tmpLogo2160x2160;
                            if (_stmt.isNull(8)) {
                                _tmpLogo2160x2160 = null;
                            } else {
                                _tmpLogo2160x2160 = _stmt.getString(8);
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
                            // Index 13, parentId, is read without a NULL guard, like the id at 0
                            // and the title at 1.
                            _tmpParentId = _stmt.getString(13);
                            final Long _tmp;
                            // Index 14 holds publishDate and index 15 duration, the only columns
                            // read as integers; both stay null when the column is NULL.
                            if (_stmt.isNull(14)) {
                                _tmp = null;
                            } else {
                                _tmp = _stmt.getLong(14);
                            }
                            final EpisodeDuration _tmpDuration;
                            final Long _tmp_1;
                            if (_stmt.isNull(15)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _stmt.getLong(15);
                            }
                            relationLoader.getConverters();
                            // The boxed duration from index 15 goes through Converters.toDuration
                            // before it reaches the core data.
                            _tmpDuration = Converters.toDuration(_tmp_1);

                            final String _tmpUrl;
                            if (_stmt.isNull(16)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _stmt.getString(16);
                            }
                            // url at index 16 is the last column read; the seventeen values reach
                            // the constructor in column order, followed by a null.
                            _tmpEpisodeCoreData = new de.calteto.android.base.models.EpisodeCoreData(_tmpId,_tmpTitle,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpParentTitle,_tmpDescription,_tmpParentId,_tmp,_tmpDuration,_tmpUrl,null);

                            final de.calteto.android.base.models.EpisodeUserData _tmpUserDataCollection;
                            final String _tmpKey_4;
                            // Lookups use the id from column 0 again, the same column that
                            // supplied the first-pass keys.
                            _tmpKey_4 = _stmt.getString(0);
                            _tmpUserDataCollection = _collectionUserData.get(_tmpKey_4);
                            final de.calteto.android.base.models.EpisodeExternalData _tmpExternalDataCollection;
                            final String _tmpKey_5;
                            _tmpKey_5 = _stmt.getString(0);
                            _tmpExternalDataCollection = _collectionExternalData.get(_tmpKey_5);
                            final de.calteto.android.base.models.EpisodeBookmarkUserData _tmpBookmarkDataCollection;
                            final String _tmpKey_6;
                            _tmpKey_6 = _stmt.getString(0);
                            _tmpBookmarkDataCollection = _collectionBookmarkData.get(_tmpKey_6);
                            final de.calteto.android.base.models.EpisodeRecentUserData _tmpRecentDataCollection;
                            final String _tmpKey_7;
                            _tmpKey_7 = _stmt.getString(0);
                            _tmpRecentDataCollection = _collectionRecentData.get(_tmpKey_7);
                            _item = new de.calteto.android.base.models.Episode(_tmpEpisodeCoreData,_tmpUserDataCollection,_tmpExternalDataCollection,_tmpBookmarkDataCollection,_tmpRecentDataCollection);
                            _result.add(_item);
                        }
                        // A query with no rows yields an empty list here, never null.
                        return _result;
                    } finally {
                        _stmt.close();
                    }

    }

    /**
     * Stores the query, repository and strategy byte; the parameter order is query, repository,
     * kind. Nothing is checked here, so a null query or repository only shows up when invoke
     * dereferences it, as a NullPointerException passed through the catch.
     */
    public EpisodeCursorReader(RoomQuery statement, EpisodeRepository2 relation, byte kind) {
        this.kind = kind;
        this.query = statement;
        this.repository = relation;
    }

    /**
     * Dispatches on kind and returns the ArrayList of episodes as an Object. Each inline case
     * returns from inside its try, so control never falls through to the next label; any Throwable
     * from the cast, the statement, the repository or a helper is caught once at the bottom and
     * rethrown unchanged, checked exceptions included.
     */
    @Override
    public final Object invoke(Object obj) {
        try {

            switch (kind) {
                // Case 0 inlines the position-based read: the first loop collects ids from column
                // 0 into the four maps, the populate calls load the related data, and after the
                // reset the second loop builds one Episode per row.
                case 0:
                        EpisodeRepository2 relationLoader = repository;

                        DatabaseConnection _connection = (DatabaseConnection) obj;
                        final SqliteStatement _stmt = _connection.compileStatement(query.sql);
                        query.binder.invoke(_stmt);
                        try {
                            final ArrayMap<String,EpisodeUserData> _collectionUserData = new ArrayMap<String,EpisodeUserData>(0);
                            final ArrayMap<String,EpisodeExternalData> _collectionExternalData = new ArrayMap<String,EpisodeExternalData>(0);
                            final ArrayMap<String,EpisodeBookmarkUserData> _collectionBookmarkData = new ArrayMap<String,EpisodeBookmarkUserData>(0);
                            final ArrayMap<String,EpisodeRecentUserData> _collectionRecentData = new ArrayMap<String,EpisodeRecentUserData>(0);
                            // Each id is read four times, once per map, so all four maps end up
                            // with an identical key set.
                            while (_stmt.step()) {
                                final String _tmpKey = _stmt.getString(0);
                                _collectionUserData.put(_tmpKey, null);
                                final String _tmpKey_1 = _stmt.getString(0);
                                _collectionExternalData.put(_tmpKey_1, null);
                                final String _tmpKey_2 = _stmt.getString(0);
                                _collectionBookmarkData.put(_tmpKey_2, null);
                                final String _tmpKey_3 = _stmt.getString(0);
                                _collectionRecentData.put(_tmpKey_3, null);
                            }
                            // Only the statement's position goes back to the start; the maps keep
                            // their keys for the populate calls below.
                            _stmt.reset();
                            // Each map is passed to exactly one populate call, matched by its
                            // value type.
                            relationLoader.populateUserData(_connection, _collectionUserData);
                            relationLoader.populateExternalData(_connection, _collectionExternalData);
                            relationLoader.populateBookmarkData(_connection, _collectionBookmarkData);
                            relationLoader.populateRecentUserData(_connection, _collectionRecentData);

                            // One list per call; its size equals the number of rows the query
                            // returned.
                            final java.util.ArrayList<de.calteto.android.base.models.Episode> _result = new java.util.ArrayList<de.calteto.android.base.models.Episode>();
                            while (_stmt.step()) {
                                final de.calteto.android.base.models.Episode _item;
                                final de.calteto.android.base.models.EpisodeCoreData _tmpEpisodeCoreData;
                                final String _tmpId;
                                // Column 0 supplies the id both for EpisodeCoreData and for the
                                // four map lookups at the end of this row.
                                _tmpId = _stmt.getString(0);
                                final String _tmpTitle;
                                _tmpTitle = _stmt.getString(1);
                                final String _tmpLogo44x44;
                                if (_stmt.isNull(2)) {
                                    _tmpLogo44x44 = null;
                                } else {
                                    _tmpLogo44x44 = _stmt.getString(2);
                                }
                                final String _tmpLogo100x100;
                                if (_stmt.isNull(3)) {
                                    _tmpLogo100x100 = null;
                                } else {
                                    _tmpLogo100x100 = _stmt.getString(3);
                                }
                                final String _tmpLogo175x175;
                                if (_stmt.isNull(4)) {
                                    _tmpLogo175x175 = null;
                                } else {
                                    _tmpLogo175x175 = _stmt.getString(4);
                                }
                                final String _tmpLogo300x300;
                                if (_stmt.isNull(5)) {
                                    _tmpLogo300x300 = null;
                                } else {
                                    _tmpLogo300x300 = _stmt.getString(5);
                                }
                                final String _tmpLogo630x630;
                                if (_stmt.isNull(6)) {
                                    _tmpLogo630x630 = null;
                                } else {
                                    _tmpLogo630x630 = _stmt.getString(6);
                                }
                                final String _tmpLogo1200x1200;
                                if (_stmt.isNull(7)) {
                                    _tmpLogo1200x1200 = null;
                                } else {
                                    _tmpLogo1200x1200 = _stmt.getString(7);
                                }
                                final String _tmpLogo2160x2160;
                                if (_stmt.isNull(8)) {
                                    _tmpLogo2160x2160 = null;
                                } else {
                                    _tmpLogo2160x2160 = _stmt.getString(8);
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
                                // When publishDate is NULL, _tmp is null and the core data
                                // receives null in its 15th argument rather than 0.
                                if (_stmt.isNull(14)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _stmt.getLong(14);
                                }
                                final EpisodeDuration _tmpDuration;
                                final Long _tmp_1;
                                if (_stmt.isNull(15)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _stmt.getLong(15);
                                }
                                relationLoader.getConverters();
                                _tmpDuration = Converters.toDuration(_tmp_1);

                                final String _tmpUrl;
                                if (_stmt.isNull(16)) {
                                    _tmpUrl = null;
                                } else {
                                    _tmpUrl = _stmt.getString(16);
                                }
                                // This constructor call matches the one in readByColumnIndex
                                // argument for argument, with null as its last value.
                                _tmpEpisodeCoreData = new de.calteto.android.base.models.EpisodeCoreData(_tmpId,_tmpTitle,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpParentTitle,_tmpDescription,_tmpParentId,_tmp,_tmpDuration,_tmpUrl,null);

                                final de.calteto.android.base.models.EpisodeUserData _tmpUserDataCollection;
                                final String _tmpKey_4;
                                _tmpKey_4 = _stmt.getString(0);
                                // If the populate call stored nothing for this id, get returns the
                                // null placeholder and the Episode carries null for its user data.
                                _tmpUserDataCollection = _collectionUserData.get(_tmpKey_4);
                                final de.calteto.android.base.models.EpisodeExternalData _tmpExternalDataCollection;
                                final String _tmpKey_5;
                                _tmpKey_5 = _stmt.getString(0);
                                _tmpExternalDataCollection = _collectionExternalData.get(_tmpKey_5);
                                final de.calteto.android.base.models.EpisodeBookmarkUserData _tmpBookmarkDataCollection;
                                final String _tmpKey_6;
                                _tmpKey_6 = _stmt.getString(0);
                                _tmpBookmarkDataCollection = _collectionBookmarkData.get(_tmpKey_6);
                                final de.calteto.android.base.models.EpisodeRecentUserData _tmpRecentDataCollection;
                                final String _tmpKey_7;
                                _tmpKey_7 = _stmt.getString(0);
                                _tmpRecentDataCollection = _collectionRecentData.get(_tmpKey_7);
                                _item = new de.calteto.android.base.models.Episode(_tmpEpisodeCoreData,_tmpUserDataCollection,_tmpExternalDataCollection,_tmpBookmarkDataCollection,_tmpRecentDataCollection);
                                _result.add(_item);
                            }
                            // Returning inside the case means no break is needed before case 1;
                            // the finally block below still closes the statement before the list
                            // leaves invoke.
                            return _result;
                        } finally {
                            _stmt.close();
                        }
                // Case 1 runs the same steps as case 0, by fixed position, with its own local
                // names for the repository, connection and statement, because locals declared in
                // one case label stay in scope for the rest of the switch block and could not be
                // declared again.
                case 1:
                    EpisodeRepository2 relationLoader2 = repository;

                    DatabaseConnection _connection2 = (DatabaseConnection) obj;
                    final SqliteStatement _stmt2 = _connection2.compileStatement(query.sql);
                    query.binder.invoke(_stmt2);
                    try {
                        final ArrayMap<String,EpisodeUserData> _collectionUserData = new ArrayMap<String,EpisodeUserData>(0);
                        final ArrayMap<String,EpisodeExternalData> _collectionExternalData = new ArrayMap<String,EpisodeExternalData>(0);
                        final ArrayMap<String,EpisodeBookmarkUserData> _collectionBookmarkData = new ArrayMap<String,EpisodeBookmarkUserData>(0);
                        final ArrayMap<String,EpisodeRecentUserData> _collectionRecentData = new ArrayMap<String,EpisodeRecentUserData>(0);
                        // A query returning zero rows skips both loops, and this case returns an
                        // empty list.
                        while (_stmt2.step()) {
                            final String _tmpKey = _stmt2.getString(0);
                            _collectionUserData.put(_tmpKey, null);
                            final String _tmpKey_1 = _stmt2.getString(0);
                            _collectionExternalData.put(_tmpKey_1, null);
                            final String _tmpKey_2 = _stmt2.getString(0);
                            _collectionBookmarkData.put(_tmpKey_2, null);
                            final String _tmpKey_3 = _stmt2.getString(0);
                            _collectionRecentData.put(_tmpKey_3, null);
                        }
                        _stmt2.reset();
                        relationLoader2.populateUserData(_connection2, _collectionUserData);
                        relationLoader2.populateExternalData(_connection2, _collectionExternalData);
                        relationLoader2.populateBookmarkData(_connection2, _collectionBookmarkData);
                        relationLoader2.populateRecentUserData(_connection2, _collectionRecentData);

                        final java.util.ArrayList<de.calteto.android.base.models.Episode> _result = new java.util.ArrayList<de.calteto.android.base.models.Episode>();
                        // The second loop starts again at the first row because of the reset just
                        // above.
                        while (_stmt2.step()) {
                            final de.calteto.android.base.models.Episode _item;
                            final de.calteto.android.base.models.EpisodeCoreData _tmpEpisodeCoreData;
                            final String _tmpId;
                            _tmpId = _stmt2.getString(0);
                            final String _tmpTitle;
                            _tmpTitle = _stmt2.getString(1);
                            final String _tmpLogo44x44;
                            if (_stmt2.isNull(2)) {
                                _tmpLogo44x44 = null;
                            } else {
                                _tmpLogo44x44 = _stmt2.getString(2);
                            }
                            final String _tmpLogo100x100;
                            if (_stmt2.isNull(3)) {
                                _tmpLogo100x100 = null;
                            } else {
                                _tmpLogo100x100 = _stmt2.getString(3);
                            }
                            final String _tmpLogo175x175;
                            if (_stmt2.isNull(4)) {
                                _tmpLogo175x175 = null;
                            } else {
                                _tmpLogo175x175 = _stmt2.getString(4);
                            }
                            final String _tmpLogo300x300;
                            if (_stmt2.isNull(5)) {
                                _tmpLogo300x300 = null;
                            } else {
                                _tmpLogo300x300 = _stmt2.getString(5);
                            }
                            final String _tmpLogo630x630;
                            if (_stmt2.isNull(6)) {
                                _tmpLogo630x630 = null;
                            } else {
                                _tmpLogo630x630 = _stmt2.getString(6);
                            }
                            final String _tmpLogo1200x1200;
                            if (_stmt2.isNull(7)) {
                                _tmpLogo1200x1200 = null;
                            } else {
                                _tmpLogo1200x1200 = _stmt2.getString(7);
                            }
                            final String _tmpLogo2160x2160;
                            if (_stmt2.isNull(8)) {
                                _tmpLogo2160x2160 = null;
                            } else {
                                _tmpLogo2160x2160 = _stmt2.getString(8);
                            }
                            final String _tmpStrikingColor1;
                            if (_stmt2.isNull(9)) {
                                _tmpStrikingColor1 = null;
                            } else {
                                _tmpStrikingColor1 = _stmt2.getString(9);
                            }
                            final String _tmpStrikingColor2;
                            if (_stmt2.isNull(10)) {
                                _tmpStrikingColor2 = null;
                            } else {
                                _tmpStrikingColor2 = _stmt2.getString(10);
                            }
                            final String _tmpParentTitle;
                            if (_stmt2.isNull(11)) {
                                _tmpParentTitle = null;
                            } else {
                                _tmpParentTitle = _stmt2.getString(11);
                            }
                            final String _tmpDescription;
                            if (_stmt2.isNull(12)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _stmt2.getString(12);
                            }
                            final String _tmpParentId;
                            _tmpParentId = _stmt2.getString(13);
                            final Long _tmp;
                            if (_stmt2.isNull(14)) {
                                _tmp = null;
                            } else {
                                _tmp = _stmt2.getLong(14);
                            }
                            final EpisodeDuration _tmpDuration;
                            final Long _tmp_1;
                            if (_stmt2.isNull(15)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _stmt2.getLong(15);
                            }
                            // Duration is converted for every row, including rows where column 15
                            // is NULL, in which case toDuration is given null.
                            relationLoader2.getConverters();
                            _tmpDuration = Converters.toDuration(_tmp_1);

                            final String _tmpUrl;
                            if (_stmt2.isNull(16)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _stmt2.getString(16);
                            }
                            _tmpEpisodeCoreData = new de.calteto.android.base.models.EpisodeCoreData(_tmpId,_tmpTitle,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpParentTitle,_tmpDescription,_tmpParentId,_tmp,_tmpDuration,_tmpUrl,null);

                            final de.calteto.android.base.models.EpisodeUserData _tmpUserDataCollection;
                            final String _tmpKey_4;
                            // The four lookups each re-read column 0 of the same row, so all four
                            // use the same key.
                            _tmpKey_4 = _stmt2.getString(0);
                            _tmpUserDataCollection = _collectionUserData.get(_tmpKey_4);
                            final de.calteto.android.base.models.EpisodeExternalData _tmpExternalDataCollection;
                            final String _tmpKey_5;
                            _tmpKey_5 = _stmt2.getString(0);
                            _tmpExternalDataCollection = _collectionExternalData.get(_tmpKey_5);
                            final de.calteto.android.base.models.EpisodeBookmarkUserData _tmpBookmarkDataCollection;
                            final String _tmpKey_6;
                            _tmpKey_6 = _stmt2.getString(0);
                            _tmpBookmarkDataCollection = _collectionBookmarkData.get(_tmpKey_6);
                            final de.calteto.android.base.models.EpisodeRecentUserData _tmpRecentDataCollection;
                            final String _tmpKey_7;
                            _tmpKey_7 = _stmt2.getString(0);
                            _tmpRecentDataCollection = _collectionRecentData.get(_tmpKey_7);
                            _item = new de.calteto.android.base.models.Episode(_tmpEpisodeCoreData,_tmpUserDataCollection,_tmpExternalDataCollection,_tmpBookmarkDataCollection,_tmpRecentDataCollection);
                            _result.add(_item);
                        }
                        // The list returned here has the same type as in every other case, an
                        // ArrayList of Episode.
                        return _result;
                    } finally {
                        _stmt2.close();
                    }
                // Case 2 inlines the name-based read; it follows readByColumnName step for step,
                // resolving the seventeen column indices once and using them in both loops.
                case 2:
                    EpisodeRepository2 relationLoader3 = repository;

                    DatabaseConnection _connection3 = (DatabaseConnection) obj;
                    final SqliteStatement _stmt3 = _connection3.compileStatement(query.sql);
                    query.binder.invoke(_stmt3);
                    try {
                        // Indices are resolved after binding and before the first step, and they
                        // serve both passes since the same statement is reused after the reset.
                        final int _cursorIndexOfId = CursorUtils.getColumnIndex(_stmt3, "id");
                        final int _cursorIndexOfTitle = CursorUtils.getColumnIndex(_stmt3, "title");
                        final int _cursorIndexOfLogo44x44 = CursorUtils.getColumnIndex(_stmt3, "logo44x44");
                        final int _cursorIndexOfLogo100x100 = CursorUtils.getColumnIndex(_stmt3, "logo100x100");
                        final int _cursorIndexOfLogo175x175 = CursorUtils.getColumnIndex(_stmt3, "logo175x175");
                        final int _cursorIndexOfLogo300x300 = CursorUtils.getColumnIndex(_stmt3, "logo300x300");
                        final int _cursorIndexOfLogo630x630 = CursorUtils.getColumnIndex(_stmt3, "logo630x630");
                        final int _cursorIndexOfLogo1200x1200 = CursorUtils.getColumnIndex(_stmt3, "logo1200x1200");
                        final int _cursorIndexOfLogo2160x2160 = CursorUtils.getColumnIndex(_stmt3, "logo2160x2160");
                        final int _cursorIndexOfStrikingColor1 = CursorUtils.getColumnIndex(_stmt3, "strikingColor1");
                        final int _cursorIndexOfStrikingColor2 = CursorUtils.getColumnIndex(_stmt3, "strikingColor2");
                        final int _cursorIndexOfParentTitle = CursorUtils.getColumnIndex(_stmt3, "parentTitle");
                        final int _cursorIndexOfDescription = CursorUtils.getColumnIndex(_stmt3, "description");
                        final int _cursorIndexOfParentId = CursorUtils.getColumnIndex(_stmt3, "parentId");
                        final int _cursorIndexOfPublishDate = CursorUtils.getColumnIndex(_stmt3, "publishDate");
                        final int _cursorIndexOfDuration = CursorUtils.getColumnIndex(_stmt3, "duration");
                        final int _cursorIndexOfUrl = CursorUtils.getColumnIndex(_stmt3, "url");

                        final ArrayMap<String,EpisodeUserData> _collectionUserData = new ArrayMap<String,EpisodeUserData>(0);
                        final ArrayMap<String,EpisodeExternalData> _collectionExternalData = new ArrayMap<String,EpisodeExternalData>(0);
                        final ArrayMap<String,EpisodeBookmarkUserData> _collectionBookmarkData = new ArrayMap<String,EpisodeBookmarkUserData>(0);
                        final ArrayMap<String,EpisodeRecentUserData> _collectionRecentData = new ArrayMap<String,EpisodeRecentUserData>(0);
                        // The first pass reads only the id, located by name, and records it as a
                        // key in each map.
                        while (_stmt3.step()) {
                            final String _tmpKey = _stmt3.getString(_cursorIndexOfId);
                            _collectionUserData.put(_tmpKey, null);
                            final String _tmpKey_1 = _stmt3.getString(_cursorIndexOfId);
                            _collectionExternalData.put(_tmpKey_1, null);
                            final String _tmpKey_2 = _stmt3.getString(_cursorIndexOfId);
                            _collectionBookmarkData.put(_tmpKey_2, null);
                            final String _tmpKey_3 = _stmt3.getString(_cursorIndexOfId);
                            _collectionRecentData.put(_tmpKey_3, null);
                        }
                        // The keys stay in the maps while the statement goes back to its first
                        // row.
                        _stmt3.reset();
                        relationLoader3.populateUserData(_connection3, _collectionUserData);
                        relationLoader3.populateExternalData(_connection3, _collectionExternalData);
                        relationLoader3.populateBookmarkData(_connection3, _collectionBookmarkData);
                        relationLoader3.populateRecentUserData(_connection3, _collectionRecentData);

                        final java.util.ArrayList<de.calteto.android.base.models.Episode> _result = new java.util.ArrayList<de.calteto.android.base.models.Episode>();
                        // Every value below is read through the indices found by name, so the
                        // column order in the SQL does not matter.
                        while (_stmt3.step()) {
                            final de.calteto.android.base.models.Episode _item;
                            final de.calteto.android.base.models.EpisodeCoreData _tmpEpisodeCoreData;
                            final String _tmpId;
                            _tmpId = _stmt3.getString(_cursorIndexOfId);
                            final String _tmpTitle;
                            _tmpTitle = _stmt3.getString(_cursorIndexOfTitle);
                            final String _tmpLogo44x44;
                            if (_stmt3.isNull(_cursorIndexOfLogo44x44)) {
                                _tmpLogo44x44 = null;
                            } else {
                                _tmpLogo44x44 = _stmt3.getString(_cursorIndexOfLogo44x44);
                            }
                            final String _tmpLogo100x100;
                            if (_stmt3.isNull(_cursorIndexOfLogo100x100)) {
                                _tmpLogo100x100 = null;
                            } else {
                                _tmpLogo100x100 = _stmt3.getString(_cursorIndexOfLogo100x100);
                            }
                            final String _tmpLogo175x175;
                            if (_stmt3.isNull(_cursorIndexOfLogo175x175)) {
                                _tmpLogo175x175 = null;
                            } else {
                                _tmpLogo175x175 = _stmt3.getString(_cursorIndexOfLogo175x175);
                            }
                            final String _tmpLogo300x300;
                            if (_stmt3.isNull(_cursorIndexOfLogo300x300)) {
                                _tmpLogo300x300 = null;
                            } else {
                                _tmpLogo300x300 = _stmt3.getString(_cursorIndexOfLogo300x300);
                            }
                            final String _tmpLogo630x630;
                            if (_stmt3.isNull(_cursorIndexOfLogo630x630)) {
                                _tmpLogo630x630 = null;
                            } else {
                                _tmpLogo630x630 = _stmt3.getString(_cursorIndexOfLogo630x630);
                            }
                            final String _tmpLogo1200x1200;
                            if (_stmt3.isNull(_cursorIndexOfLogo1200x1200)) {
                                _tmpLogo1200x1200 = null;
                            } else {
                                _tmpLogo1200x1200 = _stmt3.getString(_cursorIndexOfLogo1200x1200);
                            }
                            final String _tmpLogo2160x2160;
                            if (_stmt3.isNull(_cursorIndexOfLogo2160x2160)) {
                                _tmpLogo2160x2160 = null;
                            } else {
                                _tmpLogo2160x2160 = _stmt3.getString(_cursorIndexOfLogo2160x2160);
                            }
                            final String _tmpStrikingColor1;
                            if (_stmt3.isNull(_cursorIndexOfStrikingColor1)) {
                                _tmpStrikingColor1 = null;
                            } else {
                                _tmpStrikingColor1 = _stmt3.getString(_cursorIndexOfStrikingColor1);
                            }
                            final String _tmpStrikingColor2;
                            if (_stmt3.isNull(_cursorIndexOfStrikingColor2)) {
                                _tmpStrikingColor2 = null;
                            } else {
                                _tmpStrikingColor2 = _stmt3.getString(_cursorIndexOfStrikingColor2);
                            }
                            final String _tmpParentTitle;
                            if (_stmt3.isNull(_cursorIndexOfParentTitle)) {
                                _tmpParentTitle = null;
                            } else {
                                _tmpParentTitle = _stmt3.getString(_cursorIndexOfParentTitle);
                            }
                            final String _tmpDescription;
                            if (_stmt3.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _stmt3.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpParentId;
                            // parentId is read through its name-based index without an isNull
                            // check.
                            _tmpParentId = _stmt3.getString(_cursorIndexOfParentId);
                            final Long _tmp;
                            if (_stmt3.isNull(_cursorIndexOfPublishDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _stmt3.getLong(_cursorIndexOfPublishDate);
                            }
                            final EpisodeDuration _tmpDuration;
                            final Long _tmp_1;
                            if (_stmt3.isNull(_cursorIndexOfDuration)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _stmt3.getLong(_cursorIndexOfDuration);
                            }
                            relationLoader3.getConverters();
                            _tmpDuration = Converters.toDuration(_tmp_1);

                            final String _tmpUrl;
                            if (_stmt3.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _stmt3.getString(_cursorIndexOfUrl);
                            }
                            // The core data is built exactly as in the positional cases; only the
                            // way each column is found differs.
                            _tmpEpisodeCoreData = new de.calteto.android.base.models.EpisodeCoreData(_tmpId,_tmpTitle,_tmpLogo44x44,_tmpLogo100x100,_tmpLogo175x175,_tmpLogo300x300,_tmpLogo630x630,_tmpLogo1200x1200,_tmpLogo2160x2160,_tmpStrikingColor1,_tmpStrikingColor2,_tmpParentTitle,_tmpDescription,_tmpParentId,_tmp,_tmpDuration,_tmpUrl,null);

                            final de.calteto.android.base.models.EpisodeUserData _tmpUserDataCollection;
                            final String _tmpKey_4;
                            // Lookups use the name-resolved id index, the same index that produced
                            // the first-pass keys.
                            _tmpKey_4 = _stmt3.getString(_cursorIndexOfId);
                            _tmpUserDataCollection = _collectionUserData.get(_tmpKey_4);
                            final de.calteto.android.base.models.EpisodeExternalData _tmpExternalDataCollection;
                            final String _tmpKey_5;
                            _tmpKey_5 = _stmt3.getString(_cursorIndexOfId);
                            _tmpExternalDataCollection = _collectionExternalData.get(_tmpKey_5);
                            final de.calteto.android.base.models.EpisodeBookmarkUserData _tmpBookmarkDataCollection;
                            final String _tmpKey_6;
                            _tmpKey_6 = _stmt3.getString(_cursorIndexOfId);
                            _tmpBookmarkDataCollection = _collectionBookmarkData.get(_tmpKey_6);
                            final de.calteto.android.base.models.EpisodeRecentUserData _tmpRecentDataCollection;
                            final String _tmpKey_7;
                            _tmpKey_7 = _stmt3.getString(_cursorIndexOfId);
                            _tmpRecentDataCollection = _collectionRecentData.get(_tmpKey_7);
                            _item = new de.calteto.android.base.models.Episode(_tmpEpisodeCoreData,_tmpUserDataCollection,_tmpExternalDataCollection,_tmpBookmarkDataCollection,_tmpRecentDataCollection);
                            _result.add(_item);
                        }
                        // Case 2 ends here with its own return, so it never runs into case 3.
                        return _result;
                    } finally {
                        // Closing in finally covers the return above and any exception from the
                        // populate calls or row reads.
                        _stmt3.close();
                    }
             // Case 3 runs the name-based read through the helper instead of inline.
             case 3:
                    return readByColumnName(obj);
            // Any byte not matched above, such as 4 or -1, reads by fixed position through the
            // helper.
            default:
                return readByColumnIndex(obj);
            }
        } catch (Throwable exp) {
            // rethrow never returns normally; the throw keyword only tells the compiler that this
            // path ends, so invoke needs no return after the catch. Nothing is wrapped, so callers
            // see the original exception type.
            throw rethrow(exp);
        }
    }

    // Rethrows the throwable unchanged, checked exceptions included.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this cast is not checked at run time, so any Throwable passes
        // through it and is thrown as is.
        throw (T) thrown;
    }
}
