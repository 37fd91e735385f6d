/*
 * A multi-role holder in which the byte `kind` picks the role, and each constructor fills the
 * untyped slots `data` and `extra` with the objects that role needs. Each method casts those slots
 * back to the types its role expects. The roles include an AES-CMAC keyed MAC, a cloud-messaging
 * register call over a binder, and an atomic message write through a temp file and rename. Others
 * are lazily created flag values in an atomic array, a SharedPreferences store, a concurrent
 * parameter map sent to a reporting client, and result and error callbacks that switch on `kind`.
 * A caller must only use the methods matching the constructor it used, or the casts fail.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.internal.util.zzba;
import com.google.android.gms.cloudmessaging.RegisterRequest;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.internal.ads.zzcbe;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.measurement.zzsk;
import com.google.android.gms.tasks.Task;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DispatchHolder implements KeyedMac, ServiceCall, AdRequestLoader, FailureCallback, CandidateScorer, TaskContinuation, StreamWriter, ParamSender {
    public static DispatchHolder sharedInstance;
    /**
     * Role selector read by the switches in onError and onResult. Some constructors take it as an
     * argument; others fix it, for example 12 for the preferences store, 17 for AES-CMAC and 24
     * for the flag array.
     */
    public byte kind;
    /**
     * Second role slot, for example the SharedPreferences, the MAC provider, the parsed ad sizes,
     * the flag factory or a client proxy, depending on the constructor.
     */
    public Object extra;
    /**
     * First role slot, for example the package name, the AES key, the ad unit id, the atomic flag
     * array or the parameter map, depending on the constructor.
     */
    public Object data;

    private void ignoreValue(Object o) {}

    /**
     * Kind 14 leaves both slots null. Kind 15 prepares the triple and a ten-element scratch array
     * that combineCoordinates writes into. Kind 18 prepares the map that getMap snapshots. Every
     * other value builds a LoaderState and a delegate around it, which startLoad uses.
     */
    public DispatchHolder(byte b) {
        this.kind = b;
        switch (b) {
            case 14:
                return;
            case 15:
                this.data = new TaggedTriple((byte) 6);
                this.extra = new long[10];
                return;
            case 18:
                this.data = new HashMap<>();
                return;
            default: {
                LoaderState loaderState = new LoaderState();
                this.data = loaderState;
                this.extra = new LoaderDelegate((byte) 21, loaderState);
                return;
            }
        }
    }

    /**
     * Stores only the first slot; extra stays null until a method such as getMap or startLoad
     * fills it.
     */
    public DispatchHolder(byte b, Object obj) {
        this.kind = b;
        this.data = obj;
    }

    public DispatchHolder(byte b, Object obj, Object obj2, boolean z) {
        this.kind = b;
        this.data = obj;
        this.extra = obj2;
    }

    /**
     * Kind 12 preferences store, used by putPref and removePref. The package name is kept only to
     * identify the app in failure logs, and mode 0 opens the "paid_storage_sp" file as private to
     * the app.
     */
    public DispatchHolder(Context context) {
        this.kind = (byte) 12;
        this.data = context.getPackageName();
        this.extra = context.getSharedPreferences("paid_storage_sp", 0);
    }

    /**
     * Kind 29 reads the first two attributes as alternative size specs, and exactly one of them
     * must be non-empty. For example, "BANNER" with the other empty gives extra = [BANNER]. Both
     * empty reports the missing "adSize", and both set reports the conflict. The third attribute
     * is the required ad unit id, kept in data.
     */
    public DispatchHolder(Context context, AttributeSet attributeSet) {
        this.kind = (byte) 29;
        TypedArray obtainAttributes = context.getResources().obtainAttributes(attributeSet, AdViewStyleable.ATTRS);
        String string = obtainAttributes.getString(0);
        String string2 = obtainAttributes.getString(1);
        boolean isEmpty = TextUtils.isEmpty(string);
        boolean isEmpty2 = TextUtils.isEmpty(string2);
        if (!isEmpty && isEmpty2) {
            this.extra = parseAdSizes(string);
        } else {
            if (!isEmpty || isEmpty2) {
                if (!isEmpty) {
                    // The typed array is recycled on each early exit as well as on the normal
                    // path, so it is not left held when construction is aborted.
                    obtainAttributes.recycle();
                    AirshipLogger.error("Either XML attribute \"adSize\" or XML attribute \"supportedAdSizes\" should be specified, but not both.");
                    throw null;
                }
                obtainAttributes.recycle();
                AirshipLogger.error("Required XML attribute \"adSize\" was missing.");
                throw null;
            }
            this.extra = parseAdSizes(string2);
        }
        // The ad unit id is read before the final recycle, because the typed array must not be
        // read after it is recycled.
        String string3 = obtainAttributes.getString(2);
        this.data = string3;
        obtainAttributes.recycle();
        if (TextUtils.isEmpty(string3)) {
            AirshipLogger.error("Required XML attribute \"adUnitId\" was missing.");
            throw null;
        }
    }

    /**
     * Kind 25 wraps the binder by its interface descriptor. The platform Messenger goes in data,
     * or the compat wrapper goes in extra, and the other slot is set to null, so callers can tell
     * which transport applies.
     */
    public DispatchHolder(IBinder iBinder) {
        try {
            this.kind = (byte) 25;
            String interfaceDescriptor = iBinder.getInterfaceDescriptor();
            if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
                this.data = new Messenger(iBinder);
                this.extra = null;
                return;
            }
            if (Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                this.extra = new com.google.android.gms.cloudmessaging.zzd(iBinder);
                this.data = null;
            } else {
                String valueOf = String.valueOf(interfaceDescriptor);
                Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(valueOf));
                IpcErrors.fail();
                throw null;
            }
        } catch (Throwable thrown) {
            // getInterfaceDescriptor can throw the checked RemoteException; it is rethrown
            // unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 4 keeps the URL and its callback for onResult, which hands both to a WebViewHost. The
     * element is only null-checked and not stored.
     */
    public DispatchHolder(Element element, String str, UrlCallback callback) {
        this.kind = (byte) 4;
        this.data = str;
        this.extra = callback;
        Objects.requireNonNull(element);
    }

    /**
     * Kind 23 comes in two forms: this one fills data and leaves extra null, while the
     * StreamTransform form does the opposite. The null slot shows which form was built.
     */
    public DispatchHolder(ByteArrayTransform b) {
        this.kind = (byte) 23;
        this.data = b;
        this.extra = null;
    }

    /**
     * The order is swapped: the first argument goes to extra and the second to data.
     */
    public DispatchHolder(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.data = obj2;
        this.extra = obj;
    }

    /**
     * Kind 5 parameter reporter. A ConcurrentHashMap lets putParam, sendParamMap and the tasks run
     * on the reporter's executor share the map without locking.
     */
    public DispatchHolder(ParamReporter reporter) {
        this.kind = (byte) 5;
        this.extra = reporter;
        this.data = new ConcurrentHashMap<>();
    }

    /**
     * Builds the kind 15 arrays first, because combineCoordinates casts data and extra and needs
     * them non-null.
     */
    public DispatchHolder(ObjectPair pair) {
        this((byte) 15);
        combineCoordinates(this, pair);
    }

    public DispatchHolder(StreamTransform transform) {
        this.kind = (byte) 23;
        this.data = null;
        this.extra = transform;
    }

    /**
     * Kind 6 service call. onResult and onError send the result or the error back through the
     * proxy, as transactions 1 and 2.
     */
    public DispatchHolder(ServiceContext owner, ClientProxy proxy, zzcbe request) {
        this.kind = (byte) 6;
        this.extra = proxy;
        this.data = request;
    }

    public DispatchHolder(FlagRegistry registry) {
        this.kind = (byte) 22;
        this.extra = registry;
    }

    /**
     * Kind 24 lazy flag table. Each index in 0..size-1 caches one FlagValue, created on first
     * request by the getOrCreate methods.
     */
    public DispatchHolder(FlagFactory factory, int size) {
        this.kind = (byte) 24;
        this.extra = factory;
        this.data = new AtomicReferenceArray<>(size);
    }

    /**
     * Kind 17 keyed MAC. The key bytes are not length-checked here, so an invalid AES key length
     * only surfaces when Mac.init runs in aesCmac.
     */
    public DispatchHolder(byte[] bArr, Provider provider) {
        this.kind = (byte) 17;
        if (!FipsUtil.isCompatible(1)) {
            UtiqConsentCallback.throwSecurityException("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
            throw null;
        }
        this.data = new SecretKeySpec(bArr, "AES");
        this.extra = provider;
    }

    private void handleError(Throwable th) {
    }

    /**
     * Makes four multiply calls. Each passes one of this holder's arrays first and two of the
     * pair's arrays after it. other.third and pair.second each feed two calls, and the last call
     * targets the scratch array in extra. The casts require data to hold a triple of long arrays,
     * as the kind 15 constructor prepares.
     */
    public static void combineCoordinates(DispatchHolder holder, ObjectPair pair) {
        TaggedTriple own = (TaggedTriple) holder.data;
        TaggedTriple other = (TaggedTriple) pair.first;
        long[] ownFirst = (long[]) own.first;
        long[] otherFirst = (long[]) other.first;
        long[] pairSecond = (long[]) pair.second;
        ViewDrawableUtils.multiply(ownFirst, otherFirst, pairSecond);
        long[] ownSecond = (long[]) own.second;
        long[] otherSecond = (long[]) other.second;
        long[] otherThird = (long[]) other.third;
        ViewDrawableUtils.multiply(ownSecond, otherSecond, otherThird);
        ViewDrawableUtils.multiply((long[]) own.third, otherThird, pairSecond);
        ViewDrawableUtils.multiply((long[]) holder.extra, otherFirst, otherSecond);
    }

    /**
     * Splits on commas and the whitespace around them. Each token is either a WIDTHxHEIGHT pair or
     * a named size, and one bad token makes the whole result null. For example, "320x50, BANNER"
     * gives [(320,50), BANNER], and "FULL_WIDTH x AUTO_HEIGHT" gives (-1,-2).
     */
    public static AdSizeSpec[] parseAdSizes(String str) {
        String[] split = str.split("\\s*,\\s*");
        int length = split.length;
        AdSizeSpec[] sizes = new AdSizeSpec[length];
        for (int i = 0; i < split.length; i++) {
            String token = split[i].trim();
            if (!token.matches("^(\\d+|FULL_WIDTH)\\s*[xX]\\s*(\\d+|AUTO_HEIGHT)$")) {
                if (!"BANNER".equals(token)) {
                    if ("LARGE_BANNER".equals(token)) {
                        sizes[i] = AdSizeSpec.LARGE_BANNER;
                    } else if ("FULL_BANNER".equals(token)) {
                        sizes[i] = AdSizeSpec.FULL_BANNER;
                    } else if ("LEADERBOARD".equals(token)) {
                        sizes[i] = AdSizeSpec.LEADERBOARD;
                    } else if ("MEDIUM_RECTANGLE".equals(token)) {
                        sizes[i] = AdSizeSpec.MEDIUM_RECTANGLE;
                    } else if ("SMART_BANNER".equals(token)) {
                        sizes[i] = AdSizeSpec.SMART_BANNER;
                    } else if ("WIDE_SKYSCRAPER".equals(token)) {
                        sizes[i] = AdSizeSpec.WIDE_SKYSCRAPER;
                    } else if ("FLUID".equals(token)) {
                        sizes[i] = AdSizeSpec.FLUID;
                    } else if ("ICON".equals(token)) {
                        sizes[i] = AdSizeSpec.ICON;
                    } else {
                        AirshipLogger.error("Could not parse XML attribute \"adSize\": ".concat(token));
                        return null;
                    }
                } else {
                    sizes[i] = AdSizeSpec.BANNER;
                }
            } else {
                // The regex has already matched and neither keyword contains an x, so splitting on
                // [xX] yields exactly two parts.
                String[] parts = token.split("[xX]");
                parts[0] = parts[0].trim();
                parts[1] = parts[1].trim();
                int width;
                int height;
                try {
                    String widthText = parts[0];
                    // The regex allows any run of digits, so a width such as 99999999999 overflows
                    // int. The NumberFormatException is then caught and the parse returns null.
                    width = "FULL_WIDTH".equals(widthText) ? -1 : Integer.parseInt(widthText);
                    String heightText = parts[1];
                    height = "AUTO_HEIGHT".equals(heightText) ? -2 : Integer.parseInt(heightText);
                } catch (NumberFormatException e) {
                    AirshipLogger.error("Could not parse XML attribute \"adSize\": ".concat(token));
                    return null;
                }
                sizes[i] = new AdSizeSpec(width, height);
            }
        }
        // A length of zero happens when the input is only commas, as in ",", because String.split
        // drops trailing empty strings. An empty input gives one empty token, which fails the name
        // checks instead.
        if (length != 0) {
            return sizes;
        }
        AirshipLogger.error("Could not parse XML attribute \"adSize\": ".concat(str));
        return null;
    }

    @Override
    public byte[] aesCmac(int i, byte[] bArr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        // A CMAC tag is one 16-byte AES block, so at most 16 bytes can be returned. A shorter
        // length truncates the tag: i = 8 returns its first 8 bytes, and i = 16 returns the tag as
        // is.
        if (i <= 16) {
            Provider provider = (Provider) this.extra;
            SecretKeySpec secretKeySpec = (SecretKeySpec) this.data;
            // A new Mac is created and initialised on every call, so concurrent calls share no MAC
            // state.
            Mac instance = Mac.getInstance("AESCMAC", provider);
            instance.init(secretKeySpec);
            byte[] doFinal = instance.doFinal(bArr);
            return i == doFinal.length ? doFinal : Arrays.copyOf(doFinal, i);
        }
        throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
    }

    @Override
    public void accept(Object obj, Object obj2) {
        try {
            CloudMessagingApi api = (CloudMessagingApi) this.data;
            CompletionHandle completion = (CompletionHandle) obj2;
            com.google.android.gms.common.internal.a client = (MessagingServiceClient) obj;
            RegisterCallback callback = new RegisterCallback(api, completion);
            int versionCode = 0;
            try {
                versionCode = PackageInfoLookup.of(api.getApplicationContext()).getPackageInfo(0, api.getApplicationContext().getPackageName()).versionCode;
            } catch (PackageManager.NameNotFoundException unused) {
            }
            RegisterRequest request = (RegisterRequest) this.extra;
            request.zza(versionCode);
            MessagingServiceProxy service = (MessagingServiceProxy) client.getService();
            ComplianceOptionsBuilder builder = ComplianceOptions.newBuilder(client.getContext());
            // Builds ApiMetadata from compliance options for the client's context, with enabled
            // set before build, and sends it alongside the request.
            ApiMetadataBuilder metadataBuilder = ApiMetadata.fromComplianceOptions(new ComplianceOptions(builder.callerProductId, builder.dataOwnerProductId, builder.processingReason, builder.isUserData)).toBuilder();
            metadataBuilder.enabled = true;
            Parcelable parcelable = metadataBuilder.build();
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
            int marker = ParcelCompat.initMarker;
            // The parcel layout follows the AIDL convention: the callback binder, then a 1 before
            // each non-null parcelable, first the request and then the metadata.
            data.writeStrongBinder(callback);
            data.writeInt(1);
            request.writeToParcel(data, 0);
            data.writeInt(1);
            parcelable.writeToParcel(data, 0);
            Parcel reply = Parcel.obtain();
            try {
                service.remote.transact(1, data, reply, 0);
                // readException rethrows any exception the remote side reported. The finally block
                // recycles both parcels on success and on failure.
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object copyToFile(WriteRequest writeRequest) {
        try {
            Uri uri = writeRequest.uri;
            AtomicLong counter = TempFiles.counter;
            int myPid = android.os.Process.myPid();
            long id = Thread.currentThread().getId();
            long currentTimeMillis = System.currentTimeMillis();
            long andIncrement = TempFiles.counter.getAndIncrement();
            // The capacity counts the 14-character ".mobstore_tmp-" prefix plus one dash (the 15),
            // two more dashes and the lengths of the pid, thread id, time and counter. For
            // example, pid 123, thread 7, time 1000 and counter 4 give
            // ".mobstore_tmp-123-7-1000-4".
            int capacity = Strings2.totalLength(String.valueOf(myPid).length() + 15 + String.valueOf(id).length(), 1,
                    String.valueOf(currentTimeMillis).length(), 1, String.valueOf(andIncrement).length());
            StringBuilder sb = new StringBuilder(capacity);
            sb.append(".mobstore_tmp-");
            sb.append(myPid);
            sb.append("-");
            sb.append(id);
            Strings2.appendJoined(sb, "-", currentTimeMillis, "-");
            String suffix = sb.append(andIncrement).toString();
            // The suffix is appended to the whole target path, so the temp file sits in the same
            // directory and the later rename does not cross directories.
            Uri tempUri = uri.buildUpon().path(String.valueOf(uri.getPath()).concat(suffix)).build();
            FileBackend backend = writeRequest.backend;
            OutputStream stream = backend.openForWrite(tempUri);
            ArrayList streams = new ArrayList();
            streams.add(stream);
            ArrayList monitors = writeRequest.monitors;
            if (!monitors.isEmpty()) {
                int flags = MonitorStream.flags;
                ArrayList monitorList = new ArrayList();
                Iterator it = monitors.iterator();
                if (it.hasNext()) {
                    throw MessageHelpers.throwClassCast(it);
                }
                MonitorStream monitorStream = monitorList.isEmpty() ? null : new MonitorStream(stream, monitorList);
                if (monitorStream != null) {
                    streams.add(monitorStream);
                }
            }
            Iterator it2 = writeRequest.transforms.iterator();
            if (!it2.hasNext()) {
                // Reversing puts the outermost stream at index 0 for writing. The raw file stream
                // ends up last, where the sync step looks for it.
                Collections.reverse(streams);
            } else {
                if (it2.next() == null) {
                    OutputStream lastStream = (OutputStream) CollectionUtils.last(streams);
                    throw null;
                }
                Diagnostics.unsupported();
                streams = null;
            }
            // extra is an optional one-element array requesting a sync. It records the outermost
            // stream to flush and the innermost syncable file stream to fsync. If the innermost
            // stream is not syncable, the pair is left unchanged, and the write fails later with
            // "Cannot sync underlying stream".
            ObjectPair[] syncPairs = (ObjectPair[]) this.extra;
            if (syncPairs != null) {
                ObjectPair syncPair = syncPairs[0];
                OutputStream innermost = (OutputStream) CollectionUtils.last(streams);
                if (innermost instanceof SyncableOutputStream) {
                    syncPair.second = (SyncableOutputStream) innermost;
                    syncPair.first = (OutputStream) streams.get(0);
                }
            }
            try {
                OutputStream output = (OutputStream) streams.get(0);
                try {
                    ProtoMessage message = (ProtoMessage) this.data;
                    ProtoMessageImpl messageImpl = (ProtoMessageImpl) message;
                    int size = messageImpl.serializedSize();
                    boolean unsafeAvailable = ProtoRuntime.unsafeAvailable;
                    // The buffer is capped at 4096 bytes: a 10000-byte message uses 4096, and a
                    // 100-byte message uses 100.
                    int bufferSize = size > 4096 ? 4096 : size;
                    CodedStreamWriter writer = new CodedStreamWriter(output, bufferSize);
                    messageImpl.writeTo(writer);
                    // Anything still in the buffer is flushed before the optional sync, so that
                    // the fsync covers every byte written.
                    if (writer.position > 0) {
                        writer.flushBuffer();
                    }
                    ObjectPair[] pairs = (ObjectPair[]) this.extra;
                    if (pairs != null) {
                        ObjectPair pair = pairs[0];
                        if (((SyncableOutputStream) pair.second) == null) {
                            throw new zzsk("Cannot sync underlying stream");
                        }
                        ((OutputStream) pair.first).flush();
                        ((SyncableOutputStream) pair.second).fileStream.getFD().sync();
                    }
                } catch (Throwable th) {
                    if (output != null) {
                        try {
                            output.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                output.close();
            } catch (Exception e) {
                try {
                    // On failure the temp file is deleted, and a temp file that is already missing
                    // is ignored. Non-IO exceptions are wrapped, so callers only see IOException.
                    backend.delete(tempUri);
                } catch (FileNotFoundException unused) {
                }
                if (!(e instanceof IOException)) {
                    throw new IOException(e);
                }
                throw ((IOException) e);
            }
            // The rename runs only after the stream closes without error.
            backend.rename(tempUri, uri);
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * On the first call, takes an unmodifiable snapshot of the map in data and caches it in extra.
     * Later changes to that map are not reflected, and the lock ensures only one snapshot is
     * built.
     */
    public synchronized Map getMap() {
        Map map = (Map) this.extra;
        if (map == null) {
            HashMap hashMap = (HashMap) this.data;
            map = Collections.unmodifiableMap(new HashMap(hashMap));
            this.extra = map;
        }
        return map;
    }

    /**
     * Gives each index of the flag table one shared instance. A candidate is built and
     * compare-and-set into the empty slot. If another thread fills the slot first, the loop exits
     * and that thread's value is returned, and the local candidate is dropped.
     */
    public FlagValue getOrCreateBooleanSpec(String str, int i, boolean z) {
        AtomicReferenceArray spec = (AtomicReferenceArray) this.data;
        FlagValue record = (FlagValue) spec.get(i);
        if (record != null) {
            return record;
        }
        BooleanFlagValue created = ((FlagFactory) this.extra).booleanFlag(str, z);
        do {
            if (spec.compareAndSet(i, null, created)) {
                return created;
            }
        } while (spec.get(i) == null);
        FlagValue other = (FlagValue) spec.get(i);
        return other;
    }

    /**
     * Records the adapter for getLoadListener under the same lock. When both the adapter and the
     * request payload exist, the payload runs straight through the adapter's pipeline and the
     * delegate is bypassed.
     */
    public synchronized FutureResult startLoad(RequestHolder request, AdLoadListener listener, ResponseAdapter adapter) {
        this.extra = adapter;
        if (adapter != null) {
            zzcbv payload = (zzcbv) request.payload;
            if (payload != null) {
                ResponsePipeline pipeline = adapter.getPipeline();
                return pipeline.process(pipeline.prepare(FutureUtils.immediate(payload)));
            }
        }
        return ((LoaderDelegate) this.data).load(request, listener, adapter);
    }

    /**
     * data holds the preference key and extra the default value. Without a pending holder, the
     * default is returned only if no current reference is set either.
     */
    public Object getBooleanFlag() {
        Boolean defaultValue = (Boolean) this.extra;
        ValueHolder6 holder = (ValueHolder6) AtomicReferenceHolder.pendingRef.get();
        if (holder == null) {
            if (AtomicReferenceHolder.currentRef.get() == null) {
                return defaultValue;
            }
            Diagnostics.unsupported();
            return null;
        }
        String key = (String) this.data;
        boolean booleanValue = defaultValue;
        PrefsStore store = holder.store;
        try {
            return store.prefs.getBoolean(key, booleanValue);
        } catch (ClassCastException unused) {
            // SharedPreferences throws ClassCastException when the stored value is a String. That
            // value is then parsed with Boolean.valueOf, so "TRUE" gives true and "yes" gives
            // false.
            return Boolean.valueOf(store.prefs.getString(key, String.valueOf(booleanValue)));
        }
    }

    @Override
    public FutureResult loadAd(RequestHolder request, AdLoadListener listener) {
        return startLoad(request, listener, null);
    }

    /**
     * Same create-once pattern as getOrCreateBooleanSpec, but the value is built directly from the
     * factory's store with a long default.
     */
    public FlagValue getOrCreateLongSpec(int i, long j, String str) {
        AtomicReferenceArray spec = (AtomicReferenceArray) this.data;
        FlagValue record = (FlagValue) spec.get(i);
        if (record != null) {
            return record;
        }
        FlagStore store = (FlagStore) ((FlagFactory) this.extra).store;
        LongFlagValue created = new LongFlagValue(str, store, j);
        do {
            if (spec.compareAndSet(i, null, created)) {
                return created;
            }
        } while (spec.get(i) == null);
        FlagValue other = (FlagValue) spec.get(i);
        return other;
    }

    /**
     * Only String, Long, Boolean and Integer are stored, each with a synchronous commit. Any other
     * type logs the class, then breaks out of the block and also logs the store failure.
     */
    public void putPref(Object value, String key) {
        String appId = (String) this.data;
        SharedPreferences prefs = (SharedPreferences) this.extra;
        attempt: {
            boolean commit;
            if (value instanceof String) {
                commit = prefs.edit().putString(key, (String) value).commit();
            } else if (value instanceof Long) {
                commit = prefs.edit().putLong(key, (Long) value).commit();
            } else if (value instanceof Boolean) {
                commit = prefs.edit().putBoolean(key, (Boolean) value).commit();
            } else {
                if (!(value instanceof Integer)) {
                    String className = String.valueOf(value.getClass());
                    int length = className.length();
                    int length2 = String.valueOf(appId).length();
                    // The extra 33 characters are "Unexpected object class " (24) plus " for app "
                    // (9).
                    Log.e("GpidLifecycleSPHandler",
                            MessageHelpers.appendFour(new StringBuilder(length + 33 + length2), "Unexpected object class ", className, " for app ", appId));
                    break attempt;
                }
                commit = prefs.edit().putInt(key, (Integer) value).commit();
            }
            if (commit) {
                return;
            }
        }
        int length = key.length();
        int length2 = String.valueOf(appId).length();
        // The extra 25 characters are "Failed to store " (16) plus " for app " (9).
        Diagnostics.logError(MessageHelpers.appendFour(new StringBuilder(length + 25 + length2), "Failed to store ", key, " for app ", appId));
    }

    @Override
    public void onHtmlLoaded(String str, int i, String str2, boolean z) {
        BrowserConsumer consumer = (BrowserConsumer) this.data;
        Map map = (Map) this.extra;
        HashMap hashMap = new HashMap();
        hashMap.put("messageType", "htmlLoaded");
        hashMap.put("id", (String) map.get("id"));
        consumer.bridge.postMessage(hashMap);
    }

    /**
     * Each value goes through putParam, so empty fields are dropped instead of being stored.
     */
    public void putAdParams(AdResponseInfo info) {
        putParam("aai", info.adInstanceId);
        putParam("request_id", info.requestId);
        putParam("ad_format", AdResponseInfo.formatName(info.format));
    }

    public void putParam(String key, String value) {
        // Skips null or empty keys and values. ConcurrentHashMap rejects null keys and values, and
        // empty ones would add nothing to the sent URL.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        ((ConcurrentHashMap) this.data).put(key, value);
    }

    /**
     * Same create-once pattern, producing a cached string value with str2 as the default.
     */
    public FlagValue getOrCreateSpec(int i, String str, String str2) {
        AtomicReferenceArray spec = (AtomicReferenceArray) this.data;
        FlagValue record = (FlagValue) spec.get(i);
        if (record != null) {
            return record;
        }
        FlagStore store = (FlagStore) ((FlagFactory) this.extra).store;
        CachedStringValue created = new CachedStringValue(str, store, str2);
        do {
            if (spec.compareAndSet(i, null, created)) {
                return created;
            }
        } while (spec.get(i) == null);
        FlagValue other = (FlagValue) spec.get(i);
        return other;
    }

    /**
     * Queues task mode 1 on the reporter's executor. scheduleCheck queues the same task type with
     * mode 0.
     */
    public void scheduleUpdate() {
        ParamTask task = new ParamTask(this, (byte) 1);
        ((ParamReporter) this.extra).executor.execute(task);
    }

    public void removePref(String s) {
        if (((SharedPreferences) this.extra).edit().remove(s).commit()) {
            return;
        }
        String str = (String) this.data;
        // The extra 26 characters are "Failed to remove " (17) plus " for app " (9).
        int length = s.length();
        int length2 = String.valueOf(str).length();
        Diagnostics.logError(MessageHelpers.appendFour(new StringBuilder(length + 26 + length2), "Failed to remove ", s, " for app ", str));
    }

    /**
     * When the direct-send flag is on, the map is encoded into a URL and sent now, and an empty
     * map returns SUCCESS without a request. When it is off, an update is queued and SUCCESS is
     * returned at once, whatever the queued work later does.
     */
    public SendResult sendParamMap() {
        FlagKey flagKey = FlagConstants.DIRECT_PARAM_SEND;
        boolean booleanValue = (Boolean) FlagHolder.instance.flags.get(flagKey);
        SendResult success = SendResult.SUCCESS;
        if (booleanValue) {
            ParamReporter reporter = (ParamReporter) this.extra;
            ConcurrentHashMap params = (ConcurrentHashMap) this.data;
            ReportClient client = reporter.client;
            if (params.isEmpty()) {
                int level = AppLog.level;
                AppLog.debug("Empty paramMap.");
                return success;
            }
            String url = client.urlBuilder.build(params);
            AppLog.verbose(url);
            return client.sender.send(url, null);
        }
        scheduleUpdate();
        return success;
    }

    @Override
    public Object then(Task task) {
        boolean z = task.getException() instanceof UnsupportedApiCallException;
        ConfigMessage5 configMessage5 = (ConfigMessage5) this.extra;
        ApiFallback fallback = (ApiFallback) this.data;
        if (z) {
            return fallback.execute(configMessage5.getLabel());
        }
        if (task.getException() instanceof ApiException) {
            ApiException e = (ApiException) task.getException();
            if (e.a.getStatusCode() == 29514) {
                return fallback.execute(configMessage5.getLabel());
            }
        }
        return task;
    }

    public void scheduleCheck() {
        ParamTask task = new ParamTask(this, (byte) 0);
        ((ParamReporter) this.extra).executor.execute(task);
    }

    @Override
    public int accepts(Object obj) {
        Candidate candidate = (Candidate) obj;
        HashMap registry = ProviderRegistry.registry;
        Context context = (Context) this.data;
        ScoredPriority scoredPriority = (ScoredPriority) this.extra;
        String name = candidate.name;
        if (!name.equals(scoredPriority.primaryName) && !name.equals(ProviderRegistry.alternateName(scoredPriority))) {
            return 0;
        }
        if (candidate.isSupported(context, scoredPriority, false) && candidate.isEligible(scoredPriority)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onError(Throwable th) {
        // The error is routed by kind to match the setup used for onResult. Kind 4 does nothing,
        // and unlisted kinds update the load state and notify its observer.
        switch (this.kind) {
            case 0: {
                HudView hudView = (HudView) this.extra;
                // Rebuilds the HUD items with no value and no footer item, where onResult passes
                // the value and the current footer.
                ArrayList items = hudView.itemFactory.createItems(hudView.source, hudView.target, false, (String) this.data, (String) null, hudView.currentItems(), hudView.displayConfig, hudView.displayOptions);
                hudView.itemAdapter.submit(items, (FooterItem) null);
                return;
            }
            case 1: {
                ((LoadCallback) this.data).onError(th);
                RequestBatch batch = (RequestBatch) this.extra;
                // The callback hears the error first; only then is the batch follow-up queued on
                // the background executor.
                Executors2.background.execute(new TaggedRunnable((byte) 18, batch));
                return;
            }
            case 2: {
                FlagKey flagKey = FlagConstants.OMID_DISPLAY_ERROR_LOGGING;
                if ((Boolean) FlagHolder.instance.flags.get(flagKey)) {
                    AppComponent2.INSTANCE.logger.e("omid native display exp", th);
                }
                return;
            }
            case 4:
                break;
            case 6:
                try {
                    BinderProxy proxy = (ClientProxy) this.extra;
                    zzba error = zzba.zza(th);
                    Parcel parcel = proxy.obtainParcel();
                    ParcelUtil.writeParcelable(parcel, error);
                    // Transaction 2 carries the error, and transaction 1 in onResult carries a
                    // success. A RemoteException here is only logged.
                    proxy.sendTransaction(2, parcel);
                    break;
                } catch (RemoteException e) {
                    AppLog.error("Service can't call client", e);
                    break;
                }
            case 9: {
                Dispatcher dispatcher = ((ResultHandler) ((Session) this.extra).handler).dispatcher;
                PendingOperation operation = (PendingOperation) this.data;
                dispatcher.post(new RequestHolder(operation, th, (byte) 7));
                return;
            }
            default: {
                AdLoadState state = (AdLoadState) this.extra;
                state.setError(th);
                state.setLoading(false);
                ((StateObserver) this.data).onStateChanged(state);
                return;
            }
        }
    }

    public void onResult(Object obj) {
        switch (this.kind) {
            case 0: {
                String str = (String) this.data;
                String value = (String) obj;
                HudView hudView = (HudView) this.extra;
                List current = hudView.currentItems();
                DisplayConfig displayConfig = hudView.displayConfig;
                DisplayOptions displayOptions = hudView.displayOptions;
                ArrayList items = hudView.itemFactory.createItems(hudView.source, hudView.target, false, str, value, current, displayConfig, displayOptions);
                FooterItem footerItem = hudView.footerItem;
                hudView.itemAdapter.submit(items, footerItem);
                return;
            }
            case 1: {
                List futures = ((AdList) obj).items;
                LoadCallback callback = (LoadCallback) this.data;
                RequestBatch batch = (RequestBatch) this.extra;
                Scheduler scheduler = (Scheduler) batch.executor;
                // Chains the futures so each step starts after the previous one and a Throwable
                // handler catches the previous result's failure; the steps run in list order on
                // the scheduler. A listener fires the completion after the last step. A null or
                // empty list runs the fallback instead.
                if (futures != null && !futures.isEmpty()) {
                    FutureResult chain = ImmediateFuture.NULL_RESULT;
                    for (FutureResult step : (List<FutureResult>) futures) {
                        chain = FutureUtils.transformAsync(FutureUtils.catching(chain, Throwable.class, new TaggedFunction((byte) 3, callback), scheduler),
                                new ChainStep(batch, callback, step, (byte) 1), scheduler);
                    }
                    MultiTypeHolder2 completion = new MultiTypeHolder2(batch, callback, (byte) 27);
                    chain.addListener(new FutureListener(chain, completion, (byte) 0), scheduler);
                } else {
                    scheduler.execute(new FallbackRunnable(callback, (byte) 0));
                }
                return;
            }
            case 2:
                ((OmidTracker) this.extra).attach((View) this.data, (RequestPair) obj);
                return;
            case 4:
                ((WebViewHost) obj).loadWithCallback((String) this.data, (UrlCallback) this.extra);
                return;
            case 6: {
                String str2 = (String) obj;
                try {
                    BinderProxy proxy = (ClientProxy) this.extra;
                    zzcbe request = (zzcbe) this.data;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeString(str2);
                    ParcelUtil.writeParcelable(parcel, request);
                    // Writes the result string followed by the original request, and sends it as
                    // transaction 1.
                    proxy.sendTransaction(1, parcel);
                } catch (RemoteException e) {
                    AppLog.error("Service can't call client", e);
                }
                return;
            }
            case 9: {
                Dispatcher dispatcher = ((ResultHandler) ((Session) this.extra).handler).dispatcher;
                PendingOperation operation = (PendingOperation) this.data;
                dispatcher.post(new LoaderDelegate((byte) 20, operation));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public Object getLoadListener() {
        ResponseAdapter adapter;
        synchronized (this) {
            adapter = (ResponseAdapter) this.extra;
        }
        return adapter;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is rethrown unchanged. The declared
        // return type lets callers write throw sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
