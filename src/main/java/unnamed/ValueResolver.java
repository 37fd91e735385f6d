/*
 * Picks a string from an ordered list of cp6 entries according to a boolean condition, falling
 * back to a default when no entry matches.
 */
package unnamed;

import java.util.List;

public final class ValueResolver extends au4 {
    public final String defaultValue;
    public final mf6 source;
    public final LayoutInsets scope;
    public final List entries;

    public ValueResolver(String str, mf6 source, LayoutInsets layoutInsets, List list) {
        this.defaultValue = str;
        this.source = source;
        this.scope = layoutInsets;
        this.entries = list;
    }

    public final String resolve(boolean z) {
        for (cp6 entry : (List<cp6>) this.entries) {
            Boolean bool = entry.b;
            // The first match wins, and an entry with a null b matches both true and false. For
            // example, entries (true, x) and (null, y) give x for true and y for false.
            if (bool == null || bool.equals(Boolean.valueOf(z))) {
                return entry.c;
            }
        }
        return this.defaultValue;
    }
}
