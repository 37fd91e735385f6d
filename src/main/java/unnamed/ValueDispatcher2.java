/*
 * Gathers many small, mostly unrelated implementations in one class: stateless interface methods
 * (identity and no-op hooks, a subtitle factory that accepts no formats, byte slicing, JSON to
 * stream, media source setup), plus static helpers for job scheduling, protobuf-style list access
 * and reporter setup. Besides the static methods, instances hold no state except kind, which is
 * fixed at construction and read only by toString and resolveFlagValue. The static constants each
 * carry a kind that picks which configuration flag resolveFlagValue reads. The accept method
 * fetches the last known location through one of three remote calls, chosen by the features the
 * client reports.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.internal.location.zzed;
import com.google.android.gms.location.LastLocationRequest;
import com.urbanairship.job.SchedulerException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public class ValueDispatcher2
        implements AttributeResolver,
                   JsonStreamConverter,
                   MediaSourceInitializer,
                   LongTransform,
                   RemoteCall,
                   ValueSupplier,
                   CueParserFactory,
                   ByteStringOps,
                   TrackOutputSink,
                   TextMatcher,
                   ReleasableComponent {
    /**
     * Each constant's kind picks a case in resolveFlagValue; kinds 22, 23 and 29 have no case of
     * their own, so those three constants all read the same flag through the default branch.
     */
    public static final ValueDispatcher2 BOOLEAN_FLAG = new ValueDispatcher2((byte) 20);
    public static final ValueDispatcher2 STRING_FLAG = new ValueDispatcher2((byte) 21);
    public static final ValueDispatcher2 RETRY_MAX_WAIT = new ValueDispatcher2((byte) 22);
    public static final ValueDispatcher2 SECOND_RETRY_MAX_WAIT = new ValueDispatcher2((byte) 23);
    public static final ValueDispatcher2 MAX_PUBLIC_EVENTS = new ValueDispatcher2((byte) 24);
    public static final ValueDispatcher2 UPLOAD_URL = new ValueDispatcher2((byte) 26);
    public static final ValueDispatcher2 SGTM_BACKOFF_CODES = new ValueDispatcher2((byte) 27);
    public static final ValueDispatcher2 THIRD_RETRY_MAX_WAIT = new ValueDispatcher2((byte) 29);

    // Selects the behaviour of toString and resolveFlagValue.
    public final byte kind;

    public ValueDispatcher2(byte kind) {
        this.kind = kind;
    }

    /**
     * Both arguments are ignored and the kind is set to 18, which takes the default branch in both
     * toString and resolveFlagValue.
     */
    public ValueDispatcher2(ComponentSource source, ComponentHost host) {
        this.kind = 18;
    }

    /**
     * Builds a work request delayed by delay, maps the job's conflict strategy to an existing-work
     * policy, and enqueues the request as unique work named prefix, a colon, then key; for
     * example, prefix "a" and key "b" give the name "a:b".
     */
    public static void scheduleJob(Context context, JobRequest job, long delay) {
        try {
            try {
                WorkRequestSpec request = WorkRequests.create(job, delay);
                int ordinal = job.conflictStrategy.ordinal();
                ExistingJobPolicy policy;
                // Ordinal 0 maps to REPLACE, 1 to APPEND_OR_REPLACE and 2 to KEEP; any other
                // ordinal throws NoWhenBranchMatchedException, which the inner catch wraps like
                // any other failure.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new NoWhenBranchMatchedException();
                        }

                        policy = ExistingJobPolicy.KEEP;
                    } else {
                        policy = ExistingJobPolicy.APPEND_OR_REPLACE;
                    }
                } else {
                    policy = ExistingJobPolicy.REPLACE;
                }

                String uniqueName = job.prefix + ':' + job.key;
                WorkScheduler scheduler = WorkScheduler.getInstance(context);
                List requests = CollectionUtils.listOf(request);
                (new WorkChain(scheduler, uniqueName, policy, requests)).enqueue();
            } catch (Exception e) {
                // Any exception raised while building the request or enqueuing it leaves as a
                // SchedulerException carrying the original cause.
                throw new SchedulerException("Failed to schedule job", e);
            }

        } catch (Throwable thrown) {
            // Every throwable, including the SchedulerException above, is passed through rethrow,
            // so it propagates unchanged without a throws clause on this method.
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the list stored at the raw field offset; if it is not flagged mutable, it is replaced
     * by copyWithCapacity with double its size, or 10 when empty. For example, 4 elements give
     * capacity 8 and 0 elements give 10.
     */
    public static final MutableProtoList mutableListAt(Object message, long offset) {
        MutableProtoList list = (MutableProtoList) UnsafeAccess.getObject(message, offset);
        if (!((BaseProtoList) list).mutable) {
            int size = list.size();
            list = list.copyWithCapacity(size == 0 ? 10 : size + size);
            // Storing the replacement back at the same offset means later calls find a list
            // flagged mutable and skip the copy.
            UnsafeAccess.putObject(message, offset, list);
        }
        return list;
    }

    /**
     * Checks context, then afmaVersion; if either is missing, it reports an error and returns
     * before touching the reporter. Otherwise it copies the config values into the reporter, sets
     * up optional file logging, merges params, starts a background task and registers per-key
     * rules, in that order.
     */
    public static final void initialize(CsiReporter reporter, CsiConfig config) {
        Context context = (Context) config.context;
        String afmaVersion = (String) config.afmaVersion;
        if (context != null) {
            if (!TextUtils.isEmpty(afmaVersion)) {
                String endpoint = (String) config.endpoint;
                LinkedHashMap params = (LinkedHashMap) config.params;
                reporter.context = context;
                reporter.afmaVersion = afmaVersion;
                reporter.endpoint = endpoint;
                // A new AtomicBoolean replaces any earlier one on the reporter and takes the
                // current FILE_LOGGING flag value.
                AtomicBoolean enabled = new AtomicBoolean(false);
                reporter.fileLoggingEnabled = enabled;
                enabled.set((Boolean) CsiFlags.FILE_LOGGING.value());
                if (((AtomicBoolean) reporter.fileLoggingEnabled).get()) {
                    // logFile is set only when logging is on and external storage is present;
                    // otherwise it keeps whatever value it had.
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    if (externalStorageDirectory != null) {
                        reporter.logFile = new File(new File(externalStorageDirectory, "sdk_csi_data.txt").getPath());
                    }
                }

                // Params are put into the reporter's existing map, so a key already present takes
                // the config's value and other entries stay.
                for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                    ((LinkedHashMap) reporter.params).put((String) entry.getKey(), (String) entry.getValue());
                }

                BackgroundExecutors.DEFAULT.execute(new TaggedTask((byte) 25, reporter));
                HashMap rules = (HashMap) reporter.keyRules;
                ParamPolicy shared = ParamPolicy.SHARED;
                // action and ad_format share the SHARED policy, while e gets SINGLE.
                rules.put("action", shared);
                rules.put("ad_format", shared);
                rules.put("e", ParamPolicy.SINGLE);
                return;
            }
            CoroutineErrors.error("AfmaVersion can't be null or empty. Please set up afmaVersion in CsiConfiguration.");
            return;
        }
        CoroutineErrors.error("Context can't be null. Please set up context in CsiConfiguration.");
    }

    /**
     * Resolves the completion with the last known location. The paths are tried in this order: a
     * call with a callback registration, then a call with a bare callback, and finally a blocking
     * transaction that reads the location from the reply.
     */
    @Override
    public void accept(Object client, Object completion) {
        try {
            TaskSource result = (TaskSource) completion;
            LocationClient locationClient = (LocationClient) client;
            // One request is built up front and written by both callback paths; the blocking path
            // never sends it.
            Parcelable request = new LastLocationRequest(Long.MAX_VALUE, 0, false, null);
            if (locationClient.hasFeature(LocationFeatures.LAST_LOCATION_CALLBACK)) {
                RemoteServiceProxy service = (LocationServiceProxy) locationClient.getService();
                LocationResultCallback callback = new LocationResultCallback(result);
                Parcelable registration = new zzed(4, null, callback, null, null);
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(service.descriptor);
                int defaultValue = ClassLoaderHolder.DEFAULT_VALUE;
                // A 1 precedes each parcelable to mark it as present, the same convention the
                // blocking path reads back with readInt.
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
                parcel.writeInt(1);
                registration.writeToParcel(parcel, 0);
                // The result arrives later through the callback, which holds the completion, so
                // this path returns without setting it.
                service.send(90, parcel);
                return;
            }
            if (locationClient.hasFeature(LocationFeatures.LAST_LOCATION_REQUEST)) {
                RemoteServiceProxy service = (LocationServiceProxy) locationClient.getService();
                LocationResultCallback callback = new LocationResultCallback(result);
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(service.descriptor);
                int defaultValue = ClassLoaderHolder.DEFAULT_VALUE;
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
                // This path sends the callback as a binder rather than wrapping it in a
                // registration object.
                parcel.writeStrongBinder(callback);
                service.send(82, parcel);
                return;
            }
            RemoteServiceProxy service = (LocationServiceProxy) locationClient.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.descriptor);
            Parcel reply = Parcel.obtain();

            // If the transaction throws, the reply is recycled and the exception rethrown; the
            // request parcel is recycled on every path through the finally block.
            try {
                service.remote.transact(7, parcel, reply, 0);
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }

            Parcelable.Creator<Location> creator = Location.CREATOR;
            int defaultValue = ClassLoaderHolder.DEFAULT_VALUE;
            // A leading 0 in the reply means no location, so the completion is resolved with null.
            Location location = (Location) (reply.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(reply));
            reply.recycle();
            result.setResult(location);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onReset(SeekInfo seekInfo) {
    }

    /**
     * Returns its argument unchanged; for example, 42 gives 42.
     */
    @Override
    public long identity(long value) {
        return value;
    }

    @Override
    public Object toStream(JSONObject object) {
        // Serialises the object with JSONObject.toString and wraps its UTF-8 bytes in an in-memory
        // stream.
        return new ByteArrayInputStream(object.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public int cueReplacementBehavior(TrackFormat format) {
        return 1;
    }

    /**
     * Every track, whatever its id or type, gets a new DiscardingSink.
     */
    @Override
    public TrackSink track(int id, int type) {
        return new DiscardingSink();
    }

    @Override
    public CueParser createParser(TrackFormat format) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    /**
     * Reports no format as supported, which matches createParser throwing for any format.
     */
    @Override
    public boolean supportsFormat(TrackFormat format) {
        return false;
    }

    /**
     * Copies bytes from start up to, but not including, end into a new Bytes. For example, start 2
     * and end 5 on a 6-byte array copy 3 bytes, and start equal to end gives an empty array. A
     * negative start, start past end, or end past the length goes to Checks.fail, and null is
     * returned only if that call returns normally.
     */
    @Override
    public Bytes substring(Bytes source, int start, int end) {
        if (start >= 0 && start <= end) {
            byte[] data = source.bytes;
            int length = data.length;
            if (end <= length && start <= end && end <= length) {
                int count = end - start;
                byte[] copy;
                if (count == 0) {
                    copy = new byte[0];
                } else {
                    copy = new byte[count];
                    System.arraycopy(data, start, copy, 0, count);
                }
                return new Bytes(copy);
            }
        }
        Checks.fail();
        return null;
    }

    @Override
    public byte byteAt(Bytes source, int index) {
        return source.byteAt(index);
    }

    @Override
    public Object resolve(AttributeStore store) {
        // Prefers the PRIMARY attribute and falls back to FALLBACK, which can itself be null.
        Attribute attribute = (Attribute) store.get(AttributeKeys.PRIMARY);
        if (attribute != null) {
            return attribute;
        }
        return (Attribute) store.get(AttributeKeys.FALLBACK);
    }

    @Override
    public void initializeExtractor(MediaExtractor extractor, Object source) throws IOException {
        // Both media initializers cast source to ByteBuffer, so any other type fails with
        // ClassCastException before the data source is set.
        ByteBuffer buffer = (ByteBuffer) source;
        extractor.setDataSource(new ByteBufferDataSource(buffer));
    }

    @Override
    public void initializeRetriever(MediaMetadataRetriever retriever, Object source) {
        ByteBuffer buffer = (ByteBuffer) source;
        retriever.setDataSource(new ByteBufferDataSource(buffer));
    }

    /**
     * When the last parameter is captured from an outer declaration, parameters are matched to
     * arguments by their type constructors through a map. Otherwise both lists become arrays
     * matched by position.
     */
    public TypeSubstitutor createSubstitution(TypeCtor constructor, List arguments) {
        List parameters = constructor.getParameters();
        TypeParam last = (TypeParam) ListUtils.lastOrNull(parameters);
        if (last != null && last.isCapturedFromOuter()) {
            Iterable allParameters = constructor.getParameters();
            ArrayList typeConstructors = new ArrayList<>(CollectionUtils.sizeOrDefault(allParameters, 10));
            for (TypeParam parameter : (Iterable<TypeParam>) allParameters) {
                typeConstructors.add(parameter.typeConstructor());
            }
            // Pairs each parameter's type constructor with the argument at the same position
            // before building the map.
            Map map = MapUtils.toMap(ListUtils.zip(typeConstructors, arguments));
            return new MapSubstitution((byte) 1, map);
        }
        return new IndexedSubstitution((TypeParam[]) parameters.toArray(new TypeParam[0]), (TypeArg[]) arguments.toArray(new TypeArg[0]), false);
    }

    public boolean isTextFuture(CharSequence text) {
        // True only when text is an instance of TextFutures.
        return text instanceof TextFutures;
    }

    @Override
    public String toString() {
        // Only kind 7 has a custom form: "CreationExtras.Key@", then the hash code in hex, then
        // the qualified name of String in angle brackets. For example, hash 255 gives
        // "CreationExtras.Key@ff<" followed by that name and ">".
        switch (this.kind) {
            case 7:
                {
                    int hashCode = hashCode();
                    CategoryFormatter.checkRadix(16);
                    String hex = Integer.toString(hashCode, 16);
                    return Concat.join("CreationExtras.Key@", hex, "<", TypeFactoryHolder.factory.classOf(String.class).qualifiedName(), ">");
                }
            default:
                return super.toString();
        }
    }

    @Override
    public kxcPlaceholder createAltInstance() {
        return new ValueDispatcher2((byte) 17);
    }

    @Override
    public Object resolveFlagValue() {
        // Kind 20 reads a boolean flag, 21 a string flag, 24 a long returned as an int with
        // default 50000, and 26 and 27 string flags. Every other kind reads a long flag with
        // default 21600000.
        switch (this.kind) {
            case 20:
                {
                    BooleanFlags flags = (BooleanFlags) BooleanFlagHolder.INSTANCE.supplier.value;
                    boolean booleanValue = (Boolean) BooleanFlags.FLAG.get();
                    return new Boolean(booleanValue);
                }
            case 21:
                {
                    List registered = FlagRegistry.ALL;
                    StringFlags flags = (StringFlags) StringFlagHolder.INSTANCE.supplier.value;
                    return (String) StringFlags.FLAG.get();
                }
            case 24:
                {
                    List registered = FlagRegistry.ALL;
                    // FlagsInit.SUPPLIER.get() runs before the flag is built; its result is
                    // discarded.
                    FlagsInit.SUPPLIER.get();
                    return (int) ((Long) MeasurementFlags.FACTORY.longFlag(72, 50000L, "measurement.upload.max_public_events_per_day").get())
                            .longValue();
                }
            case 26:
                {
                    List registered = FlagRegistry.ALL;
                    FlagsInit.SUPPLIER.get();
                    return (String) MeasurementFlags.FACTORY.stringFlag(78, "measurement.upload.url", "https://app-measurement.com/a").get();
                }
            case 27:
                {
                    List registered = FlagRegistry.ALL;
                    FlagsInit.SUPPLIER.get();
                    return (String) MeasurementFlags.FACTORY.stringFlag(45, "measurement.sgtm.upload.backoff_http_codes", "404,429,503,504").get();
                }
            default:
                {
                    List registered = FlagRegistry.ALL;
                    FlagsInit.SUPPLIER.get();
                    return (Long) MeasurementFlags.FACTORY.longFlag(43, 21600000L, "measurement.sgtm.batch.retry_max_wait").get();
                }
        }
    }

    @Override
    public void release() {
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets callers write "throw rethrow(t)": the compiler sees a
        // RuntimeException being thrown, while the original throwable, checked or not, propagates
        // as it is.
        throw (T) thrown;
    }
}
