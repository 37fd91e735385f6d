/*
 * Feeds RecyclerView touch events into a TouchHelper that tracks a dragged item.
 * onInterceptTouchEvent sees every event first: it starts a gesture on a down event and returns
 * true once a view holder is selected. The list then routes later events to onTouchEvent, which
 * moves or ends the drag. Both paths share the helper's active pointer id, where -1 means no
 * pointer is tracked, and they also share its velocity tracker and its selection.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Forwards the touch events of the list to a {@link TouchHelper} to drive item drags.
 */
public final class ItemTouchInterceptor
        implements ItemTouchListener {
    public final TouchHelper touchHelper;

    public
    ItemTouchInterceptor(TouchHelper itemTouchHelper) {
        this.touchHelper = itemTouchHelper;
    }

    @Override
    public final
    void onRequestDisallowInterceptTouchEvent(boolean disallow) {
        // Only a request to stop interception matters; it drops the current selection so the child
        // can handle the gesture.
        if(!disallow) {
            return;
        }
        this.touchHelper.select(null, 0);
    }

    @Override
    public final
    void onTouchEvent(MotionEvent motionEvent) {
        TouchHelper touchHelper = this.touchHelper;
        ScrollRunnable scrollRunnable = touchHelper.scrollRunnable;
        touchHelper.gestureDetector.onTouchEvent(motionEvent);
        VelocityTracker velocityTracker = touchHelper.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        // Without a tracked pointer the event is only recorded and nothing else happens.
        if (touchHelper.activePointerId != -1) {
            int action = motionEvent.getActionMasked();
            int pointerIndex = motionEvent.findPointerIndex(touchHelper.activePointerId);
            if (pointerIndex >= 0) {
                touchHelper.processDrag(action, pointerIndex, motionEvent);
            }
            RecyclerView.ViewHolder selected = touchHelper.selectedViewHolder;
            if (selected != null) {
                switch (action) {
                    // Action codes follow MotionEvent: 3 cancel, 1 up, 2 move, 6 a secondary
                    // pointer going up; cancel also discards the collected velocity samples.
                    case 3:
                        VelocityTracker velocityTracker2 = touchHelper.velocityTracker;
                        if (velocityTracker2 != null) {
                            velocityTracker2.clear();
                        }
                        // a cancel ends the selection like an up event
                    case 1:
                        touchHelper.select(null, 0);
                        touchHelper.activePointerId = -1;
                        break;
                    case 2:
                        if (pointerIndex >= 0) {
                            touchHelper.moveSelected(touchHelper.selectedPosition, pointerIndex, motionEvent);
                            touchHelper.checkForSwap(selected);
                            // Cancels any queued auto-scroll run, performs one immediately for
                            // this move, and then redraws the list.
                            touchHelper.recyclerView.removeCallbacks(scrollRunnable);
                            scrollRunnable.run();
                            touchHelper.recyclerView.invalidate();
                        }
                        break;
                    case 6:
                        int actionIndex = motionEvent.getActionIndex();
                        // If the lifted finger is the tracked one, tracking passes to another
                        // pointer: index 1 when index 0 lifted, otherwise index 0.
                        if (motionEvent.getPointerId(actionIndex) == touchHelper.activePointerId) {
                            touchHelper.activePointerId = motionEvent.getPointerId(actionIndex == 0 ? 1 : 0);
                            touchHelper.moveSelected(touchHelper.selectedPosition, actionIndex, motionEvent);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public final
    boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        TouchHelper touchHelper = this.touchHelper;
        touchHelper.gestureDetector.onTouchEvent(motionEvent);
        int action = motionEvent.getActionMasked();
        RecoverAnimation found = null;
        // Action 0 is a down event; it resets the active pointer, the start point and the velocity
        // tracker for a new gesture.
        if (action == 0) {
            touchHelper.activePointerId = motionEvent.getPointerId(0);
            touchHelper.initialX = motionEvent.getX();
            touchHelper.initialY = motionEvent.getY();
            VelocityTracker tracker = touchHelper.velocityTracker;
            if (tracker != null) {
                tracker.recycle();
            }

            touchHelper.velocityTracker = VelocityTracker.obtain();
            if (touchHelper.selectedViewHolder == null) {
                ArrayList records = touchHelper.recoverAnimations;
                if (!records.isEmpty()) {
                    View child = touchHelper.findChildView(motionEvent);

                    // Searches from the newest record backwards for an animation on the touched
                    // child and stops at the first match.
                    for (int i = records.size() - 1; i >= 0; --i) {
                        RecoverAnimation record = (RecoverAnimation) records.get(i);
                        if (record.holder.itemView == child) {
                            found = record;
                            break;
                        }
                    }
                }
                if (found != null) {
                    RecyclerView.ViewHolder holder = found.holder;
                    // Subtracting the animation's offset makes the drag resume from where the view
                    // is drawn; for example, a finger at x 100 on a view shifted by 30 gives an
                    // initial x of 70.
                    touchHelper.initialX = touchHelper.initialX - found.offsetX;
                    touchHelper.initialY = touchHelper.initialY - found.offsetY;
                    touchHelper.endRecoverAnimation(holder, true);
                    if (touchHelper.pendingRemoval.remove(holder.itemView)) {
                        touchHelper.callback.clearView(touchHelper.recyclerView, holder);
                    }

                    touchHelper.select(holder, found.actionState);
                    touchHelper.moveSelected(touchHelper.selectedPosition, 0, motionEvent);
                }
            }
        } else if (action != 3 && action != 1) {
            // Any event other than down, up or cancel updates the drag from the tracked pointer,
            // if that pointer is still in the event.
            int pointerId = touchHelper.activePointerId;
            if (pointerId != -1) {
                int pointerIndex = motionEvent.findPointerIndex(pointerId);
                if (pointerIndex >= 0) {
                    touchHelper.processDrag(action, pointerIndex, motionEvent);
                }
            }
        } else {
            // Up or cancel ends tracking and clears the selection.
            touchHelper.activePointerId = -1;
            touchHelper.select(null, 0);
        }

        VelocityTracker tracker = touchHelper.velocityTracker;
        if (tracker != null) {
            tracker.addMovement(motionEvent);
        }

        // Returning true hands the rest of the gesture to onTouchEvent.
        return touchHelper.selectedViewHolder != null;
    }
}
