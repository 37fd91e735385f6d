/*
 * Pre-draw listener with two modes, chosen by the constructor. For a CoordinatorLayout it calls
 * o(0) on each pre-draw. For a SizeDetector, held weakly, it waits until the view yields a usable
 * size, then notifies each pending size callback, removes the detector's pre-draw listener and
 * clears the callback list.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ViewTargetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	public final byte kind;
	public final Object target;

    public ViewTargetPreDrawListener(CoordinatorLayout coordinator) {
		kind = 0;
        this.target = coordinator;
    }

    public ViewTargetPreDrawListener(SizeDetector sizeDetector) {
		kind = 1;
        this.target = new WeakReference(sizeDetector);
    }

    @Override
    public final boolean onPreDraw() {
        switch(this.kind) {
			case 0: {
				((CoordinatorLayout)this.target).o(0);
				return true;
			}
			default: {
				if(Log.isLoggable("ViewTarget", 2)) {
					Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
				}
				// The detector is held through a WeakReference, so once it has been collected a
				// pre-draw does nothing.
				SizeDetector sizeDetector = (SizeDetector)((WeakReference)this.target).get();
				if(sizeDetector != null) {
					ArrayList cbs = sizeDetector.callbacks;
					View view = sizeDetector.view;
					if(!cbs.isEmpty()) {
						int padding_horiz = view.getPaddingLeft() + view.getPaddingRight();
						ViewGroup.LayoutParams lp_horiz = view.getLayoutParams();
						int lp_width = lp_horiz == null ? 0 : lp_horiz.width;
						int fill_width = sizeDetector.getTargetDimen(view.getWidth(), lp_width, padding_horiz);
						int padding_vert = view.getPaddingTop() + view.getPaddingBottom();
						ViewGroup.LayoutParams lp_vert = view.getLayoutParams();
						int lp_height = lp_vert == null ? 0 : lp_vert.height;
						int fill_height = sizeDetector.getTargetDimen(view.getHeight(), lp_height, padding_vert);
						// A dimension counts as ready when it is positive or exactly
						// Integer.MIN_VALUE; e.g. fill_width 0 skips notification and waits for a
						// later pre-draw.
						if((fill_width > 0 || (fill_width == Integer.MIN_VALUE)) && (fill_height > 0 || fill_height == Integer.MIN_VALUE)) {
							// Iterates over a copy, so a callback that changes the list inside
							// onSizeReady does not break the loop.
							Iterator iter = new ArrayList(cbs).iterator();
							while(iter.hasNext()) {
								Object cb = iter.next();
								((SizeReadyCallback)cb).onSizeReady(fill_width, fill_height);
							}
							ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
							// The removal is done only on a live observer, because a
							// ViewTreeObserver that is no longer alive throws on that call.
							if(viewTreeObserver.isAlive()) {
								viewTreeObserver.removeOnPreDrawListener(sizeDetector.preDrawListener);
							}
							sizeDetector.preDrawListener = null;
							cbs.clear();
						}
					}
				}
				// Returns true in both modes so the current draw goes ahead.
				return true;
			}
		}
    }
}
