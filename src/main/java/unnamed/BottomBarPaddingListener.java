package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * After the first layout pass of a scrolling screen's content, pads its bottom by the height of the
 * activity's bottom tab bar while that bar is visible, so the last item is not covered by it.
 * Runs once: it removes itself on the first call. (Moved from GlobalLayoutDispatcher, kind 6.)
 */
public final class BottomBarPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final View target;

	public BottomBarPaddingListener(View target) {
		this.target = target;
	}

	@Override
	public final void onGlobalLayout() {
		View bottomButton = target;
		bottomButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		View bottomBar = bottomButton.getRootView() != null ? bottomButton.getRootView().findViewById(R.id.bottom_navigation) : null;
		// Pads the button's bottom by the tab bar's height only while the bar is visible, so
		// it is not covered.
		if (bottomBar != null && bottomBar.getVisibility() == View.VISIBLE) {
			bottomButton.setPaddingRelative(
					bottomButton.getPaddingStart(),
					bottomButton.getPaddingTop(),
					bottomButton.getPaddingEnd(),
					bottomBar.getHeight());
		}
	}
}
