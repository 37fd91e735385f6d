/*
 * Filters content keys against a list of element metadata, reading each item as an ElementMetaImpl
 * and matching on its key field. accepts rejects any key found in the list, collect gathers the
 * matching items, and asFlow wraps the list in a mapping pipeline that is turned into a
 * collection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class ItemFilter implements ContentFilter {
    public final ArrayList items;

    public ItemFilter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final boolean accepts(ContentKey key) {
        // Forces a NullPointerException on a null key before any matching.
        key.getClass();
        ArrayList<ElementMeta> list = this.items;
        // An empty list accepts every key, and a single match is enough to reject.
        if (!list.isEmpty()) {
            for (ElementMeta meta : list) {
                if (ObjectsUtil.objectsEqual(((ElementMetaImpl) meta).key, key)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final void collect(ContentKey key, ArrayList output) {
        key.getClass();
        for (Object meta : this.items) {
            if (ObjectsUtil.objectsEqual(((ElementMetaImpl) meta).key, key)) {
                output.add(meta);
            }
        }
    }

    @Override
    public final Collection asFlow(ContentKey key, FilterFunction func) {
        key.getClass();
        return JoinKt.toCollection(
            new LineFlow(
                new LineMapper(
                    new LineIndenter((byte) 1, this.items),
                    ElementFilters.DEFAULT_INSTANCE
                ),
                true,
                new KeyedSource(key, (byte) 1)
            )
        );
    }
}
