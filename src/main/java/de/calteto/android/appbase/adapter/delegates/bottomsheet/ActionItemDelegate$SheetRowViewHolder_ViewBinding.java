/*
 * Attaches the row views of ActionItemDelegate.SheetRowViewHolder. The constructor assigns icon as
 * ImageView and title as TextView from source by their ids, and unbind clears the holder and both
 * fields.
 */
package de.calteto.android.appbase.adapter.delegates.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;

import j.b.c;

public class ActionItemDelegate$SheetRowViewHolder_ViewBinding implements Unbinder {
    public ActionItemDelegate.SheetRowViewHolder holder;

    public ActionItemDelegate$SheetRowViewHolder_ViewBinding(ActionItemDelegate.SheetRowViewHolder holder,
            View source) {
        this.holder = holder;

        holder.icon = c.a(c.b(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
        holder.title = c.a(c.b(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        ActionItemDelegate.SheetRowViewHolder holder = this.holder;
        if (holder == null) {
            // The holder is nulled on the first unbind, so any later call throws
            // IllegalStateException.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;

            holder.icon = null;
            holder.title = null;
        }
    }
}
