/*
 * Loads the ordered entries of one playable list through a database connection: kind 0 builds
 * Station objects and any other kind builds Podcast objects. Each branch compiles a join over a
 * list relation table, binds playableListId and reads the result twice. In the first pass each
 * row's key is put into several jx maps. The helper's load methods then receive those maps
 * together with the same connection. The second pass rebuilds each core row, turns its list
 * columns into Lists through ConverterUtils.toList and attaches whatever the maps hold for that
 * key. The statement is closed in both branches.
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

public final class PlayableListQuery implements v84 {
    /**
     * 0 selects the station query; every other value falls to the podcast branch.
     */
    public final byte kind;
    /**
     * Bound as the only query parameter, so only rows related to this list are read.
     */
    public final long playableListId;
    /**
     * Supplies the related-data loaders and the converter fetched before each list column.
     */
    public final Converters helper;

    public PlayableListQuery(long playableListId, Converters helper, byte kind) {
        this.kind = kind;
        this.playableListId = playableListId;
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object databaseConnection) {
        try {
            byte b = this.kind;
            Converters converters = this.helper;
            long j = this.playableListId;
            switch (b) {
                case 0: {
                    xe9 connection = (xe9) databaseConnection;
                    // getClass() only forces a NullPointerException on a null connection before
                    // any SQL is compiled.
                    connection.getClass();
                    // Ordering by insertIndex makes the returned list follow the list's insertion
                    // order rather than table order.
                    cf9 compileStatement = connection.h0("SELECT p.* FROM StationCoreData p INNER JOIN StationListRelation r ON (p.id = r.stationId) WHERE r.playableListId = ? ORDER BY r.insertIndex");
                    try {
                        // Binds playableListId to the single ? placeholder; parameter positions
                        // count from 1.
                        compileStatement.e(1, j);
                        // Column positions are resolved by name once, before stepping, and reused
                        // for every row in both passes.
                        int columnIndex = fa2.v(compileStatement, "");
                        int columnIndex2 = fa2.v(compileStatement, "name");
                        int columnIndex3 = fa2.v(compileStatement, "");
                        int columnIndex4 = fa2.v(compileStatement, "");
                        int columnIndex5 = fa2.v(compileStatement, "");
                        int columnIndex6 = fa2.v(compileStatement, "");
                        int columnIndex7 = fa2.v(compileStatement, "");
                        int columnIndex8 = fa2.v(compileStatement, "");
                        int columnIndex9 = fa2.v(compileStatement, "");
                        int columnIndex10 = fa2.v(compileStatement, "strikingColor1");
                        int columnIndex11 = fa2.v(compileStatement, "strikingColor2");
                        int columnIndex12 = fa2.v(compileStatement, "hasValidStreams");
                        int columnIndex13 = fa2.v(compileStatement, "isBlocked");
                        int columnIndex14 = fa2.v(compileStatement, "adParams");
                        int columnIndex15 = fa2.v(compileStatement, "streams");
                        int columnIndex16 = fa2.v(compileStatement, "city");
                        int columnIndex17 = fa2.v(compileStatement, "country");
                        int columnIndex18 = fa2.v(compileStatement, "topics");
                        int columnIndex19 = fa2.v(compileStatement, "genres");
                        // Seven key maps, one per related part of a Station: the first five
                        // receive single values, the last two receive lists.
                        jx arrayMap = new jx(0);
                        jx arrayMap2 = new jx(0);
                        jx arrayMap3 = new jx(0);
                        jx arrayMap4 = new jx(0);
                        jx arrayMap5 = new jx(0);
                        jx arrayMap6 = new jx(0);
                        jx arrayMap7 = new jx(0);
                        // First pass: every row's key, read through the first resolved index, is
                        // recorded in all seven maps, so the loaders know which keys to fetch.
                        while (compileStatement.g0()) {
                            Object string = compileStatement.U(columnIndex);
                            // A null value marks only the key. Whatever the matching loader stores
                            // under it is what the second pass reads back. A repeated key simply
                            // overwrites its own null entry.
                            arrayMap.put(string, null);
                            string = compileStatement.U(columnIndex);
                            arrayMap2.put(string, null);
                            string = compileStatement.U(columnIndex);
                            arrayMap3.put(string, null);
                            string = compileStatement.U(columnIndex);
                            arrayMap4.put(string, null);
                            string = compileStatement.U(columnIndex);
                            arrayMap5.put(string, null);
                            string = compileStatement.U(columnIndex);
                            // A list map gets a fresh empty ArrayList only the first time a key
                            // appears, so a station that occurs twice shares one list instead of
                            // having it replaced.
                            if (!arrayMap6.containsKey(string)) {
                                arrayMap6.put(string, new ArrayList());
                            }
                            string = compileStatement.U(columnIndex);
                            if (!arrayMap7.containsKey(string)) {
                                arrayMap7.put(string, new ArrayList());
                            }
                        }
                        // Rewinds the statement so the second loop can step through the same rows
                        // again after the loaders have run.
                        compileStatement.reset();
                        // All loaders get the same connection and one key map each, in this fixed
                        // order, before any Station is built.
                        converters.loadStationDetails(connection, arrayMap);
                        converters.loadStationUserData(connection, arrayMap2);
                        converters.loadStationFavoriteData(connection, arrayMap3);
                        converters.loadStationRecentData(connection, arrayMap4);
                        converters.loadStationUserAgentBlockedData(connection, arrayMap5);
                        converters.loadStationRelatedLists1(connection, arrayMap6);
                        converters.loadStationRelatedLists2(connection, arrayMap7);
                        // Second pass: one Station per result row, in query order.
                        ArrayList arrayList = new ArrayList();
                        while (compileStatement.g0()) {
                            // The key column is read without a null check. The columns below turn
                            // SQL NULL into a Java null.
                            String string2 = compileStatement.U(columnIndex);
                            String string3 = compileStatement.isNull(columnIndex2) ? null : compileStatement.U(columnIndex2);
                            String string4 = compileStatement.isNull(columnIndex3) ? null : compileStatement.U(columnIndex3);
                            String string5 = compileStatement.isNull(columnIndex4) ? null : compileStatement.U(columnIndex4);
                            String string6 = compileStatement.isNull(columnIndex5) ? null : compileStatement.U(columnIndex5);
                            String string7 = compileStatement.isNull(columnIndex6) ? null : compileStatement.U(columnIndex6);
                            String string8 = compileStatement.isNull(columnIndex7) ? null : compileStatement.U(columnIndex7);
                            String string9 = compileStatement.isNull(columnIndex8) ? null : compileStatement.U(columnIndex8);
                            String string10 = compileStatement.isNull(columnIndex9) ? null : compileStatement.U(columnIndex9);
                            String string11 = compileStatement.isNull(columnIndex10) ? null : compileStatement.U(columnIndex10);
                            String string12 = compileStatement.isNull(columnIndex11) ? null : compileStatement.U(columnIndex11);
                            // The long is narrowed to int before the test, so only its low 32 bits
                            // count: 1 or 5 reads as true, and 0 reads as false.
                            boolean z = ((int) compileStatement.getLong(columnIndex12)) != 0;
                            boolean z2 = ((int) compileStatement.getLong(columnIndex13)) != 0;
                            String string13 = compileStatement.isNull(columnIndex14) ? null : compileStatement.U(columnIndex14);
                            String string14 = compileStatement.isNull(columnIndex15) ? null : compileStatement.U(columnIndex15);
                            // The converter is fetched and null-checked before each list column.
                            // The text itself is turned into a List by the static
                            // ConverterUtils.toList.
                            ConversionFactory converter = converters.getConverter();
                            converter.getClass();
                            List list = ConverterUtils.toList(string14);
                            String string15 = compileStatement.isNull(columnIndex16) ? null : compileStatement.U(columnIndex16);
                            String string16 = compileStatement.isNull(columnIndex17) ? null : compileStatement.U(columnIndex17);
                            String string17 = compileStatement.isNull(columnIndex18) ? null : compileStatement.U(columnIndex18);
                            converter = converters.getConverter();
                            converter.getClass();
                            List list2 = ConverterUtils.toList(string17);
                            String string18 = compileStatement.isNull(columnIndex19) ? null : compileStatement.U(columnIndex19);
                            converter = converters.getConverter();
                            converter.getClass();
                            List list3 = ConverterUtils.toList(string18);
                            // Arguments follow the column read order, with streams, topics and
                            // genres already converted to Lists.
                            StationCoreData stationCoreData = new StationCoreData(string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12,
                                    z, z2, string13, list, string15, string16, list2, list3);
                            // Each related part is looked up under the same row key, so a part
                            // stays null when its map holds no value for that key.
                            StationDetailData obj2 = (StationDetailData) arrayMap.get(compileStatement.U(columnIndex));
                            StationUserData obj3 = (StationUserData) arrayMap2.get(compileStatement.U(columnIndex));
                            StationFavoriteUserData obj4 = (StationFavoriteUserData) arrayMap3.get(compileStatement.U(columnIndex));
                            StationRecentUserData obj5 = (StationRecentUserData) arrayMap4.get(compileStatement.U(columnIndex));
                            StationUserAgentBlockedData obj6 = (StationUserAgentBlockedData) arrayMap5.get(compileStatement.U(columnIndex));
                            // List parts come from e96.S with the key and its map. getClass()
                            // throws NullPointerException if that yields null, which is why the
                            // first pass seeds every key with an ArrayList.
                            Object obj = e96.S(compileStatement.U(columnIndex), arrayMap6);
                            obj.getClass();
                            List list4 = (List) obj;
                            Object obj7 = e96.S(compileStatement.U(columnIndex), arrayMap7);
                            obj7.getClass();
                            List list5 = (List) obj7;
                            // A Station combines the core row, five single parts and two lists.
                            arrayList.add(new Station(stationCoreData, obj2, obj3, obj4, obj5, obj6, list4, list5));
                        }
                        // A list with no rows gives an empty result, and the loaders then receive
                        // only empty maps.
                        return arrayList;
                    } finally {
                        // The finally block closes the statement on normal return and on any
                        // exception from binding, stepping, loading or conversion.
                        compileStatement.close();
                    }
                }
                default: {
                    // Podcast branch: the same two-pass pattern with five key maps, three single
                    // parts and two lists.
                    xe9 connection2 = (xe9) databaseConnection;
                    connection2.getClass();
                    // Same insertIndex ordering, joined through the podcast relation table on
                    // podcastId.
                    cf9 compileStatement = connection2.h0("SELECT p.* FROM PodcastCoreData p INNER JOIN PodcastListRelation r ON (p.id = r.podcastId) WHERE r.playableListId = ? ORDER BY r.insertIndex");
                    try {
                        // Binds the list id to the only placeholder, as in the station branch.
                        compileStatement.e(1, j);
                        // Positions are resolved by name once and shared by both passes.
                        int columnIndex20 = fa2.v(compileStatement, "");
                        int columnIndex21 = fa2.v(compileStatement, "name");
                        int columnIndex22 = fa2.v(compileStatement, "");
                        int columnIndex23 = fa2.v(compileStatement, "");
                        int columnIndex24 = fa2.v(compileStatement, "");
                        int columnIndex25 = fa2.v(compileStatement, "");
                        int columnIndex26 = fa2.v(compileStatement, "");
                        int columnIndex27 = fa2.v(compileStatement, "");
                        int columnIndex28 = fa2.v(compileStatement, "");
                        int columnIndex29 = fa2.v(compileStatement, "strikingColor1");
                        int columnIndex30 = fa2.v(compileStatement, "strikingColor2");
                        int columnIndex31 = fa2.v(compileStatement, "categories");
                        int columnIndex32 = fa2.v(compileStatement, "author");
                        // The first three maps receive single values and the last two receive
                        // lists.
                        jx arrayMap8 = new jx(0);
                        jx arrayMap9 = new jx(0);
                        jx arrayMap10 = new jx(0);
                        jx arrayMap11 = new jx(0);
                        jx arrayMap12 = new jx(0);
                        // First pass: collect each row's key from the first resolved column into
                        // all five maps.
                        while (compileStatement.g0()) {
                            Object string19 = compileStatement.U(columnIndex20);
                            // Null marks the key only; a repeated podcast just overwrites its null
                            // entry.
                            arrayMap8.put(string19, null);
                            string19 = compileStatement.U(columnIndex20);
                            arrayMap9.put(string19, null);
                            string19 = compileStatement.U(columnIndex20);
                            arrayMap10.put(string19, null);
                            string19 = compileStatement.U(columnIndex20);
                            // A list is created once per key, so duplicates keep a single list.
                            if (!arrayMap11.containsKey(string19)) {
                                arrayMap11.put(string19, new ArrayList());
                            }
                            string19 = compileStatement.U(columnIndex20);
                            if (!arrayMap12.containsKey(string19)) {
                                arrayMap12.put(string19, new ArrayList());
                            }
                        }
                        // Rewind so the same rows can be stepped again after loading.
                        compileStatement.reset();
                        // Loaders run in fixed order with the shared connection, each filling one
                        // key map.
                        converters.loadPodcastDetails(connection2, arrayMap8);
                        converters.loadPodcastUserData(connection2, arrayMap9);
                        converters.loadPodcastFavoriteData(connection2, arrayMap10);
                        converters.loadPodcastRelatedLists1(connection2, arrayMap11);
                        converters.loadPodcastRelatedLists2(connection2, arrayMap12);
                        ArrayList arrayList = new ArrayList();
                        // Second pass: one Podcast per row, in insertIndex order.
                        while (compileStatement.g0()) {
                            // The key is read directly; the other text columns map SQL NULL to
                            // null.
                            String string2 = compileStatement.U(columnIndex20);
                            String string3 = compileStatement.isNull(columnIndex21) ? null : compileStatement.U(columnIndex21);
                            String string4 = compileStatement.isNull(columnIndex22) ? null : compileStatement.U(columnIndex22);
                            String string5 = compileStatement.isNull(columnIndex23) ? null : compileStatement.U(columnIndex23);
                            String string6 = compileStatement.isNull(columnIndex24) ? null : compileStatement.U(columnIndex24);
                            String string7 = compileStatement.isNull(columnIndex25) ? null : compileStatement.U(columnIndex25);
                            String string8 = compileStatement.isNull(columnIndex26) ? null : compileStatement.U(columnIndex26);
                            String string9 = compileStatement.isNull(columnIndex27) ? null : compileStatement.U(columnIndex27);
                            String string20 = compileStatement.isNull(columnIndex28) ? null : compileStatement.U(columnIndex28);
                            String string21 = compileStatement.isNull(columnIndex29) ? null : compileStatement.U(columnIndex29);
                            String string22 = compileStatement.isNull(columnIndex30) ? null : compileStatement.U(columnIndex30);
                            String string23 = compileStatement.isNull(columnIndex31) ? null : compileStatement.U(columnIndex31);
                            // Only the categories column goes through ConverterUtils.toList here.
                            ConversionFactory converter2 = converters.getConverter();
                            converter2.getClass();
                            List list2 = ConverterUtils.toList(string23);
                            String string24 = compileStatement.isNull(columnIndex32) ? null : compileStatement.U(columnIndex32);
                            // Argument order matches the column reads, with categories already
                            // converted to a List.
                            PodcastCoreData podcastCoreData = new PodcastCoreData(string2, string3, string4, string5, string6, string7, string8, string9, string20, string21, string22,
                                    list2, string24);
                            // A single part stays null when its map holds no value for this key.
                            PodcastDetailData obj8 = (PodcastDetailData) arrayMap8.get(compileStatement.U(columnIndex20));
                            PodcastUserData obj9 = (PodcastUserData) arrayMap9.get(compileStatement.U(columnIndex20));
                            PodcastFavoriteUserData obj10 = (PodcastFavoriteUserData) arrayMap10.get(compileStatement.U(columnIndex20));
                            // getClass() throws if e96.S yields null; the first-pass seeding
                            // supplies a list for every key.
                            Object obj7 = e96.S(compileStatement.U(columnIndex20), arrayMap11);
                            obj7.getClass();
                            List list3 = (List) obj7;
                            Object obj11 = e96.S(compileStatement.U(columnIndex20), arrayMap12);
                            obj11.getClass();
                            List list4 = (List) obj11;
                            // A Podcast combines the core row, three single parts and two lists.
                            arrayList.add(new Podcast(podcastCoreData, obj8, obj9, obj10, list3, list4));
                        }
                        // Empty when the list has no podcast rows.
                        return arrayList;
                    } finally {
                        // Closes the statement whether the branch returns or throws.
                        compileStatement.close();
                    }
                }
            }
        } catch (Throwable th) {
            // rethrow itself throws, so this throw is never reached; it only satisfies the
            // compiler that the method cannot complete normally.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op at runtime, so the original object is thrown
        // with its own type and stack trace.
        throw (T) thrown;
    }
}
