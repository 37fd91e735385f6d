/*
 * Gathers unrelated single-method implementations into one class and exposes fourteen static
 * instances of it. The methods parse button behaviours from JSON, round a view's outline,
 * recognise and wrap TLS sockets, update WorkSpec rows and end transactions. Others copy byte
 * ranges, compress a held bitmap to JPEG, build Gson settings with URI adapters, and look up
 * metadata for message classes. The class has no instance fields, so each method works only on its
 * arguments.
 */
package unnamed;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import de.calteto.android.data.mappers.UriDeserializer;
import de.calteto.android.data.mappers.UriSerializer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLSocket;

public final class MiscHelpers implements ConscryptMatcher, WorkSpecUpdater, GsonProvider, TransactionCloser, ByteCopier, TransactionEnder, OpenSslWrapperFactory, JpegCompressor, MessageAdapterFactory, SharedDefaults {

    public static final MiscHelpers conscryptMatcher;
    public static final MiscHelpers workSpecUpdater;
    public static final MiscHelpers transactionCloser;
    public static final MiscHelpers jsonFactory;
    public static final MiscHelpers transactionEnder;
    public static final MiscHelpers openSslWrapper;
    public static final MiscHelpers jpegCompressor;
    public static final MiscHelpers instanceR;
    public static final MiscHelpers instanceS;
    public static final MiscHelpers instanceT;
    public static final MiscHelpers instanceU;
    public static final MiscHelpers instanceV;
    public static final MiscHelpers instanceW;
    public static final MiscHelpers instanceX;

    static {
        {
            conscryptMatcher = new MiscHelpers();
            workSpecUpdater = new MiscHelpers();
            transactionCloser = new MiscHelpers();
            jsonFactory = new MiscHelpers();
            transactionEnder = new MiscHelpers();
            openSslWrapper = new MiscHelpers();
            jpegCompressor = new MiscHelpers();
            instanceR = new MiscHelpers();
            instanceS = new MiscHelpers();
            instanceT = new MiscHelpers();
            instanceU = new MiscHelpers();
            instanceV = new MiscHelpers();
            instanceW = new MiscHelpers();
            instanceX = new MiscHelpers();
        }
    }

    /**
     * Each JSON string is lower-cased with the root locale and matched against every behaviour's
     * wireName, keeping input order, so wire names must be lower-case to match; for example "Foo"
     * is compared as "foo". An empty list returns the shared empty list, and one string with no
     * match throws for the whole list.
     */
    public static List parseButtonBehaviors(JsonList json) {
        try {
            List values = json.values;
            if (values.isEmpty()) {
                return EmptyItems.INSTANCE;
            }
            ArrayList arrayList = new ArrayList<>(CollectionHelpers.sizeOrDefault(json, 10));
            outer:
            for (JsonValue value : (List<JsonValue>) values) {
                String wireValue = value.optString();
                OrderedEntries entries = ButtonClickBehavior.entries;
                IndexedIterator iterator = IteratorFactory.create(entries, entries);
                while (iterator.hasNext()) {
                    ButtonClickBehavior behavior = (ButtonClickBehavior) iterator.next();
                    String wireName = behavior.wireName;
                    String lowerCase = wireValue.toLowerCase(Locale.ROOT);
                    if (wireName.equals(lowerCase)) {
                        arrayList.add(behavior);
                        // The labelled continue moves to the next JSON value as soon as one
                        // matches, so only a value that matches no entry reaches the throw.
                        continue outer;
                    }
                }
                throw new JsonException("Unknown ButtonClickBehaviorType value: ".concat(wireValue), 0);
            }
            return CollectionUtils.toList(arrayList);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged through sneakyThrow, so callers
            // can receive exceptions the method does not declare.
            throw sneakyThrow(throwable);
        }
    }

    public static void setOutlineCornerRadius(ViewGroup group, float radius) {

        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the radius is given in dp; for example, 8 dp
        // at density 2.0 becomes 16 px. A result of zero turns clipping off and restores the plain
        // bounds outline.
        float radiusPixels = TypedValue.applyDimension(1, radius, group.getResources().getDisplayMetrics());
        if (radiusPixels == 0.0F) {
            group.setClipToOutline(false);
            group.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        } else {
            group.setClipToOutline(true);
            ViewOutlineProvider outlineProvider = new CornerRadiusOutlineProvider(radiusPixels);
            group.setOutlineProvider(outlineProvider);
        }

    }

    @Override
    public boolean isConscryptSocket(SSLSocket socket) {
        String className = socket.getClass().getName();
        // The socket is recognised only by the name prefix of its runtime class.
        return StringPrefixKt.startsWith(className, "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public void resetPeriodCount(SqlDatabase database) {
        // First sets period_count to 1 on rows that have been enqueued before and have a non-zero
        // interval_duration, then stamps the current time as last_enqueue_time on rows with a
        // non-zero interval that were never enqueued.
        database.execSQL("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0");

        ContentValues values = new ContentValues(1);
        values.put("last_enqueue_time", Long.valueOf(System.currentTimeMillis()));
        int index = 0;
        Object[] whereArgs = new Object[0];
        // The update is built by hand: each column becomes name=? with its value in bindArgs, and
        // any where-args follow the column values. With one column and no where-args, the result
        // is UPDATE, the conflict clause at index 3, then WorkSpec SET last_enqueue_time=? WHERE
        // followed by the condition.
        if (values.size() != 0) {
            int size = values.size();
            int total = whereArgs.length + size;
            Object[] bindArgs = new Object[total];
            StringBuilder providedSql = new StringBuilder("UPDATE ");
            providedSql.append(SqlDatabase.CONFLICT_CLAUSES[3]);
            providedSql.append("WorkSpec SET ");
            for (String column : values.keySet()) {
                providedSql.append(index > 0 ? "," : "");
                providedSql.append(column);
                bindArgs[index] = values.get(column);
                providedSql.append("=?");
                index++;
            }
            for (int i = size; i < total; i++) {
                bindArgs[i] = whereArgs[i - size];
            }
            if (!TextUtils.isEmpty("last_enqueue_time = 0 AND interval_duration <> 0 ")) {
                providedSql.append(" WHERE last_enqueue_time = 0 AND interval_duration <> 0 ");
            }
            SqlStatement statement = database.compileStatement(providedSql.toString());
            StatementBinder.bind(statement, bindArgs);
            statement.statement.executeUpdateDelete();
        } else {
            CoroutineErrors.error("Empty values");
        }
    }

    @Override
    public void finishTransaction(Transaction transaction) {
        transaction.end();
    }


    @Override
    public byte[] copyFrom(byte[] original, int offset, int length) {
        // The length is a count, not an end index: offset 4 with length 3 returns bytes 4 to 6.
        // copyOfRange pads with zeros past the end of the array and throws if the offset is
        // negative or greater than the array length.
        return Arrays.copyOfRange(original, offset, length + offset);
    }

    @Override
    public void onTransactionEnd(Transaction transaction) {
    }

    @Override
    public OpenSslWrapper wrapOpenSslSocket(SSLSocket socket) throws NoSuchMethodException {
        Class origclass = socket.getClass();
        Class currentclass = origclass;
        // Walks up the superclass chain comparing simple names only, so a class named
        // OpenSSLSocketImpl matches in any package. Reaching a null superclass logs the socket
        // type and returns null.
        while (!currentclass.getSimpleName().equals("OpenSSLSocketImpl")) {
            currentclass = currentclass.getSuperclass();
            if (currentclass == null) {
                CoroutineErrors.log(HashUtil.describe(origclass, "No OpenSSLSocketImpl superclass of socket of type "));
                return null;
            }
        }

        return new OpenSslSocketWrapper(currentclass);
    }

    @Override
    public HeldResource compressJpeg(HeldResource resource, DecodeOptions options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress(Bitmap.CompressFormat.JPEG, 100, stream);
        resource.recycle();
        return new WrappedResource(stream.toByteArray());
    }

    @Override
    public Object get() {
        // A new settings object is built on every call, and the URI serializer and deserializer
        // are registered before it is passed to the constructor of the returned object.
        GsonSettings gson = new GsonSettings();

        gson.register(new UriSerializer());
        gson.register(new UriDeserializer());
        return new com.google.gson.a(gson);
    }

    @Override
    public MessageAdapter newAdapter(AdapterRequest request) {
        return new SimpleAdapter((byte) 0, new Arrangement((byte) 24));
    }

    @Override
    public boolean isMessageType(Class type) {
        return ProtoBase.class.isAssignableFrom(type);
    }

    @Override
    public MessageInfo getMessageInfo(Class type) {
        // For ProtoBase subclasses, the metadata comes from calling dynamicMethod with argument 3
        // on the type's default instance; any exception is logged and the method returns null.
        // Other types are reported through CoroutineErrors.error and then get null.
        if (ProtoBase.class.isAssignableFrom(type)) {
            try {
                return (MessageInfo) ProtoBase.getDefaultInstanceForType(type.asSubclass(ProtoBase.class)).dynamicMethod(3, null);
            } catch (Exception exception) {
                Logger3.error("Unable to get message info for ".concat(type.getName()), exception);
                return null;
            }
        }
        CoroutineErrors.error("Unsupported message type: ".concat(type.getName()));
        return null;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException where the method is called, so the cast is unchecked
        // and the original throwable propagates unchanged. The return type exists only so that
        // callers can write throw.
        throw (T) thrown;
    }
}
