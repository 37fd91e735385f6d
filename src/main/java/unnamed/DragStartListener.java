package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts an item drag as soon as a finger touches the bound view holder, instead of waiting for a
 * long press.
 */
public final class DragStartListener implements View.OnTouchListener
{
    public final EditableListHost host;
    public final ListItemViewHolder callback;

    public DragStartListener(final EditableListHost host, final ListItemViewHolder view)
    {
        this.host = host;
        this.callback = view;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event)
    {
        event.getClass();
        final int maskedAction = event.getActionMasked();
        boolean performedAction = false;

        // 0 is ACTION_DOWN; every other action is ignored.
        if(maskedAction == 0) {
            EditableListFragment editableListFragment = this.host.fragment;
            TouchHelper touchHelper = editableListFragment.touchHelper;
            if(touchHelper != null) {
                SwipeActionCallback swipeCallback = touchHelper.callback;
                RecyclerView recyclerView = touchHelper.recyclerView;
                // Always returns false, so the touch still reaches the view's other handlers.
                final androidx.recyclerview.widget.i viewHolder = this.callback;

                // any drag direction enabled for this holder
                if((MovementFlags.toAbsoluteDirection(swipeCallback.getMovementFlags(recyclerView, viewHolder), recyclerView.getLayoutDirection()) & 0xff0000) != 0) {
                    // A drag can only start for a holder whose item view is a direct child of the
                    // helper's RecyclerView.
                    if(viewHolder.a.getParent() != touchHelper.recyclerView) {
                        Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                    }
                    else {
                        VelocityTracker velocityTracker = touchHelper.velocityTracker;
                        if(velocityTracker != null) {
                            // Recycling the previous tracker before obtaining a new one avoids
                            // leaking a pooled instance and drops velocity left over from an
                            // earlier gesture.
                            velocityTracker.recycle();
                        }

                        touchHelper.velocityTracker = VelocityTracker.obtain();
                        // Accumulated movement is reset so the new drag starts at zero offset.
                        touchHelper.dy = 0.0F;
                        touchHelper.dx = 0.0F;

                        // 2 is the drag action state in ItemTouchHelper.
                        touchHelper.select(viewHolder, 2);
                    }
                }
                else {
                    Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
                }
            }
            else {
                // Reached when touch events arrive before the fragment has set up touchHelper.
                ObjectsUtil.throwUninitialized("touchHelper");
                throw null;
            }
        }
        return performedAction;
    }
}
