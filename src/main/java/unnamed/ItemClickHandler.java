/*
 * Routes list item clicks for two kinds of views chosen by the type byte: 0 forwards the clicked
 * position of a dialog list to its click listener, and every other value handles a day tapped in a
 * Material date picker grid. first and second hold the objects each branch casts them to, so they
 * must match the type given at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendarGridView;

import java.util.Iterator;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
   public final Object first;
   public final Object second;
   public final byte type;

   public ItemClickHandler(Object first, Object second, byte type) {
      this.type = type;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      byte type = this.type;
      Object first = this.first;
      Object second = this.second;
      switch(type) {
      case 0:
         DialogParams params = (DialogParams)first;
         DialogInterface.OnClickListener listener = params.onClickListener;
         DialogController controller = (DialogController)second;
         listener.onClick(controller.dialog, position);
         // Single-choice lists stay open; other lists are dismissed after the listener runs.
         if (!params.isSingleChoice) {
            controller.dialog.dismiss();
         }
         break;
      default:
         MaterialCalendarGridView gridView = (MaterialCalendarGridView)second;
         com.google.android.material.datepicker.n adapter = gridView.a();
         // Only positions from adapter.c() through adapter.f() inclusive are handled, and only
         // dates the validator accepts are selected; any other tap does nothing.
         if (position >= adapter.c() && position <= adapter.f()) {
            com.google.android.material.datepicker.h callback = ((com.google.android.material.datepicker.o)first).d;
            long date = gridView.a().getItem(position);
            com.google.android.material.datepicker.k calendar = callback.a;
            if (calendar.d.getDateValidator().isValid(date)) {
               calendar.c.select(date);
               // After selection every registered listener gets the new selection, then the grid
               // and, when present, the year list are redrawn.
               Iterator iterator = calendar.a.iterator();

               while(iterator.hasNext()) {
                  ((SelectionListener)iterator.next()).onSelectionChanged(calendar.c.getSelection());
               }

               calendar.T.getAdapter().notifyDataSetChanged();
               RecyclerView yearList = calendar.S;
               if (yearList != null) {
                  yearList.getAdapter().notifyDataSetChanged();
               }
            }
         }
      }

   }
}
