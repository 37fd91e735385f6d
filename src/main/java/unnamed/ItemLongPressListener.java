/*
 * Gesture listener that turns a long press on a RecyclerView item into the start of a drag through
 * the shared DragTouchHelper. On a long press it finds the item under the touch and checks the
 * callback's movement flags. It then records the start point on the helper and asks the helper to
 * select the holder.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemLongPressListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Public switch read on each long press; when it is false, long presses are ignored.
     */
    public boolean longPressEnabled;
    public final DragTouchHelper touchHelper;

    public ItemLongPressListener(DragTouchHelper touchHelper) {
        super();
        this.longPressEnabled = true;
        this.touchHelper = touchHelper;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        DragTouchHelper helper = this.touchHelper;
        DragCallback callback = helper.callback;
        if(this.longPressEnabled) {
            View child = helper.findChildView(event);
            if(child != null) {
                RecyclerView.ViewHolder holder = helper.recyclerView.L(child);
                if(holder != null) {
                    RecyclerView recyclerView = helper.recyclerView;
                    int movementFlags = callback.getMovementFlags(recyclerView, holder);
                    // only items that allow dragging in some direction
                    if((DragDirections.toAbsoluteDirection(movementFlags, recyclerView.getLayoutDirection()) & 0xff0000) != 0) {
                        int pointerId = event.getPointerId(0);
                        int activePointerId = helper.activePointerId;
                        // Acts only when the event's first pointer is the one the helper is
                        // already tracking.
                        if(pointerId == activePointerId) {
                            int pointerIndex = event.findPointerIndex(activePointerId);
                            float x = event.getX(pointerIndex);
                            float y = event.getY(pointerIndex);
                            helper.initialTouchX = x;
                            helper.initialTouchY = y;
                            // Offsets restart from zero, so later moves are measured from this
                            // touch.
                            helper.dx = 0.0F;
                            helper.dy = 0.0F;
                            // The start point is stored even when the callback disables long-press
                            // dragging; only the selection depends on that flag.
                            if(callback.longPressDragEnabled) {
                                helper.select(holder, 2);
                            }
                        }
                    }
                }
            }
        }
    }
}
