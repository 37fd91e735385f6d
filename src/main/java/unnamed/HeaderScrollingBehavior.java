/*
 * CoordinatorLayout behavior that measures and lays out a scrolling child below an AppBarLayout
 * header found among its dependencies. m measures the child with the available height plus the
 * header's scroll range. layoutChild places the child under the header and records the gap in
 * childOffset. It then shifts the child up by getOverlapPixels, which scales maxOverlap by the
 * header's scroll offset. childRect and outRect are scratch rectangles reused on each layout.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

public abstract class HeaderScrollingBehavior
    extends OffsetBehavior {

  /**
   * The area available to the child below the header.
   */
  public final Rect childRect = new Rect();

  /**
   * The resulting bounds of the child.
   */
  public final Rect outRect = new Rect();
  /**
   * Distance from the header bottom to the child's top before the overlap shift. It is updated on
   * every layout and is 0 when no header is found.
   */
  public int childOffset = 0;
  /**
   * Upper bound in pixels for the overlap; 0 turns the overlap off.
   */
  public int maxOverlap;

  public HeaderScrollingBehavior() {
    super();
  }

  public HeaderScrollingBehavior(int ignored) {
    super(0);
  }

  @Override
  public final boolean m(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int parentWidthUsed, int parentHeightMeasureSpec) {
    int childLpHeight = child.getLayoutParams().height;

    // Only MATCH_PARENT or WRAP_CONTENT heights get custom measuring. A fixed height returns
    // false, so the parent measures the child normally.
    if (childLpHeight != ViewGroup.LayoutParams.MATCH_PARENT
        && childLpHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
      return false;
    } else {
      AppBarLayout header = AppBarLayout.ScrollingViewBehavior.z(parent.j(child));
      if (header == null) {
        return false;
      } else {
        // A zero-size height spec falls back to the parent's current height. Otherwise, when the
        // header fits system windows, the top and bottom insets are added back.
        int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        if (availableHeight > 0) {
          if (header.getFitsSystemWindows()) {
            WindowInsetsData lastInsets = parent.getLastWindowInsets();
            if (lastInsets != null) {
              availableHeight += lastInsets.getTopInset() + lastInsets.getBottomInset();
            }
          }
        } else {
          availableHeight = parent.getHeight();
        }

        // Example: 800 px available, a scroll range of 200 and a header height of 300 give 1000
        // px. A non-SearchBar behavior then drops this to 700. A SearchBar behavior keeps 1000 and
        // instead moves the child up by 300.
        int totalScrollRange = availableHeight + header.getTotalScrollRange();
        int childTopMargin = header.getMeasuredHeight();

        if (this instanceof SearchBar.ScrollingViewBehavior) {
          child.setTranslationY((float) (-childTopMargin));
        } else {
          child.setTranslationY(0.0F);
          totalScrollRange -= childTopMargin;
        }

        // width --> keep original, height --> modify
        int heightMode = childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.EXACTLY
                : View.MeasureSpec.AT_MOST;
        // The original width spec and used width are kept, and only the height spec carries the
        // computed size. Returning true tells the parent not to measure the child again.
        parent.q(parentWidthMeasureSpec, parentWidthUsed,
                View.MeasureSpec.makeMeasureSpec(totalScrollRange, heightMode),
                child);
        return true;
      }
    }
  }

  @Override
  public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    // Without a header, the parent's default layout is used and childOffset resets to 0.
    AppBarLayout header = AppBarLayout.ScrollingViewBehavior.z(parent.j(child));
    if (header != null) {
      BehaviorLayoutParams lp = (BehaviorLayoutParams) child.getLayoutParams();
      int left = parent.getPaddingLeft() + lp.leftMargin;
      int top = header.getBottom() + lp.topMargin;
      int right =
          parent.getWidth() - parent.getPaddingRight() - lp.rightMargin;
      // Adding header.getBottom makes the rect's height the parent height less bottom padding and
      // vertical margins, even though the rect starts below the header.
      int bottom =
          parent.getHeight()
              - parent.getPaddingBottom()
              - lp.bottomMargin
              + header.getBottom();
      this.childRect.set(left, top, right, bottom);
      WindowInsetsData lastInsets = parent.getLastWindowInsets();
      // Horizontal insets are applied only when the parent fits system windows and the child does
      // not. Top and bottom insets are left out here.
      if (lastInsets != null
          && parent.getFitsSystemWindows()
          && !child.getFitsSystemWindows()) {
        this.childRect.left += lastInsets.getLeftInset();
        this.childRect.right -= lastInsets.getRightInset();
      }

      int layoutGravity = lp.gravity;
      // NO_GRAVITY falls back to START|TOP, and Gravity.apply resolves START against
      // layoutDirection.
      if (layoutGravity == Gravity.NO_GRAVITY) {
        layoutGravity = Gravity.START | Gravity.TOP;
      }

      int width = child.getMeasuredWidth();
      int height = child.getMeasuredHeight();
      Rect bounds = this.outRect;
      Gravity.apply(
          layoutGravity,
          width,
          height,
          this.childRect,
          bounds,
          layoutDirection);
      // The overlap lifts both top and bottom, so the child moves up without changing size.
      // childOffset is taken from the unshifted bounds.
      int overlap = this.getOverlapPixels(header);
      child.layout(
          bounds.left,
          bounds.top - overlap,
          bounds.right,
          bounds.bottom - overlap);
      childOffset = bounds.top - header.getBottom();
    } else {
      // keep default layout
      parent.p(child, layoutDirection);
      childOffset = 0;
    }
  }

  /**
   * Returns the required offset for the current child.
   *
   * @param dependency - appbar
   * @return offset
   */
  public final int getOverlapPixels(View dependency) {
    // With maxOverlap at 0, no header state is read. A dependency that is not an AppBarLayout
    // leaves the ratio at 0 and yields 0.
    if (maxOverlap == 0) {
      return 0;
    } else {
      float overlapRatio = 0.0f;
      if (dependency instanceof AppBarLayout) {
        AppBarLayout appBarLayout = (AppBarLayout) dependency;
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int downPreScrollRange = appBarLayout.getDownNestedPreScrollRange();
        int offset = 0;
        ViewBehavior behaviour = ((BehaviorLayoutParams) appBarLayout.getLayoutParams()).behavior;
        if (behaviour instanceof AppBarLayout.BaseBehavior) {
          offset = ((AppBarLayout.BaseBehavior) behaviour).y();
        }

        // The ratio is computed only when there is no down pre-scroll range or the header's offset
        // still reaches past it. A zero scroll span leaves the ratio at 0, which avoids dividing
        // by zero.
        if (downPreScrollRange == 0 || totalScrollRange + offset > downPreScrollRange) {
          int availableScrollRange = totalScrollRange - downPreScrollRange;
          if (availableScrollRange != 0) {
            // Example: range 200, pre-scroll 0 and offset -50 give -50/200 + 1 = 0.75. With
            // maxOverlap 40 that is 30 px.
            overlapRatio = (float) offset / (float) availableScrollRange + 1.0F;
          }
        }
      }

      int result = (int) (overlapRatio * (float) maxOverlap);
      // Clamping keeps the result within 0..maxOverlap. A positive offset, for example, would push
      // the ratio above 1.
      return CoroutineUtils.clamp(result, 0, maxOverlap);
    }
  }
}
