/*
 * Adds a decoration to the veil view's inner RecyclerView that pads each item according to its
 * column in the grid. The first row gets top spacing only when edges are included; otherwise every
 * later row is pushed down by spacing.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.androidveil.VeilRecyclerFrameView

/**
 * Spaces a module's list: spacing pixels between the items of a spanCount-column grid, and around
 * it too when includeEdge is set.
 */
fun VeilRecyclerFrameView.setup(spacing: Int, spanCount: Int, includeEdge: Boolean) {
    getRecyclerView().addItemDecoration(GridSpacingDecoration(spanCount, spacing, includeEdge))
}

class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items with no adapter position get no offsets. A span count of zero or less also gets
        // none, which avoids dividing by zero.
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) return
        val column = position % spanCount
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: the columns get left/right 30/10, 20/20 and
            // 10/30. That makes every gap and both outer edges 30 wide.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // With the same numbers, the columns get 0/20, 10/10 and 20/0. The gaps are 30 and the
            // outer edges 0.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
