/*
 * Measures children in two groups. Items whose layout data is not a ParentDataMarker are measured
 * at sizes and placed at offsets taken from the bounds list returned by pointsProvider. Marked
 * items are collected separately and sorted with sortOrder. Both results go into a SwitchedAction,
 * which layoutScope.layout receives together with the maximum width and height from the
 * constraints.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemsMeasurePolicy implements LayoutMeasurer {
    public final ComposeLambda2 sortOrder;
    public final ComposeLambda2 pointsProvider;

    public ItemsMeasurePolicy(ComposeLambda2 composeLambda2, ComposeLambda2 composeLambda22) {
        this.sortOrder = composeLambda2;
        this.pointsProvider = composeLambda22;
    }

    @Override
    public final MeasureOutcome measure(LayoutScope layoutScope, List list, long constraints) {
        List list2;
        Pair2 pair2;
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            Object obj = list.get(i2);
            // This pass keeps unmarked items in their original order. Bounds entry i sizes the
            // i-th kept item, so the bounds list must not be longer than arrayList.
            if (!(((MeasurableItem) obj).getLayoutData() instanceof ParentDataMarker)) {
                arrayList.add(obj);
            }
        }
        // If pointsProvider returns null, list2 stays null and is passed to the action as is.
        List list3 = (List) this.pointsProvider.invoke();
        if (list3 != null) {
            ArrayList arrayList2 = new ArrayList(list3.size());
            int size2 = list3.size();
            for (int i3 = 0; i3 < size2; i3++) {
                FocusContext bounds = (FocusContext) list3.get(i3);
                // A null bounds entry adds nothing, so list2 can be shorter than the bounds list
                // and its indices may not match the item indices.
                if (bounds != null) {
                    float f = bounds.top;
                    float f2 = bounds.left;
                    // Width is floor(right - left) and height is floor(bottom - top); for example,
                    // left 10.4 and right 60.9 give floor(50.5) = 50.
                    PlacedItem placed = ((MeasurableItem) arrayList.get(i3)).measure(Offsets.of((int) (float) Math.floor(bounds.right - f2), (int) (float) Math.floor(bounds.bottom - f), 5));
                    // The rounded left goes in the high 32 bits and the rounded top in the low 32.
                    // The top is masked so a negative value cannot fill the high half with sign
                    // bits; left 10.4 and top 3.6 pack as (10 << 32) | 4.
                    long j2 = (((long) Math.round(f2)) << 32) | (((long) Math.round(f)) & 4294967295L);
                    pair2 = new Pair2(placed, new PackedIntPair(j2));
                } else {
                    pair2 = null;
                }
                if (pair2 != null) {
                    arrayList2.add(pair2);
                }
            }
            list2 = arrayList2;
        } else {
            list2 = null;
        }
        ArrayList arrayList3 = new ArrayList(list.size());
        int size3 = list.size();
        for (int i4 = 0; i4 < size3; i4++) {
            Object obj2 = list.get(i4);
            if (((MeasurableItem) obj2).getLayoutData() instanceof ParentDataMarker) {
                arrayList3.add(obj2);
            }
        }
        ComposeLambda2 composeLambda2 = this.sortOrder;
        ArrayList arrayList4 = filterList.sort(arrayList3, composeLambda2);
        int maxWidth = PackedConstraints.getMaxWidth(constraints);
        int maxHeight = PackedConstraints.getMaxHeight(constraints);
        SwitchedAction action = new SwitchedAction(list2, arrayList4, (byte) 17);
        return layoutScope.layout(maxWidth, maxHeight, EmptyLines.INSTANCE, action);
    }
}
