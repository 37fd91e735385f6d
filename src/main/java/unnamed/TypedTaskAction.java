/*
 * Bundles many small callbacks into one class with two untyped fields, first and second, whose
 * meaning depends on the method called and, for accept, produce and load, on $id. Each method
 * casts the fields to the types it needs, so pairing a method with fields of other types fails
 * with ClassCastException when it runs. The callbacks cover session commands, track selection and
 * surfaces, event store reads and deletes, sample encoding, executor dispatch, review task results
 * and removal of pending keys.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.urbanairship.UALog;
import com.urbanairship.actions.RateAppActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class TypedTaskAction implements Consumer2, ResultSource, Receiver, Completable, Transformer, ViewHandler, ResultLoader, Supplier3, Callback3, Cancelable, Listener3 {
    public final byte $id;
    public final Object first;
    public final Object second;

    public TypedTaskAction(Object first, Object second, byte id) {
        this.$id = id;
        this.first = first;
        this.second = second;
    }

    public TypedTaskAction(AdInfo adInfo, CookieSyncer cookieSyncer, VastUrlBuilder urlBuilder) {
        this.$id = 10;
        this.first = adInfo;
        this.second = urlBuilder;
    }

    /**
     * Fixes $id to 1, the load case that sends a command with this state and these extras.
     */
    public TypedTaskAction(boolean flag, TrackerState trackerState, Bundle extras) {
        this.$id = 1;
        this.first = trackerState;
        this.second = extras;
    }

    /**
     * Returns true at once after completion; otherwise refreshes the state, resolves the config
     * position against the state's clock, and marks the poll done when advance toward position
     * plus offset returns false.
     */
    @Override
    public boolean poll() {
        PollState state = (PollState) this.first;
        PollConfig config = (PollConfig) this.second;

        if (state.done) {
            return true;
        }
        state.refresh();
        config.position = PollConfig.resolve(state.clock, config.position);
        // Example: position 100 with offset 5 asks to advance to 105; a false reply ends polling
        // for this and every later call.
        state.done = !state.advance(state.target, config.position + config.offset);
        return state.done;
    }

    @Override
    public void accept(Object value) {
        switch (this.$id) {
            case 0: {
                SessionBinder binder = (SessionBinder) this.first;
                ControllerState state = (ControllerState) this.second;
                ControllerClient client = (ControllerClient) value;
                // When overrides exist, rebuilds the state with each override remapped to the
                // binder's track group of the same id if that group has the same length, and kept
                // unchanged otherwise.
                OverrideMap overrides = state.overrides;
                if (!overrides.isEmpty()) {
                    ControllerStateBuilder builder = state.toBuilder().clearOverrides();
                    Iterator iterator = overrides.overrideValues().valueIterator();
                    while (iterator.hasNext()) {
                        TrackOverride override = (TrackOverride) iterator.next();
                        TrackGroupInfo group = override.group;
                        TrackGroupInfo mapped = (TrackGroupInfo) binder.playerWrapper.trackGroupMap.get(group.id);
                        // Equal length is required because the override's indices are reused as
                        // they are.
                        if (mapped != null && override.group.length == mapped.length) {
                            builder.addOverride(new TrackOverride(mapped, override.indices));
                            continue;
                        }
                        builder.addOverride(override);
                    }
                    state = builder.build();
                }
                client.setTrackSelectionState(state);
                break;
            }
            case 2: {
                SessionBinder binder = (SessionBinder) this.first;
                Surface surface = (Surface) this.second;
                ControllerClient client = (ControllerClient) value;
                ((SessionImpl) binder.sessionRef.get()).getClass();
                // A null surface clears both the client and the stored wrapper; otherwise the new
                // wrapper is stored and handed to the client in one step.
                if (surface == null) {
                    client.setSurface(null);
                    binder.currentSurface = null;
                } else {
                    client.setSurface(binder.currentSurface = new SurfaceWrapper(surface));
                }
                break;
            }
            case 3: {
                SessionBinder binder = (SessionBinder) this.first;
                ControllerInfo info = (ControllerInfo) this.second;
                ControllerClient client = (ControllerClient) value;
                SessionImpl session = (SessionImpl) binder.sessionRef.get();
                // Does nothing once the session is gone or released.
                if (session != null && !session.isReleased()) {
                    session.handleController(info, false);
                }
                break;
            }
            case 6: {
                ContentHandler cH = (ContentHandler) this.first;
                // Dispatches the payload to the received value under the handler's key and target.
                CommandPayload payload = (CommandPayload) this.second;
                ((ScopedValue) value).dispatch(cH.key, (CommandTarget) cH.value, payload);
                break;
            }
            default: {
                Recorder recorder = (Recorder) this.first;
                AtomicLong latestEnd = (AtomicLong) this.second;
                // Encodes and stores the sample, updates the latest end time, then outputs the
                // sample if it falls in range.
                Sample sample = (Sample) value;
                long startTime = sample.startTime;
                byte[] encoded = SampleEncoder.encode(sample.items, sample.duration);
                EncodedSample encodedSample = new EncodedSample(encoded, startTime);
                recorder.samples.add(encodedSample);
                long endTime = sample.endTime;
                // -9223372036854775807 serves as an unset marker: an unset end time leaves
                // latestEnd alone, and an unset latestEnd takes the end time directly. Example:
                // latestEnd 500 with end 400 stays 500.
                if (endTime != -9223372036854775807L) {
                    latestEnd.set(latestEnd.get() == -9223372036854775807L ? endTime : Math.max(latestEnd.get(), endTime));
                }
                long outputStart = recorder.outputStartTime;
                // With no output start every sample is output; otherwise only samples ending at or
                // after it, so end 90 with start 100 is stored but not output, and an unset end
                // counts as before any set start.
                if (outputStart == -9223372036854775807L || endTime >= outputStart) {
                    recorder.output(encodedSample);
                }
                break;
            }
        }
    }

    /**
     * Loads up to maxBatchSize events, first at the context's own priority and then at each other
     * JobKey in declaration order while room remains, then attaches stored metadata to each loaded
     * event.
     */
    @Override
    public Object apply(Object co) {
        EventStore eventStore = (EventStore) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) co;
        Limits limits = eventStore.config;
        ArrayList eventList = eventStore.loadEvents(database, transportContext, limits.maxBatchSize);

        int listize;
        for (JobKey jobKey : JobKey.values()) {
            if (jobKey == transportContext.priority) continue;
            // Example: max 100 with 70 loaded asks the next priority for 30; at 100 the loop
            // stops.
            listize = limits.maxBatchSize - eventList.size();
            if (listize <= 0) break;
            eventList.addAll(eventStore.loadEvents(database, transportContext.withPriority(jobKey), listize));
        }

        HashMap hashMap = new HashMap();
        // Builds a clause such as event_id IN (1,2,3) from the loaded ids, in list order.
        StringBuilder sb2 = new StringBuilder("event_id IN (");
        for (int i = 0; i < eventList.size(); ++i) {
            sb2.append(((EventRecord) eventList.get(i)).id);
            if (i < eventList.size() - 1) sb2.append(',');
        }
        sb2.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb2.toString(), null, null, null, null);
        // Closing in finally keeps the cursor from staying open if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Groups metadata pairs into one set per event id.
                Set set = (Set) hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new NamePair(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }

        ListIterator listIterator = eventList.listIterator();
        while (listIterator.hasNext()) {
            EventRecord eventRecord = (EventRecord) listIterator.next();
            // Events without metadata stay as loaded; the others are replaced in place by a
            // rebuilt copy keeping the same id and context.
            if (!hashMap.containsKey(eventRecord.id)) continue;

            EventBuilder eventBuilder = eventRecord.event.toBuilder();
            for (NamePair namePair : (Set<NamePair>) hashMap.get(eventRecord.id)) {
                eventBuilder.addMetadata(namePair.first, namePair.second);
            }

            listIterator.set(new EventRecord(eventRecord.id, eventRecord.context, eventBuilder.build()));
        }
        return eventList;
    }

    /**
     * Registers a CancelListener on the callback's future when it has one, then runs the block on
     * the executor through a Runner sharing the same cancel flag, returning Unit without waiting.
     */
    @Override
    public Object attach(CompletionCallback callback) {
        Executor executor = (Executor) this.first;
        ComposeLambda2 block = (ComposeLambda2) this.second;
        AtomicBoolean cancelSignal = new AtomicBoolean(false);

        CancelListener listener = new CancelListener(cancelSignal, (byte) 1);
        ListenableFuture future = callback.future;
        if (future != null) {
            future.addListener(listener, DirectExecutor.INSTANCE);
        }

        Runner runner = new Runner(cancelSignal, callback, block, (byte) 1);
        executor.execute(runner);
        return Unit.INSTANCE;
    }

    @Override
    public Object produce() {
        switch (this.$id) {
            case 18: {
                Iterable ids = (Iterable) this.second;
                EventStore eventStore = (EventStore) ((ItemBinding) this.first).store;
                eventStore.getClass();
                // An empty id collection issues no statement.
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in ".concat(EventStore.toIdList(ids));
                    SQLiteDatabase database = eventStore.getDatabase();
                    database.compileStatement(sql).execute();
                }
                return null;
            }
            default: {
                HashMap hashMap = (HashMap) this.second;
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    EventStore eventStore = (EventStore) ((ItemBinding) this.first).metricsStore;
                    // Each entry pairs a key with a count, widened to long and recorded with the
                    // same drop reason for every entry.
                    long count = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();

                    eventStore.recordDroppedEvent(count, DropReason.INVALID_PAYLOD, key);
                }
                return null;
            }
        }
    }

    /**
     * Forwards the listener to first and then to second, in that order.
     */
    @Override
    public void receive(PlayerListener p) {
        Receiver receiver = (Receiver) this.first;
        Receiver receiver2 = (Receiver) this.second;
        receiver.receive(p);
        receiver2.receive(p);
    }

    @Override
    public boolean handle(View view) {
        Invoker invoker = (Invoker) this.first;
        EventArgs eventArgs = (EventArgs) this.second;
        // Throws NullPointerException for a null view, then passes eventArgs to the invoker and
        // reports the event as handled.
        view.getClass();
        invoker.invoke(eventArgs);
        return true;
    }

    /**
     * $id 1 sends a command with the stored state and extras. $id 4 and the default branch both
     * return a completed SessionResult(-100) for a released session, and otherwise load from the
     * wrapped source and map the result through a ResultMapper, differing only in the listener
     * type and the mapper variant.
     */
    @Override
    public Object load(SessionImpl sessionImpl, ControllerInfo controllerInfo, int flag) {
        switch (this.$id) {
            case 1:
                return sessionImpl.sendCommand(controllerInfo, (TrackerState) this.first, (Bundle) this.second);
            case 4:
                // Checked first so a released session never reaches the wrapped source.
                if (sessionImpl.isReleased()) {
                    return Futures.completed(new SessionResult(-100));
                }
                Observer future = (Observer) ((ResultSource) this.first).load(sessionImpl, controllerInfo, flag);
                CommandInfo listener = (CommandInfo) this.second;
                return MathUtils.transform(future, new ResultMapper(sessionImpl, controllerInfo, listener, (byte) 0));
            default:
                if (sessionImpl.isReleased()) {
                    return Futures.completed(new SessionResult(-100));
                }
                Observer future2 = (Observer) ((ResultSource) this.first).load(sessionImpl, controllerInfo, flag);
                CommandRequest listener2 = (CommandRequest) this.second;
                return MathUtils.transform(future2, new ResultMapper(sessionImpl, controllerInfo, listener2, (byte) 1));
        }
    }

    /**
     * On success passes the activity and the task's ReviewInfo to manager.a and attaches a
     * CallbackAdapter for the activity through b; otherwise logs the failure and calls
     * activity.q().
     */
    @Override
    public void onComplete(Task task) {
        com.google.android.play.core.review.b manager = (com.google.android.play.core.review.b) this.first;
        RateAppActivity activity = (RateAppActivity) this.second;
        int i = RateAppActivity.d;
        task.getClass();
        if (task.r()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.n();
            ReviewInfo reviewInfo2 = reviewInfo;
            manager.a(activity, reviewInfo2).b(new CallbackAdapter((byte) 11, activity));
        } else {
            UALog.d("In-app review request failed, falling back to dialog");
            activity.q();
        }
    }

    /**
     * Removes the key from the registry's pending map while holding the registry's lock, then
     * returns the same task so the chain continues with it.
     */
    @Override
    public Object then(Task task) {
        ViewIdRegistry registry = (ViewIdRegistry) this.first;
        String key = (String) this.second;
        synchronized (registry) {
            ((ArrayMap) registry.pending).remove(key);
            return task;
        }
    }
}
