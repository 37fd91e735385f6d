/*
 * Builds and fills the insert statements used to cache station and podcast entities, picking one
 * of ten SQL texts from the kind byte. k() returns the INSERT text for the kind, and e() casts the
 * passed object to that kind's entity class and binds its fields by 1-based index in the same
 * column order. The two methods must agree for every kind, since a column added to one string but
 * not to its case in e() shifts every later index. Nullable values choose between the g call and
 * the q call, booleans become 1 or 0, string lists are flattened with ConverterUtils.fromList, and
 * timestamps go through DateConverter.fromTimestamp. Kinds 0 and 4, 1 and 3, and 2 and 8 bind
 * identically and differ only in their conflict clause.
 */
package unnamed;

import de.calteto.android.base.models.PodcastCoreData;
import de.calteto.android.base.models.PodcastDetailData;
import de.calteto.android.base.models.PodcastFavoriteUserData;
import de.calteto.android.base.models.StationCoreData;
import de.calteto.android.base.models.StationDetailData;
import de.calteto.android.base.models.StationFavoriteUserData;
import de.calteto.android.base.models.StationRecentUserDataRaw;

import java.util.List;

/**
 * Each instance serves a single kind for its whole life, because kind is final and set once in the
 * constructor; callers needing several tables or conflict strategies keep one adapter per kind.
 */
public final class CacheInsertAdapter extends scg {
    // Selects the entity table and the conflict strategy (IGNORE or REPLACE) of this adapter
    public final byte kind;

    /**
     * Supplies the string-list and date converters that e() fetches before each list or timestamp
     * column; if either getter returns null, the getClass call that follows throws
     * NullPointerException and the binding stops part way.
     */
    public final Converters converters;

    /**
     * kind is stored without a range check, so every value outside 0 to 8, for example 9 or -1,
     * makes both k() and e() fall through to the PodcastDetailData statement and its binding.
     */
    public CacheInsertAdapter(Converters Converters, byte kind) {
        super((byte)9);
        this.kind = kind;
        converters = Converters;
    }



    /**
     * Returns the SQL text for this adapter's kind. Kinds 0 to 2 use OR IGNORE, so under SQLite's
     * conflict rules a row whose key clashes with an existing one is skipped and the stored row
     * stays as it was; kinds 3 and up use OR REPLACE, which deletes the clashing row and inserts
     * the new values. The column list and placeholder count of each string fix the indices e()
     * must bind, for example 19 placeholders for StationCoreData.
     */
    @Override
    public final String k() {
        switch(this.kind) {
            case 0: {
                // StationCoreData has 19 columns: text and logo columns at 1 to 11, the two
                // boolean flags at 12 and 13, adParams at 14, the flattened streams list at 15,
                // city and country at 16 and 17, and the flattened topics and genres lists at 18
                // and 19.
                return "INSERT OR IGNORE INTO `StationCoreData` (`id`,`name`,`logo44x44`,`logo100x100`,`logo175x175`,`logo300x300`,`logo630x630`,`logo1200x1200`,`logo2160x2160`,`strikingColor1`,`strikingColor2`,`hasValidStreams`,`isBlocked`,`adParams`,`streams`,`city`,`country`,`topics`,`genres`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            case 1: {
                // Same five columns as kind 3; with OR IGNORE a recent-listen row that conflicts
                // with an existing key is dropped, so the stored lastListenedAt and sync flags are
                // not updated by this statement.
                return "INSERT OR IGNORE INTO `StationRecentUserDataRaw` (`stationId`,`uuid`,`lastListenedAt`,`isSynced`,`isMarkedForDeletion`) VALUES (?,?,?,?,?)";
            }
            case 2: {
                // PodcastCoreData reuses the first eleven station columns in the same order and
                // then has only categories at 12 and author at 13, 13 placeholders in all.
                return "INSERT OR IGNORE INTO `PodcastCoreData` (`id`,`name`,`logo44x44`,`logo100x100`,`logo175x175`,`logo300x300`,`logo630x630`,`logo1200x1200`,`logo2160x2160`,`strikingColor1`,`strikingColor2`,`categories`,`author`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            case 3: {
                // REPLACE counterpart of kind 1 with identical columns, which is why cases 1 and 3
                // of e() bind exactly the same way.
                return "INSERT OR REPLACE INTO `StationRecentUserDataRaw` (`stationId`,`uuid`,`lastListenedAt`,`isSynced`,`isMarkedForDeletion`) VALUES (?,?,?,?,?)";
            }
            case 4: {
                // REPLACE counterpart of kind 0; its column list must stay identical to kind 0
                // because cases 0 and 4 of e() share one index layout.
                return "INSERT OR REPLACE INTO `StationCoreData` (`id`,`name`,`logo44x44`,`logo100x100`,`logo175x175`,`logo300x300`,`logo630x630`,`logo1200x1200`,`logo2160x2160`,`strikingColor1`,`strikingColor2`,`hasValidStreams`,`isBlocked`,`adParams`,`streams`,`city`,`country`,`topics`,`genres`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            case 5: {
                // StationDetailData is written with stationId at 1, homepageUrl and description at
                // 2 and 3, the flattened families, languages and aliases lists at 4 to 6, and
                // region and continent at 7 and 8.
                return "INSERT OR REPLACE INTO `StationDetailData` (`stationId`,`homepageUrl`,`description`,`families`,`languages`,`aliases`,`region`,`continent`) VALUES (?,?,?,?,?,?,?,?)";
            }
            case 6: {
                // Three columns, favoriteId at 1, favoriteRank at 2 and favoriteTime at 3; kind 7
                // uses the same layout on the podcast favorites table.
                return "INSERT OR REPLACE INTO `StationFavoriteUserData` (`favoriteId`,`favoriteRank`,`favoriteTime`) VALUES (?,?,?)";
            }
            case 7: {
                return "INSERT OR REPLACE INTO `PodcastFavoriteUserData` (`favoriteId`,`favoriteRank`,`favoriteTime`) VALUES (?,?,?)";
            }
            case 8: {
                // REPLACE counterpart of kind 2, so its 13 columns must stay in step with that
                // string and with cases 2 and 8 of e().
                return "INSERT OR REPLACE INTO `PodcastCoreData` (`id`,`name`,`logo44x44`,`logo100x100`,`logo175x175`,`logo300x300`,`logo630x630`,`logo1200x1200`,`logo2160x2160`,`strikingColor1`,`strikingColor2`,`categories`,`author`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        }
        // Reached for kind 9 and for any other byte not matched above, not just one value; its six
        // columns match the binding at the end of e().
        return "INSERT OR REPLACE INTO `PodcastDetailData` (`podcastId`,`homepageUrl`,`description`,`families`,`languages`,`aliases`) VALUES (?,?,?,?,?,?)";
    }

    /**
     * Binds the fields of object to preparedStatement for the same kind that k() uses. Passing an
     * entity of another class throws ClassCastException before anything is bound, and a null
     * object throws NullPointerException at its getClass call. Every case returns after its last
     * index, so control never falls out of the switch into the PodcastDetailData binding at the
     * end.
     */
    @Override
    public final void e(cf9 preparedStatement, Object object) {
        switch(this.kind) {
            case 0: {
                Converters converters;
                StationCoreData stationCoreData = (StationCoreData)object;
                // getClass on a null reference throws NullPointerException, so these two calls
                // reject a null statement or entity before any index is bound; the same pair opens
                // every case.
                preparedStatement.getClass();
                stationCoreData.getClass();
                // id goes straight to index 1 with no null branch, unlike the nullable text
                // columns after it.
                preparedStatement.q(1, stationCoreData.getId());
                // From here the object parameter is reused as scratch for each field value and no
                // longer refers to the entity, so all later reads go through stationCoreData.
                object = stationCoreData.getName();
                // Pattern for every nullable column below: a null value takes the g call with only
                // the index, any other value the q call with index and value, so each placeholder
                // receives exactly one call.
                if (object == null) {
                    preparedStatement.g(2);
                } else {
                    preparedStatement.q(2, (String)object);
                }
                if ((object = stationCoreData.getLogo44x44()) == null) {
                    preparedStatement.g(3);
                } else {
                    preparedStatement.q(3, (String)object);
                }
                if ((object = stationCoreData.getLogo100x100()) == null) {
                    preparedStatement.g(4);
                } else {
                    preparedStatement.q(4, (String)object);
                }
                if ((object = stationCoreData.getLogo175x175()) == null) {
                    preparedStatement.g(5);
                } else {
                    preparedStatement.q(5, (String)object);
                }
                if ((object = stationCoreData.getLogo300x300()) == null) {
                    preparedStatement.g(6);
                } else {
                    preparedStatement.q(6, (String)object);
                }
                if ((object = stationCoreData.getLogo630x630()) == null) {
                    preparedStatement.g(7);
                } else {
                    preparedStatement.q(7, (String)object);
                }
                if ((object = stationCoreData.getLogo1200x1200()) == null) {
                    preparedStatement.g(8);
                } else {
                    preparedStatement.q(8, (String)object);
                }
                if ((object = stationCoreData.getLogo2160x2160()) == null) {
                    preparedStatement.g(9);
                } else {
                    preparedStatement.q(9, (String)object);
                }
                if ((object = stationCoreData.getStrikingColor1()) == null) {
                    preparedStatement.g(10);
                } else {
                    preparedStatement.q(10, (String)object);
                }
                if ((object = stationCoreData.getStrikingColor2()) == null) {
                    preparedStatement.g(11);
                } else {
                    preparedStatement.q(11, (String)object);
                }
                // Booleans reach e as longs, true as 1L and false as 0L; for example a station
                // with hasValidStreams true and isBlocked false binds 1 at index 12 and 0 at index
                // 13.
                preparedStatement.e(12, (long)(stationCoreData.getHasValidStreams() ? 1 : 0));
                preparedStatement.e(13, (long)(stationCoreData.isBlocked() ? 1 : 0));
                if ((object = stationCoreData.getAdParams()) == null) {
                    preparedStatement.g(14);
                } else {
                    preparedStatement.q(14, (String)object);
                }
                object = stationCoreData.getStreams();
                converters = this.converters;
                // The fetched list converter is only checked with getClass, which throws if the
                // getter returned null; the flattening itself is the static call to
                // ConverterUtils.fromList.
                converters.getStringListConverter().getClass();
                // The result of fromList, not the raw list, decides the branch: a null result
                // takes the g call at 15 and any string the q call; the cast to List<String> is
                // unchecked, so the stream list is passed as it comes from the entity.
                if ((object = ConverterUtils.fromList((List<String>)object)) == null) {
                    preparedStatement.g(15);
                } else {
                    preparedStatement.q(15, (String)object);
                }
                if ((object = stationCoreData.getCity()) == null) {
                    preparedStatement.g(16);
                } else {
                    preparedStatement.q(16, (String)object);
                }
                object = stationCoreData.getCountry();
                if (object == null) {
                    preparedStatement.g(17);
                } else {
                    preparedStatement.q(17, (String)object);
                }
                object = stationCoreData.getTopics();
                converters = this.converters;
                converters.getStringListConverter().getClass();
                if ((object = ConverterUtils.fromList((List<String>)object)) == null) {
                    preparedStatement.g(18);
                } else {
                    preparedStatement.q(18, (String)object);
                }
                object = stationCoreData.getGenres();
                converters = this.converters;
                converters.getStringListConverter().getClass();
                // genres at 19 is the last column, so both branches return here rather than
                // leaving the switch and running into the PodcastDetailData binding below.
                if ((object = ConverterUtils.fromList((List<String>)object)) == null) {
                    preparedStatement.g(19);
                    return;
                }
                preparedStatement.q(19, (String)object);
                return;
            }
            // Five binds matching the recent-user columns; case 3 repeats this code unchanged, so
            // an edit to one must be mirrored in the other.
            case 1: {
                StationRecentUserDataRaw recentUserData = (StationRecentUserDataRaw)object;
                preparedStatement.getClass();
                recentUserData.getClass();
                // stationId at 1 has no null branch, while uuid at 2 may be null.
                preparedStatement.q(1, recentUserData.getStationId());
                String string = recentUserData.getUuid();
                if (string == null) {
                    preparedStatement.g(2);
                } else {
                    preparedStatement.q(2, string);
                }
                // The date converter is fetched and checked with getClass below, and the
                // conversion itself is the static DateConverter.fromTimestamp on the entity's
                // lastListenedAt value.
                DateConverter dateConverter = this.converters.getDateConverter();
                Timestamp2 lastListenedAt = recentUserData.getLastListenedAt();
                dateConverter.getClass();
                Long timestamp = DateConverter.fromTimestamp(lastListenedAt);
                // When the conversion yields null, index 3 takes the g call; any other Long goes
                // to e at index 3.
                if (timestamp == null) {
                    preparedStatement.g(3);
                } else {
                    preparedStatement.e(3, timestamp);
                }
                // isSynced and isMarkedForDeletion become 1 or 0 at indices 4 and 5, so a synced
                // row that is marked for deletion binds 1 and 1.
                preparedStatement.e(4, (long)(recentUserData.isSynced() ? 1 : 0));
                preparedStatement.e(5, (long)(recentUserData.isMarkedForDeletion() ? 1 : 0));
                return;
            }
            // Binds PodcastCoreData with the same indices 1 to 11 as the station cases, then the
            // flattened categories list at 12 and author at 13; case 8 repeats this code for the
            // REPLACE statement.
            case 2: {
                Converters converters;
                PodcastCoreData podcastCoreData = (PodcastCoreData)object;
                preparedStatement.getClass();
                podcastCoreData.getClass();
                preparedStatement.q(1, podcastCoreData.getId());
                object = podcastCoreData.getName();
                if (object == null) {
                    preparedStatement.g(2);
                } else {
                    preparedStatement.q(2, (String)object);
                }
                if ((object = podcastCoreData.getLogo44x44()) == null) {
                    preparedStatement.g(3);
                } else {
                    preparedStatement.q(3, (String)object);
                }
                if ((object = podcastCoreData.getLogo100x100()) == null) {
                    preparedStatement.g(4);
                } else {
                    preparedStatement.q(4, (String)object);
                }
                if ((object = podcastCoreData.getLogo175x175()) == null) {
                    preparedStatement.g(5);
                } else {
                    preparedStatement.q(5, (String)object);
                }
                if ((object = podcastCoreData.getLogo300x300()) == null) {
                    preparedStatement.g(6);
                } else {
                    preparedStatement.q(6, (String)object);
                }
                if ((object = podcastCoreData.getLogo630x630()) == null) {
                    preparedStatement.g(7);
                } else {
                    preparedStatement.q(7, (String)object);
                }
                if ((object = podcastCoreData.getLogo1200x1200()) == null) {
                    preparedStatement.g(8);
                } else {
                    preparedStatement.q(8, (String)object);
                }
                if ((object = podcastCoreData.getLogo2160x2160()) == null) {
                    preparedStatement.g(9);
                } else {
                    preparedStatement.q(9, (String)object);
                }
                if ((object = podcastCoreData.getStrikingColor1()) == null) {
                    preparedStatement.g(10);
                } else {
                    preparedStatement.q(10, (String)object);
                }
                if ((object = podcastCoreData.getStrikingColor2()) == null) {
                    preparedStatement.g(11);
                } else {
                    preparedStatement.q(11, (String)object);
                }
                // categories is flattened the same way as the station lists; a null result from
                // fromList takes the g call at 12 and leaves author at 13 unaffected.
                object = podcastCoreData.getCategories();
                converters = this.converters;
                converters.getStringListConverter().getClass();
                if ((object = ConverterUtils.fromList((List<String>)object)) == null) {
                    preparedStatement.g(12);
                } else {
                    preparedStatement.q(12, (String)object);
                }
                if ((object = podcastCoreData.getAuthor()) == null) {
                    preparedStatement.g(13);
                } else {
                    preparedStatement.q(13, (String)object);
                }
                // Here the author branches do not return themselves, so this return after them is
                // what keeps control out of the PodcastDetailData binding.
                return;
            }
            // Identical to case 1, and only the OR REPLACE text from k() differs, so column
            // changes must be made in both cases and both recent-user strings.
            case 3: {
                StationRecentUserDataRaw recentUserData = (StationRecentUserDataRaw)object;
                preparedStatement.getClass();
                recentUserData.getClass();
                preparedStatement.q(1, recentUserData.getStationId());
                String string = recentUserData.getUuid();
                if (string == null) {
                    preparedStatement.g(2);
                } else {
                    preparedStatement.q(2, string);
                }
                DateConverter dateConverter = this.converters.getDateConverter();
                Timestamp2 lastListenedAt = recentUserData.getLastListenedAt();
                dateConverter.getClass();
                Long timestamp = DateConverter.fromTimestamp(lastListenedAt);
                if (timestamp == null) {
                    preparedStatement.g(3);
                } else {
                    preparedStatement.e(3, timestamp);
                }
                preparedStatement.e(4, (long)(recentUserData.isSynced() ? 1 : 0));
                preparedStatement.e(5, (long)(recentUserData.isMarkedForDeletion() ? 1 : 0));
                return;
            }
            // Identical to case 0 for the REPLACE statement; both cases must change together with
            // the two StationCoreData strings in k().
            case 4: {
                Converters converters;
                StationCoreData stationCoreData = (StationCoreData)object;
                preparedStatement.getClass();
                stationCoreData.getClass();
                preparedStatement.q(1, stationCoreData.getId());
                object = stationCoreData.getName();
                if (object == null) {
                    preparedStatement.g(2);
                } else {
                    preparedStatement.q(2, (String)object);
                }
                if ((object = stationCoreData.getLogo44x44()) == null) {
                    preparedStatement.g(3);
                } else {
                    preparedStatement.q(3, (String)object);
                }
                if ((object = stationCoreData.getLogo100x100()) == null) {
                    preparedStatement.g(4);
                } else {
                    preparedStatement.q(4, (String)object);
                }
                if ((object = stationCoreData.getLogo175x175()) == null) {
                    preparedStatement.g(5);
                } else {
                    preparedStatement.q(5, (String)object);
                }
                if ((object = stationCoreData.getLogo300x300()) == null) {
                    preparedStatement.g(6);
                } else {
                    preparedStatement.q(6, (String)object);
                }
                if ((object = stationCoreData.getLogo630x630()) == null) {
                    preparedStatement.g(7);
                } else {
                    preparedStatement.q(7, (String)object);
                }
                if ((object = stationCoreData.getLogo1200x1200()) == null) {
                    preparedStatement.g(8);
                } else {
                    preparedStatement.q(8, (String)object);
                }
                if ((object = stationCoreData.getLogo2160x2160()) == null) {
                    preparedStatement.g(9);
                } else {
                    preparedStatement.q(9, (String)object);
                }
                if ((object = stationCoreData.getStrikingColor1()) == null) {
                    preparedStatement.g(10);
                } else {
                    preparedStatement.q(10, (String)object);
                }
                if ((object = stationCoreData.getStrikingColor2()) == null) {
                    preparedStatement.g(11);
                } else {
                    preparedStatement.q(11, (String)object);
                }
                preparedStatement.e(12, (long)(stationCoreData.getHasValidStreams() ? 1 : 0));
                preparedStatement.e(13, (long)(stationCoreData.isBlocked() ? 1 : 0));
                if ((object = stationCoreData.getAdParams()) == null) {
                    preparedStatement.g(14);
                } else {
                    preparedStatement.q(14, (String)object);
                }
                // streams, topics and genres at 15, 18 and 19 are each flattened separately, so a
                // null result for one list does not change how the others are bound.
                object = stationCoreData.getStreams();
                converters = this.converters;
                converters.getStringListConverter().getClass();
                if ((object = ConverterUtils.fromList((List<String>)object)) == null) {
                    preparedStatement.g(15);
                } else {
                    preparedStatement.q(15, (String)object);
                }
                if ((object = stationCoreData.getCity()) == null) {
                    preparedStatement.g(16);
                } else {
                    preparedStatement.q(16, (String)object);
                }
                object = stationCoreData.getCountry();
                if (object == null) {
                    preparedStatement.g(17);
                } else {
                    preparedStatement.q(17, (String)object);
                }
                object = stationCoreData.getTopics();
                converters = this.converters;
                converters.getStringListConverter().getClass();
                if ((object = ConverterUtils.fromList((List<String>)object)) == null) {
                    preparedStatement.g(18);
                } else {
                    preparedStatement.q(18, (String)object);
                }
                object = stationCoreData.getGenres();
                converters = this.converters;
                converters.getStringListConverter().getClass();
                if ((object = ConverterUtils.fromList((List<String>)object)) == null) {
                    preparedStatement.g(19);
                    return;
                }
                preparedStatement.q(19, (String)object);
                return;
            }
            // Binds StationDetailData: stationId at 1, two nullable strings at 2 and 3, three
            // flattened lists at 4 to 6, then region and continent at 7 and 8.
            case 5: {
                Converters converters;
                StationDetailData stationDetailData = (StationDetailData)object;
                preparedStatement.getClass();
                stationDetailData.getClass();
                // stationId goes to index 1 with no null branch, unlike every other column of this
                // entity.
                preparedStatement.q(1, stationDetailData.getStationId());
                object = stationDetailData.getHomepageUrl();
                if (object == null) {
                    preparedStatement.g(2);
                } else {
                    preparedStatement.q(2, (String)object);
                }
                if ((object = stationDetailData.getDescription()) == null) {
                    preparedStatement.g(3);
                } else {
                    preparedStatement.q(3, (String)object);
                }
                object = stationDetailData.getFamilies();
                converters = this.converters;
                converters.getStringListConverter().getClass();
                // Each list is flattened on its own, so for example a null result for families
                // takes the g call at 4 while languages and aliases can still take the q call at 5
                // and 6.
                if ((object = ConverterUtils.fromList((List<String>)object)) == null) {
                    preparedStatement.g(4);
                } else {
                    preparedStatement.q(4, (String)object);
                }
                object = stationDetailData.getLanguages();
                converters = this.converters;
                converters.getStringListConverter().getClass();
                if ((object = ConverterUtils.fromList((List<String>)object)) == null) {
                    preparedStatement.g(5);
                } else {
                    preparedStatement.q(5, (String)object);
                }
                object = stationDetailData.getAliases();
                converters = this.converters;
                converters.getStringListConverter().getClass();
                if ((object = ConverterUtils.fromList((List<String>)object)) == null) {
                    preparedStatement.g(6);
                } else {
                    preparedStatement.q(6, (String)object);
                }
                if ((object = stationDetailData.getRegion()) == null) {
                    preparedStatement.g(7);
                } else {
                    preparedStatement.q(7, (String)object);
                }
                // continent is the eighth and last column, so both branches return directly.
                if ((object = stationDetailData.getContinent()) == null) {
                    preparedStatement.g(8);
                    return;
                }
                preparedStatement.q(8, (String)object);
                return;
            }
            // StationFavoriteUserData needs only three binds: favoriteId at 1 with no null branch,
            // favoriteRank handed to e at 2 with no null branch, and favoriteTime converted for
            // index 3.
            case 6: {
                StationFavoriteUserData favoriteUserData = (StationFavoriteUserData)object;
                preparedStatement.getClass();
                favoriteUserData.getClass();
                preparedStatement.q(1, favoriteUserData.getFavoriteId());
                preparedStatement.e(2, favoriteUserData.getFavoriteRank());
                DateConverter dateConverter = this.converters.getDateConverter();
                Timestamp2 favoriteTime = favoriteUserData.getFavoriteTime();
                dateConverter.getClass();
                // When the conversion yields null the case ends after the g call at 3, so a
                // favorite whose time converts to null still has its id and rank bound.
                Long timestamp = DateConverter.fromTimestamp(favoriteTime);
                if (timestamp == null) {
                    preparedStatement.g(3);
                    return;
                }
                preparedStatement.e(3, timestamp);
                return;
            }
            // Same three binds as case 6, applied to a PodcastFavoriteUserData entity to match the
            // podcast favorites column list.
            case 7: {
                PodcastFavoriteUserData favoriteUserData = (PodcastFavoriteUserData)object;
                preparedStatement.getClass();
                favoriteUserData.getClass();
                preparedStatement.q(1, favoriteUserData.getFavoriteId());
                preparedStatement.e(2, favoriteUserData.getFavoriteRank());
                DateConverter dateConverter = this.converters.getDateConverter();
                Timestamp2 favoriteTime = favoriteUserData.getFavoriteTime();
                dateConverter.getClass();
                Long timestamp = DateConverter.fromTimestamp(favoriteTime);
                if (timestamp == null) {
                    preparedStatement.g(3);
                    return;
                }
                preparedStatement.e(3, timestamp);
                return;
            }
            // Identical to case 2 for the REPLACE statement; both cases must change together with
            // the two PodcastCoreData strings in k().
            case 8: {
                Converters converters;
                PodcastCoreData podcastCoreData = (PodcastCoreData)object;
                preparedStatement.getClass();
                podcastCoreData.getClass();
                preparedStatement.q(1, podcastCoreData.getId());
                object = podcastCoreData.getName();
                if (object == null) {
                    preparedStatement.g(2);
                } else {
                    preparedStatement.q(2, (String)object);
                }
                if ((object = podcastCoreData.getLogo44x44()) == null) {
                    preparedStatement.g(3);
                } else {
                    preparedStatement.q(3, (String)object);
                }
                if ((object = podcastCoreData.getLogo100x100()) == null) {
                    preparedStatement.g(4);
                } else {
                    preparedStatement.q(4, (String)object);
                }
                if ((object = podcastCoreData.getLogo175x175()) == null) {
                    preparedStatement.g(5);
                } else {
                    preparedStatement.q(5, (String)object);
                }
                if ((object = podcastCoreData.getLogo300x300()) == null) {
                    preparedStatement.g(6);
                } else {
                    preparedStatement.q(6, (String)object);
                }
                if ((object = podcastCoreData.getLogo630x630()) == null) {
                    preparedStatement.g(7);
                } else {
                    preparedStatement.q(7, (String)object);
                }
                if ((object = podcastCoreData.getLogo1200x1200()) == null) {
                    preparedStatement.g(8);
                } else {
                    preparedStatement.q(8, (String)object);
                }
                if ((object = podcastCoreData.getLogo2160x2160()) == null) {
                    preparedStatement.g(9);
                } else {
                    preparedStatement.q(9, (String)object);
                }
                if ((object = podcastCoreData.getStrikingColor1()) == null) {
                    preparedStatement.g(10);
                } else {
                    preparedStatement.q(10, (String)object);
                }
                if ((object = podcastCoreData.getStrikingColor2()) == null) {
                    preparedStatement.g(11);
                } else {
                    preparedStatement.q(11, (String)object);
                }
                object = podcastCoreData.getCategories();
                converters = this.converters;
                converters.getStringListConverter().getClass();
                if ((object = ConverterUtils.fromList((List<String>)object)) == null) {
                    preparedStatement.g(12);
                } else {
                    preparedStatement.q(12, (String)object);
                }
                // author is the 13th and last column, so the null branch returns at once and the
                // other branch returns after the q call.
                if ((object = podcastCoreData.getAuthor()) == null) {
                    preparedStatement.g(13);
                    return;
                }
                preparedStatement.q(13, (String)object);
                return;
            }
        }
        // Reached for every kind outside 0 to 8, mirroring the default text of k(); object must be
        // a PodcastDetailData or this cast throws ClassCastException.
        PodcastDetailData podcastDetailData = (PodcastDetailData)object;
        preparedStatement.getClass();
        podcastDetailData.getClass();
        // podcastId goes to index 1 with no null branch, the same rule as the id columns of the
        // other entities.
        preparedStatement.q(1, podcastDetailData.getPodcastId());
        // A typed String local carries each value here, so the object parameter keeps pointing at
        // the entity instead of being reused as scratch.
        String string;
        if ((string = podcastDetailData.getHomepageUrl()) == null) {
            preparedStatement.g(2);
        } else {
            preparedStatement.q(2, string);
        }
        if ((string = podcastDetailData.getDescription()) == null) {
            preparedStatement.g(3);
        } else {
            preparedStatement.q(3, string);
        }
        // Each list is read into a typed List<String> local before flattening, so fromList
        // receives it without the unchecked cast the switch cases use.
        List<String> families = podcastDetailData.getFamilies();
        this.converters.getStringListConverter().getClass();
        if ((string = ConverterUtils.fromList(families)) == null) {
            preparedStatement.g(4);
        } else {
            preparedStatement.q(4, string);
        }
        List<String> languages = podcastDetailData.getLanguages();
        this.converters.getStringListConverter().getClass();
        if ((string = ConverterUtils.fromList(languages)) == null) {
            preparedStatement.g(5);
        } else {
            preparedStatement.q(5, string);
        }
        List<String> aliases = podcastDetailData.getAliases();
        this.converters.getStringListConverter().getClass();
        // aliases at 6 is the final column; returning right after the g call keeps the q call
        // below from also running for the same index.
        if ((string = ConverterUtils.fromList(aliases)) == null) {
            preparedStatement.g(6);
            return;
        }
        preparedStatement.q(6, string);
    }
}
