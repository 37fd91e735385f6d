/*
 * Looks up a RequestFilter by string key in the supplied map. The int argument is ignored, and a
 * key the map lacks gives null.
 */
package unnamed;

import java.util.Map;

public final class MapRegistry implements FilterLookup {
    public MapRegistry(Map map) {
        this.scopes = map;
    }

    public final Map scopes;

    @Override
    public final RequestFilter lookup(int i, String str) {
        return (RequestFilter) scopes.get(str);
    }
}
