/*
 * Bundles many small callbacks into one class that holds a kind byte plus three untyped slots
 * (target, first, second) and implements many one-method interfaces. Each method casts the slots
 * to the types it expects, and methods with several behaviours switch on kind. For stored events,
 * execute builds a kind-18 instance and hands it to the store, whose apply branch writes the event
 * row, its chunked payload and its metadata. Kind 19 reads rows back into persisted events, and
 * the default kind builds a metrics report from dropped-event rows. The other methods adapt task
 * results, listener notifications, cancellation hooks and window insets, and the caller must pair
 * kind and slot types with the method that will run.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.urbanairship.android.layout.ui.ModalActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.prebid.mobile.AdUnit;
import org.prebid.mobile.BannerBaseAdUnit;
import org.prebid.mobile.BannerParameters;
import org.prebid.mobile.OnCompleteListener;
import org.prebid.mobile.ResultCode;
import org.prebid.mobile.configuration.AdUnitConfiguration;

/**
 * Each instance is meant for one interface method; the slots are cast on every call, so a
 * mismatched kind or slot type surfaces only as a ClassCastException when that method runs.
 */
public final class TaskDispatcher implements GuardedSection, ResultCallback, WindowInsetsListener, TrackInfoFactory, StoreFunction, CompleterResolver, ControllerTask, Consumer2, TaskContinuation, OnCompleteListener, TaskSuccessListener, Dispatchable, SuccessTaskContinuation
{
    /**
     * Selects the branch in apply, attachCompleter, invoke and then; any value a switch does not
     * name runs that switch's default branch.
     */
    public final byte kind;
    /**
     * Primary receiver for the chosen branch, such as the event store, session, activity or HTTP
     * client, depending on kind and method.
     */
    public final Object target;
    /**
     * First extra argument captured for the branch; its type differs per method and kind.
     */
    public final Object first;
    /**
     * Second extra argument captured for the branch; its type differs per method and kind.
     */
    public final Object second;

    public TaskDispatcher(Object target, Object first, Object second, byte kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /**
     * Always builds kind 2, which is the invoke branch that reports a load failure; only the event
     * time, load data and exception are kept, in the slot order that branch reads.
     */
    public TaskDispatcher(PlaybackEventTime target, LoadEvent call, LoadData response, IOException ioException, boolean b) {
        this.kind = (byte) 2;
        this.target = target;
        this.first = response;
        this.second = ioException;
    }

    @Override
    public void run(ControllerCallback callback, int n) throws RemoteException {
        // Reads the session, the parent id string and the options that will be passed to
        // onChildrenChanged.
        final SessionImpl sessionImpl = (SessionImpl) this.target;
        final String s = (String) this.first;
        final AssetOptions assetOptions = (AssetOptions) this.second;
        boolean subscribed;
        // The subscription check runs under the session's lock so it sees a consistent
        // subscriptions state, while the callback itself is invoked outside the lock.
        synchronized (sessionImpl) {
            subscribed = sessionImpl.subscriptions.isSubscribed(callback, s);
        }
        // Callbacks that are not subscribed to this id get no notification.
        if (!subscribed) {
            return;
        }
        callback.onChildrenChanged(n, assetOptions, s);
    }

    @Override
    public void accept(final Object o) {
        // Forwards the captured window index, period id and load data to each listener passed in
        // as o.
        final ContentHandler contentHandler = (ContentHandler) this.target;
        final PeriodId periodId = (PeriodId) this.first;
        final LoadData loadData = (LoadData) this.second;
        ((SourceEventListener) o).onEvent(contentHandler.windowIndex, periodId, loadData);
    }

    @Override
    public Object apply(Object obj) {
        // Each branch reads from the Cursor or database handed in as obj, and the kind decides
        // which one is expected.
        switch (this.kind) {
            default: {
                // Default branch: each cursor row holds a log source name (column 0), a reason
                // code (column 1) and a dropped count (column 2), and the rows are grouped into
                // one metrics report.
                final SQLiteEventStore sqLiteEventStore = (SQLiteEventStore)this.target;
                final HashMap<String, List<LogEventDropped>> hashMap = (HashMap<String, List<LogEventDropped>>)this.first;
                final CornerValues cornerValues = (CornerValues)this.second;
                final ArrayList list = (ArrayList) cornerValues.metricsList;
                final Cursor cursor = (Cursor)obj;
                sqLiteEventStore.getClass();
                while (cursor.moveToNext()) {
                    final String string = cursor.getString(0);
                    Reason reason = Reason.REASON_UNKNOWN;
                    final int int1 = cursor.getInt(1);
                    Reason reason2;
                    // Reason codes map as 0 unknown, 1 message too old, 2 cache full, 3 payload
                    // too big, 4 max retries, 5 invalid payload and 6 server error; any other
                    // value is logged and counted as unknown.
                    if (int1 != 0) {
                        if (int1 != 1) {
                            if (int1 != 2) {
                                if (int1 != 3) {
                                    if (int1 != 4) {
                                        if (int1 != 5) {
                                            if (int1 != 6) {
                                                Logging.h("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", int1);
                                                reason2 = reason;
                                            }
                                            else {
                                                reason2 = Reason.SERVER_ERROR;
                                            }
                                        }
                                        else {
                                            reason2 = Reason.INVALID_PAYLOD;
                                        }
                                    }
                                    else {
                                        reason2 = Reason.MAX_RETRIES_REACHED;
                                    }
                                }
                                else {
                                    reason2 = Reason.PAYLOAD_TOO_BIG;
                                }
                            }
                            else {
                                reason2 = Reason.CACHE_FULL;
                            }
                        }
                        else {
                            reason2 = Reason.MESSAGE_TOO_OLD;
                        }
                    }
                    else {
                        reason2 = reason;
                    }
                    final long long1 = cursor.getLong(2);
                    // Groups rows by source, so rows ("src", 2, 5) and ("src", 6, 1) become one
                    // list for "src" holding (5, CACHE_FULL) and (1, SERVER_ERROR).
                    if (!hashMap.containsKey(string)) {
                        hashMap.put(string, new ArrayList<LogEventDropped>());
                    }
                    hashMap.get(string).add(new LogEventDropped(long1, reason2));
                }
                // Each source group becomes one LogSourceMetrics entry holding an unmodifiable
                // view of its list.
                for (final Map.Entry<String, List<LogEventDropped>> entry : hashMap.entrySet()) {
                    final int defaultValue = LogSourceMetrics.c;
                    new ArrayList<>();
                    list.add(new LogSourceMetrics((String)entry.getKey(), Collections.unmodifiableList((List)entry.getValue())));
                }
                // The global metrics pair the stored last-upload time with the current clock
                // reading.
                final long now = sqLiteEventStore.b.getTime();
                final SQLiteDatabase db = sqLiteEventStore.d();
                db.beginTransaction();
                GlobalMetrics globalMetrics;
                try {
                    // The single state row is read inside a transaction, and the cursor is closed
                    // before the transaction ends.
                    final Cursor rawQuery = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        rawQuery.moveToNext();
                        final long long2 = rawQuery.getLong(0);
                        globalMetrics = new GlobalMetrics(long2, now);
                    }
                    finally {
                        rawQuery.close();
                    }
                    db.setTransactionSuccessful();
                }
                finally {
                    db.endTransaction();
                }
                cornerValues.globalMetrics = globalMetrics;
                // Used storage is page_count times page_size; for example, 100 pages of 4096 bytes
                // gives 409600 bytes.
                final long n = sqLiteEventStore.d().compileStatement("PRAGMA page_count").simpleQueryForLong() * sqLiteEventStore.d().compileStatement("PRAGMA page_size").simpleQueryForLong();
                // The limit comes from the default store config, whereas case 18 checks against
                // the store's own config.
                final long maxSize = StoreConfig.DEFAULT.maxStorageSize;
                final LogEventsState logEventsState = new LogEventsState(n, maxSize);
                final RolloutsState rolloutsState = new RolloutsState(logEventsState);
                cornerValues.rolloutsState = rolloutsState;
                cornerValues.packageName = (String) sqLiteEventStore.e.get();
                // The report is assembled from the three cornerValues fields filled in just above,
                // together with an unmodifiable copy view of the source list.
                return new MetricsReport((GlobalMetrics)cornerValues.globalMetrics, Collections.unmodifiableList(list), (RolloutsState)cornerValues.rolloutsState, (String)cornerValues.packageName);
            }
            case 18: {
                // Case 18 writes one event and returns its new row id, or -1 when storage is full.
                final SQLiteEventStore sqLiteEventStore2 = (SQLiteEventStore)this.target;
                final EventInternal eventInternal = (EventInternal)this.first;
                final EncodedPayload payload = eventInternal.c;
                final String transportName = eventInternal.a;
                final TransportContext transportContext = (TransportContext)this.second;
                final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)obj;
                final Integer zero = 0;
                // Storage use is page_size times page_count, compared against the configured
                // maximum before anything is written.
                final long pageCount = sqLiteEventStore2.d().compileStatement("PRAGMA page_count").simpleQueryForLong();
                final long usedBytes = sqLiteEventStore2.d().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                final StoreConfig config = sqLiteEventStore2.d;
                Long result;
                // At or above the limit, one CACHE_FULL drop is recorded against this transport
                // name and nothing is inserted.
                if (usedBytes >= config.maxStorageSize) {
                    sqLiteEventStore2.p(1L, Reason.CACHE_FULL, transportName);
                    result = -1L;
                }
                else {
                    // Reuses the row id of an existing transport context; otherwise it inserts a
                    // context row with next_request_ms set to 0 and stores extras as Base64 only
                    // when present.
                    final Long existingId = SQLiteEventStore.j(sqLiteDatabase, transportContext);
                    long contextId;
                    if (existingId != null) {
                        contextId = existingId;
                    }
                    else {
                        final ContentValues contentValues = new ContentValues();
                        contentValues.put("backend_name", transportContext.a);
                        contentValues.put("priority", Integer.valueOf(PriorityCodes.toInt(transportContext.c)));
                        contentValues.put("next_request_ms", zero);
                        final byte[] extras = transportContext.b;
                        if (extras != null) {
                            contentValues.put("extras", Base64.encodeToString(extras, 0));
                        }
                        contextId = sqLiteDatabase.insert("transport_contexts", null, contentValues);
                    }
                    // The payload is stored inline only when its length is at most
                    // maxBlobSizePerRow; otherwise the events row gets an empty payload and the
                    // bytes go to event_payloads.
                    final int e = config.maxBlobSizePerRow;
                    final byte[] b = payload.b;
                    final boolean b2 = b.length <= e;
                    final ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("context_id", Long.valueOf(contextId));
                    contentValues2.put("transport_name", transportName);
                    contentValues2.put("timestamp_ms", Long.valueOf(eventInternal.d));
                    contentValues2.put("uptime_ms", Long.valueOf(eventInternal.e));
                    contentValues2.put("payload_encoding", payload.a.name);
                    contentValues2.put("code", eventInternal.b);
                    contentValues2.put("num_attempts", zero);
                    contentValues2.put("inline", Boolean.valueOf(b2));
                    contentValues2.put("payload", b2 ? b : new byte[0]);
                    contentValues2.put("product_id", eventInternal.g);
                    contentValues2.put("pseudonymous_id", eventInternal.h);
                    contentValues2.put("experiment_ids_clear_blob", eventInternal.i);
                    contentValues2.put("experiment_ids_encrypted_blob", eventInternal.j);
                    final long eventId = sqLiteDatabase.insert("events", null, contentValues2);
                    // Payloads larger than one row are stored in sequential chunks
                    if (!b2) {
                        // The chunk count is the ceiling of length divided by row size; for 250
                        // bytes with a 100-byte limit that gives 3 chunks covering [0,100),
                        // [100,200) and [200,250), with sequence_num 1 to 3, which case 19
                        // reassembles in that order.
                        for (int n2 = (int)Math.ceil(b.length / (double)e), i = 1; i <= n2; ++i) {
                            final byte[] copyOfRange = Arrays.copyOfRange(b, (i - 1) * e, Math.min(i * e, b.length));
                            final ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("event_id", Long.valueOf(eventId));
                            contentValues3.put("sequence_num", Integer.valueOf(i));
                            contentValues3.put("bytes", copyOfRange);
                            sqLiteDatabase.insert("event_payloads", null, contentValues3);
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row tied to the new event
                    // id.
                    final Iterator iterator2 = Collections.unmodifiableMap(eventInternal.f).entrySet().iterator();
                    while (iterator2.hasNext()) {
                        final Map.Entry entry2 = (Map.Entry) iterator2.next();
                        final ContentValues contentValues4 = new ContentValues();
                        contentValues4.put("event_id", Long.valueOf(eventId));
                        contentValues4.put("name", (String)entry2.getKey());
                        contentValues4.put("value", (String)entry2.getValue());
                        sqLiteDatabase.insert("event_metadata", null, contentValues4);
                    }
                    result = eventId;
                }
                return result;
            }
            case 19: {
                // Case 19 turns each event row into a PersistedEvent appended to the list in first
                // and returns null.
                final SQLiteEventStore sqLiteEventStore3 = (SQLiteEventStore)this.target;
                final ArrayList list2 = (ArrayList) this.first;
                final TransportContext transportContext2 = (TransportContext)this.second;
                final Cursor cursor2 = (Cursor)obj;
                // Column layout: 0 id, 1 transport name, 2 timestamp, 3 uptime, 4 encoding name, 5
                // inline payload, 6 code, 7 inline flag, 8 product id, 9 pseudonymous id, and 10
                // and 11 the experiment id blobs.
                while (cursor2.moveToNext()) {
                    final long long2 = cursor2.getLong(0);
                    final boolean b3 = cursor2.getInt(7) != 0;
                    final EventBuilder eventBuilder = new EventBuilder((byte)0);
                    eventBuilder.metadata = new HashMap<>();
                    final String string2 = cursor2.getString(1);
                    // A null transport name is reported and ends the loop, while events already
                    // added to the list stay there.
                    if (string2 == null) {
                        Errors.reportNull("Null transportName");
                        break;
                    }
                    eventBuilder.transportName = string2;
                    eventBuilder.eventMillis = cursor2.getLong(2);
                    eventBuilder.uptimeMillis = cursor2.getLong(3);
                    if (b3) {
                        final String string3 = cursor2.getString(4);
                        // A null encoding column is replaced by a static encoding from the store
                        // rather than passed on as null.
                        final EncodedString encoding = string3 == null ? SQLiteEventStore.f : new EncodedString(string3);
                        final byte[] blob = cursor2.getBlob(5);
                        eventBuilder.payload = new EncodedPayload(encoding, blob);
                    }
                    else {
                        final String string4 = cursor2.getString(4);
                        final EncodedString encoding = string4 == null ? SQLiteEventStore.f : new EncodedString(string4);
                        // Chunks are read in sequence_num order, their lengths summed, and then
                        // copied back to back; chunks of 100, 100 and 50 bytes fill a 250-byte
                        // array at offsets 0, 100 and 200.
                        final Cursor query = sqLiteEventStore3.d().query("event_payloads", new String[] { "bytes" }, "event_id = ?", new String[] { String.valueOf(long2) }, (String)null, (String)null, "sequence_num");
                        byte[] array;
                        try {
                            final ArrayList<byte[]> list3 = new ArrayList<byte[]>();
                            int n3 = 0;
                            while (query.moveToNext()) {
                                final byte[] blob2 = query.getBlob(0);
                                list3.add(blob2);
                                n3 += blob2.length;
                            }
                            array = new byte[n3];
                            int n4 = 0;
                            for (int n5 = 0; n5 < list3.size(); ++n5) {
                                final byte[] array2 = list3.get(n5);
                                System.arraycopy(array2, 0, array, n4, array2.length);
                                n4 += array2.length;
                            }
                        }
                        finally {
                            query.close();
                        }
                        eventBuilder.payload = new EncodedPayload(encoding, array);
                    }
                    // Optional columns are copied into the builder only when they are not SQL
                    // NULL, so absent values keep the builder's defaults.
                    if (!cursor2.isNull(6)) {
                        eventBuilder.code = cursor2.getInt(6);
                    }
                    if (!cursor2.isNull(8)) {
                        eventBuilder.productId = cursor2.getInt(8);
                    }
                    if (!cursor2.isNull(9)) {
                        eventBuilder.pseudonymousId = cursor2.getString(9);
                    }
                    if (!cursor2.isNull(10)) {
                        eventBuilder.experimentIdsClear = cursor2.getBlob(10);
                    }
                    if (!cursor2.isNull(11)) {
                        eventBuilder.experimentIdsEncrypted = cursor2.getBlob(11);
                    }
                    final EventInternal event = eventBuilder.build();
                    list2.add(new PersistedEvent(long2, transportContext2, event));
                }
                return null;
            }
        }
    }

    // onComplete (a Prebid ad unit's demand fetch result) moved to PrebidDemandListener.

    @Override
    public Object attachCompleter(final Builder builder) {
        switch (this.kind) {
            default: {
                // Default branch: resolves the completer from the cast context's merged route
                // selector, or queues the request until that context exists.
                final SelectorConsumer selectorConsumer = (SelectorConsumer)this.target;
                final ListenerRegistry3 listenerRegistry3 = (ListenerRegistry3)this.first;
                final Context context = (Context)this.second;
                final ListenerEntry listenerEntry = new ListenerEntry(selectorConsumer, builder);
                final CastContext castContext = listenerRegistry3.castContext;
                RouteSelector mergedSelector2;
                // With a cast context, a null merged selector is treated as EMPTY; after an init
                // failure EMPTY is used as well; otherwise the entry is queued in pendingEntries
                // and the completer is left pending.
                if (castContext != null) {
                    final RouteSelector mergedSelector = castContext.getMergedSelector();
                    if (mergedSelector == null) {
                        mergedSelector2 = RouteSelector.EMPTY;
                    }
                    else {
                        mergedSelector2 = mergedSelector;
                    }
                }
                else if (listenerRegistry3.initFailure != null) {
                    mergedSelector2 = RouteSelector.EMPTY;
                }
                else {
                    listenerRegistry3.pendingEntries.add(listenerEntry);
                    mergedSelector2 = null;
                }
                // A non-empty selector goes to the consumer and the completer is set to null; an
                // empty one fails the completer with IllegalStateException.
                if (mergedSelector2 != null) {
                    if (!mergedSelector2.isEmpty()) {
                        selectorConsumer.accept(mergedSelector2);
                        builder.set(null);
                    }
                    else {
                        builder.setException(new IllegalStateException("media route button failed to get the media route selector."));
                    }
                }
                // Whichever path was taken, a DispatchRunnable for this registry and entry is
                // attached to the completer's cancellation future and runs on the context's main
                // executor.
                final DispatchRunnable task = new DispatchRunnable(listenerRegistry3, listenerEntry, (byte)4);
                final Executor mainExecutor = IconsKt.mainExecutor(context);
                final FutureBase future = builder.cancellationFuture;
                if (future != null) {
                    future.addListener((Runnable)task, mainExecutor);
                }
                // The returned string serves as the completer's descriptive tag.
                return "MediaRouteButtonFactory.setUpMediaRouteButton";
            }
            case 9: {
                final Executor executor = (Executor)this.target;
                final String s = (String)this.first;
                final ComposeLambda2 composeLambda2 = (ComposeLambda2)this.second;
                // Case 9: the same AtomicBoolean goes both to the cancellation listener and to the
                // task run on the executor, so the two share the cancellation state.
                final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                final FlagSetter task2 = new FlagSetter(atomicBoolean, (byte)0);
                final FutureBase future2 = builder.cancellationFuture;
                if (future2 != null) {
                    future2.addListener((Runnable)task2, Instantiable.INSTANCE);
                }
                executor.execute(new GuardedTask(atomicBoolean, builder, composeLambda2, (byte)0));
                // Returns the captured string as the completer's tag.
                return s;
            }
            case 8: {
                // Case 8: the job is read from the scope context so that cancelling the
                // completer's future runs a CancelJobRunnable against that job.
                final ScopeContext scopeContext = (ScopeContext)this.target;
                final StartMode startMode = (StartMode)this.first;
                final SuspendBlock block = (SuspendBlock)this.second;
                final JobHandle job = (JobHandle) scopeContext.get(JobKeys.JOB);
                final CancelJobRunnable cancelTask = new CancelJobRunnable((byte)12, job);
                final FutureBase future3 = builder.cancellationFuture;
                if (future3 != null) {
                    future3.addListener((Runnable)cancelTask, Instantiable.INSTANCE);
                }
                // The coroutine is launched in that scope with the captured start mode, and a
                // CoroutineSlot carries both the block and the completer.
                return CoroutineLauncher.launch(StringResolver.scopeOf(scopeContext), null, startMode, new CoroutineSlot(block, builder, null, (byte)9), 1);
            }
        }
    }

    @Override
    public Object execute() {
        // Persists an event and then schedules delivery work for its transport context.
        final EventScheduler scheduler = (EventScheduler)this.target;
        final TransportContext transportContext = (TransportContext)this.first;
        final EventInternal eventInternal = (EventInternal)this.second;
        final SQLiteEventStore store = scheduler.eventStore;
        store.getClass();
        final EventPriority priority = transportContext.c;
        final String tag = Logging.q("SQLiteEventStore");
        // Level 3 is Log.DEBUG, so the message string is only built when debug logging is enabled
        // for the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + priority + ", name=" + eventInternal.a + " for destination " + transportContext.a);
        }
        // Hands the store a kind-18 instance so the insert runs through apply case 18 with the
        // store as obj's owner, and the event is written before any upload work is scheduled.
        store.l(new TaskDispatcher(store, eventInternal, transportContext, (byte)18));
        scheduler.workScheduler.schedule(transportContext, 1, false);
        return null;
    }

    @Override
    public Task continueTask(final Object o) {
        // Persists the freshly obtained token (o) and returns it as an already completed task.
        final FirebaseMessaging firebaseMessaging = (FirebaseMessaging)this.target;
        final String s = (String)this.first;
        final StoredToken storedToken = (StoredToken)this.second;
        final String s2 = (String)o;
        final TokenStore store = FirebaseMessaging.getStore(firebaseMessaging.context);
        final AppInstance firebaseApp = firebaseMessaging.firebaseApp;
        firebaseApp.checkNotDeleted();
        // The default app uses an empty key prefix, so for a default app and s equal to "abc" the
        // preference key becomes "|T|abc|*".
        final String s3 = ("[DEFAULT]".equals(firebaseApp.name) ? "" : firebaseApp.getPersistenceKey());
        final String appVersion = firebaseMessaging.metadata.getAppVersionCode();
        // Encoding and writing happen under the store's lock, and nothing is written when encode
        // returns null.
        synchronized (store) {
            final String encoded = StoredToken.encode(System.currentTimeMillis(), s2, appVersion);
            if (encoded != null) {
                final SharedPreferences.Editor editor = ((SharedPreferences)store.preferences).edit();
                editor.putString(s3 + "|T|" + s + "|*", encoded);
                editor.commit();
            }
        }
        // The refresh callback fires when the check on e passes, when no token was stored before,
        // or when the new token differs from the stored one.
        if (firebaseMessaging.e.isEnabled() || storedToken == null || !s2.equals((String)storedToken.token)) {
            firebaseMessaging.invokeOnTokenRefresh(s2);
        }
        return Tasks.forResult(s2);
    }

    @Override
    public MediaItemList create(final int n, final TrackGroupData trackGroup, final int[] array) {
        // Builds one TrackEntry per track in the group, so array must hold at least
        // trackGroup.length values.
        final SelectionParameters parameters = (SelectionParameters) this.target;
        final String s = (String)this.first;
        final String s2 = (String)this.second;
        final ArgsBuilder builder = ItemList.builder();
        for (int n2 = 0; n2 < trackGroup.length; ++n2) {
            builder.add(new TrackEntry(n, trackGroup, n2, parameters, array[n2], s, s2));
        }
        return builder.build();
    }

    @Override
    public void invoke(final Object o) {
        switch (this.kind) {
            default: {
                // Default branch: reports a position discontinuity from the previous state's
                // position to the current one, with the reason code held in second.
                final ValueHolder previous = (ValueHolder)this.target;
                final ValueHolder current = (ValueHolder)this.first;
                final Integer n = (Integer)this.second;
                ((PlayerListener)o).onPositionDiscontinuity(((PlayerState)previous.value).sessionPosition.position, ((PlayerState)current.value).sessionPosition.position, n.intValue());
                return;
            }
            case 2: {
                // Kind 2, built by the five-argument constructor, reports a load failure with the
                // captured event time, load data and exception.
                final PlaybackEventTime eventTime = (PlaybackEventTime)this.target;
                final LoadData loadData = (LoadData)this.first;
                final IOException ex = (IOException)this.second;
                ((PlaybackAnalyticsListener)o).onLoadFailure(eventTime, loadData, ex);
                return;
            }
        }
    }

    @Override
    public void onComplete(final Task task) {
        // Handles the result of the review-info request and ignores it entirely once the activity
        // is no longer at least started.
        final HostActivity activity = (HostActivity) this.target;
        final ReviewPrompter reviewPrompter = (ReviewPrompter) this.first;
        final com.google.android.play.core.review.b rta = (com.google.android.play.core.review.b) this.second;
        if (PreferenceUtils.isAtLeastStarted(activity)) {
            if (task.isSuccessful()) {
                final Logger2 logger = Log2.logger;
                logger.debug("launchReview success");
                final ReviewInfo reviewInfo = (ReviewInfo)task.getResult();
                // Only a non-null ReviewInfo starts the flow, and a completion listener is
                // attached to the launch task.
                if (reviewInfo != null) {
                    final TaskImpl launchTask = rta.a(activity, reviewInfo);
                    launchTask.getClass();
                    launchTask.addCompletionListener(new Logger3((byte)21));
                    logger.verbose("[%s] called with: %s", new Object[] { "trackReviewRequested", Arrays.toString(new Object[0]) });
                    // When speech is ready, the first use creates the engine with an init listener
                    // that carries the message; later uses queue the phrase with mode 1,
                    // TextToSpeech.QUEUE_ADD.
                    if (PlaybackTracking.ttsReady && !StringUtils.isBlank("Review requested")) {
                        final TextToSpeech textToSpeech = PlaybackTracking.textToSpeech;
                        if (textToSpeech == null) {
                            PlaybackTracking.textToSpeech = new TextToSpeech((Context)activity, (TextToSpeech.OnInitListener)new TtsInitListener(activity, "Review requested"));
                        }
                        else {
                            textToSpeech.speak("Review requested", 1, null, "0");
                        }
                    }
                    AnalyticsTracker.logEvent(activity, "rta_prompt", null);
                    // Clears KEY_APP_REVIEW_REQUEST after the review is launched.
                    PreferenceWriter.putFlag(((AppSettings)reviewPrompter.settings).store, "KEY_APP_REVIEW_REQUEST", false);
                }
            }
            else {
                Log2.logger.error(task.getException(), "requestReviewFlow error");
            }
        }
    }

    @Override
    public void onSuccess(final Object o) {
        // The incoming update o is not read; the rollouts state is rebuilt from the captured
        // task's latest snapshot instead.
        final BuilderHolder builderHolder = (BuilderHolder) this.target;
        final Task task = (Task) this.first;
        final RolloutsSubscriber subscriber = (RolloutsSubscriber) this.second;
        final ConfigSnapshot update = (ConfigSnapshot) o;
        try {
            final ConfigSnapshot latest = (ConfigSnapshot)task.getResult();
            if (latest != null) {
                // A null snapshot sends nothing; otherwise the parsed rollouts reach the
                // subscriber through the holder's executor.
                final RolloutsData rolloutsData = ((ViewIdRegistry)builderHolder.registry).parseRolloutsState(latest);
                ((Executor)builderHolder.executor).execute(new SubscriberNotification(subscriber, rolloutsData, (byte)1));
            }
        }
        catch (final FirebaseRemoteConfigException ex) {
            // Publishing errors are only logged, so the listener keeps receiving later updates.
            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", ex);
        }
    }

    @Override
    public Object then(final Task task) {
        switch (this.kind) {
            default: {
                // Default branch: activates the fetched snapshot only if the fetch succeeded with
                // a non-null result.
                final ConfigActivator configActivator = (ConfigActivator)this.target;
                final Task task2 = (Task)this.first;
                final Task task3 = (Task)this.second;
                if (task2.isSuccessful() && task2.getResult() != null) {
                    final ConfigSnapshot fetched = (ConfigSnapshot)task2.getResult();
                    if (task3.isSuccessful()) {
                        final ConfigSnapshot activated = (ConfigSnapshot)task3.getResult();
                        // When the activated snapshot has the same fetchTime as the fetched one,
                        // nothing is written and the result is FALSE.
                        if (activated != null && fetched.fetchTime.equals(activated.fetchTime)) {
                            return Tasks.forResult(Boolean.FALSE);
                        }
                    }
                    // Otherwise the fetched snapshot is written to the activated cache and then
                    // passed to an ActivationHandler on the activator's executor.
                    return configActivator.activatedCache.put(fetched).j(configActivator.executor, new ActivationHandler(configActivator));
                }
                else {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            case 1: {
                // Case 1 mirrors the finished task into resultSource using its result first, then
                // its exception.
                final ResultSource resultSource = (ResultSource)this.target;
                final AtomicBoolean atomicBoolean = (AtomicBoolean)this.first;
                final TaskLink taskLink = (TaskLink)this.second;
                if (task.isSuccessful()) {
                    resultSource.trySetResult(task.getResult());
                }
                else if (task.getException() != null) {
                    resultSource.trySetException(task.getException());
                }
                else if (atomicBoolean.getAndSet(true)) {
                    ((TaskImpl)taskLink.source.task).setResult(null);
                }
                return Tasks.forResult(null);
            }
            case 0: {
                // Case 0 needs both the installation token task and the installation ID task to
                // have succeeded; each failure is wrapped with its own message.
                final RealtimeHttpClient httpClient = (RealtimeHttpClient)this.target;
                final Task task4 = (Task)this.first;
                final Task task5 = (Task)this.second;
                if (!task4.isSuccessful()) {
                    return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", task4.getException()));
                }
                if (!task5.isSuccessful()) {
                    return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", task5.getException()));
                }
                HttpURLConnection httpURLConnection;
                try {
                    URL url = null;
                    try {
                        // The URL is built from the client's namespace, and the connection is
                        // configured with the installation ID and the auth token.
                        url = new URL(httpClient.buildUrl(httpClient.namespace));
                    }
                    catch (final MalformedURLException ex) {
                        Log.e("FirebaseRemoteConfig", "URL is malformed");
                    }
                    httpURLConnection = (HttpURLConnection)url.openConnection();
                    final String authToken = ((InstallationToken)task4.getResult()).token;
                    httpClient.setRequestParams(httpURLConnection, (String) task5.getResult(), authToken);
                }
                catch (final IOException ex2) {
                    // I/O errors while opening or configuring the connection become a failed task
                    // instead of being thrown.
                    return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", ex2));
                }
                return Tasks.forResult(httpURLConnection);
            }
        }
    }

    @Override
    public Preferences onApplyWindowInsets(final View view, final Preferences preferences) {
        // Applies system and IME insets either as padding or as rewritten insets, depending on two
        // flags.
        final ServiceBinder serviceBinder = (ServiceBinder)this.target;
        final InsetTrackingView insetView = (InsetTrackingView)this.first;
        final ModalActivity modalActivity = (ModalActivity)this.second;
        int b = ModalActivity.U;
        view.getClass();
        final InsetsImpl impl = preferences.impl;
        // Reads the insets for type mask 519 as the system edges and mask 8 as imeInsets, keeping
        // only the latter's bottom.
        final InsetsValue systemInsets = impl.getInsets(519);
        systemInsets.getClass();
        final int left = systemInsets.left;
        final int top = systemInsets.top;
        final int right = systemInsets.right;
        final int bottom = systemInsets.bottom;
        final InsetsValue imeInsets = impl.getInsets(8);
        imeInsets.getClass();
        final int imeBottom = imeInsets.bottom;
        // With content steering on, only the IME height becomes bottom padding, and insetView is
        // updated and notified only when that height changes.
        if (serviceBinder.contentSteeringEnabled) {
            view.setPadding(0, 0, 0, imeBottom);
            if (insetView.imeInset != imeBottom) {
                insetView.imeInset = imeBottom;
                insetView.applyInsetChange();
            }
            // The remaining bottom is the system bottom minus the IME height, floored at 0: bottom
            // 300 with IME 120 gives 180, and bottom 120 with IME 300 gives 0.
            final InsetsValue adjusted = InsetsValue.of(left, top, right, Math.max(0, bottom - imeBottom));
            final int sdk = Build.VERSION.SDK_INT;
            WindowInsetsHolder holder;
            // Picks the insets holder matching the device API level, from 36 down to the base
            // class below 29.
            if (sdk >= 36) {
                holder = new InsetsHolderApi36(preferences);
            }
            else if (sdk >= 35) {
                holder = new InsetsHolderApi35(preferences);
            }
            else if (sdk >= 34) {
                holder = new InsetsHolderApi34(preferences);
            }
            else if (sdk >= 31) {
                holder = new InsetsHolderApi31(preferences);
            }
            else if (sdk >= 30) {
                holder = new InsetsHolderApi30(preferences);
            }
            else if (sdk >= 29) {
                holder = new InsetsHolderApi29(preferences);
            }
            else {
                holder = new InsetsHolderBase(preferences);
            }
            // The adjusted edges replace mask 519, and the rebuilt insets are returned for
            // children to consume.
            holder.setInsetsForTypes(519, adjusted);
            return holder.buildConsumer();
        }
        // Otherwise, when modalActivity.c holds, all four edges become padding with the bottom set
        // to the larger of the system and IME bottoms, and the insets are consumed.
        if (modalActivity.c) {
            view.setPadding(left, top, right, Math.max(bottom, imeBottom));
            if (insetView.imeInset != imeBottom) {
                insetView.imeInset = imeBottom;
                insetView.applyInsetChange();
            }
            return Preferences.CONSUMED;
        }
        // In every remaining case the padding is cleared and the insets are still consumed.
        view.setPadding(0, 0, 0, 0);
        return Preferences.CONSUMED;
    }
}
