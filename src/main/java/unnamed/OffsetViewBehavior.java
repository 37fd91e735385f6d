/*
 * A CoordinatorLayout behavior that lays a child out, then records the child's new top and left in
 * a StageContext created on the first layout, and calls apply. A nonzero pendingOffset is pushed
 * into that helper once after layout and then reset to 0. getTopAndBottomOffset reports the
 * helper's offset, or 0 before the first layout.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class OffsetViewBehavior extends BaseBehavior {
    public StageContext viewOffsetHelper;
    public int pendingOffset;

    public OffsetViewBehavior() {
        this.pendingOffset = 0;
    }

    public OffsetViewBehavior(int i) {
        this.pendingOffset = 0;
    }

    @Override // unnamed.BaseBehavior
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        // Top and left are read only after layoutChild, so they reflect this layout pass rather
        // than the previous one.
        layoutChild(coordinatorLayout, view, i);
        StageContext helper = this.viewOffsetHelper;
        if (helper == null) {
            helper = new StageContext((byte) 4, view);
            this.viewOffsetHelper = helper;
        }
        View view2 = (View) helper.view;
        helper.top = view2.getTop();
        helper.left = view2.getLeft();
        this.viewOffsetHelper.apply();
        int offset = this.pendingOffset;
        // The helper's offset is changed and apply repeated only when the value differs, which
        // avoids a second apply for an equal value. pendingOffset is cleared either way, so it
        // takes effect once.
        if (offset != 0) {
            StageContext current = this.viewOffsetHelper;
            if (current.offset != offset) {
                current.offset = offset;
                current.apply();
            }
            this.pendingOffset = 0;
        }
        return true;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.p(view, i);
    }

    public final int getTopAndBottomOffset() {
        StageContext helper = this.viewOffsetHelper;
        if (helper != null) {
            return helper.offset;
        }
        return 0;
    }
}
