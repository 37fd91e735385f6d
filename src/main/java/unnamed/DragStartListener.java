package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts an item drag as soon as a finger touches the bound view holder's drag handle, instead of
 * waiting for a long press (the list's ItemTouchHelper, EditableListFragment.itemTouchHelper, checks
 * that dragging is enabled for the holder and that it is a child of its RecyclerView).
 */
public final class DragStartListener implements View.OnTouchListener
{
    public final SelectableListItemBinder host;
    public final RecyclerView.ViewHolder callback;

    public DragStartListener(final SelectableListItemBinder host, final RecyclerView.ViewHolder view)
    {
        this.host = host;
        this.callback = view;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event)
    {
        // 0 is ACTION_DOWN; every other action is ignored.
        if(event.getActionMasked() == 0) {
            this.host.reorderListener.itemTouchHelper.startDrag(this.callback);
        }
        // Always returns false, so the touch still reaches the view's other handlers.
        return false;
    }
}
