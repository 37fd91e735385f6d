/*
 * One touch listener class serves several behaviours: the kind byte picks the branch, and the
 * target is cast to that branch's type. Kind 0 tracks taps on release, and kind 3 stops or
 * restarts carousel auto-play. Any other kind blocks parent interception until the gesture ends
 * and then emits a unit event. Every branch returns false, so the view still handles the event
 * itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.Arrays;

public final class TouchDispatchListener implements View.OnTouchListener {

    public final byte kind;
    public final Object target;

    public TouchDispatchListener(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object target = this.target;
        switch (kind) {
            case 0:
                // Action 1 is MotionEvent.ACTION_UP, so only a release counts as a tap.
                if (motionEvent.getAction() != 1) {
                    return false;
                }
                TapTracker tracker = (TapTracker) target;
                long uptimeMillis = SystemClock.uptimeMillis() - tracker.lastTapTime;
                // A gap over 300 ms, or a negative one, clears recentTap before onTap runs. onTap
                // therefore sees whether this release followed another within 300 ms; for example,
                // releases 200 ms apart leave the flag true.
                if (uptimeMillis < 0 || uptimeMillis > 300) {
                    tracker.recentTap = false;
                }
                tracker.onTap();
                tracker.recentTap = true;
                tracker.lastTapTime = SystemClock.uptimeMillis();
                return false;
            // Kind 1, the prime tab of the main activity's bottom bar, is PrimeTabTouchListener.
            case 3:
                Object[] args = new Object[2];
                CarouselBaseFragment carouselBaseFragment = (CarouselBaseFragment) target;
                KeyDescriptor[] descriptors = CarouselBaseFragment.descriptors;
                int action = motionEvent.getAction();
                Logger2 logger = Log2.logger;
                boolean autoPlaying = carouselBaseFragment.isAutoPlaying;
                args[0] = action;
                args[1] = Boolean.valueOf(autoPlaying);
                logger.debug("showCarouselItems onTouch with action = [%s], animationPending = [%s]", args);
                // Actions 0 and 2 are ACTION_DOWN and ACTION_MOVE, so auto-play is stopped while a
                // finger is down or moving, if it was running.
                if (action != 0 && action != 2) {
                    boolean notAutoPlaying = !carouselBaseFragment.isAutoPlaying;
                    // Actions 1 and 4 are ACTION_UP and ACTION_OUTSIDE. Only on these does
                    // auto-play restart, and only when it is not already running.
                    if ((action != 1 && action != 4) || !notAutoPlaying) {
                        return false;
                    }
                    carouselBaseFragment.startAutoPlay();
                    return false;
                } else if (!carouselBaseFragment.isAutoPlaying) {
                    return false;
                } else {
                    carouselBaseFragment.stopAutoPlay();
                    return false;
                }
            default:
                TouchEventSink sink = (TouchEventSink) target;
                view.getClass();
                motionEvent.getClass();
                // Keeps a scrolling parent from taking over this gesture while it is in progress.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (!MotionEventUtils.isGestureEnd(motionEvent)) {
                    return false;
                }
                // Once the gesture ends, the parent may intercept again and a unit value is
                // emitted on the sink's events.
                view.getParent().requestDisallowInterceptTouchEvent(false);
                sink.events.emit(UnitValue.INSTANCE);
                return false;
        }
    }
}
