/*
 * Adds one nested-scroll dispatch method taking consumed and unconsumed deltas, an input type and
 * an offset array.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallback extends NestedScrollHandler
{
    void dispatchNestedScrollOffset(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type,
                                    int[] offsetInWindow);
}
