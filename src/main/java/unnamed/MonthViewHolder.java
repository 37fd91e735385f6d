/*
 * RecyclerView holder for one month. It finds the title text and the calendar grid, tags the title
 * with Boolean TRUE through a ViewTagAccessor and hides the title when showTitle is false.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialCalendarGridView;

import java.util.WeakHashMap;

public final class MonthViewHolder extends androidx.recyclerview.widget.i {
   public final TextView titleView;
   public final MaterialCalendarGridView calendarGrid;

   public MonthViewHolder(LinearLayout layout, boolean showTitle) {
      super(layout);
      this.titleView = (TextView)layout.findViewById(2131362406);
      WeakHashMap viewMap = ViewCompatRegistry.viewMap;
      (new ViewTagAccessor(2131362831, Boolean.class, 0, 28, (byte)3)).set(this.titleView, Boolean.TRUE);
      this.calendarGrid = (MaterialCalendarGridView)layout.findViewById(2131362401);
      if (!showTitle) {
         // Visibility 8 is View.GONE, so the hidden title takes no layout space.
         this.titleView.setVisibility(8);
      }
   }
}
