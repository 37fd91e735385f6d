/*
 * A set view over a MapStore that shares all state with the map. Kind 0 acts as the entry set and
 * every other kind as the key set. Reads and removals go through findNode, so removing through the
 * view removes from the map. clear() and size() behave the same for both kinds, and iterator()
 * picks the matching MapIterator mode.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/** Entry-set (kind 0) or key-set (other kinds) view of a {@link MapStore}. */
public final class MapView extends AbstractSet {

    /**
     * 0 selects entry-set behaviour, and any other value selects key-set behaviour.
     */
    public final byte kind;
    public final MapStore map;

    public MapView(MapStore map, byte kind) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final void clear() {
        byte kind = this.kind;
        MapStore map = this.map;
        switch (kind) {
            case 0:
                {
                    // Both kinds empty the whole backing map.
                    map.clear();
                    return;
                }
            default:
                {
                    map.clear();
                    return;
                }
        }
    }

    @Override
    public final boolean contains(Object obj) {
        byte kind = this.kind;
        MapStore map = this.map;
        switch (kind) {
            case 0:
                {
                    boolean z;
                    MapNode mapNode;
                    // Only Map.Entry objects can match. A null key is never looked up, so an entry
                    // with a null key is reported absent.
                    if (obj instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry) obj;
                        Object key = entry.getKey();
                        if (key != null) {
                            try {
                                mapNode = map.findNode(key, false);
                            } catch (ClassCastException e) {
                                mapNode = null;
                            }
                        } else {
                            mapNode = null;
                        }
                        // The key must exist and its stored value must equal the entry's value.
                        // With {a=1}, the entry a=1 is contained but a=2 is not.
                        z =
                                (mapNode != null
                                                        && Objects.equals(mapNode.value, entry.getValue())
                                                ? mapNode
                                                : null)
                                        != null;
                    } else {
                        z = false;
                    }
                    return z;
                }
            default:
                {
                    // The key view delegates straight to containsKey.
                    return map.containsKey(obj);
                }
        }
    }

    @Override
    public final Iterator iterator() {
        byte kind = this.kind;
        MapStore map = this.map;
        switch (kind) {
            case 0:
                {
                    // Iterator mode 0 walks entries, and mode 1 walks keys.
                    return new MapIterator(map, (byte) 0);
                }
            default:
                {
                    return new MapIterator(map, (byte) 1);
                }
        }
    }

    @Override
    public final boolean remove(Object obj) {
        byte kind = this.kind;
        MapStore map = this.map;
        switch (kind) {
            case 0:
                {
                    MapNode mapNode = null;
                    if (obj instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry) obj;
                        Object key = entry.getKey();
                        MapNode mapNode2;
                        if (key != null) {
                            try {
                                mapNode2 = map.findNode(key, false);
                            } catch (ClassCastException e) {
                                mapNode2 = null;
                            }
                        } else {
                            mapNode2 = null;
                        }
                        // An entry is removed only when both its key and its value match. Removing
                        // a=2 from {a=1} returns false and leaves the map unchanged.
                        if (mapNode2 != null && Objects.equals(mapNode2.value, entry.getValue())) {
                            mapNode = mapNode2;
                        }
                        if (mapNode != null) {
                            map.removeNode(mapNode, true);
                            return true;
                        }
                    }
                    return false;
                }
            default:
                {
                    MapNode mapNode3;
                    try {
                        // A null key or an incomparable key finds nothing, so remove returns false
                        // without touching the map.
                        mapNode3 = obj != null ? map.findNode(obj, false) : null;
                    } catch (ClassCastException e) {
                        mapNode3 = null;
                    }
                    if (mapNode3 != null) {
                        map.removeNode(mapNode3, true);
                    }
                    // Returns true exactly when a node was found and removed.
                    return mapNode3 != null;
                }
        }
    }

    @Override
    public final int size() {
        byte kind = this.kind;
        MapStore map = this.map;
        switch (kind) {
            case 0:
                {
                    // Both views report the map's entry count.
                    return map.size;
                }
            default:
                {
                    return map.size;
                }
        }
    }
}
