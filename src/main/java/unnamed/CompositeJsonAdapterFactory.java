/*
 * Builds a JSON adapter for a type and annotation set from two lists of bindings, one for writing
 * and one for reading. create looks for a matching binding in each list and returns null when
 * neither matches. When only one matches, it asks the lookup for the next adapter to cover the
 * other direction. It then binds each binding it found and wraps everything in a CompositeAdapter.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

public final class CompositeJsonAdapterFactory implements JsonCodecFactory {
    public final ArrayList fromJsonAdapters;
    public final ArrayList toJsonAdapters;

    /**
     * The first list goes to the to-JSON bindings and the second to the from-JSON ones, the
     * reverse of the field declaration order.
     */
    public CompositeJsonAdapterFactory(ArrayList arrayList, ArrayList arrayList2) {
        this.toJsonAdapters = arrayList;
        this.fromJsonAdapters = arrayList2;
    }

    /**
     * Scans the list and returns the first binding whose type and annotation set both equal the
     * request, or null. Annotations must be an equal set, not a subset.
     */
    public static AdapterBinding findAdapter(ArrayList arrayList, Type type, Set set) {
        int i = 0;
        int size = arrayList.size();
        while (true) {
            if (i >= size) {
                return null;
            }
            AdapterBinding adapterBinding = (AdapterBinding) arrayList.get(i);
            if (ComposeRunner.typesEqual(adapterBinding.type, type) && adapterBinding.annotations.equals(set)) {
                return adapterBinding;
            }
            i++;
        }
    }

    @Override
    public final JsonCodec create(Type type, Set set, AdapterLookup adapterLookup) {
        JsonCodec jsonAdapter = null;
        AdapterBinding toAdapter = findAdapter(this.toJsonAdapters, type, set);
        AdapterBinding fromAdapter = findAdapter(this.fromJsonAdapters, type, set);
        if (toAdapter == null && fromAdapter == null) {
            return null;
        }
        // only one direction is provided here, so the other one is delegated to the next adapter
        if (toAdapter == null || fromAdapter == null) {
            try {
                jsonAdapter = adapterLookup.nextAdapter(this, type, set);
            } catch (IllegalArgumentException e) {
                // A failed lookup is rethrown with the missing direction named. For example, a
                // missing to-JSON binding gives "No @ToJson adapter for" followed by the type.
                throw new IllegalArgumentException(TextBuilders.builderOf("No ", toAdapter == null ? "@ToJson" : "@FromJson", " adapter for ").append(TypeLabels.describe(type, set)).toString(), e);
            }
        }
        if (toAdapter != null) {
            toAdapter.bind(adapterLookup, this);
        }
        if (fromAdapter != null) {
            fromAdapter.bind(adapterLookup, this);
        }
        return new CompositeAdapter(toAdapter, jsonAdapter, adapterLookup, fromAdapter, set, type);
    }
}
