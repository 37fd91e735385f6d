/*
 * LinearLayoutManager tied to a calendar object k. R0 hands S0 a LinearScroller of kind 2 aimed at
 * the requested position, and U0 fills both array entries with one dimension of the calendar's
 * view T.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.k;

public final class CalendarLayoutManager extends LinearLayoutManager {
    public final k calendar;
    public final int orientation;

    /**
     * i is the orientation given to LinearLayoutManager, while i2 is kept separately to pick the
     * dimension that U0 reports.
     */
    public CalendarLayoutManager(k kVar, int i, int i2) {
        this.calendar = kVar;
        this.orientation = i2;
        super(i, false);
    }

    @Override
    public final void R0(RecyclerView recyclerView, int i) {
        ScrollerBase scroller = new LinearScroller(recyclerView.getContext(), (byte) 2);
        scroller.targetPosition = i;
        S0(scroller);
    }

    @Override
    public final void U0(RecyclerState recyclerState, int[] iArr) {
        k calendar = this.calendar;
        View view = calendar.T;
        // Orientation 0 reports width and any other value reports height. For example, a T of
        // width 1080 fills the array as {1080, 1080}.
        if (this.orientation == 0) {
            iArr[0] = view.getWidth();
            iArr[1] = calendar.T.getWidth();
            return;
        }
        iArr[0] = view.getHeight();
        iArr[1] = calendar.T.getHeight();
    }
}
