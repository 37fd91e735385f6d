/*
 * Measures and lays out a horizontal row of menu item views. onMeasure first works out a width for
 * each child and stores it in measuredItemWidths by child index, then measures every visible
 * child. onLayout places the visible children side by side at their measured widths, mirrored for
 * right-to-left layouts. Widths follow one of three rules: a shifting mode in which the selected
 * item is wider, equal shares, or, when item icon gravity is not 0, a per-item width held between
 * a minimum and a maximum share. The view's own width is the sum of its children's widths.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class BottomNavigationMenuView extends BaseMenuView {
    /**
     * Only onMeasure's shifting branch reads this flag. The setter does not request a new layout,
     * so a change takes effect at the next measure.
     */
    public boolean itemHorizontalTranslationEnabled;
    public final int itemMaxWidth;
    public final int itemSpacing;
    public final int activeItemMaxWidth;
    public final int activeItemMinWidth;
    /**
     * Reused across passes. Each onMeasure clears it and adds one entry per child, with 0 for gone
     * children, so entry i always belongs to child i.
     */
    public final ArrayList measuredItemWidths;

    public BottomNavigationMenuView(Context context) {
        super(context);
        measuredItemWidths = new ArrayList();
        FrameLayout.LayoutParams layoutParams;
        (layoutParams = new FrameLayout.LayoutParams(-2, -2)).gravity = 17;
        this.setLayoutParams(layoutParams);
        final Resources resources = this.getResources();
        // The four size limits are read once here from dimension resources and stay fixed for the
        // life of the view.
        this.itemMaxWidth = resources.getDimensionPixelSize(2131165371);
        this.itemSpacing = resources.getDimensionPixelSize(2131165372);
        this.activeItemMaxWidth = resources.getDimensionPixelSize(2131165365);
        this.activeItemMinWidth = resources.getDimensionPixelSize(2131165366);
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        final int childCount = this.getChildCount();
        final int width = right - left;
        int offset = 0;
        for (int i = 0; i < childCount; ++i) {
            final View child;
            // Visibility 8 is View.GONE. Gone children take no space and do not move the offset
            // forward.
            if ((child = this.getChildAt(i)).getVisibility() != 8) {
                // Layout direction 1 is right-to-left, so items are placed inward from the right
                // edge. With width 300 and two items 100 wide, the first goes at 200..300 and the
                // second at 100..200.
                if (this.getLayoutDirection() == 1) {
                    final int childRight = width - offset;
                    child.layout(childRight - child.getMeasuredWidth(), 0, childRight, bottom - top);
                }
                else {
                    child.layout(offset, 0, child.getMeasuredWidth() + offset, bottom - top);
                }
                offset += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int currentVisibleContentItemCount = this.getCurrentVisibleContentItemCount();
        final int childCount = this.getChildCount();
        final ArrayList measuredItemWidths = this.measuredItemWidths;
        measuredItemWidths.clear();
        // Each child may use up to the available height (AT_MOST). The width spec is built
        // separately for each child below.
        final int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), Integer.MIN_VALUE);
        int totalWidth = 0;
        int maxHeight = 0;
        // Icon gravity 0 uses the shifting or equal-share rules. Any other value uses the
        // clamped-share rule in the else branch.
        if (this.getItemIconGravity() == 0) {
            final int labelVisibilityMode = this.getLabelVisibilityMode();
            // -1 is automatic: shift only when more than three items are visible
            final boolean shifting = (labelVisibilityMode == -1) ? (currentVisibleContentItemCount > 3) : (labelVisibilityMode == 0);
            // Outside automatic mode, only mode 0 shifts. Shifting also needs horizontal
            // translation enabled; otherwise the equal-share rule applies.
            if (shifting && this.itemHorizontalTranslationEnabled) {
                // The selected child is measured first, up to activeItemMaxWidth, to learn how
                // wide it wants to be. If that child is gone, the width stays at
                // activeItemMinWidth.
                final View child = this.getChildAt(this.getSelectedItemPosition());
                final int activeMaxWidth = this.activeItemMaxWidth;
                int measeredItemWidth = this.activeItemMinWidth;
                if (child.getVisibility() != 8) {
                    child.measure(View.MeasureSpec.makeMeasureSpec(activeMaxWidth, Integer.MIN_VALUE), makeMeasureSpec);
                    measeredItemWidth = Math.max(measeredItemWidth, child.getMeasuredWidth());
                }
                final int inactiveCount = currentVisibleContentItemCount - ((child.getVisibility() != 8) ? 1 : 0);
                // The active width is the selected item's wish, capped by activeItemMaxWidth and
                // by the space left after reserving itemSpacing for each inactive item. Example:
                // size 400, four visible items, a wish of 150, activeItemMaxWidth 168, itemSpacing
                // 64 and itemMaxWidth 96. Then min(400 - 192, 150) = 150, remaining is 250, the
                // inactive width is min(250 / 3, 96) = 83, and extra is 250 - 249 = 1.
                final int activeWidth = Math.min(size - this.itemSpacing * inactiveCount, Math.min(measeredItemWidth, activeMaxWidth));
                final int remaining = size - activeWidth;
                // Dividing by 1 when there is no inactive item avoids a division by zero.
                final int inactiveWidth = Math.min(remaining / ((inactiveCount == 0) ? 1 : inactiveCount), this.itemMaxWidth);
                int extra = remaining - inactiveCount * inactiveWidth;
                for (int i = 0; i < childCount; ++i) {
                    int itemWidth;
                    if (this.getChildAt(i).getVisibility() != 8) {
                        itemWidth = (i == this.getSelectedItemPosition()) ? activeWidth : inactiveWidth;
                        // Leftover pixels go one each to the first visible items in child order,
                        // the selected item included. In the example above, the first visible item
                        // gets one more pixel and the widths add up to 400. When the caps leave
                        // extra at zero or below, nothing is added.
                        if (extra > 0) {
                            ++itemWidth;
                            --extra;
                        }
                    }
                    else {
                        itemWidth = 0;
                    }
                    measuredItemWidths.add(itemWidth);
                }
            }
            else {
                // Equal shares capped at activeItemMaxWidth. For example, size 400 with three
                // visible items and a cap of 168 gives 133 each, and the one leftover pixel goes
                // to the first visible item.
                final int baseWidth = Math.min(size / ((currentVisibleContentItemCount == 0) ? 1 : currentVisibleContentItemCount), this.activeItemMaxWidth);
                int extra = size - currentVisibleContentItemCount * baseWidth;
                for (int i = 0; i < childCount; ++i) {
                    int itemWidth;
                    if (this.getChildAt(i).getVisibility() != 8) {
                        if (extra > 0) {
                            itemWidth = baseWidth + 1;
                            --extra;
                        }
                        else {
                            itemWidth = baseWidth;
                        }
                    }
                    else {
                        itemWidth = 0;
                    }
                    measuredItemWidths.add(itemWidth);
                }
            }
            for (int i = 0; i < childCount; ++i) {
                final View child;
                if ((child = this.getChildAt(i)).getVisibility() != 8) {
                    // 1073741824 is MeasureSpec.EXACTLY, so each visible child is forced to the
                    // width computed for its index.
                    child.measure(View.MeasureSpec.makeMeasureSpec((int) measuredItemWidths.get(i), 1073741824), makeMeasureSpec);
                    child.getLayoutParams().width = child.getMeasuredWidth();
                    totalWidth += child.getMeasuredWidth();
                    maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                }
            }
        }
        else {
            // Treating zero visible items as one keeps the divisions below finite.
            if (currentVisibleContentItemCount == 0) {
                currentVisibleContentItemCount = 1;
            }
            // The minimum share grows with the item count as (n + 3) / 10, capped at 0.9. With
            // size 400 and n = 4 the fraction is 0.7, which gives a minimum of 70 and a maximum of
            // 100 per item.
            final float minWidthFraction = Math.min((currentVisibleContentItemCount + 3) / 10.0f, 0.9f);
            final float totalSize = size;
            final float itemCount = currentVisibleContentItemCount;
            final int minItemWidth = Math.round(minWidthFraction * totalSize / itemCount);
            final int maxItemWidth = Math.round(totalSize / itemCount);
            for (int i = 0; i < childCount; ++i) {
                final View child;
                if ((child = this.getChildAt(i)).getVisibility() != 8) {
                    // Each child is measured first up to the maximum share. If it comes out
                    // narrower than the minimum, it is measured again at exactly the minimum.
                    child.measure(View.MeasureSpec.makeMeasureSpec(maxItemWidth, Integer.MIN_VALUE), makeMeasureSpec);
                    if (child.getMeasuredWidth() < minItemWidth) {
                        child.measure(View.MeasureSpec.makeMeasureSpec(minItemWidth, 1073741824), makeMeasureSpec);
                    }
                    totalWidth += child.getMeasuredWidth();
                    maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                }
            }
        }
        // The width is the sum of the visible children's widths, which can be less than the
        // available size. The height is that of the tallest child, but never less than the
        // suggested minimum height.
        this.setMeasuredDimension(totalWidth, Math.max(maxHeight, this.getSuggestedMinimumHeight()));
    }

    public void setItemHorizontalTranslationEnabled(boolean enabled) {
        this.itemHorizontalTranslationEnabled = enabled;
    }
}
