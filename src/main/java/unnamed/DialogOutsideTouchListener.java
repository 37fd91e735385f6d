/*
 * Turns touches outside a dialog's content area into outside touches delivered to the dialog
 * itself. The constructor keeps the window's left and top offset and the scaled window touch slop.
 * onTouch shifts the content view's bounds by that offset and lets touches inside pass through
 * unconsumed. Other touches are rewritten as a copy, sent to Dialog.onTouchEvent, and its result
 * is returned.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect windowBounds) {
        this.dialog = dialog;
        this.left = windowBounds.left;
        this.top = windowBounds.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View contentView = view.findViewById(android.R.id.content);
        int contentLeft = contentView.getLeft() + this.left;
        int contentRight = contentLeft + contentView.getWidth();
        int contentTop = contentView.getTop() + this.top;
        int contentBottom = contentTop + contentView.getHeight();
        RectF bounds = new RectF((float) contentLeft, (float) contentTop, (float) contentRight, (float) contentBottom);
        float eventX = event.getX();
        float eventY = event.getY();
        if (bounds.contains(eventX, eventY)) {
            return false;
        }
        MotionEvent transitEvent = MotionEvent.obtain(event);
        // Only the copy is changed: an ACTION_UP (1) becomes ACTION_OUTSIDE (4), while the
        // original event stays as it was.
        if (event.getAction() == 1) {
            transitEvent.setAction(4);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 28) {   // Build.VERSION_CODES.P
            // Move the event outside the window so the dialog sees an outside touch
            transitEvent.setAction(0);
            int offset = this.touchSlop;
            // The point lands one pixel past the slop on each axis, e.g. a slop of 16 puts it at
            // (-17, -17).
            float newX = (float) (-offset - 1);
            float newY = (float) (-offset - 1);
            transitEvent.setLocation(newX, newY);
        }
        view.performClick();
        Dialog dialog = this.dialog;
        return dialog.onTouchEvent(transitEvent);
    }
}
