/*
 * Measures and places children in a horizontal row: width is the main axis, height is the cross
 * axis, and the arrangement's spacing is inserted between adjacent children. Children with a
 * positive layout weight share the width left over after unweighted children, in proportion to
 * their weights. measure unpacks the constraints and passes this policy, the spacing and a fresh
 * placeable array to SnackbarFactory.measureLine. The four intrinsic methods answer size queries
 * from the children's own intrinsic sizes instead. Equality and hashing cover both the arrangement
 * and the vertical alignment.
 */
package unnamed;

import java.util.List;

public final class RowMeasurePolicy implements LayoutMeasurePolicy, AxisMeasurePolicy {
    /**
     * Supplies both the spacing and the main-axis positions of the children.
     */
    public final OffsetStrategy horizontalArrangement;
    public final VerticalAlignment verticalAlignment;

    public RowMeasurePolicy(OffsetStrategy horizontalArrangement, VerticalAlignment verticalAlignment) {
        this.horizontalArrangement = horizontalArrangement;
        this.verticalAlignment = verticalAlignment;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, List measurables, int crossAxisAvailable) {
        // Spacing is rounded to whole pixels once, and that value is counted between every
        // adjacent pair.
        int spacing = scope.roundToPx(horizontalArrangement.spacing());
        boolean empty = measurables.isEmpty();
        int index = 0;
        if (empty) {
            return 0;
        }
        int size = measurables.size();
        int weightUnitSpace = 0;
        int fixedSpace = 0;
        float totalWeight = 0.0F;
        // Unweighted widths are summed; each weighted child raises the width per weight unit to at
        // least childSize / weight, so all weighted children fit when width is split by weight.
        // Widths 40 at weight 2 and 30 at weight 1 give a unit of max(20, 30) = 30 and a weighted
        // total of 90.
        for (; index < size; index++) {
            MeasurableChild child = (MeasurableChild) measurables.get(index);
            float weight = LayoutWeights.weight(LayoutWeights.parentData(child));
            int childSize = child.measureMaxWidth(crossAxisAvailable);
            // Children with a negative weight match neither branch and add nothing.
            if (weight == 0.0F) {
                fixedSpace += childSize;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                weightUnitSpace = Math.max(weightUnitSpace, Math.round(childSize / weight));
            }
        }
        int contentSize = Math.round(weightUnitSpace * totalWeight) + fixedSpace;
        // For example three children with spacing 8 and content 140 give 2 * 8 + 140 = 156.
        return (measurables.size() - 1) * spacing + contentSize;
    }

    @Override
    public final void arrangeMainAxis(int totalSize, int[] sizes, int[] outPositions, LayoutScope scope) {
        // The arrangement receives the layout direction along with the sizes and fills
        // outPositions.
        horizontalArrangement.arrange(scope, totalSize, sizes, scope.getLayoutDirection(), outPositions);
    }

    @Override
    public final MeasureResult measure(LayoutScope layoutScope, List list, long constraints) {
        int minWidth = Constraints.minWidth(constraints);
        int minHeight = Constraints.minHeight(constraints);
        int maxWidth = Constraints.maxWidth(constraints);
        int maxHeight = Constraints.maxHeight(constraints);
        int spacing = layoutScope.roundToPx(horizontalArrangement.spacing());
        // The placeable array is sized to the child list, and the whole range from 0 to the list
        // size is measured.
        return SnackbarFactory.measureLine(this, minWidth, minHeight, maxWidth, maxHeight, spacing, layoutScope, list, new Placeable[list.size()], 0, list.size(), null, 0);
    }

    @Override
    public final int mainAxisSize(Placeable placeable) {
        // Width is the main-axis size in a row.
        return placeable.width;
    }

    @Override
    public final int crossAxisSize(Placeable placeable) {
        // Height is the cross-axis size in a row.
        return placeable.height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowMeasurePolicy)) {
            return false;
        }

        RowMeasurePolicy other = (RowMeasurePolicy) obj;
        return horizontalArrangement.equals(other.horizontalArrangement)
                && verticalAlignment.equals(other.verticalAlignment);
    }

    @Override
    public final long createConstraints(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean rtl) {
        // The rtl flag switches the factory to CountHelper.createPrioritized; both paths set the
        // cross minimum to 0, so children may be shorter than the row.
        return !rtl ? ConstraintsFactory.create(mainAxisMin, mainAxisMax, 0, crossAxisMax) : CountHelper.createPrioritized(mainAxisMin, mainAxisMax, 0, crossAxisMax);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, List measurables, int crossAxisAvailable) {
        int spacing = scope.roundToPx(horizontalArrangement.spacing());
        boolean empty = measurables.isEmpty();
        int index = 0;
        if (empty) {
            return 0;
        }
        int size = measurables.size();
        int weightUnitSpace = 0;
        int fixedSpace = 0;
        float totalWeight = 0.0F;
        for (; index < size; index++) {
            MeasurableChild child = (MeasurableChild) measurables.get(index);
            float weight = LayoutWeights.weight(LayoutWeights.parentData(child));
            // Same algorithm as maxIntrinsicWidth, but based on each child's minimum intrinsic
            // width.
            int childSize = child.measureMinWidth(crossAxisAvailable);
            if (weight == 0.0F) {
                fixedSpace += childSize;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                weightUnitSpace = Math.max(weightUnitSpace, Math.round(childSize / weight));
            }
        }
        int contentSize = Math.round(weightUnitSpace * totalWeight) + fixedSpace;
        return (measurables.size() - 1) * spacing + contentSize;
    }

    @Override
    public final MeasureResult placeChildren(Placeable[] placeables, LayoutScope scope, int[] ints, int start, int end, int[] outSizes, int startIndex, int endIndex, int crossAxisOffset) {
        // The placement block captures the placeables, this policy, end and the ints array; start
        // and end are passed to layout as its two size values.
        PlacementBlock block = new PlacementBlock(placeables, this, end, ints, (byte) 2);

        return scope.layout(start, end, Alignment2.NONE, block);
    }

    @Override
    public final int hashCode() {
        // Combines the arrangement hash times 31 with the hash of the alignment's float value.
        return Float.hashCode(verticalAlignment.value) + (horizontalArrangement.hashCode() * 31);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, List measurables, int mainAxisAvailable) {
        int spacing = scope.roundToPx(horizontalArrangement.spacing());
        boolean empty = measurables.isEmpty();
        int index = 0;
        if (empty) {
            return 0;
        }
        // All gaps are reserved first and capped at the available width, so unweighted children
        // only see the width left after spacing.
        int fixedSpace = Math.min((measurables.size() - 1) * spacing, mainAxisAvailable);
        int size = measurables.size();
        int crossAxisMax = 0;
        float totalWeight = 0.0F;
        for (int childIndex = 0; childIndex < size; childIndex++) {
            MeasurableChild child = (MeasurableChild) measurables.get(childIndex);
            float weight = LayoutWeights.weight(LayoutWeights.parentData(child));
            if (weight == 0.0F) {
                // An unbounded width stays Integer.MAX_VALUE instead of being reduced to a finite
                // value.
                int remaining = mainAxisAvailable == Integer.MAX_VALUE ? Integer.MAX_VALUE : mainAxisAvailable - fixedSpace;
                // Each unweighted child takes its max intrinsic width, capped by what is left, and
                // its height is queried at that width.
                int mainAxisSpace = Math.min(child.measureMaxWidth(Integer.MAX_VALUE), remaining);
                fixedSpace += mainAxisSpace;
                crossAxisMax = Math.max(crossAxisMax, child.measureMinHeight(mainAxisSpace));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }
        int weightUnitSpace;
        // Weighted children split whatever width remains; with 300 available, 100 used and weights
        // totalling 4, the unit is 50, so a weight 1.5 child is measured at a width of 75.
        if (totalWeight == 0.0F) {
            weightUnitSpace = 0;
        } else if (mainAxisAvailable == Integer.MAX_VALUE) {
            weightUnitSpace = Integer.MAX_VALUE;
        } else {
            // Clamping at 0 gives weighted children zero width, not a negative width, when
            // unweighted children already overfill the row.
            weightUnitSpace = Math.round(Math.max(mainAxisAvailable - fixedSpace, 0) / totalWeight);
        }
        int count = measurables.size();
        // A second pass is needed because the weight unit depends on every unweighted child
        // measured in the first pass.
        for (; index < count; index++) {
            MeasurableChild child = (MeasurableChild) measurables.get(index);
            float weight = LayoutWeights.weight(LayoutWeights.parentData(child));
            if (weight > 0.0F) {
                crossAxisMax = Math.max(crossAxisMax, child.measureMinHeight(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
            }
        }
        return crossAxisMax;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, List measurables, int mainAxisAvailable) {
        int spacing = scope.roundToPx(horizontalArrangement.spacing());
        boolean empty = measurables.isEmpty();
        int index = 0;
        if (empty) {
            return 0;
        }
        int fixedSpace = Math.min((measurables.size() - 1) * spacing, mainAxisAvailable);
        int size = measurables.size();
        int crossAxisMax = 0;
        float totalWeight = 0.0F;
        for (int childIndex = 0; childIndex < size; childIndex++) {
            MeasurableChild child = (MeasurableChild) measurables.get(childIndex);
            float weight = LayoutWeights.weight(LayoutWeights.parentData(child));
            if (weight == 0.0F) {
                int remaining = mainAxisAvailable == Integer.MAX_VALUE ? Integer.MAX_VALUE : mainAxisAvailable - fixedSpace;
                int mainAxisSpace = Math.min(child.measureMaxWidth(Integer.MAX_VALUE), remaining);
                fixedSpace += mainAxisSpace;
                // Same algorithm as minIntrinsicHeight, but it takes each child's max intrinsic
                // height at its assigned width.
                crossAxisMax = Math.max(crossAxisMax, child.measureMaxHeight(mainAxisSpace));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }
        int weightUnitSpace;
        if (totalWeight == 0.0F) {
            weightUnitSpace = 0;
        } else if (mainAxisAvailable == Integer.MAX_VALUE) {
            weightUnitSpace = Integer.MAX_VALUE;
        } else {
            weightUnitSpace = Math.round(Math.max(mainAxisAvailable - fixedSpace, 0) / totalWeight);
        }
        int count = measurables.size();
        for (; index < count; index++) {
            MeasurableChild child = (MeasurableChild) measurables.get(index);
            float weight = LayoutWeights.weight(LayoutWeights.parentData(child));
            if (weight > 0.0F) {
                // An unbounded unit gives weighted children unbounded width instead of multiplying
                // Integer.MAX_VALUE by the weight.
                crossAxisMax = Math.max(crossAxisMax, child.measureMaxHeight(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
            }
        }
        return crossAxisMax;
    }

    @Override
    public final String toString() {
        return "RowMeasurePolicy(horizontalArrangement=" + this.horizontalArrangement + ", verticalAlignment=" + this.verticalAlignment + ')';
    }
}
