/*
 * Applies a stored size to a weakly referenced view just before its next draw, then unregisters
 * itself so it runs once.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class OneShotPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final WeakReference<View> viewRef;
    public final float value;
    public final int layoutParamSize;

    public OneShotPreDrawListener(WeakReference<View> viewRef, float value, int layoutParamSize) {
        this.viewRef = viewRef;
        this.value = value;
        this.layoutParamSize = layoutParamSize;
    }

    @Override
    public boolean onPreDraw() {
        View view = viewRef.get();
        if (view != null) {
            CoroutineUtils.applySize(view, value, layoutParamSize);
            ViewTreeObserver observer = view.getViewTreeObserver();
            observer.removeOnPreDrawListener(this);
        }
        // Returning false cancels the current draw pass. If the view was collected, nothing is
        // applied and the listener is not removed.
        return false;
    }
}
