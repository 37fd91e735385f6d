package unnamed;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Merges a list of results: the flags are folded pairwise with the given function (true when the
 * list is empty) and the item lists are concatenated.
 */
public final class ResultMerger {
    /**
     * A null items list in every result yields null items, not an empty list. The first flag seeds
     * the fold, so the combiner sees only pairs; with one result, combined is that result's flag
     * as is.
     */
    public static MergeResult combine(List list, Function2 combiner) {
        Iterator iterator = list.iterator();
        boolean merged = true;
        Boolean combined = null;
        List items = null;
        while (iterator.hasNext()) {
            MergeResult result = (MergeResult) iterator.next();
            if (combined != null) {
                combined = (Boolean) combiner.invoke(combined, Boolean.valueOf(result.flag));
                // Fails fast if the combiner returned null.
                combined.getClass();
            } else {
                combined = Boolean.valueOf(result.flag);
            }
            if (result.items != null) {
                if (items == null) {
                    items = new ArrayList();
                }
                items.addAll(result.items);
            }
        }
        if (combined != null) {
            merged = combined.booleanValue();
        }
        return new MergeResult(merged, items);
    }
}
