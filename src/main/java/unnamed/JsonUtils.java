/*
 * Moves JSON between android.util.JsonReader/JsonWriter streams, org.json trees, Bundles and plain
 * Java maps and lists. It also parses comma- and semicolon-separated header values and offers a
 * few small numeric, text and stream helpers. The reader and writer methods recurse into each
 * other for nested objects and arrays, and they turn failures into unchecked or IO exceptions
 * instead of returning partial data. Several composable functions build a styled surface, icon
 * rows and an onboarding screen. Each one brackets its work in a restart group, records which
 * parameters changed in a bit mask, remembers objects across recompositions and registers an
 * update lambda so its scope can redraw with the same arguments. The class's own fields are
 * constants that none of its methods write.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;
import android.util.Log;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.urbanairship.UALog;
import com.urbanairship.json.JsonValue;

import de.calteto.android.base.models.firebase.OnboardingScreenData;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holding only static members, so it is used through the class name rather
 * than through instances.
 */
abstract public class JsonUtils {
    public static final ValueFactory VALUE_FACTORY = new ValueFactory();
    public static final ByteTag BYTE_TAG = new ByteTag((byte) 11);
    public static final String[] FIREBASE_RESERVED_KEYS = new String[] {
            "firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "session_number",
            "session_id"};
    public static final String[] ANALYTICS_PARAM_NAMES = new String[] {
            "_ln",
            "_fot",
            "_fvt",
            "_ldl",
            "_id",
            "_lair",
            "_fi",
            "_lte",
            "_se",
            "_npa",
            "_sno",
            "_sid",
            "_lgclid",
            "_sno",
            "_sid"};

    /**
     * Consumes one JSON array from the reader, which must be positioned at its start, and returns
     * its elements as strings; an empty array gives an empty list. Android's JsonReader.nextString
     * also accepts a number token and returns its text, while a boolean, null, object or nested
     * array makes it throw. Any exception, checked or not, leaves through sneakyThrow, so callers
     * need no throws clause.
     */
    public static ArrayList readStringList(final JsonReader reader) {
        try {
            final ArrayList list = new ArrayList<>();
            reader.beginArray();
            while (reader.hasNext()) {
                list.add(reader.nextString());
            }
            reader.endArray();
            return list;
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself; writing throw in front only marks this path as ending,
            // so the method needs no return statement after the catch.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes for zero and every positive value. For a negative value the message is built in a
     * StringBuilder sized up front, where 29 is the length of the fixed text between name and
     * value: name "count" and value -3 give capacity 5 + 29 + 2 = 36 and the message "count cannot
     * be negative but was: -3".
     */
    public static void checkNonNegative(final int value, final String name) {
        if (value < 0) {
            final int capacity = name.length() + 29 + String.valueOf(value).length();
            final String message = new StringBuilder(capacity).append(name).append(" cannot be negative but was: ").append(value).toString();
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Builds an org.json object from the next JSON object in the stream by peeking at each value's
     * token and dispatching on it. Arrays and objects recurse through readJsonArray and this
     * method, so nesting depth is bounded only by the call stack. Every number is read with
     * nextDouble, so 5 in the input is stored as 5.0 and the integer type is lost. A repeated key
     * keeps the later value because JSONObject.put replaces the earlier one.
     */
    public static JSONObject readJsonObject(final JsonReader reader) {
        try {
            final JSONObject object = new JSONObject();
            reader.beginObject();
            while (reader.hasNext()) {
                final String name = reader.nextName();
                final JsonToken token = reader.peek();
                if (JsonToken.BEGIN_ARRAY.equals(token)) {
                    object.put(name, readJsonArray(reader));
                    continue;
                }
                if (JsonToken.BEGIN_OBJECT.equals(token)) {
                    object.put(name, readJsonObject(reader));
                    continue;
                }
                if (JsonToken.BOOLEAN.equals(token)) {
                    object.put(name, reader.nextBoolean());
                    continue;
                }
                if (JsonToken.NUMBER.equals(token)) {
                    object.put(name, reader.nextDouble());
                    continue;
                }
                // A JSON null, or any token not handled above, reaches Failures.illegalState with
                // the token's name; nothing more is read and the method then returns null instead
                // of the partial object.
                if (!JsonToken.STRING.equals(token)) {
                    Failures.illegalState("unexpected json token: ".concat(String.valueOf(token)));
                    return null;
                }
                object.put(name, reader.nextString());
            }
            // endObject consumes the closing brace, leaving the reader just past this object for
            // whoever called it, including a parent readJsonObject or readJsonArray.
            reader.endObject();
            return object;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each element is dispatched on its peeked token and appended in stream order, numbers again
     * as doubles, so [1, true, "x"] becomes a JSONArray holding 1.0, true and "x". Nested arrays
     * and objects recurse through this method and readJsonObject.
     */
    public static JSONArray readJsonArray(final JsonReader reader) {
        try {
            final JSONArray array = new JSONArray();
            reader.beginArray();
            while (reader.hasNext()) {
                final JsonToken token = reader.peek();
                if (JsonToken.BEGIN_ARRAY.equals(token)) {
                    array.put(readJsonArray(reader));
                    continue;
                }
                if (JsonToken.BEGIN_OBJECT.equals(token)) {
                    array.put(readJsonObject(reader));
                    continue;
                }
                if (JsonToken.BOOLEAN.equals(token)) {
                    array.put(reader.nextBoolean());
                    continue;
                }
                if (JsonToken.NUMBER.equals(token)) {
                    array.put(reader.nextDouble());
                    continue;
                }
                // A null element is not mapped to JSONObject.NULL; like any other unexpected token
                // it is reported through Failures.illegalState and the method returns null.
                if (!JsonToken.STRING.equals(token)) {
                    Failures.illegalState("unexpected json token: ".concat(String.valueOf(token)));
                    return null;
                }
                array.put(reader.nextString());
            }
            reader.endArray();
            return array;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Streams an org.json object to the writer, visiting keys in the order the object's key
     * iterator yields them. writer.name(key) returns the same writer, so passing it to the nested
     * writeJsonObject or writeJsonArray call emits the nested value right after its name. A
     * JSONException from get or from an unsupported value is wrapped in IOException, the one
     * checked type this method declares.
     */
    public static void writeJsonObject(final JsonWriter writer, final JSONObject object) throws IOException {
        try {
            writer.beginObject();
            final Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                final Object value = object.get(key);
                if (value instanceof String) {
                    writer.name(key).value((String) value);
                    continue;
                }
                if (value instanceof Number) {
                    writer.name(key).value((Number) value);
                    continue;
                }
                if (value instanceof Boolean) {
                    writer.name(key).value(((Boolean) value).booleanValue());
                    continue;
                }
                if (value instanceof JSONObject) {
                    writeJsonObject(writer.name(key), (JSONObject) value);
                    continue;
                }
                // Anything that is not a string, number, boolean, object or array, such as
                // JSONObject.NULL, ends the write with an exception. 23 is the length of the
                // prefix, so a NULL value gives "unable to write field: null". Fields written
                // before it stay in the writer.
                if (!(value instanceof JSONArray)) {
                    final String text = String.valueOf(value);
                    final int capacity = text.length() + 23;
                    final String message = new StringBuilder(capacity).append("unable to write field: ").append(text).toString();
                    throw new JSONException(message);
                }
                writeJsonArray(writer.name(key), (JSONArray) value);
            }
            writer.endObject();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Writes elements by index from 0 to length - 1, so output order matches array order. Element
     * types are handled as in writeJsonObject, and a nested object or array recurses with the same
     * writer because array elements carry no name.
     */
    public static void writeJsonArray(final JsonWriter writer, final JSONArray array) throws IOException {
        try {
            writer.beginArray();
            for (int i = 0; i < array.length(); i++) {
                final Object value = array.get(i);
                if (value instanceof String) {
                    writer.value((String) value);
                } else if (value instanceof Number) {
                    writer.value((Number) value);
                } else if (value instanceof Boolean) {
                    writer.value(((Boolean) value).booleanValue());
                } else if (value instanceof JSONObject) {
                    writeJsonObject(writer, (JSONObject) value);
                } else {
                    if (!(value instanceof JSONArray)) {
                        final String text = String.valueOf(value);
                        final int capacity = text.length() + 23;
                        final String message = new StringBuilder(capacity).append("unable to write field: ").append(text).toString();
                        throw new JSONException(message);
                    }
                    writeJsonArray(writer, (JSONArray) value);
                }
            }
            writer.endArray();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Returns the child object stored under key, creating it when absent. getJSONObject throws
     * both when the key is missing and when it holds a non-object, so in the second case the old
     * value is replaced: for {"a":1} and key "a" the parent becomes {"a":{}}. The returned object
     * is the one stored in the parent, so later puts into it show up there.
     */
    public static JSONObject getOrCreateObject(final String key, final JSONObject object) throws JSONException {
        try {
            return object.getJSONObject(key);
        } catch (JSONException e) {
            final JSONObject created = new JSONObject();
            object.put(key, created);
            return created;
        }
    }

    /**
     * Converts a JSON object into a Bundle key by key, choosing the typed put method from the
     * value's runtime class; a null object yields null, and nested objects recurse into child
     * Bundles. Values it cannot map are logged through AdsLog.warn and left out rather than
     * failing the whole conversion, so the result may have fewer keys than the input.
     */
    public static Bundle toBundle(final JSONObject object) {
        if (object == null) {
            return null;
        }
        final Iterator<String> keys = object.keys();
        final Bundle bundle = new Bundle();
        while (keys.hasNext()) {
            final String key = keys.next();
            final Object value = object.opt(key);
            // opt returns null only for a missing key; a JSON null comes back as JSONObject.NULL,
            // which matches none of the checks below and is logged as an unsupported type.
            if (value != null) {
                if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                    continue;
                }
                if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                    continue;
                }
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                    continue;
                }
                if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                    continue;
                }
                if (value instanceof String) {
                    bundle.putString(key, (String) value);
                    continue;
                }
                // Arrays become typed Bundle arrays. An empty array fails the length check and is
                // skipped without a log entry, falling through to the continue after this block.
                if (value instanceof JSONArray) {
                    final JSONArray array = (JSONArray) value;
                    if (array.length() != 0) {
                        final int length = array.length();
                        // Shared index for whichever fill loop runs; only one of the branches
                        // below executes, so it starts at 0 each time.
                        int i = 0;
                        // the first non-null element decides the array type
                        Object first = null;
                        // Stops at the first element for which isNull is false; isNull is true
                        // both for JSONObject.NULL and for a missing index. For [null, "a", 3]
                        // that element is "a", so the whole array is treated as strings.
                        for (int j = 0; first == null && j < length; j++) {
                            if (!array.isNull(j)) {
                                first = array.opt(j);
                            } else {
                                first = null;
                            }
                        }
                        // An array made only of nulls has no element to decide its type, so it is
                        // skipped with a warning naming the key.
                        if (first == null) {
                            final String keyText = String.valueOf(key);
                            final int logLevel = AdsLog.level;
                            AdsLog.warn("Expected JSONArray with at least 1 non-null element for key:".concat(keyText));
                            continue;
                        }
                        // Each element becomes a child Bundle by recursion; nulls stay null. An
                        // element that is not an object also ends up null, because optJSONObject
                        // returns null for it and toBundle(null) returns null.
                        if (first instanceof JSONObject) {
                            final Bundle[] bundles = new Bundle[length];
                            for (; i < length; i++) {
                                bundles[i] = !array.isNull(i) ? toBundle(array.optJSONObject(i)) : null;
                            }
                            bundle.putParcelableArray(key, bundles);
                            continue;
                        }
                        // optDouble yields NaN for null elements, so [1, null, 2.5] becomes {1.0,
                        // NaN, 2.5}; the array keeps its full length.
                        if (first instanceof Number) {
                            final double[] doubles = new double[array.length()];
                            for (; i < length; i++) {
                                doubles[i] = array.optDouble(i);
                            }
                            bundle.putDoubleArray(key, doubles);
                            continue;
                        }
                        // Null elements stay null, and any other element is turned into text by
                        // optString, so a number 3 in the array becomes "3".
                        if (first instanceof CharSequence) {
                            final String[] strings = new String[length];
                            for (; i < length; i++) {
                                strings[i] = !array.isNull(i) ? array.optString(i) : null;
                            }
                            bundle.putStringArray(key, strings);
                            continue;
                        }
                        // optBoolean gives false for a null element and for values it cannot read
                        // as a boolean, so [true, null] becomes {true, false}.
                        if (first instanceof Boolean) {
                            final boolean[] booleans = new boolean[length];
                            for (; i < length; i++) {
                                booleans[i] = array.optBoolean(i);
                            }
                            bundle.putBooleanArray(key, booleans);
                            continue;
                        }
                        // Reached when the deciding element is a nested array or another unmapped
                        // type; the key is logged with that element's class name and left out of
                        // the Bundle.
                        final String message = StringConcat.of("JSONArray with unsupported type ", first.getClass().getCanonicalName(),
                                " for key:", key);
                        final int logLevel = AdsLog.level;
                        AdsLog.warn(message);
                    }
                    continue;
                }
                if (value instanceof JSONObject) {
                    bundle.putBundle(key, toBundle((JSONObject) value));
                    continue;
                }
                // Any other value type, including JSONObject.NULL, is logged by key and dropped.
                final String keyText = String.valueOf(key);
                final int logLevel = AdsLog.level;
                AdsLog.warn("Unsupported type for key:".concat(keyText));
            }
        }
        return bundle;
    }

    /**
     * Serializes the holder's JSON object into a string through writeValue; a null holder gives
     * null. Any IOException, including one wrapping an unsupported field from writeJsonObject, is
     * logged through AdsLog.error and also produces null, so a failed write and a null holder look
     * the same to the caller.
     */
    public static String toJsonString(final JsonObjectHolder holder) {
        if (holder == null) {
            return null;
        }
        final StringWriter stringWriter = new StringWriter();
        try {
            final JsonWriter writer = new JsonWriter(stringWriter);
            writeValue(writer, holder);
            // The text is taken from the StringWriter only after the whole write and close have
            // succeeded; Android's JsonWriter.close also throws when the document is incomplete.
            writer.close();
        } catch (IOException e) {
            final int logLevel = AdsLog.level;
            AdsLog.error("Error when writing JSON.", e);
            return null;
        }
        return stringWriter.toString();
    }

    /**
     * Writes an arbitrary Java value by runtime type: numbers, booleans, strings,
     * JsonObjectHolder, Map and List, recursing for map values and list items. Map entries whose
     * key is not a String are skipped without notice, and null or any other type is written as a
     * JSON null. For example, a map {"a":1, 2:"b", "c":new Object()} is written as
     * {"a":1,"c":null}.
     */
    public static void writeValue(final JsonWriter writer, final Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        if (value instanceof Number) {
            writer.value((Number) value);
            return;
        }
        if (value instanceof Boolean) {
            writer.value(((Boolean) value).booleanValue());
            return;
        }
        if (value instanceof String) {
            writer.value((String) value);
            return;
        }
        if (value instanceof JsonObjectHolder) {
            writeJsonObject(writer, ((JsonObjectHolder) value).json);
            return;
        }
        if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                final Object key = entry.getKey();
                if (key instanceof String) {
                    final Object entryValue = entry.getValue();
                    writeValue(writer.name((String) key), entryValue);
                }
            }
            writer.endObject();
            return;
        }
        if (value instanceof List) {
            writer.beginArray();
            for (Object item : (List) value) {
                writeValue(writer, item);
            }
            writer.endArray();
            return;
        }
        writer.nullValue();
    }

    /**
     * Returns the parent object of the last segment so the caller can read or write that final key
     * itself. For path {"a","b","c"} it returns object.a.b, or null when a or b is missing or not
     * an object; a path of length 0 or 1 returns the input unchanged.
     */
    public static JSONObject getNestedObject(JSONObject object, final String[] path) {
        // walks every path segment except the last one
        for (int i = 0; i < path.length - 1; i++) {
            if (object == null) {
                return null;
            }
            object = object.optJSONObject(path[i]);
        }
        return object;
    }

    /**
     * Composable that draws a clickable surface whose colors follow enabled and whose elevation
     * animates with the latest interaction, then places content inside it. The changed argument
     * tells, per parameter, what the caller already knows. For each slot still unknown the
     * composer is asked, and the answer is ORed into the dirty bits, so the body can be skipped
     * when nothing relevant differs. The same changed value is handed back through StyledRowUpdate
     * so a later recomposition repeats the call with the same arguments.
     */
    public static final void ComposeStyledRow(final ComposeLambda2 onClick, final ComposeModifier modifier, boolean enabled, final IconSource iconSource, final ButtonColorSet colors, final Elevation elevation, final BorderSpec border, final IndicatorAnimation indicatorAnimation, final CancelHandler cancelHandler, final ButtonContent content, final ComposerHandle composer, final int changed) {
        CancelHandler handler = cancelHandler;
        composer.startRestartGroup(-1310015664);
        // collect which parameters changed since the last composition
        int dirty;
        // Slot for onClick is compared by instance because it is a function object; it contributes
        // 4 when the composer reports a change and 2 otherwise.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Later slots follow the same pattern three bits apart: modifier uses 32/16, iconSource
        // 2048/1024, colors 16384/8192, border 1048576/524288, cancelHandler 67108864/33554432 and
        // content 536870912/268435456. Some slots are ORed in as fixed bits instead of being
        // asked.
        int dirty1 = ((changed & 0x30) == 0 ? dirty | (composer.changed(modifier) ? 32 : 16) : dirty) | 0x180;
        if ((changed & 0xc00) == 0) {
            dirty1 |= composer.changed(iconSource) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty1 |= composer.changed(colors) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty1 |= 0x10000;
        }
        int dirty2 = ((0x180000 & changed) == 0 ? dirty1 | (composer.changed(border) ? 1048576 : 524288) : dirty1) | 0xc00000;
        if ((0x6000000 & changed) == 0) {
            dirty2 |= composer.changed(cancelHandler) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty2 |= composer.changedInstance(content) ? 536870912 : 268435456;
        }
        IndicatorAnimation currentAnimation;
        Elevation currentElevation;
        boolean currentEnabled;
        // shouldExecute uses the collected bits to decide whether the body must run or the
        // previous output can be kept. The else branch at the end only skips to the group end and
        // reuses the passed arguments.
        if (composer.shouldExecute(dirty2 & 1, (0x12492493 & dirty2) != 306783378)) {
            composer.startDefaults();
            int dirty3;
            // When bit 0 of changed is set and the composer does not report its defaults invalid,
            // the passed elevation and animation are kept. Otherwise they are replaced by a new
            // Elevation of ElevationValues.level and by ButtonDefaultValues.contentPadding, and
            // enabled is set to true. Both paths clear the 0x70000 bits in the dirty mask.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                currentElevation = elevation;
                currentAnimation = indicatorAnimation;
                dirty3 = dirty2 & ~0x70000;
            } else {
                final IndicatorAnimationImpl defaultAnimation = ButtonDefaultValues.contentPadding;
                final float level = ElevationValues.level;
                currentElevation = new Elevation(level);
                currentAnimation = ButtonDefaultValues.contentPadding;
                dirty3 = dirty2 & ~0x70000;
                enabled = true;
            }
            composer.endDefaults();
            final EmptyMarker empty = ComposerKeys.EMPTY;
            // Without a caller-supplied handler, a CancelHandler is created once and kept in the
            // slot table, so the same instance is reused across recompositions. Each branch opens
            // a replace group with its own key, keeping the slot layout apart for the two cases.
            if (cancelHandler == null) {
                composer.startReplaceGroup(1691738187);
                Object remembered = composer.rememberedValue();
                if (remembered == empty) {
                    remembered = new CancelHandler();
                    composer.updateRememberedValue(remembered);
                }
                handler = (CancelHandler) remembered;
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-499617780);
                composer.endGroup(false);
            }
            // Container and content colors are picked from the color set by the same enabled flag
            // and passed to the surface as plain long values.
            final long containerColor = enabled ? colors.enabledContainer : colors.disabledContainer;
            long contentColor;
            if (enabled) {
                contentColor = colors.enabledContent;
            } else {
                contentColor = colors.disabledContent;
            }
            float elevationValue = 0.0F;
            AnimationStateHolder animationState;
            // With no elevation the interaction tracking is skipped entirely, and elevationValue
            // stays 0.
            if (currentElevation == null) {
                composer.startReplaceGroup(1691921830);
                composer.endGroup(false);
                currentEnabled = enabled;
                animationState = null;
            } else {
                composer.startReplaceGroup(-499611205);
                final int shifted = dirty3 >> 6;
                // The interaction list is remembered once. The collector that fills it is rebuilt
                // whenever the handler instance changes, and launchedEffect is keyed on the
                // handler.
                Object remembered = composer.rememberedValue();
                if (remembered == empty) {
                    remembered = new SnapshotStateList<>();
                    composer.updateRememberedValue(remembered);
                }
                final SnapshotStateList interactions = (SnapshotStateList) remembered;
                final boolean handlerChanged = composer.changed(handler);
                Object collector = composer.rememberedValue();
                if (handlerChanged || collector == empty) {
                    collector = new SnapshotFlowCollectSuspend(handler, interactions, null, (byte) 0);
                    composer.updateRememberedValue(collector);
                }
                Effects.launchedEffect((SuspendBlock) collector, composer, handler);
                final InteractionEvent lastInteraction = (InteractionEvent) CollectionsExt.lastOrNull(interactions);
                float target;
                // The target is 0 when disabled, when the latest interaction is a HeaderEntry, or
                // when it is not a ValueEntry; this includes an empty list, where lastOrNull gives
                // null. Only a ValueEntry while enabled uses currentElevation.value.
                if (!enabled || lastInteraction instanceof HeaderEntry || !(lastInteraction instanceof ValueEntry)) {
                    target = 0.0F;
                } else {
                    target = currentElevation.value;
                }
                // The animated holder is created once with the first target. Later targets reach
                // it through the ThresholdStateCollector effect, which is rebuilt when the holder,
                // target, elevation or latest interaction changes and, depending on its dirty
                // bits, when enabled changes.
                Object rememberedAnimation = composer.rememberedValue();
                if (rememberedAnimation == empty) {
                    rememberedAnimation = new AnimatedValueHolder(new SizeState(target), DefaultSaver.converter, null, 12);
                    composer.updateRememberedValue(rememberedAnimation);
                }
                final AnimatedValueHolder animatable = (AnimatedValueHolder) rememberedAnimation;
                final SizeState targetSize = new SizeState(target);
                final boolean invalid = composer.changedInstance(animatable) | composer.changed(target) | ((shifted & 0xe ^ 6) > 4 && composer.changed(enabled)) | composer.changed(currentElevation) | composer.changedInstance(lastInteraction);
                Object effect = composer.rememberedValue();
                if (!invalid && effect != empty) {
                    currentEnabled = enabled;
                } else {
                    currentEnabled = enabled;
                    effect = new ThresholdStateCollector(animatable, target, enabled, currentElevation, lastInteraction, null);
                    composer.updateRememberedValue(effect);
                }
                // The effect is keyed on a fresh SizeState of the target. elevationValue below
                // then reads the holder's current animated state rather than the target itself.
                Effects.launchedEffect((SuspendBlock) effect, composer, targetSize);
                animationState = animatable.state;
                composer.endGroup(false);
            }
            if (animationState != null) {
                elevationValue = ((SizeState) animationState.valueState.getValue()).value;
            }
            // A single ProxyDispatcher is remembered and applied through withSemantics to the
            // caller's modifier on every composition.
            Object semantics = composer.rememberedValue();
            if (semantics == empty) {
                semantics = new ProxyDispatcher((byte) 2);
                composer.updateRememberedValue(semantics);
            }
            // The content lambda receives the resolved content color and animation. The last two
            // arguments remap the dirty bits of the parameters passed through into the bit layout
            // the surface expects.
            SurfaceComposables.surface(onClick, WindowHandlers.withSemantics(modifier, (Action) semantics), currentEnabled, iconSource, containerColor, contentColor, elevationValue, border, handler, ResultUtils.composableLambda(-535639973, new ComposableContentBlock(contentColor, currentAnimation, content), composer), composer,
                    dirty3 & 0x1f8e | dirty3 << 6 & 0xe000000, 64);
        } else {
            composer.skipToGroupEnd();
            currentEnabled = enabled;
            currentElevation = elevation;
            currentAnimation = indicatorAnimation;
        }
        // When the composer returns a scope, its update lambda re-invokes this function with the
        // resolved enabled, elevation and animation but with the original cancelHandler, so a
        // remembered handler is found again in the slot table instead of being passed in.
        final ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.update = new StyledRowUpdate(onClick, modifier, currentEnabled, iconSource, colors, currentElevation, border, currentAnimation, cancelHandler, content, changed);
        }
    }

    /**
     * Composable for an onboarding screen chosen by onboardingType. It picks a fixed set of
     * resources for the type, registers an activity-result launcher under a saveable key and hands
     * a headline, a description and two buttons to OnboardingLayout.show. Texts from data win when
     * present and non-blank; otherwise the type's resource strings are used. The call-to-action
     * button goes through the launcher provider, while the skip button calls onDone.
     */
    public static final void OnboardingContent(final OnboardingScreenData data, final OnboardingType onboardingType, final ComposeLambda2 onDone, final ComposeModifier modifier, final boolean enabled, final ComposerHandle composer, final int changed) {
        // getClass() here only forces a NullPointerException when onboardingType or onDone is
        // null, before any composition group is opened.
        onboardingType.getClass();
        onDone.getClass();
        composer.startRestartGroup(1103635840);
        // Here every slot is asked regardless of the incoming bits: data gives 4/2, onDone
        // 256/128, modifier 2048/1024 and enabled 16384/8192, all ORed into changed.
        final int dirty = changed | (composer.changedInstance(data) ? 4 : 2) | (composer.changedInstance(onDone) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024) | (composer.changed(enabled) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            OnboardingResources onboardingResources;
            // Only LOCATION and NOTIFICATIONS are handled. The OnboardingResources picked here
            // supply the fallback headline, description and call-to-action strings and are also
            // passed to OnboardingStyle.
            switch (onboardingType) {
                case LOCATION:
                    onboardingResources = new OnboardingResources(2132017925, 2132017924, 2132017558, 2132017926, 2131231337);
                    break;
                case NOTIFICATIONS:
                    onboardingResources = new OnboardingResources(2132017928, 2132017927, 2132017559, 2132017929, 2131231338);
                    break;
                default:
                    Unreachable.noWhenBranchMatched();
                    return;
            }
            final ProvidableLocal localContext = CompositionLocals.localContext;
            final Context context = (Context) composer.consume(localContext);
            final ActivityResultOwnerKey contract = new ActivityResultOwnerKey((byte) 1);
            // onDoneBits is exactly 256 when the composer reported onDone as changed, which is the
            // condition for rebuilding the remembered lambdas that capture onDone.
            final int onDoneBits = dirty & 0x380;
            final int onDoneChanged = onDoneBits == 256 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            final EmptyMarker empty = ComposerKeys.EMPTY;
            if (onDoneChanged != 0 || remembered == empty) {
                remembered = new SwitchLambda(onboardingType, onDone, (byte) 3);
                composer.updateRememberedValue(remembered);
            }
            final Action onResult = (Action) remembered;
            androidx.compose.runtime.e.f(contract, composer);
            final UpdatedState currentOnResult = androidx.compose.runtime.e.f(onResult, composer);
            final Object[] inputs = new Object[0];
            Object keyFactory = composer.rememberedValue();
            if (keyFactory == empty) {
                keyFactory = new KeyInitializer((byte) 2);
                composer.updateRememberedValue(keyFactory);
            }
            final ComposeLambda2 keyInitializer = (ComposeLambda2) keyFactory;
            // The key comes from rememberSaveable with an empty input list, so it is created once
            // by keyInitializer and restored through StringKey.SAVER afterwards.
            final String key = (String) StringResolver.rememberSaveable(Arrays.copyOf(inputs, 0), StringKey.SAVER, keyInitializer, composer, 3456);
            ActivityResultOwner owner = (ActivityResultOwner) composer.consume(LocalActivityResultOwner.local);
            // With no owner from the composition local, the context chain is walked. Each
            // ContextWrapper that is not an owner is replaced by its base context, and the first
            // wrapper that is an owner is used. Reaching a context that is not a ContextWrapper
            // gives null. Both branches open a replace group with distinct keys and share the
            // endGroup after the if.
            if (owner == null) {
                composer.startReplaceGroup(1213380307);
                // unwrap the context chain until a registry owner is found
                Context current = (Context) composer.consume(localContext);
                while (true) {
                    if (current instanceof ContextWrapper) {
                        if (!(current instanceof ActivityResultOwner)) {
                            current = ((ContextWrapper) current).getBaseContext();
                            continue;
                        }
                    } else {
                        current = null;
                    }
                    owner = (ActivityResultOwner) current;
                    break;
                }
            } else {
                composer.startReplaceGroup(1213379439);
            }
            composer.endGroup(false);
            // Without a registry owner there is no registry to register the launcher with, so
            // Failures.illegalState is called with the message and the method returns.
            if (owner == null) {
                Failures.illegalState("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
                return;
            }
            final ResultRegistry activityResultRegistry = owner.getActivityResultRegistry();
            Object holderValue = composer.rememberedValue();
            if (holderValue == empty) {
                holderValue = new ResultLauncherHolder();
                composer.updateRememberedValue(holderValue);
            }
            final ResultLauncherHolder resultLauncherHolder = (ResultLauncherHolder) holderValue;
            Object providerValue = composer.rememberedValue();
            if (providerValue == empty) {
                providerValue = new LauncherProvider(resultLauncherHolder);
                composer.updateRememberedValue(providerValue);
            }
            final LauncherProvider launcherProvider = (LauncherProvider) providerValue;
            // The registration callback is rebuilt whenever the holder, registry, key, contract or
            // current result handler changes, so a new registry or key always gets a fresh
            // registration.
            final boolean callbackInvalid = composer.changedInstance(resultLauncherHolder) | composer.changedInstance(activityResultRegistry) | composer.changed(key) | composer.changedInstance(contract) | composer.changed(currentOnResult);
            Object callbackValue = composer.rememberedValue();
            if (callbackInvalid || callbackValue == empty) {
                callbackValue = new LauncherCallback((byte) 0, key, resultLauncherHolder, activityResultRegistry, contract, currentOnResult);
                composer.updateRememberedValue(callbackValue);
            }
            final Action registerAction = (Action) callbackValue;
            // ClickHandler2 wraps the registration action and is replaced when the registry, key
            // or contract changes; unlike the callback above, its rebuild check does not look at
            // the result handler.
            final boolean registryChanged = composer.changed(activityResultRegistry);
            final boolean keyChanged = composer.changed(key) | registryChanged;
            final boolean effectInvalid = composer.changed(contract) | keyChanged;
            Object effectValue = composer.rememberedValue();
            if (effectInvalid || effectValue == empty) {
                effectValue = new ClickHandler2(registerAction);
                composer.updateRememberedValue(effectValue);
            }
            final ClickHandler2 clickHandler = (ClickHandler2) effectValue;
            composer.startReplaceGroup(-262852077);
            // StringRes.resolve runs only when data's headline is null or blank; for example "   "
            // falls back to the type's headline resource. The surrounding replace group brackets
            // that conditional call, and the same pattern repeats for the description,
            // call-to-action and skip texts.
            String headline = data.getHeadline();
            if (headline == null || StringUtils.isBlank(headline)) {
                headline = StringRes.resolve(onboardingResources.headlineRes, composer);
            }
            composer.endGroup(false);
            composer.startReplaceGroup(-262848938);
            String description = data.getDescription();
            if (description == null || StringUtils.isBlank(description)) {
                description = StringRes.resolve(onboardingResources.descriptionRes, composer);
            }
            composer.endGroup(false);
            composer.startReplaceGroup(-262841906);
            String cta = data.getCta();
            if (cta == null || StringUtils.isBlank(cta)) {
                cta = StringRes.resolve(onboardingResources.ctaRes, composer);
            }
            composer.endGroup(false);
            // The call-to-action callback captures context, type and launcherProvider and is
            // rebuilt when the context or provider instance changes; it does not capture onDone.
            final boolean ctaInvalid = composer.changedInstance(context) | composer.changedInstance(launcherProvider);
            Object ctaValue = composer.rememberedValue();
            if (ctaInvalid || ctaValue == empty) {
                ctaValue = new NavigationCallback(context, onboardingType, launcherProvider, (byte) 15);
                composer.updateRememberedValue(ctaValue);
            }
            final ComposeLambda2 onCta = (ComposeLambda2) ctaValue;
            final ButtonAction ctaAction = new ButtonAction(cta, onCta, 2);
            composer.startReplaceGroup(-262833617);
            // The skip text falls back to one shared resource for both types, unlike the other
            // texts, which come from the type's resources.
            String skip = data.getSkip();
            if (skip == null || StringUtils.isBlank(skip)) {
                skip = StringRes.resolve(2132018135, composer);
            }
            composer.endGroup(false);
            // The skip callback captures onDone, so it is rebuilt when the context changes or when
            // the onDone slot holds 256.
            final boolean skipInvalid = composer.changedInstance(context) | onDoneBits == 256;
            Object skipValue = composer.rememberedValue();
            if (skipInvalid || skipValue == empty) {
                skipValue = new NavigationCallback(context, onboardingType, onDone, (byte) 16);
                composer.updateRememberedValue(skipValue);
            }
            final ComposeLambda2 onSkip = (ComposeLambda2) skipValue;
            // The final argument maps dirty bits into OnboardingLayout's layout. dirty >> 9 & 0xe
            // moves the modifier bits, so a changed modifier (2048) becomes 4. dirty >> 3 & 0x1c00
            // moves the enabled bits, so a changed enabled (16384) becomes 2048. Fixed bits cover
            // the other arguments.
            OnboardingLayout.show(modifier, headline, description, enabled, false, ctaAction, new ButtonAction(skip, onSkip, 2),
                    ResultUtils.composableLambda(-1009498549, new OnboardingStyle((byte) 0, onboardingResources), composer), composer, dirty >> 9 & 0xe | 0xc06000 | dirty >> 3 & 0x1c00);
        } else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.update = new OnboardingUpdate(data, onboardingType, onDone, modifier, enabled, changed);
        }
    }

    /**
     * Composable full-width clickable row showing the text resource, with a leading icon from
     * iconRes and a trailing icon that depends on layout direction, both given the same tint
     * value.
     */
    public static final void IconLabel(final int textRes, final int iconRes, final ComposeLambda2 onClick, final ComposeModifier modifier, final ComposerHandle composer, final int changed) {
        final Integer tint = 2131100677;
        composer.startRestartGroup(-1237251777);
        int dirty;
        // Each parameter takes three bits: textRes 4/2, iconRes 32/16, onClick 256/128 and
        // modifier 2048/1024. A slot already set in changed is left as the caller gave it.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(textRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(iconRes) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        final int unchanged = 0;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            final ComposeModifier filled = LayoutDefaults.fillWidth(modifier, 1.0F);
            // The click lambda around onClick is rebuilt only when the onClick slot equals 256,
            // meaning the composer reported a new instance, or on first composition.
            final int onClickChanged = (dirty & 0x380) == 256 ? 1 : unchanged;
            Object remembered = composer.rememberedValue();
            if (onClickChanged != 0 || remembered == ComposerKeys.EMPTY) {
                remembered = new DeferredHolder(onClick, (byte) 4);
                composer.updateRememberedValue(remembered);
            }
            final ComposeModifier clickable = CoroutineUtils.withClick(filled, (ComposeLambda2) remembered);
            // The trailing icon resource is picked from the layout direction, so right-to-left
            // layouts get a different drawable. The text style merges the body font, a color
            // resource and defaults for the remaining style fields.
            CoroutineUtils2.iconRow(new StyledText(StringRes.resolve(textRes, composer),
                    TextStyles.merge(FontStyles.resolve(FontStyles.body, 2131166498, composer, 6), CoroutineUtils2.colorFor(2131100705, composer), 0L, null, null, 0L, null, 0L, null,
                    null, 16777214), null, null, new TextConfigurator((byte) 11), 24), clickable, new IconSpec(iconRes, tint, null, 18),
                    new IconSpec(composer.consume(UiLocals.layoutDirection) == LayoutDir.Rtl ? 2131231068 : 2131231070, tint, null, 26), composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.update = new IconLabelUpdate(textRes, iconRes, onClick, modifier, changed);
        }
    }

    /**
     * Composable that emits one column layout node directly and fills it with two IconLabel rows
     * separated by a divider, the first wired to onFirst and the second to onSecond. The node is
     * created on first insertion or reused afterwards. It then receives its measure policy,
     * composition locals, key hash and materialized modifier before the children are composed. The
     * body builds its layout from EmptyModifier, and that value is what the update lambda passes
     * on.
     */
    public static final void TwoButtonLayout(final ComposeLambda2 onFirst, final ComposeLambda2 onSecond, final ComposeModifier modifier, final ComposerHandle composer, final int changed) {
        onFirst.getClass();
        onSecond.getClass();
        composer.startRestartGroup(102161576);
        final int dirty = changed | (composer.changedInstance(onFirst) ? 4 : 2) | (composer.changedInstance(onSecond) ? 32 : 16) | 0x180;
        ComposeModifier currentModifier;
        // onFirst gives 2 and onSecond 16 when unchanged, 128 is always set by the 0x180 term, and
        // bit 0 must be clear, so 2 + 16 + 128 = 146 under mask 0x93 marks the case where nothing
        // relevant changed.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            final FillModifier fill = LayoutDefaults.fillWidthModifier;
            final ColumnAlignment bottom = Alignments.bottom;
            final EmptyModifier base = EmptyModifier.INSTANCE;
            final ComposeModifier wrapped = LayoutDefaults.wrapHeight(base, bottom, false);
            final float bottomPadding = DimenRes.dimension(2131165361, composer);
            final ComposeModifier padded = Spacing.padding(wrapped, DimenRes.dimension(2131166504, composer), 0.0F, DimenRes.dimension(2131166504, composer), bottomPadding, 2);
            final ColumnPolicy policy = AlignmentHelper.columnPolicy(Arrangements.top, Alignments.centerHorizontally, composer, 0);
            final int hashCode = Long.hashCode(composer.compoundKeyHash);
            final LocalsMap locals = composer.currentCompositionLocalMap();
            final ComposeModifier materialized = ModifierMaterializer.materialize(composer, padded);
            UiNodeFactory.companion.getClass();
            composer.startReusableNode();
            // composer.inserting is true when this spot is composed for the first time, so the
            // node is created from LayoutNodes.factory; on later passes the existing node is taken
            // with useNode.
            if (composer.inserting) {
                composer.createNode(LayoutNodes.factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeSetters.measurePolicy, composer, policy);
            NodeUpdater.set(NodeSetters.locals, composer, locals);
            final Integer keyHash = hashCode;
            NodeUpdater.set(NodeSetters.keyHash, composer, keyHash);
            NodeUpdater.applyKeyHash(composer);
            NodeUpdater.set(NodeSetters.modifier, composer, materialized);
            // onFirst's bits sit at positions 1 to 3, while IconLabel expects onClick at positions
            // 7 to 9, so dirty << 6 & 0x380 moves them: a changed onFirst (4) becomes 256, which
            // IconLabel treats as changed. IconLabel's other slots arrive as zero, so it asks the
            // composer itself.
            IconLabel(2132017618, 2131231082, onFirst, Spacing.padding(base, 0.0F, 0.0F, 0.0F, DimenRes.dimension(2131165361, composer), 7), composer, dirty << 6 & 0x380);
            Spacing.divider(null, 0.0F, 0L, composer, 0);
            // onSecond starts three bits higher than onFirst, so a shift of 3 is enough: 32 << 3 =
            // 256.
            IconLabel(2132017620, 2131231050, onSecond, Spacing.padding(base, 0.0F, DimenRes.dimension(2131165361, composer), 0.0F, 0.0F, 13), composer, dirty << 3 & 0x380);
            // endGroup(true) closes the node group opened by startReusableNode, after both
            // children are composed inside it.
            composer.endGroup(true);
            currentModifier = base;
        } else {
            composer.skipToGroupEnd();
            currentModifier = modifier;
        }
        final ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.update = new GroupUpdate((byte) 4, changed, onFirst, onSecond, currentModifier);
        }
    }

    /**
     * Wraps scope2 in a LazyTask future. The completer and the future point at each other, and a
     * LambdaImpl holding the completer and scope2 is registered through onCompletion. If
     * registering throws, the exception is set on the future instead of propagating, so the caller
     * receives a future either way.
     */
    public static LazyTask toListenableFuture(final Scope2 scope2) {
        final Completer completer = new Completer();
        completer.cancellationFuture = new Completer2();
        final LazyTask listenableFuture = new LazyTask(completer);
        completer.future = listenableFuture;
        // The tag starts as StringBuilders.class and is replaced by the descriptive string only
        // after registration succeeds.
        completer.tag = StringBuilders.class;
        try {
            scope2.onCompletion(new LambdaImpl(completer, scope2, (byte) 0));
            completer.tag = "Deferred.asListenableFuture";
            return listenableFuture;
        } catch (Exception ex) {
            listenableFuture.setException(ex);
            return listenableFuture;
        }
    }

    /**
     * Closes closeable while keeping t as the primary error. With t null, any close failure
     * propagates through sneakyThrow, so checked exceptions need no declaration. With t set, a
     * close failure is attached to t as suppressed and swallowed. A null closeable does nothing.
     */
    public static final void closeWithSuppressed(final Closeable closeable, final Throwable t) {
        try {
            if (closeable != null) {
                if (t == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                    return;
                } catch (Throwable closeError) {
                    ExceptionUtils.addSuppressed(t, closeError);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a map value with "horizontal" and "vertical" entries, parses each with its own parser
     * and builds LayoutInsets from the pair. Any exception from requireMap or either parser is
     * rethrown unchecked through sneakyThrow.
     */
    public static LayoutInsets parseAxisPair(final JsonValue jsonValue) {
        try {
            final JsonMapView map = jsonValue.requireMap();
            final Object companion = LayoutInsets.Companion;
            final JsonValue horizontalValue = map.opt("horizontal");
            HorizontalAlign.Companion.getClass();
            final HorizontalAlign horizontal = HorizontalParser.fromJson(horizontalValue);
            final JsonValue verticalValue = map.opt("vertical");
            VerticalAlign.Companion.getClass();
            final VerticalAlign vertical = VerticalParser.fromJson(verticalValue);
            return new LayoutInsets(horizontal, vertical);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Anything other than the sentinel is cast to Segment, so null passes through as null and a
     * wrong type throws ClassCastException; the sentinel itself goes to Failures.illegalState.
     */
    public static final Segment castSegmentOrNull(final Object o) {
        if (o != SegmentSentinel.MARKER) {
            return (Segment) o;
        }
        Failures.illegalState("Does not contain segment");
        return null;
    }

    /**
     * Invalidates the layer of the scope's coordinator only while its node is attached; the cast
     * expects every scope passed in to be a LayoutModifierBase.
     */
    public static final void dispatchUpdate(final NodeScope scope) {
        if (((LayoutModifierBase) scope).node.isAttached) {
            ScopeTracker.requireCoordinator(scope, 1).invalidateLayer();
        }
    }

    /**
     * Compares by identity, matching the check in castSegmentOrNull, so only the MARKER instance
     * itself counts.
     */
    public static final boolean isSentinel(final Object o) {
        return o == SegmentSentinel.MARKER;
    }

    /**
     * Maps the mode through the switch-map table indexed by ordinal. Case 1 gives a
     * SynchronizedLazy. Cases 2 and 3 give holders that store the initializer and start with the
     * UNINITIALIZED marker as their value.
     */
    public static LazyValue createDelegate(final SourceType mode, final ComposeLambda2 initializer) {
        final SerializerDescriptor uninitialized = SerializerDescriptor.UNINITIALIZED;
        switch (SourceTypeMappings.$EnumSwitchMapping$0[mode.ordinal()]) {
            case 1:
                return new SynchronizedLazy(initializer);
            case 2: {
                final SerializerHolder2 serializerHolder2 = new SerializerHolder2();
                serializerHolder2.initializer = initializer;
                serializerHolder2.value = uninitialized;
                return serializerHolder2;
            }
            case 3: {
                final SerializerWrapper serializerWrapper = new SerializerWrapper();
                serializerWrapper.initializer = initializer;
                serializerWrapper.value = uninitialized;
                return serializerWrapper;
            }
            default:
                Unreachable.noWhenBranchMatched();
                return null;
        }
    }

    /**
     * Fails with NullPointerException on a null lambda before building the SynchronizedLazy.
     */
    public static SynchronizedLazy createWrapper(final ComposeLambda2 composeLambda2) {
        composeLambda2.getClass();
        return new SynchronizedLazy(composeLambda2);
    }

    /**
     * Splits a header-style string into comma-separated elements. Each element is a name,
     * optionally followed by semicolon-separated parameters of the form key or key=value, where a
     * value may be in double quotes. For "a; q=0.5, b" the result is a with parameter q=0.5, then
     * b with no parameters. Null or empty input returns the shared empty list, and the element and
     * parameter lists are created only when their first entry is added.
     */
    public static final List parseElements(final String s) {
        final EmptyListHolder empty = EmptyListHolder.INSTANCE;
        if (s == null) {
            return empty;
        }
        final ListFactory listFactory = new ListFactory((byte) 4);
        final SourceType mode = SourceType.NONE;
        final LazyValue elements = createDelegate(mode, listFactory);
        int start = 0;
        // Each pass parses one element starting at start and ends by moving start to the index
        // where that element stopped.
        while (start <= s.length() - 1) {
            final LazyValue params = createDelegate(mode, new ListFactory((byte) 5));
            Integer valueEnd = null;
            // valueEnd records where the element name stops, at its first semicolon; without one
            // the name runs to the comma or to the end of input.
            int index = start;
            outer: while (true) {
                if (index <= s.length() - 1) {
                    final char ch = s.charAt(index);
                    if (ch != ',') {
                        if (ch != ';') {
                            index++;
                            continue;
                        }
                        if (valueEnd == null) {
                            valueEnd = index;
                        }
                        index++;
                        // cursor scans the parameter name from just after the semicolon until '=',
                        // a separator or the end of input.
                        int cursor = index;
                        while (true) {
                            // A parameter at the end with no '=' is added with an empty value, so
                            // "a;b" gives parameter b with value "".
                            if (cursor > StringUtils.lastIndex(s)) {
                                addElement(params, s, index, cursor, "");
                                break;
                            }
                            final char paramCh = s.charAt(cursor);
                            if (paramCh != ',' && paramCh != ';') {
                                if (paramCh != '=') {
                                    cursor++;
                                    continue;
                                }
                                // parsed carries the index where the value ends and the value
                                // text; the element loop resumes at that index.
                                final int valueStart = cursor + 1;
                                CarrierInfo parsed;
                                parse: {
                                    // '=' as the last character gives an empty value.
                                    if (s.length() == valueStart) {
                                        final Integer endIndex = valueStart;
                                        parsed = new CarrierInfo(endIndex, "");
                                    } else if (s.charAt(valueStart) != '"') {
                                        int end;
                                        for (end = valueStart; end <= s.length() - 1; end++) {
                                            final char valueCh = s.charAt(end);
                                            if (valueCh == ',' || valueCh == ';') {
                                                final Integer endIndex = end;
                                                final String value = StringUtils.trim(s.substring(valueStart, end)).toString();
                                                parsed = new CarrierInfo(endIndex, value);
                                                break parse;
                                            }
                                        }
                                        final Integer endIndex = end;
                                        final String value = StringUtils.trim(s.substring(valueStart, end)).toString();
                                        parsed = new CarrierInfo(endIndex, value);
                                    } else {
                                        // quoted value, backslash escapes the next character
                                        int quoted = cursor + 2;
                                        final StringBuilder builder = new StringBuilder();
                                        while (quoted <= s.length() - 1) {
                                            final char quotedCh = s.charAt(quoted);
                                            // A quote only closes the value when it is followed by
                                            // optional spaces and then the end, ';' or ','.
                                            // Otherwise it is copied into the value and scanning
                                            // goes on. The recorded end is just past the quote,
                                            // and the outer loop then steps over the spaces.
                                            if (quotedCh == '"') {
                                                int after;
                                                final int closing = after = quoted + 1;
                                                for (; after < s.length() && s.charAt(after) == ' '; after++) {}
                                                if (after == s.length() || s.charAt(after) == ';' || s.charAt(after) == ',') {
                                                    final Integer endIndex = closing;
                                                    final String value = builder.toString();
                                                    parsed = new CarrierInfo(endIndex, value);
                                                    break parse;
                                                }
                                            }
                                            // A backslash copies the next character literally only
                                            // when it sits before index length - 3; closer to the
                                            // end the backslash itself is kept as text.
                                            if (quotedCh == '\\' && quoted < s.length() - 3) {
                                                builder.append(s.charAt(quoted + 1));
                                                quoted += 2;
                                                continue;
                                            }
                                            builder.append(quotedCh);
                                            quoted++;
                                        }
                                        // An unterminated quote runs to the end of input and keeps
                                        // the opening quote in front of the collected text, so
                                        // n="ab gives the value "ab with its leading quote.
                                        final Integer endIndex = quoted;
                                        final String value = "\"".concat(builder.toString());
                                        parsed = new CarrierInfo(endIndex, value);
                                    }
                                }
                                // addElement takes the trimmed name between the semicolon and '='
                                // and skips it when empty.
                                final int next = ((Number) parsed.first).intValue();
                                addElement(params, s, index, cursor, (String) parsed.second);
                                index = next;
                                continue outer;
                            }
                            // A parameter ended by ',' or ';' without '=' gets an empty value;
                            // index jumps to that separator so the outer loop handles it next.
                            addElement(params, s, index, cursor, "");
                            break;
                        }
                        index = cursor;
                        continue;
                    }
                    ((ArrayList) elements.getValue())
                            .add(new HeaderValue(StringUtils.trim(s.substring(start, valueEnd != null ? valueEnd.intValue() : index)).toString(),
                            params.isInitialized() ? (List) params.getValue() : empty));
                    // Skips the comma so the next element starts after it. An empty name between
                    // commas still adds an element, so ",," gives two elements with name "".
                    index++;
                } else {
                    ((ArrayList) elements.getValue())
                            .add(new HeaderValue(StringUtils.trim(s.substring(start, valueEnd != null ? valueEnd.intValue() : index)).toString(),
                            params.isInitialized() ? (List) params.getValue() : empty));
                }
                start = index;
                break;
            }
        }
        // Every pass of the outer loop adds one element, so elements stays uninitialized only for
        // an empty string.
        if (elements.isInitialized()) {
            return (List) elements.getValue();
        }
        return empty;
    }

    /**
     * Trims the parameter name taken from s between n and n2 and drops it when empty, so "a; =x"
     * adds no parameter. The params list is created on the first successful add through getValue.
     */
    public static final void addElement(final LazyValue us, final String s, final int n, final int n2, final String s2) {
        final String string = StringUtils.trim(s.substring(n, n2)).toString();
        if (string.length() == 0) {
            return;
        }
        ((ArrayList) us.getValue()).add(new HeaderParam(string, s2));
    }

    /**
     * Reads one fixed raw resource completely into memory in 1024-byte chunks and decodes it with
     * ByteArrayOutputStream.toString(), which uses the platform default charset. Both streams are
     * closed on either path. A read failure closes them and rethrows the original exception, while
     * a failure during closing is only logged through UALog.d and never replaces the text or the
     * original error.
     */
    public static String readRawResourceText(final Context context) throws IOException {
        final InputStream openRawResource = context.getResources().openRawResource(2131951624);
        openRawResource.getClass();
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        String text;
        try {
            final byte[] buffer = new byte[1024];
            while (true) {
                // read returns -1 only at end of stream; any other count, including 0, is written
                // and the loop reads again.
                final int read = openRawResource.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            text = byteArrayOutputStream.toString();
            text.getClass();
        } catch (Throwable e) {
            try {
                openRawResource.close();
                byteArrayOutputStream.close();
            } catch (Exception ex) {
                UALog.d(ex, "Failed to close streams");
            }
            throw e;
        }
        try {
            openRawResource.close();
            byteArrayOutputStream.close();
            return text;
        } catch (Exception ex) {
            UALog.d(ex, "Failed to close streams");
            return text;
        }
    }

    /**
     * Null-checks format and discriminator, then builds a tree decoder over the given JSON object
     * using the deserializer's descriptor and lets it decode; the value comes back as a plain
     * Object.
     */
    public static final Object decodeFromJsonObject(final SerializationFormat format, final String discriminator, final JsonObject jsonObject, final ValueDeserializer deserializer) {
        format.getClass();
        discriminator.getClass();
        return new TreeObjectDecoder(format, jsonObject, discriminator, deserializer.getDescriptor()).decode(deserializer);
    }

    /**
     * Null-checks its four arguments and two values derived from them, throwing
     * NullPointerException when any is null; it returns nothing.
     */
    public static final void logEntryKey(final SerializerDescriptor ti, final SerializerRef m, final BaseEvent baseEvent, final DecoderRef i) {
        ti.getClass();
        m.getClass();
        baseEvent.getClass();
        i.getClass();
        final String name = ((ElementMetaImpl) baseEvent).element.info.name;
        i.current().getClass();
        name.getClass();
    }

    /**
     * Unboxes a present value; null maps to -1.
     */
    public static final int valueOrNegativeOne(final Integer n) {
        if (n != null) {
            return n;
        }
        return -1;
    }

    /**
     * Rounds n up to a power of two with a floor of 4. Subtracting 1 and ORing in right shifts of
     * 1, 2, 4, 8 and 16 sets every bit below the highest one, and adding 1 carries into the next
     * power. For n = 5, 4 becomes 7 and the result is 8; n = 8 stays 8; n = 3, or any n down to
     * Integer.MIN_VALUE + 1, gives 4. For n above 1 << 30, and for Integer.MIN_VALUE, the smeared
     * value is Integer.MAX_VALUE and the increment wraps to Integer.MIN_VALUE.
     */
    public static int nextPowerOfTwo(final int n) {
        final int i = n - 1;
        final int j = i | i >>> 1;
        final int k = j | j >>> 2;
        final int l = k | k >>> 4;
        final int m = l | l >>> 8;
        int n2 = m | m >>> 16;
        if (n2 < 4) {
            return 4;
        }
        n2++;
        return n2;
    }

    /**
     * Runs check and returns its Boolean result, logging message under the ReflectionGuard tag
     * when it is false. If check throws ClassNotFoundException, NoSuchMethodException or
     * NoSuchFieldException, the kind is logged in front of message and false is returned; any
     * other exception propagates to the caller.
     */
    public static final boolean checkReflection(final ComposeLambda2 check, final String message) {
        try {
            // lets the checked reflection exceptions be caught below
            if (false) {
                throw (ClassNotFoundException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            if (false) {
                throw (NoSuchFieldException) null;
            }
            // The cast unboxes the result, so a lambda returning a non-Boolean fails here with
            // ClassCastException and a null result with NullPointerException.
            final boolean passed = (Boolean) check.invoke();
            if (!passed) {
                Log.e("ReflectionGuard", message);
            }
            return passed;
        } catch (ClassNotFoundException e) {
            Log.e("ReflectionGuard", "ClassNotFound: ".concat(message));
        } catch (NoSuchMethodException e) {
            Log.e("ReflectionGuard", "NoSuchMethod: ".concat(message));
        } catch (NoSuchFieldException e) {
            Log.e("ReflectionGuard", "NoSuchField: ".concat(message));
        }
        return false;
    }

    /**
     * Null-checks flow, wraps it in a FlowOperator with an empty pair as state and a transform,
     * and returns that operator buffered with capacity 1.
     */
    public static final BufferedFlow wrapFlow(final SourceFlow flow) {
        flow.getClass();
        final CarrierInfo state = new CarrierInfo(null, null);
        final FlowTransform transform = new FlowTransform(3, null, (byte) 3);
        return FlowBuffers.withCapacity(new FlowOperator(state, flow, transform, (byte) 0), 1);
    }

    /**
     * Converts n density-independent pixels to pixels with the display density, adding 0.5 before
     * the int cast to round: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28. The cast truncates
     * toward zero, so negative input rounds toward zero instead: -10 dp gives -27.5 + 0.5 = -27.
     */
    public static int dpToPx(final Activity activity, final int n) {
        return (int) (n * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Escapes bytes in C-string style. Quote, apostrophe and backslash get a backslash prefix, the
     * control bytes 7 to 13 get their letter escapes and printable ASCII from 32 to 126 is copied.
     * Everything else becomes a backslash and three octal digits. The builder is sized to the
     * input length, the shortest possible output.
     */
    public static String escapeBytes(final byte[] array) {
        final StringBuilder sb = new StringBuilder(array.length);
        for (int i = 0; i < array.length; ++i) {
            final byte b = array[i];
            if (b != 34) {
                if (b != 39) {
                    if (b != 92) {
                        switch (b) {
                            case 7: {
                                sb.append("\\a");
                                break;
                            }
                            case 8: {
                                sb.append("\\b");
                                break;
                            }
                            case 9: {
                                sb.append("\\t");
                                break;
                            }
                            case 10: {
                                sb.append("\\n");
                                break;
                            }
                            case 11: {
                                sb.append("\\v");
                                break;
                            }
                            case 12: {
                                sb.append("\\f");
                                break;
                            }
                            case 13: {
                                sb.append("\\r");
                                break;
                            }
                            default: {
                                if (b >= 32 && b <= 126) {
                                    sb.append((char) b);
                                    break;
                                }
                                // octal escape for non-printable bytes
                                sb.append('\\');
                                // Bytes are signed, but the shifts and masks keep only the low
                                // eight bits of the sign-extended value: -1 gives digits 3, 7, 7,
                                // that is \377, and 27 gives \033. Adding 48 turns each digit into
                                // its ASCII character.
                                sb.append((char) ((b >>> 6 & 0x3) + 48));
                                sb.append((char) ((b >>> 3 & 0x7) + 48));
                                sb.append((char) ((b & 0x7) + 48));
                                break;
                            }
                        }
                    }
                    else {
                        sb.append("\\\\");
                    }
                }
                else {
                    sb.append("\\'");
                }
            }
            else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    /**
     * Appends every element of jsonArray as a string to list, creating the list when it is null
     * and leaving it unchanged when the array is null. The same list instance passed in is
     * returned, so the caller's list is modified in place. A JSONException from getString stops
     * the loop with the earlier elements already added.
     */
    public static List appendStrings(final JSONArray jsonArray, ArrayList list) throws JSONException {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                list.add(jsonArray.getString(i));
            }
        }
        return list;
    }

    /**
     * Accepts an entry only when both key and value are non-null. A null key is reported first,
     * even when the value is null too, as "null key in entry: null=" followed by the value. A null
     * value under key k is reported as "null value in entry: k=null", with 26 reserved for the two
     * fixed parts (21 + 5 characters) plus the key's length.
     */
    public static void checkNonNullEntry(final Object o, final Object obj) {
        if (o != null) {
            if (obj != null) {
                return;
            }
            final String string = o.toString();
            final int length = string.length();
            ErrorReporter.fail(StringBuilders.appendAll(new StringBuilder(length + 26), "null value in entry: ", string, "=null"));
            return;
        }
        ErrorReporter.fail("null key in entry: null=".concat(String.valueOf(obj)));
    }

    /**
     * The configuration gives the screen height in dp, so it goes through dpToPx; it is read on
     * every call, so the result follows the current configuration.
     */
    public static int getScreenHeightPx(final Activity activity) {
        return dpToPx(activity, activity.getResources().getConfiguration().screenHeightDp);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, and T is inferred as RuntimeException
        // at each call site, so any Throwable, checked or not, is thrown unchanged without a
        // throws clause. The declared RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
