/*
 * Layout content made of an identifier and a map of mutation entries. The constructor also builds
 * values, which maps each key to its entry's value field. equals and hashCode use only identifier
 * and mutations, and the JSON form writes type, mutations and identifier. DEFAULT has the
 * identifier default and Alignment2.EMPTY as its mutations.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Layout2 extends ContentBase {

    public static final Layout2 DEFAULT = new Layout2("default", Alignment2.EMPTY);
    public final String identifier;
    public final Map mutations;
    public final LinkedHashMap values;

    public Layout2(String identifier, Map mutations) {
        super((byte) 3, VideoType.LAYOUT);
        this.identifier = identifier;
        this.mutations = mutations;
        Iterable iterable = mutations.entrySet();
        // The map is presized from the entry count and filled in the iteration order of mutations,
        // so values lists keys in that same order.
        LinkedHashMap map = new LinkedHashMap<>(MathUtils2.mapCapacity(mutations.size()));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Every map value must be a MutationEntry, or the cast throws ClassCastException. A
            // null entry value throws NullPointerException.
            map.put(entry.getKey(), ((MutationEntry) entry.getValue()).value);
        }
        this.values = map;
    }

    /**
     * Keeps the layout's identifier, replaces its mutations and rebuilds values through the
     * constructor.
     */
    public static Layout2 withMutations(Layout2 layout, Map mutations) {
        String identifier = layout.identifier;
        layout.getClass();
        identifier.getClass();
        return new Layout2(identifier, mutations);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Layout2)) {
            return false;
        }
        Layout2 that = (Layout2) o;
        if (!PayloadUtils.objectsEqual(this.identifier, that.identifier)) {
            return false;
        }
        if (!PayloadUtils.objectsEqual(this.mutations, that.mutations)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // values is left out because it is derived from mutations, which keeps hashCode consistent
        // with equals. A null identifier throws NullPointerException here.
        int hashCode = this.identifier.hashCode() * 31;
        return this.mutations.hashCode() + hashCode;
    }

    @Override
    public final JsonValue toJsonValue() {
        JsonObjectMap json = CollectionUtils.jsonMapOf(
                new Pair2("type", (VideoType) this.type),
                new Pair2("mutations", this.mutations),
                new Pair2("identifier", this.identifier)
        );
        return JsonValue.Companion.i(json);
    }

    @Override
    public final String toString() {
        // The printed name is Layout, not Layout2.
        return "Layout(identifier=" + this.identifier + ", mutations=" + this.mutations + ")";
    }
}
