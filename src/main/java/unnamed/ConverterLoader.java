/*
 * Writes entities of many kinds into SQLite tables, with the variant byte chosen at construction
 * selecting one of thirty switch branches that fix both the table and the way fields are bound.
 * createQuery returns the INSERT text for that variant, and bind fills its numbered placeholders
 * from the entity passed in, so for each variant the bind indices must line up with the column
 * list in the SQL. Several entity types appear under two or three variants that bind the same
 * columns but use a different conflict clause, such as OR REPLACE versus OR IGNORE, which decides
 * whether a clashing stored row is overwritten or kept. Nullable fields are stored as NULL,
 * booleans as 1 or 0, and some object fields as text from MediaTypeDispatcher.jsonToString.
 */
package unnamed;

import de.calteto.android.base.models.EpisodeExternalData;
import de.calteto.android.base.models.EpisodeList;
import de.calteto.android.base.models.EpisodeUserData;
import de.calteto.android.base.models.Permission;
import de.calteto.android.base.models.PermissionType;
import de.calteto.android.base.models.PlayableList;
import de.calteto.android.base.models.PodcastTagRelation;
import de.calteto.android.base.models.PodcastUserData;
import de.calteto.android.base.models.SearchTerm;
import de.calteto.android.base.models.Song;
import de.calteto.android.base.models.StationTagRelation;
import de.calteto.android.base.models.StationUserAgentBlockedData;
import de.calteto.android.base.models.StationUserData;
import de.calteto.android.base.models.SubscriptionData;
import de.calteto.android.base.models.SubscriptionStatus;

/**
 * Each instance handles one variant for its whole life, since variant is final; both overridden
 * methods read it on every call, so the SQL text and the bound values always come from matching
 * switch arms.
 */
public final class ConverterLoader extends EntityInsertionAdapter
{
    // Selects which entity type and table this adapter binds.
    public final byte variant;

    public ConverterLoader(final byte variant) {
        super((byte) 9);
        this.variant = variant;
    }

    /**
     * The second argument is neither stored nor read, so this behaves exactly like the
     * one-argument constructor.
     */
    public ConverterLoader(final byte variant, final Object o) {
        super((byte) 9);
        this.variant = variant;
    }

    /**
     * Fills the placeholders of the statement built from createQuery for the same variant. o is
     * cast to that variant's entity class, so passing another type throws ClassCastException;
     * indices are 1-based and follow the column list of that variant's SQL, for example index 4 of
     * the default branch is fastspringSubscriptionId.
     */
    @Override
    public final void bind(final SqliteStatement sqliteStatement, final Object o) {
        switch (this.variant) {
            // SubscriptionData, used for every variant outside 0 to 28; binds id, status,
            // originalTransactionId and fastspringSubscriptionId as columns 1 to 4.
            default: {
                final SubscriptionData subscriptionData = (SubscriptionData)o;
                // Calling getClass() on the statement and the entity acts as a null check: either
                // being null throws NullPointerException before anything is bound. Every branch
                // below starts the same way.
                sqliteStatement.getClass();
                subscriptionData.getClass();
                sqliteStatement.bindLong(1, subscriptionData.getId());
                final SubscriptionStatus status = subscriptionData.getStatus();
                String s = null;
                // Switching on a null status throws NullPointerException. ACTIVE and CANCELED are
                // written as their names; any other constant hands off to
                // Unreachable.noWhenBranchMatched and bind returns with columns 2 to 4 not bound.
                switch (status) {
                    default: {
                        Unreachable.noWhenBranchMatched();
                        return;
                    }
                    case ACTIVE: {
                        s = "ACTIVE";
                        break;
                    }
                    case CANCELED: {
                        s = "CANCELED";
                        break;
                    }
                }
                sqliteStatement.bindText(2, s);
                final String originalTransactionId = subscriptionData.getOriginalTransactionId();
                // Nullable columns all follow this shape: bindNull when the value is null, the
                // typed bind otherwise, so a missing originalTransactionId is stored as SQL NULL.
                if (originalTransactionId == null) {
                    sqliteStatement.bindNull(3);
                }
                else {
                    sqliteStatement.bindText(3, originalTransactionId);
                }
                final String fastspringSubscriptionId = subscriptionData.getFastspringSubscriptionId();
                if (fastspringSubscriptionId == null) {
                    // For the last column the null branch returns at once, so the bindText below
                    // only runs for a non-null value; later branches end the same way.
                    sqliteStatement.bindNull(4);
                    return;
                }
                sqliteStatement.bindText(4, fastspringSubscriptionId);
                return;
            }
            // schedules, ten columns. OR REPLACE means a row that breaks a uniqueness constraint
            // is deleted and this one inserted in its place, so saving a schedule again overwrites
            // the stored copy when the clash is on its key.
            case 0: {
                final ScheduleRecord scheduleRecord = (ScheduleRecord)o;
                sqliteStatement.getClass();
                scheduleRecord.getClass();
                sqliteStatement.bindText(1, scheduleRecord.scheduleId);
                final String group = scheduleRecord.group;
                if (group == null) {
                    sqliteStatement.bindNull(2);
                }
                else {
                    sqliteStatement.bindText(2, group);
                }
                sqliteStatement.bindLong(3, scheduleRecord.executionCount);
                // Object fields such as preparedScheduleInfo go through
                // MediaTypeDispatcher.jsonToString, and a null result binds NULL. Columns 4, 5, 8
                // and 10 use this path, while the plain strings at 1, 2, 6 and 9 are bound as they
                // are.
                final String preparedScheduleInfo = MediaTypeDispatcher.jsonToString(scheduleRecord.preparedScheduleInfo);
                if (preparedScheduleInfo == null) {
                    sqliteStatement.bindNull(4);
                }
                else {
                    sqliteStatement.bindText(4, preparedScheduleInfo);
                }
                final String schedule = MediaTypeDispatcher.jsonToString(scheduleRecord.schedule);
                if (schedule == null) {
                    sqliteStatement.bindNull(5);
                }
                else {
                    sqliteStatement.bindText(5, schedule);
                }
                sqliteStatement.bindText(6, scheduleRecord.scheduleState);
                // scheduleStateChangeDate is bound as a long, as is executionCount at column 3.
                sqliteStatement.bindLong(7, scheduleRecord.scheduleStateChangeDate);
                final String triggerInfo = MediaTypeDispatcher.jsonToString(scheduleRecord.triggerInfo);
                if (triggerInfo == null) {
                    sqliteStatement.bindNull(8);
                }
                else {
                    sqliteStatement.bindText(8, triggerInfo);
                }
                final String triggerSessionId = scheduleRecord.triggerSessionId;
                if (triggerSessionId == null) {
                    sqliteStatement.bindNull(9);
                }
                else {
                    sqliteStatement.bindText(9, triggerSessionId);
                }
                final String associatedData = MediaTypeDispatcher.jsonToString(scheduleRecord.associatedData);
                if (associatedData == null) {
                    sqliteStatement.bindNull(10);
                    return;
                }
                sqliteStatement.bindText(10, associatedData);
                return;
            }
            // automation_trigger_data. Its query wraps column 1 in nullif(?, 0), so an id of 0
            // stores NULL and SQLite chooses the id, while an id of 42 is written as 42. With no
            // conflict clause SQLite's default ABORT applies, and a clashing row fails the insert.
            case 1: {
                final AutomationTriggerData automationTriggerData = (AutomationTriggerData)o;
                sqliteStatement.getClass();
                automationTriggerData.getClass();
                sqliteStatement.bindLong(1, automationTriggerData.id);
                sqliteStatement.bindText(2, automationTriggerData.triggerId);
                sqliteStatement.bindText(3, automationTriggerData.scheduleId);
                // state is the only converted field and the last column, so its null branch ends
                // bind.
                final String state = MediaTypeDispatcher.jsonToString(automationTriggerData.state);
                if (state == null) {
                    sqliteStatement.bindNull(4);
                    return;
                }
                sqliteStatement.bindText(4, state);
                return;
            }
            // cacheItems with OR ABORT: a row that clashes with a stored one fails the statement,
            // leaving the existing cache entry as it was. key, appVersion and sdkVersion are bound
            // without null checks; expireOn goes in as a long.
            case 2: {
                final CacheItem cacheItem = (CacheItem)o;
                sqliteStatement.getClass();
                cacheItem.getClass();
                sqliteStatement.bindText(1, cacheItem.key);
                sqliteStatement.bindText(2, cacheItem.appVersion);
                sqliteStatement.bindText(3, cacheItem.sdkVersion);
                sqliteStatement.bindLong(4, cacheItem.expireOn);
                final String data = MediaTypeDispatcher.jsonToString(cacheItem.data);
                if (data == null) {
                    sqliteStatement.bindNull(5);
                    return;
                }
                sqliteStatement.bindText(5, data);
                return;
            }
            // Dependency with OR IGNORE and two text columns, work_spec_id then prerequisite_id; a
            // pair that clashes with a uniqueness constraint is skipped without error instead of
            // failing the insert.
            case 3: {
                final WorkDependency workDependency = (WorkDependency)o;
                sqliteStatement.getClass();
                workDependency.getClass();
                sqliteStatement.bindText(1, workDependency.workSpecId);
                sqliteStatement.bindText(2, workDependency.prerequisiteId);
                return;
            }
            // EpisodeListRelation. insertIndex is a boxed Integer unboxed with intValue() without
            // a null check, so a relation with a null index throws NullPointerException; the same
            // holds for variants 15 and 16.
            case 4: {
                final EpisodeListRelation episodeListRelation = (EpisodeListRelation)o;
                sqliteStatement.getClass();
                episodeListRelation.getClass();
                sqliteStatement.bindLong(1, episodeListRelation.episodeListId);
                sqliteStatement.bindText(2, episodeListRelation.episodeId);
                sqliteStatement.bindLong(3, episodeListRelation.insertIndex.intValue());
                return;
            }
            // EpisodeUserData with OR REPLACE. Variant 8 binds the same nine columns in the same
            // order and differs only in using OR IGNORE, so any change to the column list must be
            // made in both branches and both queries.
            case 5: {
                final EpisodeUserData episodeUserData = (EpisodeUserData)o;
                sqliteStatement.getClass();
                episodeUserData.getClass();
                sqliteStatement.bindText(1, episodeUserData.getEpisodeId());
                // Booleans are stored as integers, true as 1 and false as 0; here that covers
                // columns 2, 4, 5 and 6.
                sqliteStatement.bindLong(2, (long)(episodeUserData.getDetailSeen() ? 1 : 0));
                // downloadProgress may be null and is then stored as NULL; otherwise it is
                // unboxed, so a progress of 75 binds 75.
                final Integer downloadProgress = episodeUserData.getDownloadProgress();
                if (downloadProgress == null) {
                    sqliteStatement.bindNull(3);
                }
                else {
                    sqliteStatement.bindLong(3, downloadProgress.intValue());
                }
                sqliteStatement.bindLong(4, (long)(episodeUserData.getDownloadDone() ? 1 : 0));
                sqliteStatement.bindLong(5, (long)(episodeUserData.getDownloadVisible() ? 1 : 0));
                sqliteStatement.bindLong(6, (long)(episodeUserData.getDownloadRequested() ? 1 : 0));
                final Integer downloadRank = episodeUserData.getDownloadRank();
                if (downloadRank == null) {
                    sqliteStatement.bindNull(7);
                }
                else {
                    sqliteStatement.bindLong(7, downloadRank.intValue());
                }
                // downloadStartedTime is a boxed Long; after the null check it is unboxed into
                // bindLong.
                final Long downloadStartedTime = episodeUserData.getDownloadStartedTime();
                if (downloadStartedTime == null) {
                    sqliteStatement.bindNull(8);
                }
                else {
                    sqliteStatement.bindLong(8, downloadStartedTime);
                }
                // speed is the only double column and is bound with no null branch.
                sqliteStatement.bindDouble(9, episodeUserData.getSpeed());
                return;
            }
            // EpisodeExternalData with OR REPLACE: episodeId then an optional size, where a null
            // size stores NULL.
            case 6: {
                final EpisodeExternalData episodeExternalData = (EpisodeExternalData)o;
                sqliteStatement.getClass();
                episodeExternalData.getClass();
                sqliteStatement.bindText(1, episodeExternalData.getEpisodeId());
                final Long size = episodeExternalData.getSize();
                if (size == null) {
                    sqliteStatement.bindNull(2);
                    return;
                }
                sqliteStatement.bindLong(2, size);
                return;
            }
            // EpisodeList puts totalCount at column 2, whereas PlayableList in variant 17 puts it
            // at column 6; each branch follows its own query's column order, not a shared layout.
            case 7: {
                final EpisodeList list = (EpisodeList)o;
                sqliteStatement.getClass();
                list.getClass();
                sqliteStatement.bindLong(1, list.getId());
                final Integer totalCount = list.getTotalCount();
                if (totalCount == null) {
                    sqliteStatement.bindNull(2);
                }
                else {
                    sqliteStatement.bindLong(2, totalCount.intValue());
                }
                final String title = list.getTitle();
                if (title == null) {
                    sqliteStatement.bindNull(3);
                }
                else {
                    sqliteStatement.bindText(3, title);
                }
                final Long lastModified = list.getLastModified();
                if (lastModified == null) {
                    sqliteStatement.bindNull(4);
                }
                else {
                    sqliteStatement.bindLong(4, lastModified);
                }
                final Long lastLocalModified = list.getLastLocalModified();
                if (lastLocalModified == null) {
                    sqliteStatement.bindNull(5);
                    return;
                }
                sqliteStatement.bindLong(5, lastLocalModified);
                return;
            }
            // Same nine EpisodeUserData columns as variant 5 but under OR IGNORE: when the row
            // clashes with a stored one, the stored values stay and these are dropped.
            case 8: {
                final EpisodeUserData episodeUserData2 = (EpisodeUserData)o;
                sqliteStatement.getClass();
                episodeUserData2.getClass();
                sqliteStatement.bindText(1, episodeUserData2.getEpisodeId());
                sqliteStatement.bindLong(2, (long)(episodeUserData2.getDetailSeen() ? 1 : 0));
                final Integer downloadProgress2 = episodeUserData2.getDownloadProgress();
                if (downloadProgress2 == null) {
                    sqliteStatement.bindNull(3);
                }
                else {
                    sqliteStatement.bindLong(3, downloadProgress2.intValue());
                }
                sqliteStatement.bindLong(4, (long)(episodeUserData2.getDownloadDone() ? 1 : 0));
                sqliteStatement.bindLong(5, (long)(episodeUserData2.getDownloadVisible() ? 1 : 0));
                sqliteStatement.bindLong(6, (long)(episodeUserData2.getDownloadRequested() ? 1 : 0));
                final Integer downloadRank2 = episodeUserData2.getDownloadRank();
                if (downloadRank2 == null) {
                    sqliteStatement.bindNull(7);
                }
                else {
                    sqliteStatement.bindLong(7, downloadRank2.intValue());
                }
                final Long downloadStartedTime2 = episodeUserData2.getDownloadStartedTime();
                if (downloadStartedTime2 == null) {
                    sqliteStatement.bindNull(8);
                }
                else {
                    sqliteStatement.bindLong(8, downloadStartedTime2);
                }
                sqliteStatement.bindDouble(9, episodeUserData2.getSpeed());
                return;
            }
            // PodcastUserData under OR IGNORE. Variant 19 has the same query and binding, and
            // variant 24 binds the same six columns under OR REPLACE; isSubscribed and
            // isAutoDownload go in as 1 or 0.
            case 9: {
                final PodcastUserData podcastUserData = (PodcastUserData)o;
                sqliteStatement.getClass();
                podcastUserData.getClass();
                sqliteStatement.bindText(1, podcastUserData.getPodcastId());
                final String playableInfo = podcastUserData.getPlayableInfo();
                if (playableInfo == null) {
                    sqliteStatement.bindNull(2);
                }
                else {
                    sqliteStatement.bindText(2, playableInfo);
                }
                sqliteStatement.bindLong(3, (long)(podcastUserData.getDetailSeen() ? 1 : 0));
                sqliteStatement.bindLong(4, (long)(podcastUserData.isSubscribed() ? 1 : 0));
                sqliteStatement.bindLong(5, (long)(podcastUserData.isAutoDownload() ? 1 : 0));
                sqliteStatement.bindDouble(6, podcastUserData.getSpeed());
                return;
            }
            // events, seven columns. Nothing from eventRecord reaches column 1, so whatever the
            // record holds, each insert asks SQLite for a new id.
            case 10: {
                final EventRecord eventRecord = (EventRecord)o;
                sqliteStatement.getClass();
                eventRecord.getClass();
                // 0 becomes NULL through nullif, so SQLite assigns the id
                sqliteStatement.bindLong(1, 0L);
                sqliteStatement.bindText(2, eventRecord.type);
                sqliteStatement.bindText(3, eventRecord.eventId);
                sqliteStatement.bindText(4, eventRecord.time);
                // data is converted with MediaTypeDispatcher.jsonToString and stored as NULL when
                // that returns null; eventSize at column 7 is a long.
                final String data2 = MediaTypeDispatcher.jsonToString(eventRecord.data);
                if (data2 == null) {
                    sqliteStatement.bindNull(5);
                }
                else {
                    sqliteStatement.bindText(5, data2);
                }
                final String sessionId = eventRecord.sessionId;
                if (sessionId == null) {
                    sqliteStatement.bindNull(6);
                }
                else {
                    sqliteStatement.bindText(6, sessionId);
                }
                sqliteStatement.bindLong(7, eventRecord.eventSize);
                return;
            }
            // A table also named events but with a different column list from variant 10. Column
            // 3, type, is always the fixed text iax_impression rather than a field of the entry,
            // and OR ABORT makes a clashing row fail the statement.
            case 11: {
                final FavoriteEntry favoriteEntry = (FavoriteEntry)o;
                sqliteStatement.getClass();
                favoriteEntry.getClass();
                sqliteStatement.bindText(1, favoriteEntry.eventId);
                final String entityId = favoriteEntry.entityId;
                if (entityId == null) {
                    sqliteStatement.bindNull(2);
                }
                else {
                    sqliteStatement.bindText(2, entityId);
                }
                sqliteStatement.bindText(3, "iax_impression");
                sqliteStatement.bindText(4, favoriteEntry.product);
                final String reportingContext = MediaTypeDispatcher.jsonToString(favoriteEntry.reportingContext);
                if (reportingContext == null) {
                    sqliteStatement.bindNull(5);
                }
                else {
                    sqliteStatement.bindText(5, reportingContext);
                }
                // timestamp is an optional Long; null becomes NULL, otherwise it is unboxed.
                final Long timestamp = favoriteEntry.timestamp;
                if (timestamp == null) {
                    sqliteStatement.bindNull(6);
                }
                else {
                    sqliteStatement.bindLong(6, timestamp);
                }
                final String contactId = favoriteEntry.contactId;
                if (contactId == null) {
                    sqliteStatement.bindNull(7);
                    return;
                }
                sqliteStatement.bindText(7, contactId);
                return;
            }
            // constraints with nullif on id and OR IGNORE: id 0 gets a generated id, while a
            // non-zero id that clashes with a stored row is skipped and the stored count and range
            // are kept.
            case 12: {
                final ConstraintRecord constraintRecord = (ConstraintRecord)o;
                sqliteStatement.getClass();
                constraintRecord.getClass();
                sqliteStatement.bindLong(1, constraintRecord.id);
                final String constraintId = constraintRecord.constraintId;
                if (constraintId == null) {
                    sqliteStatement.bindNull(2);
                }
                else {
                    sqliteStatement.bindText(2, constraintId);
                }
                sqliteStatement.bindLong(3, constraintRecord.count);
                sqliteStatement.bindLong(4, constraintRecord.range);
                return;
            }
            // occurrences with nullif on id and OR REPLACE: id 0 gets a generated id, while a
            // record with id 5 replaces a stored row 5. parentConstraintId may be null; timeStamp
            // is a long.
            case 13: {
                final OccurrenceRecord occurrenceRecord = (OccurrenceRecord)o;
                sqliteStatement.getClass();
                occurrenceRecord.getClass();
                sqliteStatement.bindLong(1, occurrenceRecord.id);
                final String parentConstraintId = occurrenceRecord.parentConstraintId;
                if (parentConstraintId == null) {
                    sqliteStatement.bindNull(2);
                }
                else {
                    sqliteStatement.bindText(2, parentConstraintId);
                }
                sqliteStatement.bindLong(3, occurrenceRecord.timeStamp);
                return;
            }
            // Permission: id as text, then type written by name. A null type throws
            // NullPointerException in the switch; values other than SUPPRESS_ADS and
            // CROSS_DEVICE_SYNC hand off to Unreachable.noWhenBranchMatched and bind returns
            // before column 2.
            case 14: {
                final Permission permission = (Permission)o;
                sqliteStatement.getClass();
                permission.getClass();
                sqliteStatement.bindText(1, permission.getId());
                final PermissionType type = permission.getType();
                String s2 = null;
                switch (type) {
                    default: {
                        Unreachable.noWhenBranchMatched();
                        return;
                    }
                    case SUPPRESS_ADS: {
                        s2 = "SUPPRESS_ADS";
                        break;
                    }
                    case CROSS_DEVICE_SYNC: {
                        s2 = "CROSS_DEVICE_SYNC";
                        break;
                    }
                }
                sqliteStatement.bindText(2, s2);
                return;
            }
            // StationListRelation under OR IGNORE; like variant 4, insertIndex is unboxed without
            // a null check and playableListId is bound as a long.
            case 15: {
                final StationListRelation stationListRelation = (StationListRelation)o;
                sqliteStatement.getClass();
                stationListRelation.getClass();
                sqliteStatement.bindLong(1, stationListRelation.playableListId);
                sqliteStatement.bindText(2, stationListRelation.stationId);
                sqliteStatement.bindLong(3, stationListRelation.insertIndex.intValue());
                return;
            }
            // PodcastListRelation, the podcast counterpart of variant 15, with the same OR IGNORE
            // query shape and the same unboxing of insertIndex.
            case 16: {
                final PodcastListRelation podcastListRelation = (PodcastListRelation)o;
                sqliteStatement.getClass();
                podcastListRelation.getClass();
                sqliteStatement.bindLong(1, podcastListRelation.playableListId);
                sqliteStatement.bindText(2, podcastListRelation.podcastId);
                sqliteStatement.bindLong(3, podcastListRelation.insertIndex.intValue());
                return;
            }
            // PlayableList under OR IGNORE, six columns with totalCount last; a list clashing with
            // a stored row is dropped and the stored title and dates are kept.
            case 17: {
                final PlayableList list2 = (PlayableList)o;
                sqliteStatement.getClass();
                list2.getClass();
                sqliteStatement.bindLong(1, list2.getId());
                final String systemName = list2.getSystemName();
                if (systemName == null) {
                    sqliteStatement.bindNull(2);
                }
                else {
                    sqliteStatement.bindText(2, systemName);
                }
                final String title2 = list2.getTitle();
                if (title2 == null) {
                    sqliteStatement.bindNull(3);
                }
                else {
                    sqliteStatement.bindText(3, title2);
                }
                final Long lastModified2 = list2.getLastModified();
                if (lastModified2 == null) {
                    sqliteStatement.bindNull(4);
                }
                else {
                    sqliteStatement.bindLong(4, lastModified2);
                }
                final Long lastLocalModified2 = list2.getLastLocalModified();
                if (lastLocalModified2 == null) {
                    sqliteStatement.bindNull(5);
                }
                else {
                    sqliteStatement.bindLong(5, lastLocalModified2);
                }
                final Integer totalCount2 = list2.getTotalCount();
                if (totalCount2 == null) {
                    sqliteStatement.bindNull(6);
                    return;
                }
                sqliteStatement.bindLong(6, totalCount2.intValue());
                return;
            }
            // StationUserData under OR IGNORE; variant 23 binds the same three columns under OR
            // REPLACE. detailSeen goes in as 1 or 0.
            case 18: {
                final StationUserData stationUserData = (StationUserData)o;
                sqliteStatement.getClass();
                stationUserData.getClass();
                sqliteStatement.bindText(1, stationUserData.getStationId());
                final String stationPlayableInfo = stationUserData.getPlayableInfo();
                if (stationPlayableInfo == null) {
                    sqliteStatement.bindNull(2);
                }
                else {
                    sqliteStatement.bindText(2, stationPlayableInfo);
                }
                sqliteStatement.bindLong(3, (long)(stationUserData.getDetailSeen() ? 1 : 0));
                return;
            }
            case 19: {
                final PodcastUserData podcastUserData2 = (PodcastUserData)o;
                sqliteStatement.getClass();
                podcastUserData2.getClass();
                sqliteStatement.bindText(1, podcastUserData2.getPodcastId());
                final String playableInfo2 = podcastUserData2.getPlayableInfo();
                if (playableInfo2 == null) {
                    sqliteStatement.bindNull(2);
                }
                else {
                    sqliteStatement.bindText(2, playableInfo2);
                }
                sqliteStatement.bindLong(3, (long)(podcastUserData2.getDetailSeen() ? 1 : 0));
                sqliteStatement.bindLong(4, (long)(podcastUserData2.isSubscribed() ? 1 : 0));
                sqliteStatement.bindLong(5, (long)(podcastUserData2.isAutoDownload() ? 1 : 0));
                sqliteStatement.bindDouble(6, podcastUserData2.getSpeed());
                return;
            }
            // StationTagRelation: id, tagId and orderIndex; variant 21 binds the podcast form with
            // the same three columns, also under OR REPLACE.
            case 20: {
                final StationTagRelation stationTagRelation = (StationTagRelation)o;
                sqliteStatement.getClass();
                stationTagRelation.getClass();
                sqliteStatement.bindText(1, stationTagRelation.getId());
                sqliteStatement.bindText(2, stationTagRelation.getTagId());
                sqliteStatement.bindLong(3, stationTagRelation.getOrderIndex());
                return;
            }
            case 21: {
                final PodcastTagRelation podcastTagRelation = (PodcastTagRelation)o;
                sqliteStatement.getClass();
                podcastTagRelation.getClass();
                sqliteStatement.bindText(1, podcastTagRelation.getId());
                sqliteStatement.bindText(2, podcastTagRelation.getTagId());
                sqliteStatement.bindLong(3, podcastTagRelation.getOrderIndex());
                return;
            }
            // StationUserAgentBlockedData has a single column, so stationId is the only value
            // bound.
            case 22: {
                final StationUserAgentBlockedData stationUserAgentBlockedData = (StationUserAgentBlockedData)o;
                sqliteStatement.getClass();
                stationUserAgentBlockedData.getClass();
                sqliteStatement.bindText(1, stationUserAgentBlockedData.getStationId());
                return;
            }
            // OR REPLACE form of variant 18: same stationId, playableInfo and detailSeen columns,
            // but a clashing stored row is replaced.
            case 23: {
                final StationUserData stationUserData2 = (StationUserData)o;
                sqliteStatement.getClass();
                stationUserData2.getClass();
                sqliteStatement.bindText(1, stationUserData2.getStationId());
                final String stationPlayableInfo2 = stationUserData2.getPlayableInfo();
                if (stationPlayableInfo2 == null) {
                    sqliteStatement.bindNull(2);
                }
                else {
                    sqliteStatement.bindText(2, stationPlayableInfo2);
                }
                sqliteStatement.bindLong(3, (long)(stationUserData2.getDetailSeen() ? 1 : 0));
                return;
            }
            // OR REPLACE form of variants 9 and 19, with identical bindings.
            case 24: {
                final PodcastUserData podcastUserData3 = (PodcastUserData)o;
                sqliteStatement.getClass();
                podcastUserData3.getClass();
                sqliteStatement.bindText(1, podcastUserData3.getPodcastId());
                final String playableInfo3 = podcastUserData3.getPlayableInfo();
                if (playableInfo3 == null) {
                    sqliteStatement.bindNull(2);
                }
                else {
                    sqliteStatement.bindText(2, playableInfo3);
                }
                sqliteStatement.bindLong(3, (long)(podcastUserData3.getDetailSeen() ? 1 : 0));
                sqliteStatement.bindLong(4, (long)(podcastUserData3.isSubscribed() ? 1 : 0));
                sqliteStatement.bindLong(5, (long)(podcastUserData3.isAutoDownload() ? 1 : 0));
                sqliteStatement.bindDouble(6, podcastUserData3.getSpeed());
                return;
            }
            // preferences: id goes to the _id column, value may be null, and lazy is stored as 1
            // or 0.
            case 25: {
                final PreferenceRecord preferenceRecord = (PreferenceRecord)o;
                sqliteStatement.getClass();
                preferenceRecord.getClass();
                sqliteStatement.bindText(1, preferenceRecord.id);
                final String value = preferenceRecord.value;
                if (value == null) {
                    sqliteStatement.bindNull(2);
                }
                else {
                    sqliteStatement.bindText(2, value);
                }
                sqliteStatement.bindLong(3, (long)(preferenceRecord.lazy ? 1 : 0));
                return;
            }
            // Preference: the key text and longValue, which fills the long_value column.
            case 26: {
                final LongPreference longPreference = (LongPreference)o;
                sqliteStatement.getClass();
                longPreference.getClass();
                sqliteStatement.bindText(1, longPreference.key);
                sqliteStatement.bindLong(2, longPreference.longValue);
                return;
            }
            // SearchTerm under OR REPLACE: the term text and lastSearchedTime as a long; a term
            // that clashes with a stored row replaces it, carrying the new time.
            case 27: {
                final SearchTerm searchTerm = (SearchTerm)o;
                sqliteStatement.getClass();
                searchTerm.getClass();
                sqliteStatement.bindText(1, searchTerm.getSearchTerm());
                sqliteStatement.bindLong(2, searchTerm.getLastSearchedTime());
                return;
            }
            // Song: playableId and rawInfo are bound without null checks; artist, title and type
            // may each be null and are then stored as NULL.
            case 28: {
                final Song song = (Song)o;
                sqliteStatement.getClass();
                song.getClass();
                sqliteStatement.bindText(1, song.getPlayableId());
                sqliteStatement.bindText(2, song.getRawInfo());
                final String artist = song.getArtist();
                if (artist == null) {
                    sqliteStatement.bindNull(3);
                }
                else {
                    sqliteStatement.bindText(3, artist);
                }
                final String title3 = song.getTitle();
                if (title3 == null) {
                    sqliteStatement.bindNull(4);
                }
                else {
                    sqliteStatement.bindText(4, title3);
                }
                final String type2 = song.getType();
                if (type2 == null) {
                    sqliteStatement.bindNull(5);
                    return;
                }
                sqliteStatement.bindText(5, type2);
                return;
            }
        }
    }

    /**
     * Returns a constant SQL string for this variant from a switch that mirrors bind's. Each
     * string has as many ? placeholders as the highest index bind uses for that variant, for
     * example ten for schedules and one for StationUserAgentBlockedData, so adding a column means
     * changing both methods together.
     */
    @Override
    public final String createQuery() {
        switch (this.variant) {
            // Reached for every variant outside 0 to 28, matching the SubscriptionData default in
            // bind.
            default: {
                return "INSERT OR REPLACE INTO `SubscriptionData` (`id`,`status`,`originalTransactionId`,`fastspringSubscriptionId`) VALUES (?,?,?,?)";
            }
            case 0: {
                return "INSERT OR REPLACE INTO `schedules` (`scheduleId`,`group`,`executionCount`,`preparedScheduleInfo`,`schedule`,`scheduleState`,`scheduleStateChangeDate`,`triggerInfo`,`triggerSessionId`,`associatedData`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
            case 1: {
                return "INSERT INTO `automation_trigger_data` (`id`,`triggerId`,`scheduleId`,`state`) VALUES (nullif(?, 0),?,?,?)";
            }
            case 2: {
                return "INSERT OR ABORT INTO `cacheItems` (`key`,`appVersion`,`sdkVersion`,`expireOn`,`data`) VALUES (?,?,?,?,?)";
            }
            case 3: {
                return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            }
            case 4: {
                return "INSERT OR REPLACE INTO `EpisodeListRelation` (`episodeListId`,`episodeId`,`insertIndex`) VALUES (?,?,?)";
            }
            case 5: {
                return "INSERT OR REPLACE INTO `EpisodeUserData` (`episodeId`,`detailSeen`,`downloadProgress`,`downloadDone`,`downloadVisible`,`downloadRequested`,`downloadRank`,`downloadStartedTime`,`speed`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
            case 6: {
                return "INSERT OR REPLACE INTO `EpisodeExternalData` (`episodeId`,`size`) VALUES (?,?)";
            }
            case 7: {
                return "INSERT OR REPLACE INTO `EpisodeList` (`id`,`totalCount`,`title`,`lastModified`,`lastLocalModified`) VALUES (?,?,?,?,?)";
            }
            case 8: {
                return "INSERT OR IGNORE INTO `EpisodeUserData` (`episodeId`,`detailSeen`,`downloadProgress`,`downloadDone`,`downloadVisible`,`downloadRequested`,`downloadRank`,`downloadStartedTime`,`speed`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
            case 9: {
                return "INSERT OR IGNORE INTO `PodcastUserData` (`podcastId`,`playableInfo`,`detailSeen`,`isSubscribed`,`isAutoDownload`,`speed`) VALUES (?,?,?,?,?,?)";
            }
            case 10: {
                return "INSERT OR REPLACE INTO `events` (`id`,`type`,`eventId`,`time`,`data`,`sessionId`,`eventSize`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
            case 11: {
                return "INSERT OR ABORT INTO `events` (`eventId`,`entityId`,`type`,`product`,`reportingContext`,`timestamp`,`contactId`) VALUES (?,?,?,?,?,?,?)";
            }
            case 12: {
                return "INSERT OR IGNORE INTO `constraints` (`id`,`constraintId`,`count`,`range`) VALUES (nullif(?, 0),?,?,?)";
            }
            case 13: {
                return "INSERT OR REPLACE INTO `occurrences` (`id`,`parentConstraintId`,`timeStamp`) VALUES (nullif(?, 0),?,?)";
            }
            case 14: {
                return "INSERT OR REPLACE INTO `Permission` (`id`,`type`) VALUES (?,?)";
            }
            case 15: {
                return "INSERT OR IGNORE INTO `StationListRelation` (`playableListId`,`stationId`,`insertIndex`) VALUES (?,?,?)";
            }
            case 16: {
                return "INSERT OR IGNORE INTO `PodcastListRelation` (`playableListId`,`podcastId`,`insertIndex`) VALUES (?,?,?)";
            }
            case 17: {
                return "INSERT OR IGNORE INTO `PlayableList` (`id`,`systemName`,`title`,`lastModified`,`lastLocalModified`,`totalCount`) VALUES (?,?,?,?,?,?)";
            }
            case 18: {
                return "INSERT OR IGNORE INTO `StationUserData` (`stationId`,`playableInfo`,`detailSeen`) VALUES (?,?,?)";
            }
            case 19: {
                return "INSERT OR IGNORE INTO `PodcastUserData` (`podcastId`,`playableInfo`,`detailSeen`,`isSubscribed`,`isAutoDownload`,`speed`) VALUES (?,?,?,?,?,?)";
            }
            case 20: {
                return "INSERT OR REPLACE INTO `StationTagRelation` (`id`,`tagId`,`orderIndex`) VALUES (?,?,?)";
            }
            case 21: {
                return "INSERT OR REPLACE INTO `PodcastTagRelation` (`id`,`tagId`,`orderIndex`) VALUES (?,?,?)";
            }
            case 22: {
                return "INSERT OR REPLACE INTO `StationUserAgentBlockedData` (`stationId`) VALUES (?)";
            }
            case 23: {
                return "INSERT OR REPLACE INTO `StationUserData` (`stationId`,`playableInfo`,`detailSeen`) VALUES (?,?,?)";
            }
            case 24: {
                return "INSERT OR REPLACE INTO `PodcastUserData` (`podcastId`,`playableInfo`,`detailSeen`,`isSubscribed`,`isAutoDownload`,`speed`) VALUES (?,?,?,?,?,?)";
            }
            case 25: {
                return "INSERT OR REPLACE INTO `preferences` (`_id`,`value`,`lazy`) VALUES (?,?,?)";
            }
            case 26: {
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            }
            case 27: {
                return "INSERT OR REPLACE INTO `SearchTerm` (`searchTerm`,`lastSearchedTime`) VALUES (?,?)";
            }
            case 28: {
                return "INSERT OR REPLACE INTO `Song` (`playableId`,`rawInfo`,`artist`,`title`,`type`) VALUES (?,?,?,?,?)";
            }
        }
    }
}
