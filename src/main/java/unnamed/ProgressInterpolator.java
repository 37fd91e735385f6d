/*
 * Wraps another OffsetCalculator for a pager and measures its target against the pager's current
 * scroll position. The delegate's target is kept only when it is nonzero and page plus pageOffset
 * passes an edge test. Otherwise the result is the negated scroll offset, adjusted by the reversed
 * flag and clamped to plus or minus impact. In right-to-left horizontal layouts, the scroll offset
 * is first mirrored against the page size.
 */
package unnamed;

import java.util.Map;

public final class ProgressInterpolator implements OffsetCalculator {
    public final OffsetCalculator delegate;
    public final LayoutDirectionKind direction;
    public final StateHolder layoutState;

    public ProgressInterpolator(StateHolder layoutState, OffsetCalculator delegate, LayoutDirectionKind direction) {
        this.layoutState = layoutState;
        this.delegate = delegate;
        this.direction = direction;
    }

    @Override // unnamed.OffsetCalculator
    public final float calculateOffset(float page, float pageOffset, float impact) {
        PagerLayoutState state = (PagerLayoutState) this.layoutState;
        SharedState sharedState = state.reversed;
        float target = this.delegate.calculateOffset(page, pageOffset, impact);
        int pastEdge = 0;
        // For a positive page the sum must exceed impact: page 2, pageOffset 3 and impact 4 sum to
        // 5, so the target is used; for other pages the sum must be at most 1.
        if (page > 0.0f) {
            if (page + pageOffset > impact) {
                pastEdge = 1;
            }
        } else {
            Map registry = SnapDefaults.registry;
            if (page + pageOffset <= 1.0f) {
                pastEdge = 1;
            }
        }
        float abs = Math.abs(target);
        LayoutDirectionKind rtl = LayoutDirectionKind.Rtl;
        OrientationKind horizontal = OrientationKind.Horizontal;
        LayoutDirectionKind direction = this.direction;
        if (abs == 0.0f || pastEdge == 0) {
            // scrollOffset is an int, so this holds only at exactly zero, and then no correction
            // is returned.
            if (Math.abs(state.scrollOffset) < 1e-06) {
                return 0.0f;
            }
            int offset;
            // Mirrors the offset: pageSize 100 and scrollOffset 30 give 70.
            if (direction == rtl && state.layoutInfo().orientation == horizontal) {
                int negated = -state.scrollOffset;
                offset = state.pageSize() + negated;
            } else {
                offset = state.scrollOffset;
            }
            float p = offset * -1.0f;
            // The page size is added when the reverse flag disagrees with the right-to-left horizontal layout
            if (direction == rtl && state.layoutInfo().orientation == horizontal) {
                if (!((Boolean) sharedState.getValue()).booleanValue()) {
                    p += state.pageSize();
                }
            } else if (((Boolean) sharedState.getValue()).booleanValue()) {
                p += state.pageSize();
            }
            return CommercialBase.clamp(p, -impact, impact);
        }
        int offset;
        if (direction == rtl && state.layoutInfo().orientation == horizontal) {
            int negated = -state.scrollOffset;
            offset = state.pageSize() + negated;
        } else {
            offset = state.scrollOffset;
        }
        float p = offset * -1.0f;
        // Steps whole pages from the negated offset until reaching the target's side: scrollOffset
        // 30, pageSize 100 and target 250 give -30, 70, 170, 270, so 270 is returned.
        while (target > 0.0f && p < target) {
            p += state.pageSize();
        }
        while (target < 0.0f && p > target) {
            p -= state.pageSize();
        }
        return p;
    }
}
