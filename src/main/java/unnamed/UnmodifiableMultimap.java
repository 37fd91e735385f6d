/*
 * Merges the key/value pairs of two StringRes sources into one read-only, insertion-ordered map
 * and writes them out field by field. Repeated keys collect the values of both sources into a
 * list, first then second. Other keys keep the last value, so second overrides first while the key
 * keeps the position where it first appeared.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UnmodifiableMultimap extends FieldContainer {
    public final Map entries;

    public UnmodifiableMultimap(final StringRes first, final StringRes second) {
        LinkedHashMap<FieldKey, Object> linkedHashMap = new LinkedHashMap<FieldKey, Object>();

        populate(linkedHashMap, first);
        populate(linkedHashMap, second);
        for (final Map.Entry<FieldKey, Object> entry : linkedHashMap.entrySet()) {
            FieldKey key = entry.getKey();

            if (key.repeated) {
                // Lists stay mutable during populate so both sources can append; they are wrapped
                // only after merging, so a repeated key with x in first and y in second ends as a
                // read-only [x, y].
                entry.setValue(Collections.unmodifiableList((List<?>) entry.getValue()));
            }
        }
        this.entries = Collections.unmodifiableMap(linkedHashMap);
    }

    public static void populate(LinkedHashMap linkedHashMap, StringRes source) {
        for (int i = 0; i < source.size(); ++i) {
            FieldKey key = source.keyAt(i);

            Object o = linkedHashMap.get(key);

            if (key.repeated) {
                List list = (List) o;

                if (list == null) {
                    list = new ArrayList();
                    linkedHashMap.put(key, list);
                }

                // key.type.cast throws ClassCastException when a value does not match the key's
                // type.
                list.add(key.type.cast(source.valueAt(i)));
            } else {
                linkedHashMap.put(key, key.type.cast(source.valueAt(i)));
            }
        }
    }

    @Override
    public final void writeTo(final FieldWriter writer, final ContextWriter contextWriter) {
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            final FieldKey key = (FieldKey) entry.getKey();
            final Object value = entry.getValue();

            if (key.repeated) {
                // A repeated key becomes one writeRepeated call over its whole list; keys are
                // written in the map's insertion order.
                writer.writeRepeated(key, ((List) value).iterator(), contextWriter);
            } else {
                writer.writeField(key, value, contextWriter);
            }
        }
    }

    @Override
    public final int count() {
        return this.entries.size();
    }

    @Override
    public final Set keys() {
        return (Set) this.entries.keySet();
    }
}
