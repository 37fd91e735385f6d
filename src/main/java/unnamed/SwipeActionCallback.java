/*
 * Draws and tracks row gestures for an ItemTouchHelper. onMove records the start and latest target
 * positions while the adapter shows the move on screen. clearView runs when the gesture ends; it
 * hands the final position to the fragment and resets the record, so fromPosition and toPosition
 * live for one drag only. onChildDraw paints a coloured strip behind a swiped row and adds the
 * icon past 140 pixels of travel, and getMovementFlags decides the allowed directions.
 */
package unnamed;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import de.calteto.android.base.models.UiListItem;


/**
 * The editable lists' touch callback (EditableListFragment.itemTouchHelper): a row is dragged up or
 * down by its handle (in lists that can be edited) and dropped at its new position, which the list
 * stores (moveItem); a swipe to the left removes the row (startEditWithItem), over a coloured
 * background with the remove icon.
 */
public final class SwipeActionCallback extends ItemTouchHelper.Callback {
    public final ColorDrawable backgroundDrawable;
    public final int backgroundColor;
    public final BlendModeColorFilter colorFilter;
    public boolean hasPendingMove;
    public final Drawable icon;
    public final EditableListFragment itemManager;
    public final Paint paint;
    public final boolean swipeEnabled;
    /**
     * Both positions are null between drags; onMove sets them and clearView clears them.
     */
    public Integer fromPosition;
    public Integer toPosition;

    public SwipeActionCallback(Context context, EditableListFragment editableListFragment
            , boolean z) {
        this.itemManager = editableListFragment;
        this.swipeEnabled = z;
        Drawable drawable = context.getDrawable(2131231075);
        // getClass makes a missing drawable fail here with NullPointerException rather than at
        // first draw.
        drawable.getClass();
        this.icon = drawable;
        backgroundDrawable = new ColorDrawable();
        backgroundColor = context.getColor(2131099723);
        paint = new Paint();
        // BlendModeColorFilter exists only from API 29 (Q), so older devices keep null here and
        // get a PorterDuff filter in onChildDraw instead.
        colorFilter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                new BlendModeColorFilter(backgroundColor,
                        BlendMode.SRC) : null;
        // The CLEAR transfer mode makes this paint erase pixels instead of drawing colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f7, int i
            , boolean z) {
        float f10 = f;
        canvas.getClass();
        viewHolder.getClass();
        View view = viewHolder.itemView;
        view.getClass();
        // The strip is drawn while the row is being acted on or is still offset horizontally;
        // otherwise the idle branch below runs.
        if (z || Float.compare(0.0f, f) != 0) {
            int i2 = Build.VERSION.SDK_INT;
            boolean isSdkGreaterThanPie = i2 >= Build.VERSION_CODES.Q;
            ColorDrawable colorDrawable = backgroundDrawable;
            if (isSdkGreaterThanPie) {
                colorDrawable.setColorFilter(colorFilter);
            } else {
                colorDrawable.setColorFilter(backgroundColor, PorterDuff.Mode.SRC);
            }
            // The background spans from the right edge shifted by dX to the right edge. A left
            // swipe has negative dX, so the strip grows leftward with the finger.
            int left = (int) (view.getRight() + f10);
            colorDrawable.setBounds(left, view.getTop(), view.getRight(), view.getBottom());
            colorDrawable.draw(canvas);
            // The icon appears only past 140 pixels of left swipe and with no vertical offset, so
            // it is not drawn while a row is dragged up or down.
            if (f10 < -140.0f && Float.compare(0.0f, f7) == 0) {
                int bottom = view.getBottom() - view.getTop();
                int top = view.getTop();
                Drawable drawable = icon;
                // The icon is inset by half the spare row height. A 100-pixel row and a 24-pixel
                // icon give an inset of 38, so the icon spans right-62 to right-38 and top+38 to
                // top+62.
                int intrinsicWidth = ((bottom - drawable.getIntrinsicWidth()) / 2) + top;
                int intrinsicHeight = (bottom - drawable.getIntrinsicHeight()) / 2;
                drawable.setBounds((view.getRight() - intrinsicHeight) - drawable.getIntrinsicWidth(), intrinsicWidth, view.getRight() - intrinsicHeight, drawable.getIntrinsicHeight() + intrinsicWidth);
                drawable.draw(canvas);
            }
        } else {
            // For a row at rest, the default draw runs without the active flag, and the strip
            // between right+dX and the right edge is erased with the clearing paint. The method
            // then returns so the default draw is not repeated below.
            super.onChildDraw(canvas, recyclerView, viewHolder, f, f7, i, false);
            canvas.drawRect(view.getRight() + f, view.getTop(), view.getRight(), view.getBottom(), paint);
            return;
        }
        // The default draw applies the dX and dY translation to the row itself.
        super.onChildDraw(canvas, recyclerView, viewHolder, f, f7, i, z);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        recyclerView.getClass();
        viewHolder.getClass();
        // The default clearView resets the dragged view's elevation and translation.
        super.clearView(recyclerView, viewHolder);
        View view = viewHolder.itemView;
        Log2 logger = Log2.logger;
        logger.debug("clearView with from = [%s], to = [%s]", this.fromPosition, this.toPosition);
        Number number = this.fromPosition;
        Number number2 = this.toPosition;
        // Both positions are set only when onMove ran during this gesture; a swipe leaves them
        // null and stores nothing.
        if (!(number == null || number2 == null)) {
            int intValue = number2.intValue();
            int intValue2 = number.intValue();
            Object tag2 = view.getTag();
            // The row's view tag must hold its UiListItem; a missing tag fails with
            // NullPointerException.
            tag2.getClass();
            UiListItem uiListItem = (UiListItem) tag2;
            logger.debug("onItemMoveFinished with from = [%s], to = [%s]", intValue2, intValue);
            if (intValue2 != intValue) {
                this.itemManager.moveItem(uiListItem, intValue);
            }
        }
        // Resetting both positions lets the next drag record its own start in onMove.
        this.fromPosition = null;
        this.toPosition = null;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The row moves on screen at once; the list stores the new position when it is dropped.
        if (this.fromPosition == null) {
            // The start is kept from the first onMove of a drag, and later calls only move the
            // target. Dragging row 2 over row 3 and then row 4 ends with from 2 and to 4.
            this.fromPosition = viewHolder.getBindingAdapterPosition();
        }
        this.toPosition = target.getBindingAdapterPosition();
        this.hasPendingMove = true;
        // Returning true tells ItemTouchHelper the row now sits at the target's position.
        recyclerView.getAdapter().notifyItemMoved(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe direction is ignored; the row's tagged UiListItem goes to startEditWithItem.
        this.itemManager.startEditWithItem((UiListItem) viewHolder.itemView.getTag());
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        // Rows are dragged by their handles (DragStartListener).
        return false;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        recyclerView.getClass();
        viewHolder.getClass();
        boolean z = this.swipeEnabled;
        // ItemTouchHelper packs drag directions in bits 16-23, swipe directions in bits 8-15 and
        // idle directions in bits 0-7, with UP 1, DOWN 2 and LEFT 4. So 3 enables dragging up and
        // down only when swipeEnabled is set, while 1028 (4 << 8 | 4) always allows a left swipe.
        // With the flag set, the result is 197639.
        int i = z ? 3 : 0;
        return (i << 16) | 1028 | i;
    }
}
