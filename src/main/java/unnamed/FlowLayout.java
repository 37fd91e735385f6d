/*
 * A ViewGroup that lays children out left to right in rows, wrapping to a new row when the next
 * child would not fit the width. onMeasure measures each child at its own unconstrained size and
 * sums row heights plus lineSpacing to get this view's height. onLayout then regroups the children
 * by width and hands each row to layoutLine, which centres it horizontally.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class FlowLayout
        extends ViewGroup {
    public int itemSpacing;
    public int lineSpacing;
    /**
     * Caps children per row in onMeasure; at its default of 0 the row check always fails, so each
     * child is counted as its own row.
     */
    public int maxItemsPerLine;

    public FlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Places the views of one line horizontally centered within the given width.
    public final void layoutLine(ArrayList<View> line, int width, int top) {
        // The row's total width is its children plus one gap between each neighbour; half the
        // leftover is the left offset. For width 300, itemSpacing 10 and children 100 and 80, left
        // is (300 - 190) / 2 = 55, so they land at 55..155 and 165..245.
        int totalSpacing = (line.size() - 1) * this.itemSpacing;
        Iterator<View> iterator = line.iterator();
        int totalWidth = 0;
        while (iterator.hasNext()) {
            View view = iterator.next();
            totalWidth += view.getMeasuredWidth();
        }
        int left = (width - (totalWidth + totalSpacing)) / 2;
        iterator = line.iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            int childWidth = view.getMeasuredWidth();
            int right = left + childWidth;
            int childHeight = view.getMeasuredHeight();
            view.layout(left, top, right, top + childHeight);
            // Moves past this child and one gap, so the next child starts itemSpacing pixels to
            // its right.
            left += view.getMeasuredWidth() + this.itemSpacing;
        }
    }

    public final int getItemSpacing() {
        return this.itemSpacing;
    }

    public final int getLineSpacing() {
        return this.lineSpacing;
    }

    public final int getMaxItemsPerLine() {
        return this.maxItemsPerLine;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Positions come from measured sizes, so onMeasure must have run first; rows start at top
        // 0 relative to this view and move down by the tallest child plus lineSpacing.
        int width = this.getMeasuredWidth();
        ArrayList<View> line = new ArrayList<View>();
        int childCount = this.getChildCount();
        int lineWidth = 0;
        int lineTop = 0;
        int lineHeight = 0;
        for (int index = 0; index < childCount; index++) {
            View view = this.getChildAt(index);
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            boolean empty = line.isEmpty();
            int spacing = empty ? 0 : this.itemSpacing;
            // A child opens a new row when it plus the gap before it would pass width; the filled
            // row is laid out first, then the counters restart for the new row.
            if (lineWidth + childWidth + spacing > width) {
                this.layoutLine(line, width, lineTop);
                lineTop += lineHeight + this.lineSpacing;
                line.clear();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(view);
            // Gaps count only between children, so the first child of a row adds just its own
            // width.
            spacing = line.size() > 1 ? this.itemSpacing : 0;
            lineWidth += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row never hits the wrap check, so it is laid out here.
        if (!line.isEmpty()) {
            this.layoutLine(line, width, lineTop);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes straight from the spec, whatever its mode.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int childCount = this.getChildCount();
        int height = 0;
        int lineHeight = 0;
        int itemsInLine = 0;
        int lineWidth = 0;
        for (int index = 0; index < childCount; index++) {
            View view = this.getChildAt(index);
            // Mode 0 is UNSPECIFIED, so each child reports its own desired size with no limit from
            // this view.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            view.measure(widthSpec, heightSpec);
            // Worked case: width 200, itemSpacing 10, maxItemsPerLine 3, children 120 and 90 wide.
            // The first joins the row. The second needs 120 + 10 + 90 = 220 > 200, so the row's
            // height plus lineSpacing is added and the second child starts a new row.
            if (itemsInLine < this.maxItemsPerLine && view.getMeasuredWidth() + lineWidth + (itemsInLine > 0 ? this.itemSpacing : 0) <= width) {
                lineWidth = view.getMeasuredWidth() + (itemsInLine > 0 ? this.itemSpacing : 0) + lineWidth;
                lineHeight = Math.max(lineHeight, view.getMeasuredHeight());
                itemsInLine++;
            } else {
                height += lineHeight + this.lineSpacing;
                lineWidth = view.getMeasuredWidth();
                lineHeight = view.getMeasuredHeight();
                itemsInLine = 1;
            }
        }
        // Only closed rows are summed in the loop, so the final row's height is added here;
        // resolveSize then fits the total to the parent's height spec.
        this.setMeasuredDimension(width, View.resolveSize(height + lineHeight, heightMeasureSpec));
    }

    public final void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public final void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public final void setMaxItemsPerLine(int maxItemsPerLine) {
        this.maxItemsPerLine = maxItemsPerLine;
    }
}
