/*
 * Packs many small adapters into one class: the type byte set by each constructor picks a role,
 * and the two untyped slots, primary and secondary, hold that role's collaborators. Each interface
 * method casts the slots to the types it expects, so for a given instance only the methods
 * matching its constructor are meaningful. Roles include a locked cache of generated view ids, a
 * timestamp search over program-stream packs, guards that drop stale data-fetch callbacks, billing
 * reconnection callbacks that complete a result and notify a listener, rollout state built from
 * remote-config JSON, and delegates to functions, suppliers and loaders.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsAnimation;

import com.google.android.gms.internal.ads.zzaub;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type byte fixes the role for the instance's lifetime, and the contents of primary and
 * secondary depend on that role and on which constructor ran.
 */
public final class ViewIdRegistry implements Mapper, Supplier, Callback, Converter, BitmapCallback, Listener, Disposable, Transmitter, Transformer2, Resolver, Loader, Provider, Closeable {
    public final byte type;
    public Object primary;
    public Object secondary;

    /**
     * Fills both slots for the types it knows: 9 gets a LinkedHashMap and a ReentrantLock, the
     * pair getViewId uses. 11 gets a LookupTable and a SizedPool of 16, and 14 a 16-slot
     * ReferenceArray and a ReferenceQueue. Any other type gets two ModeHandlers tagged 10 and 11.
     */
    public ViewIdRegistry(byte type) {
        this.type = type;
        switch (type) {
            case 9:
                this.primary = new LinkedHashMap<>();
                this.secondary = new ReentrantLock();
                return;
            case 11:
                this.primary = new LookupTable((byte) 28);
                this.secondary = new SizedPool(16);
                return;
            case 14:
                this.primary = new ReferenceArray(new Reference[16]);
                this.secondary = new ReferenceQueue<>();
                return;
            default:
                {
                    ModeHandler first = new ModeHandler((byte) 10);
                    ModeHandler second = new ModeHandler((byte) 11);
                    this.primary = first;
                    this.secondary = second;
                    return;
                }
        }
    }

    /**
     * Takes secondary before primary in its parameters, and flag is not read.
     */
    public ViewIdRegistry(byte type, Object secondary, Object primary, boolean flag) {
        this.type = type;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Leaves both slots null.
     */
    public ViewIdRegistry(byte type, boolean flag) {
        this.type = type;
    }

    /**
     * Type 25 keeps the context in primary. Every other type keeps it in secondary with primary
     * null, the layout getDirectory expects.
     */
    public ViewIdRegistry(Context context, byte type) {
        this.type = type;
        switch (type) {
            case 25:
                this.primary = context;
                return;
            default:
                this.secondary = context;
                this.primary = null;
                return;
        }
    }

    /**
     * A null listener drops the handler too, so postState later does nothing. With a listener
     * present, handler.getClass() rejects a null handler with NullPointerException.
     */
    public ViewIdRegistry(Handler handler, StateListener listener) {
        this.type = 12;
        if (listener != null) {
            handler.getClass();
        } else {
            handler = null;
        }
        this.primary = handler;
        this.secondary = listener;
    }

    /**
     * Follows the same rule as the StateListener constructor, for use by postUpdate.
     */
    public ViewIdRegistry(Handler handler, UpdateListener listener) {
        this.type = 17;
        if (listener != null) {
            handler.getClass();
        } else {
            handler = null;
        }
        this.primary = handler;
        this.secondary = listener;
    }

    /**
     * Stores the lower and upper insets read from the bounds, which toString prints for type 15.
     */
    public ViewIdRegistry(WindowInsetsAnimation.Bounds bounds) {
        this.type = 15;
        this.primary = BoundsCompat.lowerBound(bounds);
        this.secondary = BoundsCompat.upperBound(bounds);
    }

    public ViewIdRegistry(Object a, Object b, byte type) {
        this.type = type;
        this.primary = a;
        this.secondary = b;
    }

    public ViewIdRegistry(ExecutorService executor) {
        this.type = 0;
        this.secondary = new WorkQueue(0);
        this.primary = executor;
    }

    /**
     * Sets up timestamp search: primary maps raw clock values, and secondary is the scratch buffer
     * that every search reuses and onSeekFinished empties.
     */
    public ViewIdRegistry(TimestampMapper mapper) {
        this.type = 19;
        this.primary = mapper;
        this.secondary = new ParsableBuffer();
    }

    /**
     * Keeps the url and callback that onFailure uses.
     */
    public ViewIdRegistry(AdHost host, String url, ResultCallback callback) {
        this.type = 22;
        this.primary = url;
        this.secondary = callback;
    }

    public ViewIdRegistry(SignatureSource source) {
        this.type = 23;
        this.secondary = source;
        this.primary = new HashMap<>();
    }

    @Override
    public Object apply(ApplyContext context, Object value) {
        return ((BinaryFunction) this.primary).invoke(context, value);
    }

    /**
     * Starts a new thread on each call and returns SUCCESS immediately, so the result says nothing
     * about how the work ends.
     */
    @Override
    public TaskResult execute(String input) {
        new WorkerThread((TaskOwner) this.primary, (Context) this.secondary, input).start();
        return TaskResult.SUCCESS;
    }

    /**
     * Rejects a null property, then returns the value held in secondary; thisRef is not read.
     */
    @Override
    public Object getValue(Object thisRef, PropertyRef property) {
        property.getClass();
        return this.secondary;
    }

    /**
     * Acts only if the loader's current loadData is this same entry by identity, so a failure from
     * a load that was since replaced is dropped. Otherwise it reports the failure with the
     * loader's original key and the fetcher's data source.
     */
    @Override
    public void onLoadFailed(Exception e) {
        SourceLoader loader = (SourceLoader) this.secondary;
        LoadEntry entry = (LoadEntry) this.primary;
        LoadEntry current = loader.loadData;
        if (current != null && current == entry) {
            SourceLoader activeLoader = (SourceLoader) this.secondary;
            LoadEntry activeEntry = (LoadEntry) this.primary;
            DecodeTask task = activeLoader.decodeTask;
            CacheKey originalKey = activeLoader.originalKey;
            Fetcher fetcher = activeEntry.fetcher;
            task.onFetchFailed(originalKey, e, fetcher, fetcher.getDataSource());
        }
    }

    /**
     * Peeks at most 20000 bytes from the current position without consuming input and scans them
     * pack by pack. It returns -1 with the first timestamp when that already lies past the target,
     * and 0 with a position when the target is bracketed or within 100000 after a pack's
     * timestamp. If all timestamps seen lie below that, it returns -2 with the last one, and
     * NO_MATCH if none was readable. Positions are startPosition plus an offset into the peeked
     * bytes, and the long constant is the no-timestamp sentinel throughout.
     */
    @Override
    public SearchResult searchForTimestamp(MediaInput input, long targetTimestamp) throws IOException {
        long startPosition = input.getPosition();
        // Caps the window at what remains of the input: at position 5000 of a 12000-byte input,
        // 7000 bytes are peeked.
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - startPosition);
        ParsableBuffer buffer = (ParsableBuffer) this.secondary;
        buffer.reset(bytesToSearch);
        input.peekFully(0, bytesToSearch, buffer.data);
        int lastPackEnd = -1;
        int lastScrPosition = -1;
        long lastScr = -9223372036854775807L;
        // Four bytes are needed to peek a start code, and bytes that do not start 442 are stepped
        // over one at a time.
        while (buffer.bytesLeft() >= 4) {
            byte[] data = buffer.data;
            // 442 is the pack start code
            if (ByteReads.peekInt(buffer.position, data) != 442) {
                buffer.skip(1);
                continue;
            }
            buffer.skip(4);
            long scr = ScrReader.readScrValue(buffer);
            // A pack whose clock cannot be read skips the comparison but is still stepped over
            // below.
            if (scr != -9223372036854775807L) {
                long adjusted = ((TimestampMapper) this.primary).adjust(scr);
                // Overshoot: if this is the first timestamp, the target lies before the window and
                // the caller gets -1 with this timestamp. Otherwise the target lies between the
                // previous pack and this one, so the previous timestamp's position is returned.
                if (adjusted > targetTimestamp) {
                    if (lastScr == -9223372036854775807L) {
                        return new SearchResult(-1, adjusted, startPosition, (byte) 1);
                    }
                    return new SearchResult(0, -9223372036854775807L, startPosition + lastScrPosition, (byte) 1);
                }
                lastScr = adjusted;
                lastScrPosition = buffer.position;
                // Close enough: with target 500000 and timestamps 300000 then 450000, the first
                // does not return because 400000 is not above 500000. The second gives 550000, so
                // this pack's position is returned.
                if (100000L + lastScr > targetTimestamp) {
                    return new SearchResult(0, -9223372036854775807L, startPosition + lastScrPosition, (byte) 1);
                }
            }
            int limit = buffer.limit;
            skipPack: {
                // A truncated pack header ends the scan of this window by jumping to the limit.
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit);
                } else {
                    buffer.skip(9);
                    // Nine bytes later, the low three bits of the next byte give the stuffing
                    // length, from 0 to 7.
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skip(stuffingLength);
                        if (buffer.bytesLeft() >= 4) {
                            byte[] headerData = buffer.data;
                            // 443 is the system header start code
                            if (ByteReads.peekInt(buffer.position, headerData) == 443) {
                                buffer.skip(4);
                                int headerLength = buffer.readUnsignedShort();
                                // A system header longer than the remaining peeked data moves to
                                // the limit and leaves skipPack.
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit);
                                    break skipPack;
                                }
                                buffer.skip(headerLength);
                            }
                            // skip PES packets until the next pack or the end code (441)
                            while (buffer.bytesLeft() >= 4) {
                                byte[] packetData = buffer.data;
                                int startCode = ByteReads.peekInt(buffer.position, packetData);
                                // Stops on a pack start, on the end code, or on any word whose top
                                // three bytes are not the 00 00 01 prefix.
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.skip(4);
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = buffer.readUnsignedShort();
                                // Clamped to the limit, so a packet length running past the window
                                // cannot move the position beyond the data.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                            }
                        } else {
                            buffer.setPosition(limit);
                        }
                    }
                }
            }
            // Records where the last scanned pack ended, which the -2 result reports.
            lastPackEnd = buffer.position;
        }
        // Every timestamp seen was at most the target minus 100000, so the caller gets the last
        // one and the end of the last pack to continue from.
        if (lastScr != -9223372036854775807L) {
            return new SearchResult(-2, lastScr, startPosition + lastPackEnd, (byte) 1);
        }
        return SearchResult.NO_MATCH;
    }

    /**
     * Logs "Failed to load URL: ", the url, a newline and the error text, then completes the
     * callback with null. The builder is presized to 21 plus both lengths, 21 being the
     * 20-character prefix plus the newline. String.valueOf makes a null url count as 4 characters.
     */
    @Override
    public void onFailure(zzaub error) {
        String url = (String) this.primary;
        String details = error.toString();
        int urlLength = String.valueOf(url).length();
        int detailsLength = String.valueOf(details).length();
        String message = TextUtil.appendAll(new StringBuilder(urlLength + 21 + detailsLength), "Failed to load URL: ", url, "\n", details);
        int level = AdLogger.level;
        AdLogger.error(message);
        ((ResultCallback) this.secondary).onResult(null);
    }

    /**
     * Puts the node under the key held in secondary into the table returned by copy(), marks that
     * key TRUE in the copy's flags map, and returns the copy.
     */
    @Override
    public AttributeTable withValue(ValueNode node) {
        AttributeTable copy = ((AttributeTable) this.primary).copy();
        String key = (String) this.secondary;
        copy.put(key, node);
        ((HashMap) copy.flags).put(key, Boolean.TRUE);
        return copy;
    }

    /**
     * Calls primary and then secondary on every get, so each Snapshot reflects the suppliers'
     * values at that moment.
     */
    @Override
    public Object get() {
        ViewConfig config = (ViewConfig) ((Supplier) this.primary).get();
        ViewKey key = (ViewKey) ((Supplier) this.secondary).get();
        return new Snapshot(config, key);
    }

    @Override
    public Object transform(Object value) {
        return ((UnaryFunction) this.secondary).invoke(value);
    }

    /**
     * Uses the same stale-entry guard as onLoadFailed. Non-null data from a source the cache
     * policy accepts is parked in dataToCache, and the task is rerun with runReason 2 on the
     * unlimited or source executor. Null or uncacheable data goes straight to onFetchReady.
     */
    @Override
    public void onDataReady(Object data) {
        SourceLoader loader = (SourceLoader) this.secondary;
        LoadEntry entry = (LoadEntry) this.primary;
        LoadEntry current = loader.loadData;
        if (current != null && current == entry) {
            SourceLoader activeLoader = (SourceLoader) this.secondary;
            LoadEntry activeEntry = (LoadEntry) this.primary;
            CachePolicy policy = activeLoader.helper.cachePolicy;
            if (data != null && policy.isDataCacheable(activeEntry.fetcher.getDataSource())) {
                activeLoader.dataToCache = data;
                DecodeTask task = activeLoader.decodeTask;
                task.runReason = 2;
                ExecutionJob job = task.job;
                (job.useUnlimitedPool ? job.unlimitedExecutor : job.sourceExecutor).execute(task);
                return;
            }
            DecodeTask task = activeLoader.decodeTask;
            SourceKey sourceKey = activeEntry.sourceKey;
            Fetcher fetcher = activeEntry.fetcher;
            task.onFetchReady(sourceKey, data, fetcher, fetcher.getDataSource(), activeLoader.originalKey);
        }
    }

    /**
     * Rejects a null property. The primary action runs only when the value changes by
     * ObjectUtils.areEqual, so setting the same value twice notifies once.
     */
    @Override
    public void setValue(Object value, PropertyRef property) {
        property.getClass();
        if (!ObjectUtils.areEqual(this.secondary, value)) {
            this.secondary = value;
            ((Action) this.primary).invoke();
        }
    }

    public void function(String name, String descriptor, UnaryFunction block) {
        Map signatures = ((SignatureTable) this.secondary).signatures;
        FunctionBuilder builder = new FunctionBuilder(this, name, descriptor);
        block.invoke(builder);
        String className = (String) this.primary;
        ArrayList parameters;
        ArrayList parameterTypes = new ArrayList<>(CollectionUtils.sizeOrDefault(parameters = builder.parameters, 10));
        for (TypePair pair : (ArrayList<TypePair>) parameters) {
            parameterTypes.add((String) pair.first);
        }
        String returnType = (String) builder.returnType.first;
        // Rejects a null return type string before its length is used.
        returnType.getClass();
        String signature = SignatureUtil.qualify('.', className,
                new StringBuilder(name).append('(').append(JoinUtils.joinToString(parameterTypes, "", null, null, ItemFormats.DEFAULT, 30)).append(')')
                .append(returnType.length() > 1 ? Descriptors.wrap(';', "", returnType) : returnType).toString());
        TypeQualifiers returnQualifiers = (TypeQualifiers) builder.returnType.second;
        ArrayList parameterQualifiers = new ArrayList<>(CollectionUtils.sizeOrDefault(parameters, 10));
        for (TypePair pair : (ArrayList<TypePair>) parameters) {
            parameterQualifiers.add((TypeQualifiers) pair.second);
        }
        signatures.put(signature, new FunctionInfo(returnQualifiers, parameterQualifiers, builder.extra));
    }

    /**
     * Marks the whole data array as filled, under the state's monitor so code synchronizing on it
     * sees a consistent count.
     */
    @Override
    public void fillAll() {
        BufferState state = (BufferState) this.primary;
        synchronized (state) {
            state.count = state.data.length;
        }
    }

    /**
     * Does nothing when the stream recorded no IOException. If it did, a non-null bitmap is first
     * put back into the cache, then the exception is rethrown unchecked through sneakyThrow.
     */
    @Override
    public void onDecodeComplete(BitmapCache cache, Bitmap bitmap) {
        try {
            IOException exception = ((ExceptionStream) this.secondary).exception;
            if (exception != null) {
                if (bitmap != null) {
                    cache.put(bitmap);
                }
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds one record per rollout in the metadata array from its rolloutId, its variantId, the
     * first affected parameter key and the template version. The value comes from the active
     * config in primary, then the defaults in secondary, then an empty string, and both stores are
     * read again for each rollout. Any JSON error aborts the whole build as
     * FirebaseRemoteConfigClientException.
     */
    public RolloutsSnapshot buildRolloutsState(ConfigSnapshot snapshot) throws FirebaseRemoteConfigClientException {
        JSONArray metadata = snapshot.rolloutMetadata;
        long templateVersion = snapshot.templateVersion;
        HashSet set = new HashSet<>();
        int i = 0;
        while (i < metadata.length()) {
            try {
                JSONObject rollout = metadata.getJSONObject(i);
                String rolloutId = rollout.getString("rolloutId");
                JSONArray keys = rollout.getJSONArray("affectedParameterKeys");
                // Only the first key is used, and extra keys just produce a warning.
                if (keys.length() > 1) {
                    Log.w("FirebaseRemoteConfig",
                            String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, keys));
                }
                // An empty key array gives an empty key rather than an error.
                String parameterKey = keys.optString(0, "");
                ConfigSnapshot active = ((ConfigStore) this.primary).getBlocking();
                String defaultValue = null;
                String value;
                if (active != null) {
                    try {
                        value = active.values.getString(parameterKey);
                    } catch (JSONException e) {
                        value = null;
                    }
                } else {
                    value = null;
                }
                if (value == null) {
                    ConfigSnapshot defaults = ((ConfigStore) this.secondary).getBlocking();
                    if (defaults != null) {
                        try {
                            defaultValue = defaults.values.getString(parameterKey);
                        } catch (JSONException e) {}
                    }
                    if (defaultValue != null) {
                        value = defaultValue;
                    } else {
                        value = "";
                    }
                }
                int schema = RolloutRecord.schema;
                RolloutBuilder builder = new RolloutBuilder();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.rolloutId = rolloutId;
                String variantId = rollout.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.variantId = variantId;
                if (parameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = parameterKey;
                builder.parameterValue = value;
                builder.templateVersion = templateVersion;
                builder.setFlags |= 1;
                set.add(builder.build());
                i++;
            } catch (JSONException e) {
                throw new FirebaseRemoteConfigClientException("Exception parsing rollouts metadata to create RolloutsState.",
                        e);
            }
        }
        return new RolloutsSnapshot(set);
    }

    /**
     * Posts the event to the handler. A null handler, set when no listener was given, makes this a
     * no-op.
     */
    public void postState(StateEvent event) {
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            handler.post(new StateDispatch(this, event, (byte) 1));
        }
    }

    /**
     * Completes the pending result with DISCONNECTED, logging a completer failure instead of
     * propagating it so the listener is still notified. Only when a state listener exists, the
     * notifier runs inline on the main looper or is otherwise posted to the service's main
     * handler.
     */
    @Override
    public void onBillingServiceDisconnected() {
        BillingLog.info("BillingClient", "Reconnection attempt failed.");
        try {
            ((ResultCompleter) this.primary).set(BillingResults.DISCONNECTED);
        } catch (Throwable e) {
            BillingLog.warn(e, "BillingClient", "Exception setting completer.");
        }
        BillingService service = (BillingService) this.secondary;
        if (service.stateListener != null) {
            DisconnectNotifier notifier = new DisconnectNotifier((byte) 0, this);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifier.run();
            } else {
                service.mainHandler.post(notifier);
            }
        }
    }

    /**
     * Follows the same order as the disconnect path but completes with the given outcome.
     */
    @Override
    public void onBillingSetupFinished(BillingOutcome outcome) {
        BillingLog.info("BillingClient", "Reconnection finished with result: " + outcome.code);
        try {
            ((ResultCompleter) this.primary).set(outcome);
        } catch (Throwable e) {
            BillingLog.warn(e, "BillingClient", "Exception setting completer.");
        }
        BillingService service = (BillingService) this.secondary;
        if (service.stateListener != null) {
            SetupNotifier notifier = new SetupNotifier(this, outcome, (byte) 5);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifier.run();
            } else {
                service.mainHandler.post(notifier);
            }
        }
    }

    /**
     * Chains the primary loader's future through a TransformFunction bound to this object.
     */
    @Override
    public FutureResult loadFromUri(Uri uri) {
        return FutureTransforms.transform(((ImageLoader) this.primary).loadFromUri(uri), new TransformFunction((byte) 4, this), InlineExecutor.INSTANCE);
    }

    /**
     * A null key yields a new id each time, and that id is never stored. Otherwise the key is
     * joined with the view type's string form, as row:TEXT for key row, so one key gets separate
     * ids per view type. Each such id is created once and reused, under the lock.
     */
    public int getViewId(ViewType viewType, String key) {
        viewType.getClass();
        if (key == null) {
            return View.generateViewId();
        }
        String compositeKey = new StringBuilder(key).append(":").append(viewType).toString();
        ReentrantLock lock = (ReentrantLock) this.secondary;
        lock.lock();
        try {
            LinkedHashMap ids = (LinkedHashMap) this.primary;
            Object id = ids.get(compositeKey);
            if (id == null) {
                id = View.generateViewId();
                ids.put(compositeKey, id);
            }
            return ((Number) id).intValue();
        } finally {
            lock.unlock();
        }
    }

    /**
     * A null future from the loader is passed back as null instead of being transformed.
     */
    @Override
    public FutureResult loadFromMetadata(MediaInfo metadata) {
        FutureResult future = ((ImageLoader) this.primary).loadFromMetadata(metadata);
        if (future == null) {
            return null;
        }
        return FutureTransforms.transform(future, new TransformFunction((byte) 4, this), InlineExecutor.INSTANCE);
    }

    public void postUpdate(UpdateEvent event) {
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            handler.post(new UpdateDispatch(this, event, (byte) 23));
        }
    }

    @Override
    public FutureResult decode(byte[] data) {
        return FutureTransforms.transform(((ImageLoader) this.primary).decode(data), new TransformFunction((byte) 4, this), InlineExecutor.INSTANCE);
    }

    /**
     * Only type 15 has a custom form; other types use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 15:
                return "Bounds{lower=" + (InsetsValue) this.primary + " upper=" + (InsetsValue) this.secondary + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Lazily builds a File named volley under the cache directory of the context in secondary, and
     * caches it in primary. Constructing the File does not create the directory on disk.
     */
    @Override
    public File getDirectory() {
        File directory = (File) this.primary;
        if (directory == null) {
            Context context = (Context) this.secondary;
            File file = new File(context.getCacheDir(), "volley");
            this.primary = file;
            return file;
        }
        return directory;
    }

    /**
     * Builds a new WrappedClient on each call, around the client from the secondary provider and a
     * ClientHook over the config in primary.
     */
    @Override
    public ServiceClient provide() {
        ClientConfig config = (ClientConfig) this.primary;
        ServiceClient client = ((Provider) this.secondary).provide();
        ClientHook hook = new ClientHook((byte) 18, config);
        String name = config.name;
        int code = config.code;
        Context context = config.context;
        return new WrappedClient(context, client, name, code, config, hook);
    }

    /**
     * Resets the search buffer to an empty array, so bytes peeked before a seek are not reused.
     */
    @Override
    public void onSeekFinished() {
        byte[] empty = ArrayConstants.EMPTY_BYTES;
        int length = empty.length;
        ((ParsableBuffer) this.secondary).resetData(0, empty);
    }

    /**
     * Casts to an erased type parameter, so a checked Throwable leaves without being declared. It
     * always throws, and the return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
