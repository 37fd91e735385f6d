/*
 * Applies a map of values to one of two inputs, chosen by the byte id. With id 0 it fills a report
 * payload: it adds the buffered log lines and then copies each string pair from the map. Any other
 * id rebuilds a form state, refreshing fields whose keys appear in the map, and then returns a
 * validated copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public final class ConfigApplier implements Action {
    public final byte id;
    public final Map values;

    public ConfigApplier(final Map values, final byte b) {
        this.id = b;
        this.values = values;
    }

    @Override
    public final Object invoke(Object input) {
        Map remappedFields = this.values;
        // Cast failures are possible: case 0 expects a ReportScope and String-to-String entries,
        // while other ids expect a FormState and String-to-FieldSpec entries.
        switch (this.id) {
            case 0: {
                final ReportScope scope = (ReportScope) input;
                scope.getClass();
                final ReportPayload payload = scope.payload;
                final ArrayList lines = LogBuffer.lines;
                // The "log" field is only written when the buffer has lines, and then it holds
                // them as a JSON array string, e.g. ["a","b"].
                if (!lines.isEmpty()) {
                    final JSONArray array = new JSONArray();
                    for (String line : (ArrayList<String>) lines) {
                        array.put(line);
                    }
                    final String log = array.toString();
                    payload.fields.put("log", log);
                }
                final UnitValue unit = UnitValue.INSTANCE;
                // In this branch a null map is allowed and simply adds nothing; map entries are
                // written after "log", so a "log" key in the map replaces the buffered log.
                if (remappedFields != null) {
                    final ArrayList list = new ArrayList(remappedFields.size());
                    for (Map.Entry entry : (Set<Map.Entry>) remappedFields.entrySet()) {
                        final String key = (String) entry.getKey();
                        final String value = (String) entry.getValue();
                        // These getClass calls throw NullPointerException for a null key or value,
                        // so every entry must be non-null.
                        key.getClass();
                        value.getClass();
                        payload.fields.put(key, value);
                        list.add(unit);
                    }
                }
                return unit;
            }
            default: {
                final FormState state = (FormState) input;
                state.getClass();
                // Unlike case 0, this branch requires a non-null map and throws
                // NullPointerException on null.
                remappedFields.getClass();
                final LinkedHashMap fields = MapUtils.toLinkedMap(state.fields);
                for (Map.Entry entry : (Set<Map.Entry>) remappedFields.entrySet()) {
                    final String key = (String) entry.getKey();
                    final FieldSpec spec = (FieldSpec) entry.getValue();
                    final FieldEntry current = (FieldEntry) fields.get(key);
                    // Keys in the map that have no matching field are skipped; a matched entry
                    // keeps its spec and onChange and only takes the spec's current value.
                    if (current != null) {
                        final FieldValue value = spec.currentValue();
                        fields.put(key, new FieldEntry(current.spec, current.onChange, value));
                    }
                }
                // Validation runs on the rebuilt map, so the refreshed values are checked before
                // they are stored in the copy.
                return FormState.copy(state, FormState.validate(fields, true), null, false, fields, 1519);
            }
        }
    }
}
