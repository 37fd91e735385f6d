/*
 * Read-only view of HTTP-style headers where each name maps to a list of values. Implementers
 * supply names, entries and per-name value lists, and the default methods build first-value
 * lookup, iteration and the Content-Encoding check on top of them.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface HeaderMap {
    // Makes HeaderDefaults load when this interface is initialized.
    boolean INITIALIZED = initialize();

    static boolean initialize() {
        int init = HeaderDefaults.INIT;
        return true;
    }

    default String firstValue(String s) {
        // A null list means the name is absent, so the method then returns null instead of
        // failing.
        List list = this.values(s);
        if(list != null) {
            return (String)ListUtils.first(list);
        }
        return null;
    }

    default void forEachEntry(BiCallback callback) {
        // Entries are cast to String keys and List values before the callback, so implementations
        // must store them as those types.
        for(Map.Entry entry: (Set<Map.Entry>) this.entries()) {
            callback.invoke((String) entry.getKey(), (List) entry.getValue());
        }
    }

    default boolean hasContentEncoding() {
        // Only presence is checked; the encoding's actual value is ignored.
        return this.values("Content-Encoding") != null;
    }

    boolean isEmpty();

    boolean isEmptyMap();

    Set names();

    Set entries();

    List values(String name);
}
