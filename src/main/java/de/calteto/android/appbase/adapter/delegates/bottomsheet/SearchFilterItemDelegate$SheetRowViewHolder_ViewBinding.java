/*
 * Attaches the chip of SearchFilterItemDelegate.SheetRowViewHolder. The constructor assigns it as
 * a Chip from source under R.id.title, and unbind clears it and the holder.
 */
package de.calteto.android.appbase.adapter.delegates.bottomsheet;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.chip.Chip;

import de.calteto.android.appbase.R;

import j.b.c;

public class SearchFilterItemDelegate$SheetRowViewHolder_ViewBinding implements Unbinder {
    public SearchFilterItemDelegate.SheetRowViewHolder holder;

    public SearchFilterItemDelegate$SheetRowViewHolder_ViewBinding(SearchFilterItemDelegate.SheetRowViewHolder holder,
            View source) {
        this.holder = holder;

        // The chip is looked up under R.id.title, so the inflated view_searchfilter_listitem must
        // give its Chip that id.
        holder.chip = c.a(c.b(source, R.id.title, "field 'chip'"), R.id.title, "field 'chip'", Chip.class);
    }

    @Override
    public void unbind() {
        SearchFilterItemDelegate.SheetRowViewHolder holder = this.holder;
        // A repeated unbind throws because the holder was cleared the first time.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;

            holder.chip = null;
        }
    }
}
