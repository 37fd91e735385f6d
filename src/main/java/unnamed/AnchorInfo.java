/*
 * Records where a list layout is anchored: an adapter position, a pixel coordinate, whether layout
 * runs from the end, and whether the anchor is valid. The coordinate is taken either from the
 * padded edges or from a child view, through a LayoutOrientationHelper held in an untyped field.
 * The kind byte only changes toString. The no-argument constructor resets every field, while the
 * two-argument one leaves them at their Java defaults.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo
{
    public int mPosition;
    public int mCoordinate;
    public boolean mLayoutFromEnd;
    public boolean mValid;
    /**
     * Only kind 1 gives the detailed toString; any other kind falls back to Object's.
     */
    public final byte kind;
    /**
     * Cast to LayoutOrientationHelper in each method that uses it, so it must hold one before
     * those methods run.
     */
    public Object mOrientationHelper;

    public AnchorInfo()
    {
        kind = 1;
        reset();
    }

    public AnchorInfo(byte kind, Object orientationHelper)
    {
        this.kind = kind;
        mOrientationHelper = orientationHelper;
    }

    /**
     * Uses the end edge inside padding when laying out from the end, and the start edge otherwise.
     */
    public void assignCoordinateFromPadding()
    {
        boolean mLayoutFromEnd = this.mLayoutFromEnd;
        LayoutOrientationHelper helper = (LayoutOrientationHelper) this.mOrientationHelper;
        this.mCoordinate = mLayoutFromEnd ? helper.getEndAfterPadding() : helper.getStartAfterPadding();
    }

    /**
     * Anchors on a child view. When the total space has not shrunk, the view's own edge is used.
     * When it has shrunk, the edge is shifted back toward the old margins without pushing the
     * other edge of the child past the padding.
     */
    public void assignFromView(View view, int position)
    {
        LayoutOrientationHelper helper = (LayoutOrientationHelper) this.mOrientationHelper;
        int totalSpaceChange = helper.getTotalSpaceChange();
        if (totalSpaceChange >= 0) {
            // Keep the visible rect: anchor directly at the child's edge.
            if (mLayoutFromEnd) {
                int end = helper.getDecoratedEnd(view);
                this.mCoordinate = helper.getTotalSpaceChange() + end;
            } else {
                this.mCoordinate = helper.getDecoratedStart(view);
            }
            this.mPosition = position;
            return;
        }
        // Past this point totalSpaceChange is negative, for example after the layout became
        // smaller.
        this.mPosition = position;
        if (mLayoutFromEnd) {
            // Example: end 1000, change -50, child end 900 gives margin 1000+50-900 = 150 and
            // coordinate 1000-150 = 850.
            int previousEndMargin = helper.getEndAfterPadding() - totalSpaceChange - helper.getDecoratedEnd(view);
            this.mCoordinate = helper.getEndAfterPadding() - previousEndMargin;
            if (previousEndMargin > 0) {
                int childSize = helper.getDecoratedMeasurement(view);
                int estimatedChildStart = this.mCoordinate - childSize;
                int layoutStart = helper.getStartAfterPadding();
                int startMargin = estimatedChildStart - (Math.min(helper.getDecoratedStart(view) - layoutStart, 0) + layoutStart);
                if (startMargin < 0) {
                    int coordinate = this.mCoordinate;
                    // Shifts the anchor toward the end by the overflow past the start, capped at
                    // the previous end margin.
                    this.mCoordinate = Math.min(previousEndMargin, -startMargin) + coordinate;
                    return;
                }
            }
        } else {
            int childStart = helper.getDecoratedStart(view);
            int startMargin = childStart - helper.getStartAfterPadding();
            this.mCoordinate = childStart;
            if (startMargin > 0) {
                int estimatedEnd = helper.getDecoratedMeasurement(view) + childStart;
                int previousEndMargin = helper.getEndAfterPadding() - totalSpaceChange - helper.getDecoratedEnd(view);
                int endMargin = helper.getEndAfterPadding() - Math.min(0, previousEndMargin) - estimatedEnd;
                if (endMargin < 0) {
                    // Pulls the anchor back by the overflow past the end, capped at the start
                    // margin.
                    this.mCoordinate -= Math.min(startMargin, -endMargin);
                }
            }
        }
    }

    public void reset()
    {
        mPosition = -1;
        // This is Integer.MIN_VALUE, used as the unset coordinate.
        mCoordinate = 0x80000000;
        mLayoutFromEnd = false;
        mValid = false;
    }

    @Override
    public String toString()
    {
        switch (kind) {
            case 1:
                return "AnchorInfo{mPosition=" + mPosition + ", mCoordinate=" + mCoordinate + ", mLayoutFromEnd="
                        + mLayoutFromEnd + ", mValid=" + mValid + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Any positive offset turns on from-end layout, and it stays on once set.
     */
    public void applyOffset(int i)
    {
        mLayoutFromEnd |= i > 0;
        mPosition = mPosition + i;
    }

    /**
     * The flag is true only when (flag as 0 or 1) OR i equals 1. For example, i = 1 sets it, i = 0
     * keeps it, and i = 2 or 3 clears it.
     */
    public void setExtraOffset(int i)
    {
        mLayoutFromEnd = 1 == ((mLayoutFromEnd ? 1 : 0) | i);
        mPosition = mPosition + i;
    }

}
