package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Holds the player view of the started activity (BaseMainActivity sets it in onStart and clears it
 * in onStop), weakly, so that the view can be reached without keeping the activity alive.
 */
public final class ViewReferenceHolder {
    public WeakReference<View> viewRef;
}
