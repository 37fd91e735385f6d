/*
 * Layout modifier that limits a child's size with optional minimum and maximum width and height,
 * each NaN when unset. targetConstraints turns those four values into pixel constraints. measure
 * merges them with the incoming constraints, either by clamping them into the incoming range or by
 * filling unset bounds from it, and then takes the measured child's size. The four intrinsic
 * methods answer straight from the target when an axis is fixed, and otherwise clamp the child's
 * answer.
 */
package unnamed;

public final class RangeClampedMeasurePolicy
extends LayoutModifierBase
implements IntrinsicMeasurable {
    /**
     * When true, the incoming constraints win over the target in measure, and intrinsic queries
     * pass the cross-axis size through unchanged.
     */
    public boolean enforceIncoming;
    /**
     * Converted to pixels by roundToPx; NaN leaves that bound unset.
     */
    public float minWidth;
    public float maxWidth;
    public float minHeight;
    public float maxHeight;

    @Override
    public final int minIntrinsicWidth(IntrinsicScope intrinsicScope, MeasureScope measureScope, int height) {
        // When the target fixes the width, that width is the answer and the child is not queried.
        // Otherwise the given height is first constrained to the target (unless enforceIncoming is
        // set), and the child's answer is clamped to the target width range.
        long constraints = this.targetConstraints(intrinsicScope);
        if (Constraints.hasFixedWidth(constraints)) {
            return Constraints.maxWidth(constraints);
        }
        int width = measureScope.minIntrinsicWidth(!this.enforceIncoming ? ConstraintOps.constrainHeight(height, constraints) : height);
        return ConstraintOps.constrainWidth(width, constraints);
    }

    /**
     * Each bound is rounded to pixels and floored at 0. An unset max becomes Integer.MAX_VALUE and
     * an unset min becomes 0. A min above its max is lowered to the max. Example: minWidth
     * rounding to 100 px with maxWidth rounding to 60 px gives a width range of 60..60.
     */
    public final long targetConstraints(LayoutScope layoutScope) {
        int maxWidthPx;
        if (!Float.isNaN(this.maxWidth)) {
            maxWidthPx = layoutScope.roundToPx(this.maxWidth);
            if (maxWidthPx < 0) {
                maxWidthPx = 0;
            }
        } else {
            maxWidthPx = Integer.MAX_VALUE;
        }
        int maxHeightPx;
        if (!Float.isNaN(this.maxHeight)) {
            maxHeightPx = layoutScope.roundToPx(this.maxHeight);
            if (maxHeightPx < 0) {
                maxHeightPx = 0;
            }
        } else {
            maxHeightPx = Integer.MAX_VALUE;
        }
        int minWidthPx;
        if (!Float.isNaN(this.minWidth)) {
            minWidthPx = layoutScope.roundToPx(this.minWidth);
            if (minWidthPx < 0) {
                minWidthPx = 0;
            }
            if (minWidthPx > maxWidthPx) {
                minWidthPx = maxWidthPx;
            }
            // A min equal to Integer.MAX_VALUE, which can only happen once the max is that large,
            // is replaced by 0, as in the height branch below.
            if (minWidthPx == Integer.MAX_VALUE) {
                minWidthPx = 0;
            }
        } else {
            minWidthPx = 0;
        }
        int minHeightPx = 0;
        if (!Float.isNaN(this.minHeight)) {
            int value = layoutScope.roundToPx(this.minHeight);
            if (value < 0) {
                value = 0;
            }
            if (value > maxHeightPx) {
                value = maxHeightPx;
            }
            if (value != Integer.MAX_VALUE) {
                minHeightPx = value;
            }
        }
        return ConstraintOps.create(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
    }

    @Override
    public final MeasureResult measure(LayoutScope layoutScope, MeasureScope measureScope, long incoming) {
        long target = this.targetConstraints(layoutScope);
        long childConstraints;
        if (this.enforceIncoming) {
            int incomingMinWidth = Constraints.minWidth(incoming);
            int incomingMaxWidth = Constraints.maxWidth(incoming);
            int incomingMinHeight = Constraints.minHeight(incoming);
            int incomingMaxHeight = Constraints.maxHeight(incoming);
            // Keep the target constraints inside the incoming ones
            int minWidthPx = Constraints.minWidth(target);
            if (minWidthPx < incomingMinWidth) {
                minWidthPx = incomingMinWidth;
            }
            if (minWidthPx > incomingMaxWidth) {
                minWidthPx = incomingMaxWidth;
            }
            int maxWidthPx = Constraints.maxWidth(target);
            if (maxWidthPx < incomingMinWidth) {
                maxWidthPx = incomingMinWidth;
            }
            if (maxWidthPx > incomingMaxWidth) {
                maxWidthPx = incomingMaxWidth;
            }
            int minHeightPx = Constraints.minHeight(target);
            if (minHeightPx < incomingMinHeight) {
                minHeightPx = incomingMinHeight;
            }
            if (minHeightPx > incomingMaxHeight) {
                minHeightPx = incomingMaxHeight;
            }
            int maxHeightPx = Constraints.maxHeight(target);
            if (maxHeightPx < incomingMinHeight) {
                maxHeightPx = incomingMinHeight;
            }
            if (maxHeightPx > incomingMaxHeight) {
                maxHeightPx = incomingMaxHeight;
            }
            childConstraints = ConstraintOps.create(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
        } else {
            // Unset bounds fall back to the incoming ones, limited by the target
            int minWidthPx;
            // A set min is taken from the target unchanged. An unset min comes from incoming but
            // is capped at the target max: with maxWidth at 60 px, minWidth unset and an incoming
            // min of 100, the min becomes 60.
            if (!Float.isNaN(this.minWidth)) {
                minWidthPx = Constraints.minWidth(target);
            } else {
                minWidthPx = Constraints.minWidth(incoming);
                int targetMaxWidth = Constraints.maxWidth(target);
                if (minWidthPx > targetMaxWidth) {
                    minWidthPx = targetMaxWidth;
                }
            }
            int maxWidthPx;
            // An unset max comes from incoming but is raised to at least the target min: with
            // minWidth at 100 px and an incoming max of 80, the max becomes 100.
            if (!Float.isNaN(this.maxWidth)) {
                maxWidthPx = Constraints.maxWidth(target);
            } else {
                maxWidthPx = Constraints.maxWidth(incoming);
                int targetMinWidth = Constraints.minWidth(target);
                if (maxWidthPx < targetMinWidth) {
                    maxWidthPx = targetMinWidth;
                }
            }
            int minHeightPx;
            if (!Float.isNaN(this.minHeight)) {
                minHeightPx = Constraints.minHeight(target);
            } else {
                minHeightPx = Constraints.minHeight(incoming);
                int targetMaxHeight = Constraints.maxHeight(target);
                if (minHeightPx > targetMaxHeight) {
                    minHeightPx = targetMaxHeight;
                }
            }
            int maxHeightPx;
            if (!Float.isNaN(this.maxHeight)) {
                maxHeightPx = Constraints.maxHeight(target);
            } else {
                maxHeightPx = Constraints.maxHeight(incoming);
                int targetMinHeight = Constraints.minHeight(target);
                if (maxHeightPx < targetMinHeight) {
                    maxHeightPx = targetMinHeight;
                }
            }
            childConstraints = ConstraintOps.create(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
        }
        Placeable placeable = measureScope.measure(childConstraints);
        int width = placeable.width;
        int height = placeable.height;
        // Placement is delegated to a PlayerEventAction holding the measured placeable, with
        // Alignment2.EMPTY as the extra layout argument.
        PlayerEventAction placement = new PlayerEventAction(placeable, (byte) 8);
        return layoutScope.layout(width, height, Alignment2.EMPTY, placement);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicScope, MeasureScope measureScope, int width) {
        // Same scheme as minIntrinsicWidth with the axes swapped: a fixed target height is
        // returned directly. Otherwise the width is constrained first (unless enforceIncoming is
        // set), and the child's answer is clamped to the target.
        long constraints = this.targetConstraints(intrinsicScope);
        if (Constraints.hasFixedHeight(constraints)) {
            return Constraints.maxHeight(constraints);
        }
        int height = measureScope.maxIntrinsicHeight(!this.enforceIncoming ? ConstraintOps.constrainWidth(width, constraints) : width);
        return ConstraintOps.constrainHeight(height, constraints);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicScope, MeasureScope measureScope, int height) {
        // Width counterpart of maxIntrinsicHeight; it asks the child for its max intrinsic width.
        long constraints = this.targetConstraints(intrinsicScope);
        if (Constraints.hasFixedWidth(constraints)) {
            return Constraints.maxWidth(constraints);
        }
        int width = measureScope.maxIntrinsicWidth(!this.enforceIncoming ? ConstraintOps.constrainHeight(height, constraints) : height);
        return ConstraintOps.constrainWidth(width, constraints);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope intrinsicScope, MeasureScope measureScope, int width) {
        // Height counterpart of minIntrinsicWidth; it asks the child for its min intrinsic height.
        long constraints = this.targetConstraints(intrinsicScope);
        if (Constraints.hasFixedHeight(constraints)) {
            return Constraints.maxHeight(constraints);
        }
        int height = measureScope.minIntrinsicHeight(!this.enforceIncoming ? ConstraintOps.constrainWidth(width, constraints) : width);
        return ConstraintOps.constrainHeight(height, constraints);
    }

}
