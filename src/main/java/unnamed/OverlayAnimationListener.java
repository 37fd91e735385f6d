/*
 * Shared animation listener whose kind byte picks both the target and the reaction. Kind 0
 * finishes a controller dialog's animation when it ends. Kind 1 starts the overlay fades when the
 * animation starts. Any other kind sets a chooser controller's animating flag at the start and
 * clears it at the end, then refreshes routes.
 */
package unnamed;

import android.view.animation.Animation;

import androidx.mediarouter.app.OverlayListView;

import java.util.Iterator;

public final class OverlayAnimationListener implements Animation.AnimationListener {
    public final byte kind;
    public final Object target;

    public OverlayAnimationListener(byte b, Object target) {
        this.kind = b;
        this.target = target;
    }

    private final void onFadeInStart(Animation animation) {
    }

    private final void onFadeOutEnd(Animation animation) {
    }

    private final void onSlideStart(Animation animation) {
    }

    private final void onSlideEnd(Animation animation) {
    }

    private final void onScrollEnd(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                ((ControllerDialog) obj).finishAnimation(true);
                return;
            case 1:
                return;
            default:
                // animating is cleared before refreshRoutes runs, pairing with the true set when
                // the animation started.
                RouteListController controller = ((ChooserDialog) obj).controller;
                controller.animating = false;
                controller.refreshRoutes();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        byte b = this.kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                return;
            case 1:
                ControllerDialog dialog = (ControllerDialog) obj;
                OverlayListView overlayListView = dialog.listView;
                // Stamps the drawing time only on drawables not yet started, so one that is
                // already running keeps its earlier time.
                Iterator it = overlayListView.a.iterator();
                while (it.hasNext()) {
                    FadingDrawable fadingDrawable = (FadingDrawable) it.next();
                    if (!fadingDrawable.started) {
                        fadingDrawable.durationMillis = overlayListView.getDrawingTime();
                        fadingDrawable.started = true;
                    }
                }
                // The delayed task runs fadeDelay milliseconds after this animation starts.
                dialog.listView.postDelayed(dialog.delayedTask, (long) dialog.fadeDelay);
                return;
            default:
                ((ChooserDialog) obj).controller.animating = true;
                return;
        }
    }
}
