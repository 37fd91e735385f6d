/*
 * Holds the measured sizes of two optional overflow items, a main one and a cross one, for a flow
 * layout; measure fills them and getOverflowItemBounds reports one of them or null. Equality, hash
 * code and text ignore all fields, so any two instances are equal.
 */
package unnamed;

public final class FlowLayoutOverflowState {
    public MeasurableNode mainMeasurable;
    public LayoutPlaceable mainPlaceable;
    public MeasurableNode crossMeasurable;
    public LayoutPlaceable crossPlaceable;
    public PackedSize mainOverflowBounds;
    public PackedSize crossOverflowBounds;

    /**
     * Case 3 gives the main bounds only when flag is set. Case 4 gives the main bounds when flag
     * is set, else the cross bounds if i + 1 and i2 are non-negative: flag false, i = 2, i2 = 0
     * gives the cross bounds, while i2 = -1 gives null. Cases 1 and 2 give null.
     */
    public final PackedSize getOverflowItemBounds(int i, int i2, boolean flag) {
        return switch (FlowLayoutOverflowStateWhenMappings.$EnumSwitchMapping$0[1]) {
            case 1, 2 -> null;
            case 3 -> {
                if (!flag) yield null;
                yield mainOverflowBounds;
            }
            case 4 -> {
                if (!flag) {
                    if (i + 1 < 0 || i2 < 0) yield null;
                    yield crossOverflowBounds;
                }
                yield mainOverflowBounds;
            }
            default -> {
                WhenErrors.noBranchMatched();
                yield null;
            }
        };
    }

    /**
     * For each non-null measurable, the intrinsic width is taken at the height limit of the
     * horizontally oriented constraints, then the intrinsic height at that width; both are packed
     * into the stored bounds and any old placeable is cleared.
     */
    public final void measure(MeasurableNode measureScope, MeasurableNode measureScope2, long j) {
        long orientedConstraints = OrientedConstraints.forOrientation(j, AxisOrientation.Horizontal);
        if (measureScope != null) {
            int width = measureScope.intrinsicWidth(ConstraintValues.heightLimit(orientedConstraints));
            mainOverflowBounds = new PackedSize(PackedSize.pack(width, measureScope.intrinsicHeight(width)));
            mainMeasurable = measureScope;
            mainPlaceable = null;
        }
        if (measureScope2 != null) {
            int crossWidth = measureScope2.intrinsicWidth(ConstraintValues.heightLimit(orientedConstraints));
            crossOverflowBounds = new PackedSize(PackedSize.pack(crossWidth, measureScope2.intrinsicHeight(crossWidth)));
            crossMeasurable = measureScope2;
            crossPlaceable = null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof FlowLayoutOverflowState;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(0) + NumberUtils.combine(0, OverflowType.Clip.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlowLayoutOverflowState(type=");
        sb.append(OverflowType.Clip);
        sb.append(", minLinesToShowCollapse=0, minCrossAxisSizeToShowCollapse=0)");
        return sb.toString();
    }
}
