/*
 * Serialization proxy for a CountingSet: the constructor copies each entry into parallel element
 * and count arrays, and readResolve rebuilds a CountingSet from those arrays on deserialization.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class SerializedMultiset
        implements Serializable {
    public final int[] counts;
    public final Object[] elements;
    private static final long serialVersionUID = 0L;

    public SerializedMultiset(CountingSet multiset) {
        int n = multiset.entries().size();
        this.elements = new Object[n];
        this.counts = new int[n];
        n = 0;
        Iterator iterator = multiset.entries().iterator();
        while (iterator.hasNext()) {
            CountedEntry entry = (CountedEntry) iterator.next();
            this.elements[n] = entry.element;
            this.counts[n] = entry.getCount();
            ++n;
        }
    }

    public Object readResolve() {
        Object[] objectArray = this.elements;
        int n = objectArray.length;
        ObjectCountMap map = new ObjectCountMap();
        map.ensureCapacity(n);
        int n2 = 0;
        while (n2 < objectArray.length) {
            Object object = objectArray[n2];
            n = this.counts[n2];
            // Zero counts are skipped, and a repeated element's count is added to the value
            // map.get returns for it.
            if (n == 0) {
                ++n2;
                continue;
            }
            // A null element throws NullPointerException here.
            object.getClass();
            map.put(map.get(object) + n, object);
            ++n2;
        }
        // When no entries survive, the shared CountingSet.EMPTY is returned instead of a new set.
        if (map.size == 0) {
            int flags = CollectionDefaults.FLAGS;
            return CountingSet.EMPTY;
        }
        return new CountingSet(map);
    }
}
