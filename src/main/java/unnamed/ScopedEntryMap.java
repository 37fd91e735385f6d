/*
 * Looks up entries by integer id through a chain of scopes, each with its own map and an optional
 * parent. EMPTY is a root scope without a parent, built from u93.a and v93.a.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ScopedEntryMap {
    public static final ScopedEntryMap EMPTY = new ScopedEntryMap(u93.a, v93.a, null);
    public final List entries;
    public final Map entryMap;
    public final ScopedEntryMap parent;

    public ScopedEntryMap(List entries, Map entryMap, ScopedEntryMap parent) {
        this.entries = entries;
        this.entryMap = entryMap;
        this.parent = parent;
    }

    // Falls back to the parent scope when the id is not found here.
    public final Entry find(int id) {
        // The int id is boxed to Integer for the lookup, so the map's keys must be Integer for a
        // match.
        var entry = (Entry)this.entryMap.get(id);
        if (entry == null) {
            ScopedEntryMap parentEntry = this.parent;
            if (parentEntry != null) {
                // Recursion goes one level per enclosing scope.
                return parentEntry.find(id);
            }

            // Reached only at a scope without a parent and without a match, so find returns null.
            entry = null;
        }
        return entry;
    }
}
