/*
 * Chooses a window-insets animation implementation by platform level. From API 30 it wraps the
 * platform animation. Below that it falls back to a TransitionDispatcher built from the same type
 * mask, interpolator and duration. The static helper installs a callback on a view by the same
 * split.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class InsetsAnimationCompat {
    public InsetsAnimationImpl impl;

    public InsetsAnimationCompat(int typeMask, Interpolator interpolator, long durationMillis) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new ImplApi30(AnimationHelper.create(typeMask, interpolator, durationMillis));
        } else {
            this.impl = new TransitionDispatcher(typeMask, interpolator, durationMillis);
        }

    }

    public static void setWindowInsetsCallback(View view, WindowInsetsCallback callback) {

        if (Build.VERSION.SDK_INT >= 30) {
            ImplApi30.setCallback(view, callback);
        } else {
            PathInterpolator interpolator = TransitionDispatcher.pathInterpolator;
            View.OnApplyWindowInsetsListener listener;
            if (callback != null) {
                listener = new InsetsApplyListener(view, callback);
            } else {
                listener = null;
            }

            // Below API 30 the listener is always stored in a view tag. It becomes the view's
            // insets listener only when neither of the two other tags is set. A null callback
            // clears the tag and, in that case, the listener too.
            view.setTag(2131362846, listener);
            Object tagEntry1 = view.getTag(2131362833);
            if (tagEntry1 == null) {
                Object tagEntry2 = view.getTag(2131362836);
                if (tagEntry2 == null) {
                    view.setOnApplyWindowInsetsListener(listener);
                }

                return;
            }

        }
    }
}
