/*
 * Builds, once at class load, a fixed table linking properties of built-in types (enum name and
 * ordinal, collection and map size, map keys, values and entries, char sequence length, and size
 * on three array types) to the member identifier each one resolves to, then derives lookup views
 * from it. specialPropertyMap is the source, and reverseNameMap, specialPropertyKeys and
 * specialPropertyNames are all computed from it in the static initializer, so editing the table
 * changes every derived view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BuiltinMethodMappings {
    /**
     * Keys are ContentKey values made of a type key plus a property name, and values are
     * DecoderRef identifiers. Several keys can share one value; the three array size entries are
     * all given identifier length.
     */
    public static final Map specialPropertyMap;
    /**
     * Inverse of specialPropertyMap by property short name: each member identifier maps to the
     * list of short names that resolve to it, with repeats removed.
     */
    public static final LinkedHashMap reverseNameMap;
    public static final Set specialPropertyKeys;
    public static final Set specialPropertyNames;

    static {
        specialPropertyMap = MapBuilders.mapOf(new Pair2[] {
                new Pair2(FeatureFlags.enumType.child(DecoderRef.identifier("name")).toSafe(), FeatureRegistry.nameIdentifier),
                new Pair2(FeatureFlags.enumType.child(DecoderRef.identifier("ordinal")).toSafe(), DecoderRef.identifier("ordinal")),
                new Pair2(ContentKeyHelper.child(FeatureFlags.collectionType, "size"), DecoderRef.identifier("size")),
                new Pair2(ContentKeyHelper.child(FeatureFlags.mapType, "size"), DecoderRef.identifier("size")),
                new Pair2(FeatureFlags.charSequenceType.child(DecoderRef.identifier("length")).toSafe(), DecoderRef.identifier("length")),
                new Pair2(ContentKeyHelper.child(FeatureFlags.mapType, "keys"), DecoderRef.identifier("keySet")),
                new Pair2(ContentKeyHelper.child(FeatureFlags.mapType, "values"), DecoderRef.identifier("values")),
                new Pair2(ContentKeyHelper.child(FeatureFlags.mapType, "entries"), DecoderRef.identifier("entrySet")),
                new Pair2(ContentKeyHelper.child(FeatureFlags.primaryArrayType, "size"), DecoderRef.identifier("length")),
                new Pair2(ContentKeyHelper.child(FeatureFlags.secondaryArrayType, "size"), DecoderRef.identifier("length")),
                new Pair2(ContentKeyHelper.child(FeatureFlags.tertiaryArrayType, "size"), DecoderRef.identifier("length"))
        });
        final Set entries = specialPropertyMap.entrySet();
        final ArrayList<Pair2> list = new ArrayList<Pair2>(CollectionUtils.collectionSizeOrDefault(entries, 10));
        for (final Object element : entries) {
            final Map.Entry entry = (Map.Entry) element;
            list.add(new Pair2(((ContentKey) entry.getKey()).unsafeName.shortName(), entry.getValue()));
        }
        // Groups short names under their target identifier. For example, the char sequence length
        // entry and the three array size entries all land under identifier length, so that group
        // collects length once and size three times before the next loop removes repeats.
        final LinkedHashMap<Object, List<DecoderRef>> linkedHashMap = new LinkedHashMap<Object, List<DecoderRef>>();
        for (final Pair2 pair2 : list) {
            final DecoderRef decoderRef = (DecoderRef) pair2.second;
            List<DecoderRef> list2 = linkedHashMap.get(decoderRef);
            if (list2 == null) {
                list2 = new ArrayList<DecoderRef>();
                linkedHashMap.put(decoderRef, list2);
            }
            list2.add((DecoderRef) pair2.first);
        }
        final LinkedHashMap<Object, Object> linkedHashMap2 = new LinkedHashMap<Object, Object>(MathUtils2.mapCapacity(linkedHashMap.size()));
        for (final Map.Entry<Object, List<DecoderRef>> entry2 : linkedHashMap.entrySet()) {
            final Object key = entry2.getKey();
            final Iterable iterable = entry2.getValue();
            iterable.getClass();
            // Passing the group through a set drops repeated short names before the list is
            // stored.
            linkedHashMap2.put(key, ListUtils.toList(ListUtils.toMutableSet(iterable)));
        }
        reverseNameMap = linkedHashMap2;
        final Collection collection = new LinkedHashSet();
        for (final Object element : specialPropertyMap.entrySet()) {
            final Map.Entry entry3 = (Map.Entry) element;
            final FeatureKey featureKey = ClassMappings.mapToJava(((ContentKey) entry3.getKey()).parent().unsafeName);
            featureKey.getClass();
            collection.add(featureKey.asContentKey().child((DecoderRef) entry3.getValue()));
        }
        // Shares the key set view of specialPropertyMap instead of copying it.
        specialPropertyKeys = specialPropertyMap.keySet();
        final Iterable iterable2 = (Iterable) specialPropertyKeys;
        final ArrayList list3 = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable2, 10));
        for (final Object key : iterable2) {
            list3.add(((ContentKey) key).unsafeName.shortName());
        }
        // Set of every short property name in the table, such as name, ordinal, size, length,
        // keys, values and entries.
        specialPropertyNames = ListUtils.toSet(list3);
    }
}
