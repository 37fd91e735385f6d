/*
 * A function that holds one long and a mode byte and applies them to the argument of invoke. Some
 * modes move a session between message states, add elapsed time, resume a waiting continuation,
 * compare against a size, write a preference, seek a player or copy a media item provider with new
 * progress. Others run parameterized SQLite reads and deletes against episode lists, playable
 * lists, relation tables and work specs. Every read or delete closes its statement in a finally
 * block. Any throwable from any mode escapes unchanged through rethrow.
 */
package unnamed;

import de.calteto.android.base.models.EpisodeList;
import de.calteto.android.base.models.PlayableList;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class RoomQueryFunction implements Action {
    public final byte mode;
    /**
     * The one long that every mode uses: a timestamp, duration or cutoff for session and
     * time-filter modes, a row id for lookups and deletes, and milliseconds for seeking.
     */
    public final long position;

    public RoomQueryFunction(long position, byte mode) {
        this.mode = mode;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        // The whole switch sits inside this try so that checked exceptions from statements or
        // actions can leave invoke, which declares none.
        try {
            byte mode = this.mode;
            MessageState prepared = MessageState.PREPARED;
            MessageState triggered = MessageState.TRIGGERED;
            Unit unit = Unit.INSTANCE;
            long position = this.position;
            SessionRef session;
            List listOf;
            switch (mode) {
                case 0: {
                    session = (SessionRef) obj;
                    session.getClass();
                    listOf = CollectionUtils.listOf(new MessageState[]{prepared, triggered});
                    // Only PREPARED or TRIGGERED sessions change. A session that is not done and
                    // not timed out at position moves to TRIGGERED; otherwise only a change is
                    // reported. The same session is always returned.
                    if (listOf.contains(session.state)) {
                        if (!session.isDone() && !session.isTimedOut(position)) {
                            session.setState(triggered, position);
                        } else {
                            session.notifyChanged(position);
                        }
                    }
                    return session;
                }

                case 1: {
                    session = (SessionRef) obj;
                    session.getClass();
                    listOf = CollectionUtils.listOf(new MessageState[]{triggered, prepared});
                    // Uses the same membership test as mode 0, since order does not matter to
                    // contains, but starts a live session at position instead of marking it
                    // triggered.
                    if (listOf.contains(session.state)) {
                        if (!session.isDone() && !session.isTimedOut(position)) {
                            session.start(position);
                        } else {
                            session.notifyChanged(position);
                        }
                    }
                    return session;
                }

                case 2: {
                    session = (SessionRef) obj;
                    // Adds position to the elapsed duration, then reports a change at that same
                    // position.
                    session.elapsed = DurationMath.plus(session.elapsed, new DurationValue(position), null, 5);
                    session.notifyChanged(position);
                    return session;
                }

                case 3: {
                    ResumeHolder holder = (ResumeHolder) obj;
                    Action action = holder.action;
                    // Resumes only when both the action and the continuation are set. A throwable
                    // from the action is wrapped in FailureResult2, so the continuation resumes
                    // with a failure instead of the exception escaping.
                    if (action != null) {
                        CancellableContinuation continuation = holder.continuation;
                        if (continuation != null) {
                            Object result;
                            try {
                                result = action.invoke(position);
                            } catch (Throwable throwable) {
                                result = new FailureResult2(throwable);
                            }
                            continuation.resumeWith(result);
                            return unit;
                        }
                    }
                    return unit;
                }

                case 4: {
                    SizeHolder holder2 = (SizeHolder) obj;
                    holder2.getClass();
                    // Returns a boxed Boolean. With size 10, a position of 10 gives true and 9
                    // gives false.
                    return position >= holder2.size;
                }

                case 5: {
                    Processor processor = (Processor) obj;
                    processor.getClass();
                    // Selects ids of episodes whose download was requested, with no progress,
                    // finished, and a done time greater than 0 but before the cutoff held in
                    // position.
                    String sql = "SELECT u.episodeId FROM EpisodeUserData u INNER JOIN EpisodeRecentUserDataRaw r ON u.episodeId = r.episodeId WHERE u.downloadRequested = 1 AND r.playbackProgress = 0 AND r.playbackDone = 1 AND r.playbackDoneTime > 0 AND playbackDoneTime < ?";
                    SqliteStatement stmt = processor.compileStatement(sql);
                    ArrayList list;
                    try {
                        // SQLite parameter indexes start at 1.
                        stmt.bindLong(1, position);
                        list = new ArrayList();
                        while (stmt.step()) {
                            String str = stmt.getString(0);
                            list.add(str);
                        }
                        // Returns an empty list when no row matches.
                        return list;
                    } finally {
                        stmt.close();
                    }
                }

                case 6: {
                    Processor processor = (Processor) obj;
                    processor.getClass();
                    String sql = "SELECT * FROM EpisodeList WHERE id = ?";
                    SqliteStatement stmt = processor.compileStatement(sql);
                    EpisodeList list;
                    try {
                        stmt.bindLong(1, position);
                        // Columns are looked up by name before stepping, so a missing column
                        // throws before any row is read.
                        int idColumn = CursorUtils.getColumnIndexOrThrow(stmt, "id");
                        int totalColumn = CursorUtils.getColumnIndexOrThrow(stmt, "totalCount");
                        int titleColumn = CursorUtils.getColumnIndexOrThrow(stmt, "title");
                        int modifiedColumn = CursorUtils.getColumnIndexOrThrow(stmt, "lastModified");
                        int localModifiedColumn = CursorUtils.getColumnIndexOrThrow(stmt, "lastLocalModified");
                        // Reads only the first matching row and returns null when there is none.
                        // Nullable columns are checked with isNull so that SQL NULL becomes null,
                        // not 0.
                        if (stmt.step()) {
                            long id = stmt.getLong(idColumn);
                            // The stored long is narrowed to int.
                            Integer total = stmt.isNull(totalColumn) ? null : (int) stmt.getLong(totalColumn);
                            String title = stmt.isNull(titleColumn) ? null : stmt.getString(titleColumn);
                            Long modified = stmt.isNull(modifiedColumn) ? null : stmt.getLong(modifiedColumn);
                            Long localModified = stmt.isNull(localModifiedColumn) ? null : stmt.getLong(localModifiedColumn);
                            list = new EpisodeList(id, total, title, modified, localModified);
                        } else {
                            list = null;
                        }
                        return list;
                    } finally {
                        stmt.close();
                    }
                }

                case 7: {
                    Processor processor = (Processor) obj;
                    processor.getClass();
                    String sql = "DELETE FROM EpisodeListRelation WHERE episodeListId = ?";
                    SqliteStatement stmt = processor.compileStatement(sql);
                    try {
                        stmt.bindLong(1, position);
                        // A single step runs the delete; Unit is returned however many rows were
                        // removed.
                        stmt.step();
                        return unit;
                    } finally {
                        stmt.close();
                    }
                }

                case 8:
                    // Ignores the argument and returns the boxed position.
                    return position;

                case 9: {
                    PreferenceEditor editor = (PreferenceEditor) obj;
                    // Stores position under the key and returns null.
                    editor.putLong(PreferenceKeys.KEY_TIME, position);
                    return null;
                }

                case 10: {
                    Processor processor = (Processor) obj;
                    processor.getClass();
                    String sql = "SELECT * FROM PlayableList WHERE id = ?";
                    SqliteStatement stmt = processor.compileStatement(sql);
                    PlayableList list;
                    try {
                        stmt.bindLong(1, position);
                        int idColumn = CursorUtils.getColumnIndexOrThrow(stmt, "id");
                        int systemColumn = CursorUtils.getColumnIndexOrThrow(stmt, "systemName");
                        int titleColumn = CursorUtils.getColumnIndexOrThrow(stmt, "title");
                        int modifiedColumn = CursorUtils.getColumnIndexOrThrow(stmt, "lastModified");
                        int localModifiedColumn = CursorUtils.getColumnIndexOrThrow(stmt, "lastLocalModified");
                        int totalColumn = CursorUtils.getColumnIndexOrThrow(stmt, "totalCount");
                        if (stmt.step()) {
                            long id = stmt.getLong(idColumn);
                            String system = stmt.isNull(systemColumn) ? null : stmt.getString(systemColumn);
                            String title = stmt.isNull(titleColumn) ? null : stmt.getString(titleColumn);
                            Long modified = stmt.isNull(modifiedColumn) ? null : stmt.getLong(modifiedColumn);
                            Long localModified = stmt.isNull(localModifiedColumn) ? null : stmt.getLong(localModifiedColumn);
                            Integer total = stmt.isNull(totalColumn) ? null : (int) stmt.getLong(totalColumn);
                            // Follows the same pattern as mode 6, but the total count is passed to
                            // the constructor last, in a different order from how the columns are
                            // looked up.
                            list = new PlayableList(id, system, title, modified, localModified, total);
                        } else {
                            list = null;
                        }
                        return list;
                    } finally {
                        stmt.close();
                    }
                }

                case 11: {
                    Processor processor = (Processor) obj;
                    processor.getClass();
                    // Follows the same delete pattern as mode 7, applied to the station relation
                    // table.
                    String sql = "DELETE FROM StationListRelation WHERE playableListId = ?";
                    SqliteStatement stmt = processor.compileStatement(sql);
                    try {
                        stmt.bindLong(1, position);
                        stmt.step();
                        return unit;
                    } finally {
                        stmt.close();
                    }
                }

                case 12: {
                    Processor processor = (Processor) obj;
                    processor.getClass();
                    // Follows the same delete pattern as mode 7, applied to the podcast relation
                    // table.
                    String sql = "DELETE FROM PodcastListRelation WHERE playableListId = ?";
                    SqliteStatement stmt = processor.compileStatement(sql);
                    try {
                        stmt.bindLong(1, position);
                        stmt.step();
                        return unit;
                    } finally {
                        stmt.close();
                    }
                }

                case 13: {
                    PlayerSession session2 = (PlayerSession) obj;
                    session2.getClass();
                    // Position is read as milliseconds.
                    session2.seekTo(Duration.ofMillis(position));
                    return unit;
                }

                case 14: {
                    MediaItemProvider provider = (MediaItemProvider) obj;
                    Log2.Companion companion = Log2.INSTANCE;
                    // The log line is written before the null check, so it is written even for a
                    // null provider.
                    companion.debug("trackProgress with position = %s", new Duration(position));
                    MediaItemProvider result;
                    if (provider != null) {
                        // Copy of the provider with only the progress replaced
                        Duration progress = new Duration(position);
                        Integer id = provider.id;
                        List items = provider.items;
                        String itemId = provider.title;
                        Duration duration = provider.duration;
                        DownloadInfo download = provider.download;
                        result = new MediaItemProvider(id, items, itemId, progress, duration, download);
                    } else {
                        // A null provider gives null.
                        result = null;
                    }
                    return result;
                }

                default: {
                    Processor processor = (Processor) obj;
                    processor.getClass();
                    // Selects work specs enqueued at or after position whose state is 2, 3 or 5,
                    // newest first.
                    String sql = "SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC";
                    SqliteStatement stmt = processor.compileStatement(sql);
                    ArrayList segments;
                    try {
                        stmt.bindLong(1, position);
                        // Every column index is resolved once before the loop instead of on each
                        // row.
                        int id = CursorUtils.getColumnIndexOrThrow(stmt, "id");
                        int state = CursorUtils.getColumnIndexOrThrow(stmt, "state");
                        int workerClass = CursorUtils.getColumnIndexOrThrow(stmt, "worker_class_name");
                        int inputMergerClass = CursorUtils.getColumnIndexOrThrow(stmt, "input_merger_class_name");
                        int input = CursorUtils.getColumnIndexOrThrow(stmt, "input");
                        int output = CursorUtils.getColumnIndexOrThrow(stmt, "output");
                        int initialDelay = CursorUtils.getColumnIndexOrThrow(stmt, "initial_delay");
                        int interval = CursorUtils.getColumnIndexOrThrow(stmt, "interval_duration");
                        int flex = CursorUtils.getColumnIndexOrThrow(stmt, "flex_duration");
                        int attempts = CursorUtils.getColumnIndexOrThrow(stmt, "run_attempt_count");
                        int backoffPolicy = CursorUtils.getColumnIndexOrThrow(stmt, "backoff_policy");
                        int backoffDelay = CursorUtils.getColumnIndexOrThrow(stmt, "backoff_delay_duration");
                        int lastEnqueue = CursorUtils.getColumnIndexOrThrow(stmt, "last_enqueue_time");
                        int minRetention = CursorUtils.getColumnIndexOrThrow(stmt, "minimum_retention_duration");
                        int scheduleRequested = CursorUtils.getColumnIndexOrThrow(stmt, "schedule_requested_at");
                        int runInForeground = CursorUtils.getColumnIndexOrThrow(stmt, "run_in_foreground");
                        int outOfQuota = CursorUtils.getColumnIndexOrThrow(stmt, "out_of_quota_policy");
                        int periodCount = CursorUtils.getColumnIndexOrThrow(stmt, "period_count");
                        int generation = CursorUtils.getColumnIndexOrThrow(stmt, "generation");
                        int nextScheduleOverride = CursorUtils.getColumnIndexOrThrow(stmt, "next_schedule_time_override");
                        int nextScheduleOverrideGen = CursorUtils.getColumnIndexOrThrow(stmt, "next_schedule_time_override_generation");
                        int stopReason = CursorUtils.getColumnIndexOrThrow(stmt, "stop_reason");
                        int traceTag = CursorUtils.getColumnIndexOrThrow(stmt, "trace_tag");
                        int backoffOnSystem = CursorUtils.getColumnIndexOrThrow(stmt, "backoff_on_system_interruptions");
                        int requiredNetworkType = CursorUtils.getColumnIndexOrThrow(stmt, "required_network_type");
                        int requiredNetworkRequest = CursorUtils.getColumnIndexOrThrow(stmt, "required_network_request");
                        int requiresCharging = CursorUtils.getColumnIndexOrThrow(stmt, "requires_charging");
                        int requiresDeviceIdle = CursorUtils.getColumnIndexOrThrow(stmt, "requires_device_idle");
                        int requiresBatteryNotLow = CursorUtils.getColumnIndexOrThrow(stmt, "requires_battery_not_low");
                        int requiresStorageNotLow = CursorUtils.getColumnIndexOrThrow(stmt, "requires_storage_not_low");
                        int triggerContentUpdateDelay = CursorUtils.getColumnIndexOrThrow(stmt, "trigger_content_update_delay");
                        int triggerMaxContentDelay = CursorUtils.getColumnIndexOrThrow(stmt, "trigger_max_content_delay");
                        int contentUriTriggers = CursorUtils.getColumnIndexOrThrow(stmt, "content_uri_triggers");
                        segments = new ArrayList();
                        while (stmt.step()) {
                            String idVal = stmt.getString(id);
                            // Integer columns are read as long and narrowed; enum columns are
                            // converted through ChangedFlags helpers.
                            int stateVal = (int) stmt.getLong(state);
                            WorkInfoState stateEnum = ChangedFlags.toState(stateVal);
                            String workerClassVal = stmt.getString(workerClass);
                            String inputMergerClassVal = stmt.getString(inputMergerClass);
                            byte[] inputBlob = stmt.getBlob(input);
                            Data inputData = DataBlobs.toData(inputBlob);
                            byte[] outputBlob = stmt.getBlob(output);
                            Data outputData = DataBlobs.toData(outputBlob);
                            long initialDelayVal = stmt.getLong(initialDelay);
                            long intervalVal = stmt.getLong(interval);
                            long flexVal = stmt.getLong(flex);
                            int attemptsVal = (int) stmt.getLong(attempts);
                            int backoffPolicyVal = (int) stmt.getLong(backoffPolicy);
                            BackoffPolicy backoffPolicyEnum = ChangedFlags.toBackoffPolicy(backoffPolicyVal);
                            long backoffDelayVal = stmt.getLong(backoffDelay);
                            long lastEnqueueVal = stmt.getLong(lastEnqueue);
                            long minRetentionVal = stmt.getLong(minRetention);
                            long scheduleRequestedVal = stmt.getLong(scheduleRequested);
                            int runForegroundVal = (int) stmt.getLong(runInForeground);
                            // Flag columns become true for any nonzero value.
                            boolean runForegroundBool = runForegroundVal != 0;
                            int outOfQuotaVal = (int) stmt.getLong(outOfQuota);
                            OutOfQuotaPolicy outOfQuotaEnum = ChangedFlags.toOutOfQuotaPolicy(outOfQuotaVal);
                            int periodCountVal = (int) stmt.getLong(periodCount);
                            int generationVal = (int) stmt.getLong(generation);
                            long nextScheduleVal = stmt.getLong(nextScheduleOverride);
                            int nextScheduleGenVal = (int) stmt.getLong(nextScheduleOverrideGen);
                            int stopReasonVal = (int) stmt.getLong(stopReason);
                            String traceTagVal = stmt.isNull(traceTag) ? null : stmt.getString(traceTag);
                            // A NULL backoff flag gives a null Boolean, not false, while the trace
                            // tag stays null.
                            Number backoffSysObj = stmt.isNull(backoffOnSystem) ? null : (int) stmt.getLong(backoffOnSystem);
                            Boolean backoffSysBool = backoffSysObj != null ? backoffSysObj.intValue() != 0 : null;
                            int requiredNetworkTypeVal = (int) stmt.getLong(requiredNetworkType);
                            NetworkType networkType = ChangedFlags.toNetworkType(requiredNetworkTypeVal);
                            byte[] requestBlob = stmt.getBlob(requiredNetworkRequest);
                            NetworkRequest networkRequest = ChangedFlags.toNetworkRequest(requestBlob);
                            int requiresChargingVal = (int) stmt.getLong(requiresCharging);
                            boolean requiresChargingBool = requiresChargingVal != 0;
                            int requiresDeviceIdleVal = (int) stmt.getLong(requiresDeviceIdle);
                            boolean requiresDeviceIdleBool = requiresDeviceIdleVal != 0;
                            int requiresBatteryVal = (int) stmt.getLong(requiresBatteryNotLow);
                            boolean requiresBatteryBool = requiresBatteryVal != 0;
                            int requiresStorageVal = (int) stmt.getLong(requiresStorageNotLow);
                            boolean requiresStorageBool = requiresStorageVal != 0;
                            long contentUpdateDelayVal = stmt.getLong(triggerContentUpdateDelay);
                            long contentMaxDelayVal = stmt.getLong(triggerMaxContentDelay);
                            byte[] contentUrisBlob = stmt.getBlob(contentUriTriggers);
                            LinkedHashSet contentUrisSet = ChangedFlags.toContentUriTriggers(contentUrisBlob);
                            // The constraints are built from the same row first, then passed to
                            // the WorkSpec.
                            Constraints constraints = new Constraints(networkRequest, networkType, requiresChargingBool, requiresDeviceIdleBool, requiresBatteryBool, requiresStorageBool, contentUpdateDelayVal, contentMaxDelayVal, contentUrisSet);
                            WorkSpec spec = new WorkSpec(idVal, stateEnum, workerClassVal, inputMergerClassVal, inputData, outputData, initialDelayVal, intervalVal, flexVal, constraints, attemptsVal, backoffPolicyEnum, backoffDelayVal, lastEnqueueVal, minRetentionVal, scheduleRequestedVal, runForegroundBool, outOfQuotaEnum, periodCountVal, generationVal, nextScheduleVal, nextScheduleGenVal, stopReasonVal, traceTagVal, backoffSysBool);
                            segments.add(spec);
                        }
                        // Returns an empty list when no row matches.
                        return segments;
                    } finally {
                        stmt.close();
                    }
                }

            }
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword only lets this path finish without a return
            // value.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown exactly as it is, checked
        // or not.
        throw (T) throwable;
    }
}
