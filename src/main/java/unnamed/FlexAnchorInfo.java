/*
 * Anchor state for a FlexboxLayoutManager. reset sets position, flex line and coordinate to
 * sentinel values, clears the flags and chooses layoutFromEnd from the manager's k(), a0 and Z.
 * assignCoordinate then derives coordinate from l0 using that flag, so it relies on layoutFromEnd
 * having been set first.
 */
package unnamed;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class FlexAnchorInfo {
    public final FlexboxLayoutManager layoutManager;
    public int coordinate;
    public int perpendicularCoordinate = 0;
    public boolean layoutFromEnd;
    public int position;
    public int flexLinePosition;
    public boolean valid;
    public boolean assignedFromSavedState;

    public FlexAnchorInfo(FlexboxLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * With k() false and d0 set, a start anchor is measured as X minus l0.m() rather than l0.m();
     * for example, X 1000 and m() 20 give 980. Every other case uses l0.i() when layoutFromEnd is
     * true and l0.m() otherwise.
     */
    public final void assignCoordinate() {
        int i;
        FlexboxLayoutManager flexboxLayoutManager = this.layoutManager;
        if (!flexboxLayoutManager.k()) {
            if (flexboxLayoutManager.d0) {
                i = this.layoutFromEnd ? flexboxLayoutManager.l0.i() : flexboxLayoutManager.X - flexboxLayoutManager.l0.m();
                this.coordinate = i;
                return;
            }
        }
        i = this.layoutFromEnd ? flexboxLayoutManager.l0.i() : flexboxLayoutManager.l0.m();
        this.coordinate = i;
    }

    public final void reset() {
        // With valid false, these sentinels leave the anchor unset until later code fills in real
        // values.
        this.position = -1;
        this.flexLinePosition = -1;
        this.coordinate = Integer.MIN_VALUE;
        boolean z = false;
        this.valid = false;
        this.assignedFromSavedState = false;
        FlexboxLayoutManager flexboxLayoutManager = this.layoutManager;
        if (!flexboxLayoutManager.k()) {
            // When a0 is false, layoutFromEnd is true only if Z equals 3 on this branch, or 1 on
            // the k() branch below.
            int rtl = flexboxLayoutManager.a0 ? 1 : 0;
            if (rtl == 0) {
                if (flexboxLayoutManager.Z == 3) {
                    z = true;
                }
                this.layoutFromEnd = z;
                return;
            }
            this.layoutFromEnd = rtl == 2;
            return;
        }
        int rtl2 = flexboxLayoutManager.a0 ? 1 : 0;
        if (rtl2 == 0) {
            if (flexboxLayoutManager.Z == 1) {
                z = true;
            }
            this.layoutFromEnd = z;
            return;
        }
        this.layoutFromEnd = rtl2 == 2;
    }

    @Override
    public final String toString() {
        return "AnchorInfo{mPosition=" + this.position + ", mFlexLinePosition=" + this.flexLinePosition
                + ", mCoordinate=" + this.coordinate + ", mPerpendicularCoordinate=" + this.perpendicularCoordinate
                + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid
                + ", mAssignedFromSavedState=" + this.assignedFromSavedState + "}";
    }
}
