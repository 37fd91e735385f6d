/*
 * Page callback for a ViewPager2 whose behavior is chosen by a mode byte. Mode 0 reacts to the
 * idle scroll state and to page selection changes. Any other mode ignores scroll state and handles
 * page selection only by clearing focus and requesting it again.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerCallback extends PageCallbackBase {

    public final byte mode;
    public final ViewPager2 pager;

    public PagerCallback(ViewPager2 pager2, byte mode) {
        super();
        this.mode = mode;
        this.pager = pager2;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (mode) {
            case 0: {
                // Acts only once scrolling has settled; other modes ignore state changes entirely.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    pager.e();
                }
                break;
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (mode) {
            case 0: {
                // Skips the update when the stored position already matches, so selecting the same
                // page again does nothing.
                if (pager.d != position) {
                    pager.d = position;
                    pager.g0.h();
                }
                break;
            }
            default: {
                pager.clearFocus();
                // Runs only if focus is still held after clearFocus.
                if (pager.hasFocus()) {
                    pager.T.requestFocus(2);
                }
                break;
            }
        }
    }
}
