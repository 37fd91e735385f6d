/*
 * Layout modifier that lets its child grow past the viewport along one axis (vertical when
 * vertical is true, else horizontal), caps the reported size at the parent's constraints, and
 * publishes the overflow as the scroll range in the shared ScrollState. Intrinsic queries leave
 * the scroll axis unbounded, and semantics mark the node as a traversal group with a scroll-axis
 * range. measureContent keeps ScrollState's max value, current value, viewport and content sizes
 * in step on every measure.
 */
package unnamed;

public final class ScrollMeasureModifier extends LayoutModifierBase implements IntrinsicMeasurable, SemanticsModifier {
    public ScrollState state;
    public boolean vertical;

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope modifier, MeasureScope owner, int i) {
        // The argument is the available width; when scrolling horizontally that width is
        // unbounded, so Integer.MAX_VALUE is passed instead.
        return owner.maxIntrinsicHeight(!vertical ? Integer.MAX_VALUE : i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope modifier, MeasureScope owner, int i) {
        // Same rule as the other intrinsics: the dimension along the scroll axis becomes
        // unbounded.
        return owner.minIntrinsicWidth(vertical ? Integer.MAX_VALUE : i);
    }

    @Override
    public final void applySemantics(ResultListener resultListener) {
        SemanticsKey key = SemanticsProperties.IsTraversalGroup;
        KeyDescriptor keyDescriptor = SemanticsKeys.delegatedProperties[6];
        Boolean payload = Boolean.TRUE;
        key.getClass();
        resultListener.onResult(key, payload);
        // Both ends of the range read back from this modifier through ScrollAxisValue with
        // selector bytes 0 and 1.
        ScrollAxisRange scrollAxisRange = new ScrollAxisRange(new ScrollAxisValue(this, (byte) 0), new ScrollAxisValue(this, (byte) 1));
        if (vertical) {
            SemanticsKey key2 = SemanticsProperties.VerticalScrollAxisRange;
            KeyDescriptor keyDescriptor2 = SemanticsKeys.delegatedProperties[13];
            key2.getClass();
            resultListener.onResult(key2, scrollAxisRange);
        } else {
            SemanticsKey key3 = SemanticsProperties.HorizontalScrollAxisRange;
            KeyDescriptor keyDescriptor3 = SemanticsKeys.delegatedProperties[12];
            key3.getClass();
            resultListener.onResult(key3, scrollAxisRange);
        }
    }

    @Override
    public final MeasureResult measureContent(LayoutScope layoutScope, MeasureScope measureScope, long constraints) {
        // Rejects constraints unfit for scrolling along the chosen axis before anything is
        // measured.
        Preconditions.checkScrollableConstraints(constraints, vertical ? Orientation.Vertical : Orientation.Horizontal);
        int childMaxHeight = vertical ? Integer.MAX_VALUE : Constraints.getMaxHeight(constraints);
        // The child gets zero minimums, the parent's max on the cross axis and Integer.MAX_VALUE
        // along the scroll axis, so it can measure its full content length.
        Placeable placeable = measureScope.measure(Constraints.copy(constraints, 0, vertical ? Constraints.getMaxWidth(constraints) : Integer.MAX_VALUE, 0, childMaxHeight, 5));
        int width = placeable.width;
        int maxWidth = Constraints.getMaxWidth(constraints);
        // The reported size never exceeds the parent's max; e.g. vertical, max height 500, child
        // 1200 tall gives height 500.
        if (width > maxWidth) {
            width = maxWidth;
        }
        int measuredHeight = placeable.height;
        int height = Constraints.getMaxHeight(constraints);
        if (measuredHeight <= height) {
            height = measuredHeight;
        }
        // Overflow along the scroll axis: continuing the example, 1200 - 500 = 700, while a child
        // 300 tall gives height 300 and range 0.
        int scrollRange = vertical ? placeable.height - height : placeable.width - width;
        ScrollState scrollState = state;
        MutableIntValue maxValue = scrollState.maxValue;
        MutableIntValue value = scrollState.value;
        maxValue.setIntValue(scrollRange);
        // Clamp the current value to the new range inside an unobserved snapshot
        SnapshotHandle snapshot = AppUtils.currentSnapshot();
        Action observer = snapshot != null ? snapshot.getReadObserver() : null;
        SnapshotHandle previousSnapshot = AppUtils.unwrapSnapshot(snapshot);
        try {
            // A value of 900 after the content shrank to range 700 drops to 700, so the position
            // never points past the end.
            int currentValue = value.getIntValue();
            if (currentValue > scrollRange) {
                value.setIntValue(scrollRange);
            }
        } finally {
            // In finally so the previous snapshot and read observer return even if reading or
            // writing the value throws.
            AppUtils.restoreSnapshot(snapshot, previousSnapshot, observer);
        }
        // Viewport is the capped size and content the child's full size along the axis, so content
        // minus viewport equals scrollRange.
        state.viewportSize.setIntValue(vertical ? height : width);
        state.contentSize.setIntValue(vertical ? placeable.height : placeable.width);
        state.pendingFlag.setValue(Boolean.FALSE);
        // Placement is deferred to PlacementBlock, which receives this modifier, the range and the
        // measured child.
        PlacementBlock placementBlock = new PlacementBlock(this, scrollRange, placeable, (byte) 1);
        return layoutScope.layout(width, height, Alignment2.DEFAULT, placementBlock);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope modifier, MeasureScope owner, int i) {
        return owner.maxIntrinsicWidth(vertical ? Integer.MAX_VALUE : i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope modifier, MeasureScope owner, int i) {
        return owner.minIntrinsicHeight(!vertical ? Integer.MAX_VALUE : i);
    }
}
