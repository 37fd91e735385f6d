/*
 * Derives the four intrinsic sizes from a single measureContent implementation. Each default
 * method wraps the measure scope in an IntrinsicMeasurableWrapper tagged with the bound and
 * dimension asked for. It then packs constraints with Constraints.b from the one known side and
 * wraps the layout scope in a DirectionalMeasureScope carrying its layout direction. Finally it
 * measures and reads back one side of the result. Min and max variants of the same dimension
 * differ only in the bound passed to the wrapper.
 */
package unnamed;

/**
 * Computes intrinsic sizes by measuring through {@link #measureContent}.
 */
public interface IntrinsicMeasurable extends NodeElement {
    /** Computes the minimum width required to fit this layout. */
    default int minIntrinsicWidth(LayoutScope scope, MeasureScope measureScope, int height) {
        IntrinsicDimension dimension = IntrinsicDimension.Width;
        IntrinsicBound constraints = IntrinsicBound.Min;
        IntrinsicMeasurableWrapper context = new IntrinsicMeasurableWrapper(measureScope, constraints, dimension, (byte)2);
        // Width queries pass the given height as the second argument of Constraints.b and 0 as the
        // first; height queries swap these.
        long constraintsBits = Constraints.b(0, height, 7);
        Direction layoutDirection = scope.getLayoutDirection();
        DirectionalMeasureScope wrapper = new DirectionalMeasureScope(scope, layoutDirection);
        // Only the width of the result is used; the height measureContent reports is discarded.
        return measureContent(wrapper, context, constraintsBits).getWidth();
    }

    /** Computes the minimum height required to fit this layout. */
    default int minIntrinsicHeight(LayoutScope scope, MeasureScope measureScope, int width) {
        IntrinsicDimension dimension = IntrinsicDimension.Height;
        IntrinsicBound constraints = IntrinsicBound.Min;
        IntrinsicMeasurableWrapper context = new IntrinsicMeasurableWrapper(measureScope, constraints, dimension, (byte)2);
        long constraintsBits = Constraints.b(width, 0, 13);
        Direction layoutDirection = scope.getLayoutDirection();
        DirectionalMeasureScope wrapper = new DirectionalMeasureScope(scope, layoutDirection);
        // Reads back the height; the measured width is discarded.
        return measureContent(wrapper, context, constraintsBits).getHeight();
    }

    /** Computes the maximum height required to fit this layout. */
    default int maxIntrinsicHeight(LayoutScope intrinsicScope, MeasureScope measureScope, int width) {
        IntrinsicDimension dimension = IntrinsicDimension.Height;
        IntrinsicBound constraints = IntrinsicBound.Max;
        IntrinsicMeasurableWrapper context = new IntrinsicMeasurableWrapper(measureScope, constraints, dimension, (byte)2);
        // Same constraints as the minimum height query, so the two results differ only through the
        // Max bound seen by the wrapped scope.
        long constraintsBits = Constraints.b(width, 0, 13);
        Direction layoutDirection = intrinsicScope.getLayoutDirection();
        DirectionalMeasureScope wrapper = new DirectionalMeasureScope(intrinsicScope, layoutDirection);
        return measureContent(wrapper, context, constraintsBits).getHeight();
    }

    /** Computes the maximum width required to fit this layout. */
    default int maxIntrinsicWidth(LayoutScope scope, MeasureScope measureScope, int height) {
        IntrinsicDimension dimension = IntrinsicDimension.Width;
        IntrinsicBound constraints = IntrinsicBound.Max;
        IntrinsicMeasurableWrapper context = new IntrinsicMeasurableWrapper(measureScope, constraints, dimension, (byte)2);
        long constraintsBits = Constraints.b(0, height, 7);
        Direction layoutDirection = scope.getLayoutDirection();
        DirectionalMeasureScope wrapper = new DirectionalMeasureScope(scope, layoutDirection);
        return measureContent(wrapper, context, constraintsBits).getWidth();
    }

    // Content Measurement
    MeasureResult measureContent(
            MeasuringScope scope,
            MeasureScope measureScope,
            long constraints
    );

}
